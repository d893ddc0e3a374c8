/*
 * Connects a LockActivity to its gesture view: onGestureStart may start a background intruder
 * capture and onResult unlocks, while the other two callbacks do nothing.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.List;

import smart.applock.fingerprint.password.app.lock.pro.free.bean.GestureListener;

/**
 * Lock screen gesture listener. It starts intruder capture when the view reports, through
 * onGestureStart, that a drawing took the last wrong try, and unlocks on a successful result.
 */
class LockUnmatchListener implements GestureListener {
    final LockActivity activity;

    LockUnmatchListener(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGestureStart() {
        Log.e("unmatch", "onUnmatchedExceedBoundary");
        // Capture needs both the camera permission and the "captured_intruders" setting; if either
        // is missing, the wrong try passes with no capture.
        int hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        if (hasCameraPermission == PackageManager.PERMISSION_GRANTED) {
            boolean captureEnabled = activity.preferences.getBoolean("captured_intruders");
            if (captureEnabled && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // A new thread runs the capture so this callback returns at once.
                new Thread(new CaptureIntruderRunnable(this)).start();
            }
        }
    }

    @Override
    public void onGestureComplete(List listGestureNodes) {

    }

    @Override
    public void onResult(boolean success) {
        // A failed result does nothing here, and a success with a null packageName is ignored.
        if (success && activity.packageName != null) {
            activity.finish();
            activity.unlockApp();
        }
    }

    @Override
    public void onIndexSelected(int index) {

    }
}
