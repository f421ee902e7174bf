package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's sendSmsCode call to the callback given with it.
 */
public final class SendSmsCodeErrorHandler implements OnError {
    public final SimpleCallback<String> callback;

    public SendSmsCodeErrorHandler(SimpleCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.sendSmsCodeError(this.callback, errorInfo);
    }
}
