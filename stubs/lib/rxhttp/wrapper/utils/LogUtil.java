/*
 * Replaces the RxHttp library (rxhttp.wrapper.utils.LogUtil), which no registry here serves.
 * Written from its caller: request logging is on when the "RxHttp" log tag is loggable at DEBUG.
 */
package rxhttp.wrapper.utils;

import android.util.Log;

public final class LogUtil {

    public static final String TAG = "RxHttp";

    private LogUtil() {
    }

    public static boolean isDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }
}
