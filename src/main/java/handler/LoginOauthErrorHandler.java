package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's loginOauth call to the callback given with it.
 */
public final class LoginOauthErrorHandler implements OnError {
    public final SimpleCallback<String> callback;

    public LoginOauthErrorHandler(SimpleCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.loginOauthError(this.callback, errorInfo);
    }
}
