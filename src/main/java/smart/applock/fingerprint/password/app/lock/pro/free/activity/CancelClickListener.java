/*
 * Dialog button handler whose onClick does nothing; the stored activity is never read, so any
 * closing is left to the dialog.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final FragmentActivities activity;

    CancelClickListener(FragmentActivities activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
