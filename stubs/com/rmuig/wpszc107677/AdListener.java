package com.rmuig.wpszc107677;

/**
 * Stand-in for the ad SDK's callbacks, which can't be had here. The stand-in SDK never calls them.
 */
public interface AdListener {

	enum ErrorType {
	}

	void onAdCached(AdConfig.AdType type);

	void onError(ErrorType errorType, String message);

	void onAdLoaded();

	void onAdExpanded();

	void onAdClosed();

	void onAdLoading();

	void onAdClicked();
}
