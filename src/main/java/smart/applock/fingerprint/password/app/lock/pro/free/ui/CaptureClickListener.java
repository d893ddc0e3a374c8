/*
 * Click handler for the setting screen's capture layout that records when the captured-intruder
 * list was last opened and then shows that list.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class CaptureClickListener implements View.OnClickListener {
    final SettingFragment owner;

    CaptureClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_capture:
                // Stores the time as fourteen digits, from year down to seconds, before the new
                // fragment is opened under the name captured.
                this.owner.prefs.putString("cap_last", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis())));
                this.owner.navigator.openFragment("captured", new CapturedFragment());
                return;
            default:
                return;
        }
    }
}
