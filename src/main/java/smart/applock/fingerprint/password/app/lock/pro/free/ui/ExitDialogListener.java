/*
 * Negative-button handler of the camera rationale dialog in SettingFragment that finishes the
 * whole host activity rather than only closing the dialog.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    ExitDialogListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.getActivity().finish();
    }
}
