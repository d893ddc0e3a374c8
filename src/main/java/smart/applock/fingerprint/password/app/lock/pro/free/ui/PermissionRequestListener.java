/*
 * OK button of the camera rationale dialog. It asks for CAMERA again with request code 1, the same
 * code toggleCapture uses, so both requests report to the activity under one code.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class PermissionRequestListener implements DialogInterface.OnClickListener {
    final CapturedFragment fragment;

    PermissionRequestListener(CapturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ActivityCompat.requestPermissions(fragment.getActivity(),
                new String[]{Manifest.permission.CAMERA},
                1);
    }
}
