/*
 * Handler for the exit button of the usage access dialog. It does nothing, so the dialog just
 * closes as any AlertDialog button makes it do.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.content.DialogInterface;

class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
    final AppListAdapter adapter;

    PermissionDialogCancelListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
