package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's loginByPwd call to the callback given with it.
 */
public final class LoginByPwdErrorHandler implements OnError {
    public final SimpleCallback<UserBean> callback;

    public LoginByPwdErrorHandler(SimpleCallback<UserBean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.loginByPwdError(this.callback, errorInfo);
    }
}
