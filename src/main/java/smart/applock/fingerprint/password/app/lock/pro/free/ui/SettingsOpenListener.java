package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

/**
 * Replaces the passcodesettings container with a new PatternSettingFragment through the owner's
 * fragment manager. It is not added to the back stack.
 */
class SettingsOpenListener implements View.OnClickListener {
    final PasscodeFragment owner;

    SettingsOpenListener(PasscodeFragment passcodeFragment) {
        this.owner = passcodeFragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.getFragmentManager().beginTransaction().replace(R.id.passcodesettings, new PatternSettingFragment()).commit();
    }
}
