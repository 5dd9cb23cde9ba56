/*
 * Stand-in for the ad service's banner view: ads are not rebuilt here. It shows a plain
 * placeholder banner once the app asks it for an ad, and fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Asks for an ad with the given request; the stand-in shows a placeholder in its place. */
	public void loadAd(AdRequest request) {
		setText("Ad");
	}
}
