/*
 * Resets FirstLockFragment to step 2: it shows the least-points prompt, hides the redraw hint, and
 * clears the again flag on both the fragment and the gesture view.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class RedrawClickListener implements View.OnClickListener {
    final FirstLockFragment fragment;

    RedrawClickListener(FirstLockFragment firstLockFragment) {
        this.fragment = firstLockFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.step = 2;
        fragment.showStep(fragment.step);
        fragment.isAgain = false;
        fragment.gestureView.setAgain(false);
    }
}
