/*
 * Stand-in for the ad service's ad request: ads are not rebuilt here.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/** Builds the request that AdView.loadAd takes. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
