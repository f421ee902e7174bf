package com.calrevia.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.sdk.net.RxHttpManager;

public class BaseApplication extends Application {

    /**
     * Set in onCreate; getInstance returns null before the application has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public IWXAPI api;

    /**
     * Set by initCalreviaSdk, replaced on each successful login in AccountManager, and reset to
     * empty after a successful logout.
     */
    public String accesstoken = "";

    /**
     * 初始化
     *
     * @param wechatAppId
     * @param accesstoken
     */
    public void initCalreviaSdk(String wechatAppId, String accesstoken) {

        this.accesstoken = accesstoken;

        RxHttpManager.init(this);

        //Wechat客户端Run
        initWechat(wechatAppId);

    }

    /**
     * Until this runs, api stays null, so initCalreviaSdk must come before any WeChat request.
     */
    private void initWechat(final String wechatAppId) {
        //第二个参数是指你应用在微信开放平台上的AppID
        this.api = WXAPIFactory.createWXAPI(this, wechatAppId, true);
        // 将应用的appId注册到微信
        this.api.registerApp(wechatAppId);
        // 收到微信刷新广播时重新注册应用
        BaseApplication.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(wechatAppId);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP));
    }

}
