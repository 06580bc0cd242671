/*
 * Holds the SDK keys and ad slot IDs read by the application, splash and interstitial code; only
 * NATIVE_POSITION_ID is non-final and starts empty.
 */
package com.example.app;

public final class Constants {
    public static final String UMENG_APP_KEY ="YOUR_UMENG_APP_KEY";
    public static   String NATIVE_POSITION_ID ="";//原生动态页面id
    public static final String  SPLASH_POSITION_ID ="YOUR_SPLASH_POSITION_ID";//开屏位置id
    public static final String  INTERSTITIAL_POSITION_ID ="YOUR_INTERSTITIAL_POSITION_ID";//插屏位置id
    public static final String  MediaID ="YOUR_MEDIA_ID";//媒体id
    public static final String  App_ID ="YOUR_APP_ID";//应用id
}
