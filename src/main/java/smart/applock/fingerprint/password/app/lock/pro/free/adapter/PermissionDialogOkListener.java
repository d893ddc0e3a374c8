/*
 * Handler for the OK button of the usage access dialog. It forwards to the adapter's
 * PermissionRequestListener when one is set; with none set, the dialog only closes.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.adapter;

import android.content.DialogInterface;

class PermissionDialogOkListener implements DialogInterface.OnClickListener {
    final AppListAdapter adapter;

    PermissionDialogOkListener(AppListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (adapter.listener != null) {
            adapter.listener.requestPermission();
        }
    }
}
