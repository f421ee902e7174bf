/*
 * Receives WeChat SDK results. On creation and on each new intent, the intent goes to the
 * application's shared API object, which calls back onReq or onResp. An authorization response
 * passes its error code and auth code to the account manager, and then the activity closes for
 * every response type.
 */
package com.calrevia.sdk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.account.AccountManager;

/**
 * 微信回调Activity
 */
public abstract class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // A failure while handling the launch intent is only logged, so the activity is still
        // created.
        try {
            Intent intent = getIntent();
            BaseApplication.getInstance().api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onNewIntent (Intent intent){
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the launch
        // intent.
        setIntent(intent);
        BaseApplication.getInstance().api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    /**
     * @param baseResp 接收并处理来自微信的响应
     */
    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check above ensures that this cast succeeds.
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) baseResp;
            // 授权页面返回值的处理
            AccountManager.getInstance().sendWechatCode(sendAuthResp.errCode, sendAuthResp.code);
        }
        //关闭当前页面
        finish();

    }


}
