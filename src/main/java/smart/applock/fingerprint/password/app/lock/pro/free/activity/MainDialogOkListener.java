/*
 * Dialog button handler that passes MainActivity's activityContext to its openAutostartSettings;
 * it does not close the dialog itself.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.content.DialogInterface;

class MainDialogOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDialogOkListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.openAutostartSettings(activity.activityContext);
    }
}
