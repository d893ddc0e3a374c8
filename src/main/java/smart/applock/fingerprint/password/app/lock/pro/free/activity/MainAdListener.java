/*
 * Ad listener that only logs load success or failure under the "TEST" tag; closing an ad does
 * nothing, and the error code passed to onAdFailedToLoad is not used.
 */
package smart.applock.fingerprint.password.app.lock.pro.free.activity;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        Log.d("TEST", "onAdLoaded");

    }

    @Override
    public void onAdFailedToLoad(int i) {
        Log.d("TEST", "onAdFailedToLoad");

    }
}
