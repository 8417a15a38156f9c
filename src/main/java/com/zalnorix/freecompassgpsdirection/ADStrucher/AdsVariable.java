package com.zalnorix.freecompassgpsdirection.ADStrucher;

/**
 * Ad settings shared by every screen. AdsSplashUtils fills them from SharedPreferences and the
 * server; until then they hold the same defaults it uses. An id of "11" means no ad there, and
 * colours are "#rrggbb" strings.
 */
public class AdsVariable {
    public static String banner_myadress = "11";
    public static String banner_compassfragment = "11";
    public static String banner_second = "11";
    public static String banner_googlemap = "11";
    public static String ads_loading_flg = "11";
    public static String start_AdFlagOnline = "1";
    public static String Second_AdFlagOnline = "1";
    public static String fullscreen_preload_high = "11";
    public static String fullscreen_preload_normal = "11";
    public static String fullscreen_Splash_Activity_high = "11";
    public static String fullscreen_Splash_Activity_normal = "11";
    public static String fullscreen_start = "11";
    public static String fullscreen_Second = "11";
    public static String native_Start_high = "11";
    public static String native_Start_normal = "11";
    public static String native_Introduction_high = "1";
    public static String native_Introduction_normal = "1";
    public static String native_language_high = "1";
    public static String native_language_normal = "1";
    public static String native_bg_color = "#e6fefb";
    public static String native_text_color_title = "#168DFB";
    public static String native_text_color_body = "#787676";
    public static String native_text_color_app_name = "#ACACAC";
    public static String native_button_color = "#1199E5";
    public static String native_button_text_color = "#ffffff";
    public static String native_ad_tag_bg = "#7E88FB";
    public static String native_ad_tag_text = "#E6FEFB";
    public static String appOpen = "11";
    public static String appOpen_on_splash = "11";
    public static String pubId = "11";

    /** Seconds the splash waits for the app-open ad. */
    public static long appOpenSplashTime = 5;

    /** Native ads preloaded for the language, start and introduction screens. */
    public static AdsPreloadUtils adsPreloadUtilslanguage;
    public static AdsPreloadUtils adsPreloadUtilsStart;
    public static AdsPreloadUtils adsPreloadUtilsIntroduction;
}
