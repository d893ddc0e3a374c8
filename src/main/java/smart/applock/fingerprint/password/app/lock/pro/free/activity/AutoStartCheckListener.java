/*
 * Stores a MainActivity switch's state: each toggle writes isChecked as the "AutoStart" boolean
 * through the activity's shared prefsEditor and commits it synchronously, so the two branches
 * differ only in the value written.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.widget.CompoundButton;

class AutoStartCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;

    AutoStartCheckListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.prefsEditor.putBoolean("AutoStart", true);
            activity.prefsEditor.commit();
        } else {
            activity.prefsEditor.putBoolean("AutoStart", false);
            activity.prefsEditor.commit();
        }
    }
}
