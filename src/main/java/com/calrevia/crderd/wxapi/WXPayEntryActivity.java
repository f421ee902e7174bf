/*
 * Receives the WeChat Pay result in a translucent activity, maps it to an int code and posts that
 * code on RxBus before finishing. onCreate and onNewIntent both pass their intent to the WeChat
 * API, which calls back onResp. isSend limits each instance to at most one post. onDestroy posts
 * the default code if no response arrived first.
 */
package com.calrevia.crderd.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.utils.RxBus;

import androidx.annotation.Nullable;

/**
 * 微信支付返回结果界面
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    /**
     * Starts at -1 so that closing without any payment response still reports failure.
     */
    private int result = -1;

    private boolean isSend = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.translucent);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        api.handleIntent(getIntent(), this);
    }


    @Override
    public void onDestroy() {
       // Covers the case where onResp never ran, so listeners still get a code when the screen
       // goes away.
       if(!isSend){
           RxBus.getInstance().post(result);
       }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // 支付结果：0 成功，-2 取消，其他 失败
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errCode = baseResp.errCode;
            if (errCode == 0) {
                result = 0;
                LogUtils.e(" Code = " + baseResp.errCode);

            } else if (errCode == -2) {
                result = -2;
                LogUtils.e(" Code = " + baseResp.errCode);
            } else {
                result = -1;
                LogUtils.e(" Code = " + baseResp.errCode);
            }
        }
        // A response of another type skips the mapping but still posts the current result, which
        // is -1 unless it was set earlier.
        if (!isSend) {
            LogUtils.eTag("微信支付", "发射时间 = " + System.currentTimeMillis());
            RxBus.getInstance().post(result);
            // Set here so onDestroy, which follows finish, does not post a second time.
            isSend = true;
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
