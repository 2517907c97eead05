/*
 * Stand-in for Umeng's PlatformConfig (com.umeng.socialize, not served by any registry): keeps the
 * WeChat app id, secret and file provider the share calls would use.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;
    private static String wxFileProvider;

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
