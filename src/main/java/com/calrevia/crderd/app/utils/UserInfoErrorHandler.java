/*
 * Network error callback that ignores the error details and has UserUtils post a profile refresh
 * event.
 */
package com.calrevia.crderd.app.utils;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class UserInfoErrorHandler implements OnError {
    @Override
    public final void onError(ErrorInfo info) {
        UserUtils.handleUserInfoError(info);
    }
}
