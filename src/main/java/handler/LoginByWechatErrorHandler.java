package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's loginByWechat call to the callback given with it.
 */
public final class LoginByWechatErrorHandler implements OnError {
    public final SimpleCallback<UserBean> callback;

    public LoginByWechatErrorHandler(SimpleCallback<UserBean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.loginByWechatError(this.callback, errorInfo);
    }
}
