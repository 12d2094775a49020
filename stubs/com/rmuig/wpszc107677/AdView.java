package com.rmuig.wpszc107677;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, which can't be had here: an empty view that loads no ad.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setAdListener(AdListener listener) {
	}

	public void loadAd() {
	}
}
