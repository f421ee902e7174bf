// Stand-in of ByteDance AppLog's GameReportHelper (com.bytedance.applog.game), written from the app's callers (LoginActivity, WechatBindPhoneActivity). Analytics is not rebuilt: nothing is reported.
package com.bytedance.applog.game;

public class GameReportHelper {

    /** A sign-up by the given method ("phone", "wechat"); not recorded or sent anywhere. */
    public static void onEventRegister(String method, boolean isSuccess) {
    }
}
