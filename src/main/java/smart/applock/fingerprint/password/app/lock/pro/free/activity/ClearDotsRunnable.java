/*
 * Resets the PIN entry of LockActivityNumber: empties the entered digits and restores every dot
 * view to the empty-dot drawable.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.widget.ImageView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class ClearDotsRunnable implements Runnable {
    final LockActivityNumber activity;

    ClearDotsRunnable(LockActivityNumber activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enteredDigits.clear();
        // This changes views, so the runnable must run on the UI thread; an empty dot list just
        // skips the loop.
        for (int i = 0; i < activity.pinDotViews.size(); i++) {
            ((ImageView) activity.pinDotViews.get(i)).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.theme_icon_numeric_code));
        }
    }
}
