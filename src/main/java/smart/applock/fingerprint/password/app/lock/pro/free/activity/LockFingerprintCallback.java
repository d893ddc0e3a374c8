/*
 * Fingerprint authentication callback for LockActivity. startAuthentication starts a scan only
 * when USE_FINGERPRINT is granted, and this object receives the results. Any error, help or failed
 * attempt turns the img_fing icon red, and a match finishes the activity and calls unlockApp. The
 * package-visible cancellationSignal is the one passed to authenticate, so cancelling it stops the
 * scan.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;

@SuppressLint("NewApi")
public class LockFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    final LockActivity activity;
    private Context context;
    final CancellationSignal cancellationSignal = new CancellationSignal();

    public LockFingerprintCallback(LockActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // Without the permission no scan starts and no callback ever arrives.
        if (ActivityCompat.checkSelfPermission(this.context, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
        }
    }

    @Override
    public void onAuthenticationError(int i, CharSequence errString) {
        setFingerprintIcon(R.drawable.fingerprint_red);
    }

    @Override
    public void onAuthenticationHelp(int i, CharSequence helpString) {
        setFingerprintIcon(R.drawable.fingerprint_red);
    }

    @Override
    public void onAuthenticationFailed() {
        setFingerprintIcon(R.drawable.fingerprint_red);

    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // finish only schedules the close, so unlockApp still runs on this activity afterwards.
        activity.finish();
        activity.unlockApp();
    }

    private void setFingerprintIcon(int resourceId) {
        // Casts context to Activity, so the context must be an Activity whose layout holds
        // img_fing, or this throws.
        ImageView imgFingerprint = (ImageView) ((Activity) context).findViewById(R.id.img_fing);
        imgFingerprint.setImageResource(resourceId);
    }
}
