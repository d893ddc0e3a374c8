/*
 * Positive-button handler of the camera rationale dialog that asks the system for the camera
 * permission for the setting screen's activity.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class CameraPermissionListener implements DialogInterface.OnClickListener {
    final SettingFragment owner;

    CameraPermissionListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses request code 1, the same code toggleIntruderCapture passes when it asks directly.
        ActivityCompat.requestPermissions(this.owner.getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
    }
}
