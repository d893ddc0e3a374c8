/*
 * Click handler shared by SettingFragment's number and pattern icons; the fragment attaches this
 * single instance to both, and it tells them apart by the clicked view's id.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

/**
 * Switches lock mode between 0 (number) and 1 (pattern) and updates both icons and the label.
 * Tapping the mode already selected does nothing.
 */
class LockModeClickListener implements View.OnClickListener {
    final SettingFragment owner;

    LockModeClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mode_number:
                // A missing lock_mode reads as 1, so when nothing is stored a tap on the number
                // icon is a real switch: it writes 0 and relabels the mode as number.
                if (this.owner.prefs.getInt("lock_mode", 1) == 1) {
                    this.owner.numberModeIcon.setImageResource(R.drawable.setting_button_pick_on);
                    this.owner.patternModeIcon.setImageResource(R.drawable.setting_button_no_select);
                    this.owner.prefs.putInt("lock_mode", 0);
                    this.owner.lockModeText.setText(R.string.number);
                    return;
                }
                return;
            case R.id.mode_pattern:
                // Only switches when number mode (0) is current, so a stored value other than 0 or
                // 1 makes both icons do nothing.
                if (this.owner.prefs.getInt("lock_mode", 1) == 0) {
                    this.owner.patternModeIcon.setImageResource(R.drawable.setting_button_pick_on);
                    this.owner.numberModeIcon.setImageResource(R.drawable.setting_button_no_select);
                    this.owner.prefs.putInt("lock_mode", 1);
                    this.owner.lockModeText.setText(R.string.pattern);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
