/*
 * Replaces the RxHttp library (rxhttp.RxHttpPlugins), which no registry here serves.
 * Written from its callers: the shared client and converter, and cancelling calls.
 */
package rxhttp;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import rxhttp.wrapper.callback.IConverter;

public final class RxHttpPlugins {

    private static final Gson GSON = new Gson();

    private static final IConverter CONVERTER = new IConverter() {
        @Override
        public <T> T convert(ResponseBody body, Type type) throws IOException {
            try (Reader reader = body.charStream()) {
                return GSON.fromJson(reader, type);
            }
        }
    };

    private static OkHttpClient okClient = new OkHttpClient();

    private RxHttpPlugins() {
    }

    public static void init(OkHttpClient client) {
        okClient = client;
    }

    public static OkHttpClient getOkHttpClient() {
        return okClient;
    }

    public static IConverter getConverter() {
        return CONVERTER;
    }

    public static void cancelAll() {
        okClient.dispatcher().cancelAll();
    }

    /**
     * Cancels the queued and running calls whose request carries this tag (setTagData).
     */
    public static void cancelAll(Object tag) {
        Dispatcher dispatcher = okClient.dispatcher();
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
