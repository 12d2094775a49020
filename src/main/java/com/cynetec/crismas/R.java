package com.cynetec.crismas;

public final class R {
	public static final class attr {
		public static final int adSize = 2130771973;
		public static final int adSizes = 2130771974;
		public static final int adUnitId = 2130771975;
		public static final int animation = 2130771970;
		public static final int banner_type = 2130771969;
		public static final int canShowMR = 2130771972;
		public static final int circleCrop = 2130771978;
		public static final int imageAspectRatio = 2130771977;
		public static final int imageAspectRatioAdjust = 2130771976;
		public static final int placementType = 2130771971;
		public static final int test_mode = 2130771968;
	}
	public static final class array {
		public static final int listArray = 2131165184;
		public static final int listValues = 2131165185;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
	}
	public static final class drawable {
		public static final int aircalllocationtracker = 2130837504;
		public static final int background = 2130837505;
		public static final int button_selector = 2130837506;
		public static final int christmas_countdown = 2130837507;
		public static final int flesh = 2130837508;
		public static final int green_border_shape = 2130837509;
		public static final int ic_launcher = 2130837510;
		public static final int image1big = 2130837511;
		public static final int image2big = 2130837512;
		public static final int image3big = 2130837513;
		public static final int image4big = 2130837514;
		public static final int image5big = 2130837515;
		public static final int image6big = 2130837516;
		public static final int image7big = 2130837517;
		public static final int image8big = 2130837518;
		public static final int image9big = 2130837519;
		public static final int more = 2130837520;
		public static final int music = 2130837521;
		public static final int rate = 2130837522;
		public static final int ringtones = 2130837523;
		public static final int roundbtn1 = 2130837524;
		public static final int rundbtn = 2130837525;
		public static final int setwall = 2130837526;
		public static final int share = 2130837527;
	}
	public static final class id {
		public static final int adjust_height = 2131427328;
		public static final int adjust_width = 2131427329;
		public static final int i1 = 2131427341;
		public static final int i2 = 2131427342;
		public static final int i3 = 2131427343;
		public static final int linearLayout1 = 2131427331;
		public static final int linearLayout2 = 2131427334;
		public static final int linearLayout3 = 2131427335;
		public static final int linear_morefree = 2131427337;
		public static final int linear_rate = 2131427338;
		public static final int linear_setwall = 2131427336;
		public static final int linear_share = 2131427339;
		public static final int linear_web = 2131427332;
		public static final int myAdView = 2131427333;
		public static final int none = 2131427330;
		public static final int startAppBanner = 2131427340;
	}
	public static final class integer {
		public static final int google_play_services_version = 2131296256;
	}
	public static final class layout {
		public static final int main = 2130903040;
		public static final int moredialog = 2130903041;
		public static final int mywallpaper = 2130903042;
		public static final int prefs = 2130903043;
	}
	public static final class raw {
		public static final int xmas = 2131034112;
	}
	public static final class string {
		public static final int accept = 2131099649;
		public static final int app_name = 2131099650;
		public static final int auth_google_play_services_client_facebook_display_name = 2131099651;
		public static final int auth_google_play_services_client_google_display_name = 2131099652;
		public static final int common_google_play_services_unknown_issue = 2131099648;
		public static final int create_calendar_message = 2131099653;
		public static final int create_calendar_title = 2131099654;
		public static final int decline = 2131099655;
		public static final int description = 2131099656;
		public static final int livewallpaper_about_summary1 = 2131099657;
		public static final int livewallpaper_about_summary2 = 2131099658;
		public static final int livewallpaper_about_summary3 = 2131099659;
		public static final int livewallpaper_about_title1 = 2131099660;
		public static final int livewallpaper_about_title2 = 2131099661;
		public static final int livewallpaper_about_title3 = 2131099662;
		public static final int more = 2131099663;
		public static final int store_picture_message = 2131099664;
		public static final int store_picture_title = 2131099665;
	}
	public static final class style {
		public static final int AppTheme = 2131361792;
		public static final int Theme_IAPTheme = 2131361793;
		public static final int Theme_SettingsBackground = 2131361794;
	}
	public static final class styleable {
		public static final int[] AdView = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f010004
		};
		public static final int AdView_test_mode = 0;
		public static final int AdView_banner_type = 1;
		public static final int AdView_animation = 2;
		public static final int AdView_placementType = 3;
		public static final int AdView_canShowMR = 4;
		public static final int[] AdsAttrs = {
			0x7f010005, 0x7f010006, 0x7f010007
		};
		public static final int AdsAttrs_adSize = 0;
		public static final int AdsAttrs_adSizes = 1;
		public static final int AdsAttrs_adUnitId = 2;
		public static final int[] LoadingImageView = {
			0x7f010008, 0x7f010009, 0x7f01000a
		};
		public static final int LoadingImageView_imageAspectRatioAdjust = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_circleCrop = 2;
	}
	public static final class anim {
		public static final int rotate = 2130968576;
		public static final int trance = 2130968577;
	}
}
