package com.calrevia.crderd.app;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.app.constant.Constants;
import com.calrevia.crderd.app.data.model.UpgradeModel;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.push.IPushManager;
import com.calrevia.crderd.app.push.PushMessageHandler;
import com.calrevia.crderd.app.push.jpush.JPushManager;
import com.calrevia.crderd.app.ui.widget.UpgradeDialog;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.OnError;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zzhoujay.richtext.RichText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import request.BaseRequest;

/**
 * The app: starts the SDKs once the user has accepted the agreement, binds push to the logged-in
 * user and checks for a newer release.
 */
public class MyApplication extends BaseApplication {

    private static MyApplication application;

    private final IPushManager pushManager = new JPushManager();

    static {
        // Every refresh layout gets the classic header and footer: without them a pull or load-more never ends.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getApplication() {
        return application;
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // LaunchActivity starts the SDKs when the agreement is accepted; on later starts it is done here.
        if (SPUtils.getInstance().getBoolean(Constants.SP_USER_IS_ALLOW_AGREEMENT, false)) {
            initAllSdk();
        }
    }

    /**
     * Network and WeChat (with the stored token), push and rich text.
     */
    public void initAllSdk() {
        initCalreviaSdk(Constants.WECHAT_APPID, UserUtils.getToken());
        pushManager.register(this, true, new PushMessageHandler());
        RichText.initCacheDir(this);
    }

    /**
     * Binds push to the logged-in user: the user id is the alias.
     */
    public void initBindingJpush() {
        pushManager.setAlias(this, String.valueOf(UserUtils.getInstance().getUser().getUserId()));
    }

    /**
     * Asks the server whether a newer release exists and offers it in UpgradeDialog.
     *
     * @param showLatest also tell the user when this version is the latest, or the check failed
     */
    public void checkUpgradeMsg(boolean showLatest) {
        BaseRequest.postJson(Api.POST_CHECK_UPGRADE).setRdUrl()
                .addParam("version", AppUtils.getAppVersionName())
                .asClass(UpgradeModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(upgradeModel -> {
                    if (!upgradeModel.isIsLatestVersion()) {
                        new UpgradeDialog(ActivityUtils.getTopActivity(), upgradeModel).show();
                    } else if (showLatest) {
                        ToastUtils.showShort("已是最新版本");
                    }
                }, (OnError) error -> {
                    if (showLatest) {
                        ToastUtils.showShort(error.getErrorMsg());
                    }
                });
    }
}
