package com.rmuig.wpszc107677;

/**
 * Stand-in for the ad SDK's settings, which can't be had here. It keeps nothing and shows no ad.
 */
public class AdConfig {

	public enum AdType {
		smartwall
	}

	public static void setAppId(int appId) {
	}

	public static void setApiKey(String apiKey) {
	}

	public static void setCachingEnabled(boolean enabled) {
	}

	public static void setPlacementId(int placementId) {
	}
}
