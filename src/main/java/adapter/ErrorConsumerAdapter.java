package adapter;

import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

/**
 * The bodies of OnError's accept methods, which handlers that override them call: the Throwable
 * reaches onError as an ErrorInfo.
 */
public final class ErrorConsumerAdapter {

    private ErrorConsumerAdapter() {
    }

    public static void acceptObject(OnError handler, Object o) throws Throwable {
        acceptThrowable(handler, (Throwable) o);
    }

    public static void acceptThrowable(OnError handler, Throwable throwable) throws Exception {
        handler.onError(new ErrorInfo(throwable));
    }
}
