/*
 * Dialog button handler that either asks again for the camera permission or starts the intent
 * built by the activity's createSettingsIntent.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class CameraPermissionClickListener implements DialogInterface.OnClickListener {
    final FragmentActivities activity;

    CameraPermissionClickListener(FragmentActivities activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // True only after an earlier plain denial; when false, on a first ask or after a permanent
        // denial, the settings intent is started instead.
        if(ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    FragmentActivities.REQUEST_CAMERA_PERMISSION);
        } else {
            activity.startActivity(activity.createSettingsIntent(activity));
        }
    }
}
