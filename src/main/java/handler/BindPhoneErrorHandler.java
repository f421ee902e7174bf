package handler;

import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * Hands the error of AccountManager's bindPhone call to the callback given with it.
 */
public final class BindPhoneErrorHandler implements OnError {
    public final SimpleCallback<String> callback;

    public BindPhoneErrorHandler(SimpleCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        AccountManager.bindPhoneError(this.callback, errorInfo);
    }
}
