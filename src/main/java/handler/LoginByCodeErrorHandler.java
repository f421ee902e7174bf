package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's loginByCode call to the callback given with it.
 */
public final class LoginByCodeErrorHandler implements OnError {
    public final SimpleCallback<UserBean> callback;

    public LoginByCodeErrorHandler(SimpleCallback<UserBean> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.loginByCodeError(this.callback, errorInfo);
    }
}
