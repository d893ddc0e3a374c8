/*
 * Finishes CapturedFragment's photo load on the handler's looper once PhotoLoader sends message 1.
 * It binds the count text and list and shows the capture button in the state the preference holds.
 * It sends taps on searchLayout to the toggle listener, then shows either the photo list or the
 * empty layout.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.PictureAdapter;

class CapturedMessageHandler implements Handler.Callback {
    final CapturedFragment fragment;

    CapturedMessageHandler(CapturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only message code 1 is handled; any other code falls through to return false.
        if (msg.what == 1) {
            // The count text and list are looked up here rather than in initView, so they stay
            // null until this message arrives.
            fragment.photoCountText = (TextView) fragment.getRootView().findViewById(R.id.photo_count);
            fragment.photoList = (ListView) fragment.getRootView().findViewById(R.id.lv_pic);

            fragment.captureButton.setVisibility(View.VISIBLE);
            if (fragment.prefs.getBoolean("captured_intruders"))
                fragment.captureButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.captured_intrudersz_button_turn_on));
            else
                fragment.captureButton.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.captured_intrudersz_button_turn_off));

            // The button itself ignores taps. Toggling goes through searchLayout and
            // CaptureToggleClickListener instead.
            fragment.captureButton.setClickable(false);
            fragment.captureButton.setFocusable(false);
            fragment.searchLayout.setOnClickListener(new CaptureToggleClickListener(this));
            // A null result and an empty list both show the empty layout. Example: 3 photos show
            // photosLayout with count text "3".
            if (fragment.photos != null && fragment.photos.size() > 0) {
                fragment.noPhotosLayout.setVisibility(View.GONE);
                fragment.photosLayout.setVisibility(View.VISIBLE);
                fragment.photoCountText.setText(String.valueOf(fragment.photos.size()));
                // The adapter gets the photos list and the fragment as its listener, so its count
                // changes reach onCountChanged.
                fragment.adapter = new PictureAdapter(fragment.getActivity(), fragment.photos, 0, null);
                fragment.adapter.setListener(fragment);
                fragment.photoList.setAdapter(fragment.adapter);
            } else {
                fragment.noPhotosLayout.setVisibility(View.VISIBLE);
                fragment.photosLayout.setVisibility(View.GONE);
            }
            // The progress layout hides in both branches.
            fragment.progressLayout.setVisibility(View.GONE);

        }
        return false;
    }
}
