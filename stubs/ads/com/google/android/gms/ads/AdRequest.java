// Stand-in for the Google Mobile Ads SDK that shows no ad: the request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	AdRequest() {
	}

	public static class Builder {

		/**
		 * Ignores the flag; the real builder records it for the request.
		 */
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
