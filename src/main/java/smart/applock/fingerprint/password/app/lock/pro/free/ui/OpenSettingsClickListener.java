/*
 * Replaces the content of the passcodesettings container with a new PasscodeFragment.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.view.View;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

class OpenSettingsClickListener implements View.OnClickListener {
    final PatternSettingFragment fragment;

    OpenSettingsClickListener(PatternSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // No back stack entry is added, so Back does not return to the replaced fragment; commit
        // schedules the change rather than applying it at once.
        fragment.getFragmentManager()
                .beginTransaction()
                .replace(R.id.passcodesettings, new PasscodeFragment())
                .commit();
    }
}
