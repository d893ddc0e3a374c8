/*
 * Shared click handler for the settings switch rows. It maps the clicked view id to a preference
 * key and the matching static button on SettingFragment, and passes both to prefs.toggle. The
 * intruder row instead calls toggleIntruderCapture.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.os.Build;
import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class LockOptionClickListener implements View.OnClickListener {
    final SettingFragment fragment;

    LockOptionClickListener(SettingFragment settingFragment) {
        this.fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_lock_hints:
                // Below API 23 this row toggles "lock_hints" and returns. Otherwise there is no
                // return, so control runs into the vibration case.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    this.fragment.prefs.toggle("lock_hints", SettingFragment.lockHintsButton);
                    return;
                }
                //API 23及以上继续执行震动选项
            case R.id.ly_vibration:
                this.fragment.prefs.toggle("vibration", SettingFragment.vibrationButton);
                return;
            case R.id.ly_allow:
                this.fragment.prefs.toggle("allow", SettingFragment.allowButton);
                return;
            case R.id.ly_relock:
                this.fragment.prefs.toggle("relock", SettingFragment.relockButton);
                return;
            case R.id.ly_invisiable_pattern:
                this.fragment.prefs.toggle("invisiable_pattern", SettingFragment.invisiblePatternButton);
                return;
            case R.id.iv_capture_intruders:
                this.fragment.toggleIntruderCapture();
                return;
            // Ids not listed here are ignored.
            default:
                return;
        }
    }
}
