/*
 * Fingerprint authentication callback for LockActivityNumber. startAuthentication begins a scan
 * only when USE_FINGERPRINT is granted, and errors, help and failed attempts turn the img_fing
 * icon red. A match turns the icon green, clears tracked activities, finishes the lock screen,
 * schedules a relock and opens the home screen. Two message-queue trips later, it calls
 * stateStore.onUnlocked through LockNumberHandlerCallback.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.widget.ImageView;

import smart.applock.fingerprint.password.app.lock.pro.free.R;
import smart.applock.fingerprint.password.app.lock.pro.free.c.ActivityTracker;

@SuppressLint("NewApi")
public class LockNumberFingerprintCallback extends FingerprintManager.AuthenticationCallback {
    final LockActivityNumber activity;
    private Context context;
    final CancellationSignal cancellationSignal = new CancellationSignal();

    public LockNumberFingerprintCallback(LockActivityNumber activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void startAuthentication(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // Without the permission no scan starts and no callback arrives.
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
        setFingerprintIcon(R.drawable.fingerprint_green);

        ActivityTracker.getInstance().clearActivities();
        activity.finish();

        // Passes LockActivity.class, not this activity's own class, to scheduleRelock.
        activity.appLockManager.scheduleRelock(activity.packageName, LockActivity.class);

        // open the home screen
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        activity.startActivity(i);

        // The runnable is posted with delay 0 but still runs only after this callback returns; it
        // then sends a message that LockNumberHandlerCallback turns into stateStore.onUnlocked.
        Handler handler = new Handler(new LockNumberHandlerCallback(activity));
        handler.postDelayed(new FingerprintSuccessRunnable(this, handler), 0);
    }

    private void setFingerprintIcon(int resourceId) {
        // context must be an Activity whose layout has img_fing, or this throws.
        ImageView imgFingerprint = (ImageView) ((Activity) context).findViewById(R.id.img_fing);
        imgFingerprint.setImageResource(resourceId);
    }
}
