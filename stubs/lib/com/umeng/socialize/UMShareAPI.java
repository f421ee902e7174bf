// Stand-in of Umeng share's UMShareAPI (com.umeng.socialize), written from the app's callers. Sharing is not rebuilt: no third-party app is here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Always false: no platform's app (WeChat, DingTalk) is reachable through this stand-in. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }
}
