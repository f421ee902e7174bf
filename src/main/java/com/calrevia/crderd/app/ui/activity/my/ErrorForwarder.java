/*
 * Sends any error passed to onError straight to WechatBindPhoneActivity's static company-list
 * handler, which shows a retry toast.
 */
package com.calrevia.crderd.app.ui.activity.my;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * 错误转向
 */
public final class ErrorForwarder implements OnError {
    @Override
    public final void onError(ErrorInfo errorInfo) {
        WechatBindPhoneActivity.handleCompanyListError(errorInfo);
    }
}
