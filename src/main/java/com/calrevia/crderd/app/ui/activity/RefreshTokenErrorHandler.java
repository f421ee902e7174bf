/*
 * Error callback for the token refresh request; it holds the user bean that came with the refresh
 * event and passes it to handleRefreshTokenError, which stores it back as the current user.
 */
package com.calrevia.crderd.app.ui.activity;

import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

public final class RefreshTokenErrorHandler implements OnError {
    public final UserBean userBean;

    public RefreshTokenErrorHandler(UserBean userBean) {
        this.userBean = userBean;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        MainActivity.handleRefreshTokenError(this.userBean, errorInfo);
    }
}
