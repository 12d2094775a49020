package com.rmuig.wpszc107677;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial ads, which can't be had here. It shows no ad.
 */
public class Main {

	public Main(Activity activity, AdListener listener) {
	}

	public void startInterstitialAd(AdConfig.AdType type, AdListener listener) {
	}

	public void showCachedAd(AdConfig.AdType type, AdListener listener) {
	}
}
