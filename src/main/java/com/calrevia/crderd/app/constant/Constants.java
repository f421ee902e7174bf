/*
 * Holds app-wide constants: third-party app identifiers and a secret, SharedPreferences key names,
 * and list page sizes. As interface fields they are implicitly public static final.
 */
package com.calrevia.crderd.app.constant;

public interface Constants {

    String UMENG_KEY = "YOUR_UMENG_KEY";

    String TIKTOK_APPID = "YOUR_TIKTOK_APPID";
    String DINGDING_APPKEY = "YOUR_DINGDING_APPKEY";
    String WECHAT_APPID = "YOUR_WECHAT_APPID";
    String WECHAT_APPSECRET = "YOUR_WECHAT_APPSECRET";

    //SharePreferencesKey
    String SP_USER_IS_ALLOW_AGREEMENT = "sp_user_is_allow_agreement";
    String SP_USER_IS_LOGOUT_ACCOUNT = "sp_user_is_logout_account";
    String SP_JPUSH_BINDING_ALISA = "sp_jpush_binding_alisa";

    int PAGE_SIZE_3 = 3;
    int PAGE_SIZE_4 = 4;
    int PAGE_SIZE_6 = 6;
    int PAGE_SIZE_7 = 7;
    int PAGE_SIZE_12 = 12;
    int PAGE_SIZE_50 = 50;
    int PAGE_SIZE_15 = 15;
    int PAGE_SIZE_30 = 30;
    int PAGE_SIZE_20 = 20;
    /**
     * PAGE_SIZE, with no suffix, is 10; every other size states its value in its suffix.
     */
    int PAGE_SIZE = 10;
    int PAGE_SIZE_24 = 24;
}
