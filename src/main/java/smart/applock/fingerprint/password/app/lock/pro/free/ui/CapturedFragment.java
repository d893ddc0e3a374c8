/*
 * Lists the photos found in the capture folder and keeps an on/off switch for intruder capture.
 * initView picks the folder, shows the progress layout and starts PhotoLoader on a new thread.
 * PhotoLoader fills photos and sends message 1, and CapturedMessageHandler then binds the list and
 * chooses which layout to show. The switch state lives in the "captured_intruders" preference, and
 * each place that changes it also sets the button drawable to match. onResume and toggleCapture
 * both check camera permission, and onResume turns the flag off when the permission is missing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.CountChangeListener;
import smart.applock.fingerprint.password.app.lock.pro.free.adapter.PictureAdapter;
import smart.applock.fingerprint.password.app.lock.pro.free.c.AppPreferences;
import smart.applock.fingerprint.password.app.lock.pro.free.c.FragmentLauncher;

public class CapturedFragment extends BaseFragment implements CountChangeListener {
    /**
     * This is the default folder for the photo scan. initView replaces it with the app's "image"
     * external files folder when that lookup succeeds. It is static, so every instance shares the
     * last value set.
     */
    static String storagePath = Environment.getExternalStorageDirectory().toString();
    /**
     * Read once, when the class loads.
     */
    private static String storageState = Environment.getExternalStorageState();
    PictureAdapter adapter;
    LinearLayout noPhotosLayout, photosLayout, searchLayout;
    RelativeLayout progressLayout;
    AppPreferences prefs;
    List photos;
    ListView photoList;
    TextView photoCountText;
    /**
     * Static, so it holds the button from the most recent initView; the handler and onResume reach
     * it through this field.
     */
    public static ImageButton captureButton;
    FragmentLauncher navigator;

    @Override
    int getLayoutId() {
        return R.layout.captured_layout;
    }

    @Override
    void initView() {

        try {
            // getExternalFilesDir can return null when shared storage is unavailable, and getPath
            // then throws; the catch keeps the previous storagePath.
            storagePath = getActivity().getExternalFilesDir("image").getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }

        prefs = new AppPreferences(getActivity());
        photos = new ArrayList();
        navigator = new FragmentLauncher(getActivity().getSupportFragmentManager(), getActivity());

        captureButton = (ImageButton) getRootView().findViewById(R.id.iBtn_search);
        noPhotosLayout = (LinearLayout) getRootView().findViewById(R.id.nobody);
        photosLayout = (LinearLayout) getRootView().findViewById(R.id.somebody);
        progressLayout = (RelativeLayout) getRootView().findViewById(R.id.progress);
        searchLayout = (LinearLayout) getRootView().findViewById(R.id.ly_search);
        // The progress layout shows and both result layouts stay hidden until message 1 picks one
        // of them.
        progressLayout.setVisibility(View.VISIBLE);
        noPhotosLayout.setVisibility(View.GONE);
        photosLayout.setVisibility(View.GONE);
        // The folder scan runs off the main thread, and its results come back through handler.
        new Thread(new PhotoLoader(this)).start();
    }

    @Override
    String getTitle() {
        return getResources().getString(R.string.captured);
    }

    /**
     * Created on the thread that constructs the fragment, so CapturedMessageHandler runs there
     * even though PhotoLoader sends from a worker thread.
     */
    Handler handler = new Handler(new CapturedMessageHandler(this));



    @Override
    public void onCountChanged(int count) {
        // Called through the adapter's listener. Only a drop to zero switches layouts; a count
        // above zero updates just the text.
        photoCountText.setText(String.valueOf(count));
        if (count == 0) {
            noPhotosLayout.setVisibility(View.VISIBLE);
            photosLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {

        // Runs before super.onResume. If camera permission is missing on return, the switch goes
        // off in both the preference and the drawable, so the flag never stays on without the
        // permission.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            captureButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.captured_intrudersz_button_turn_off));
            prefs.putBoolean("captured_intruders", false);

        }
        Log.e("getpermission", "onresume");
        super.onResume();
    }

    /**
     * 打开或关闭拍照开关
     */
    public void toggleCapture() {
        // Three paths: no permission with rationale shows a dialog, no permission without
        // rationale requests it directly, and granted permission flips the switch.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // True after an earlier denial without "don't ask again". The dialog's OK button
            // requests the permission again and Exit does nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CAMERA)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle(R.string.no_permission);
                builder.setMessage(R.string.no_permission_sum);
                builder.setPositiveButton(R.string.ok, new PermissionRequestListener(this));
                builder.setNegativeButton(R.string.exit, new CancelClickListener(this));
                builder.create().show();

            } else {
                // Request code 1 is also used by PermissionRequestListener. The switch is not
                // flipped here, so the user taps again after granting.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CAMERA},
                        1);
            }

        } else {
            // Example: a flag of true shows the off drawable and stores false; a flag of false
            // stores true and shows the on drawable.
            if (prefs.getBoolean("captured_intruders")) {
                captureButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.captured_intrudersz_button_turn_off));
                prefs.putBoolean("captured_intruders", false);
            } else {
                prefs.putBoolean("captured_intruders", true);
                captureButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.captured_intrudersz_button_turn_on));
            }
        }

    }
}
