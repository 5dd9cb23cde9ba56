/*
 * Stand-in for the ad service's ad request builder: ads are not rebuilt here.
 */
package com.google.android.gms.ads;

public class d_2 {

	/** Builds the request that AdView.a takes. */
	public d_2 a() {
		return this;
	}
}
