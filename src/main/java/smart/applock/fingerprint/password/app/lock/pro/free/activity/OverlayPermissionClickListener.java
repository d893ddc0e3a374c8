/*
 * Dialog button handler like the camera one but for SYSTEM_ALERT_WINDOW: it asks again through
 * requestPermissions with request code 2, or else starts the activity's createSettingsIntent
 * intent.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    final FragmentActivities activity;

    OverlayPermissionClickListener(FragmentActivities activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Rationale is false on a first ask or after a permanent denial, either of which sends the
        // user to the settings intent.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW},
                    2);
        } else {
            activity.startActivity(activity.createSettingsIntent(activity));
        }
    }
}
