// Stand-in for the Google Mobile Ads SDK that shows no ad: there is nothing to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/**
	 * Does nothing, where the real SDK starts the ads library.
	 */
	public static void initialize(Context context, String applicationId) {
	}
}
