// Stand-in for the Google Mobile Ads SDK that shows no ad: empty callbacks, never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
