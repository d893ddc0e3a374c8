/*
 * Dialog button handler that cancels the dialog; cancel, unlike dismiss, also fires the dialog's
 * OnCancelListener if one is set.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.content.DialogInterface;

class MainDialogCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
