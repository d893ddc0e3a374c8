/*
 * Click listener for a row in SettingFragment. It holds the fragment and hands every click to
 * toggleIntruderCapture without looking at which view was clicked.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

class CaptureRowClickListener implements View.OnClickListener {
    final SettingFragment settingFragment;

    CaptureRowClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    /**
     * Same action as the intruder capture icon in LockOptionClickListener.
     */
    @Override
    public void onClick(View view) {
        this.settingFragment.toggleIntruderCapture();
    }
}
