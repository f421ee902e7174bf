/*
 * Replaces the RxHttp library (rxhttp.wrapper.intercept.LogInterceptor), which no registry here
 * serves. Written from its caller: logs each request and its answer under the RxHttp tag.
 */
package rxhttp.wrapper.intercept;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.utils.LogUtil;

public class LogInterceptor implements Interceptor {

    private final OkHttpClient okClient;

    public LogInterceptor(OkHttpClient okClient) {
        this.okClient = okClient;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(LogUtil.TAG, request.method() + " " + request.url() + " cookies " + okClient.cookieJar().loadForRequest(request.url()));
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            Log.d(LogUtil.TAG, response.code() + " " + request.url() + " in " + (System.nanoTime() - start) / 1000000 + " ms\n"
                    + response.peekBody(4096).string());
            return response;
        } catch (IOException e) {
            Log.d(LogUtil.TAG, request.url() + " failed: " + e);
            throw e;
        }
    }
}
