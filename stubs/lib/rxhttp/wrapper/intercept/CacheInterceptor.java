/*
 * Replaces the RxHttp library (rxhttp.wrapper.intercept.CacheInterceptor), which no registry here
 * serves. Written from its caller, which adds it for a mode other than ONLY_NETWORK: answers are kept
 * in memory under the cache key (or the url), and a failed request gets the kept answer.
 */
package rxhttp.wrapper.intercept;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.cache.CacheStrategy;

public class CacheInterceptor implements Interceptor {

    private static final Map<String, Object[]> CACHE = new ConcurrentHashMap<>();

    private final CacheStrategy cacheStrategy;

    public CacheInterceptor(CacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String key = cacheStrategy.getCacheKey() != null ? cacheStrategy.getCacheKey() : request.url().toString();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Object[] kept = CACHE.get(key);
            if (kept == null) throw e;
            return new Response.Builder().request(request).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("cache")
                    .body(ResponseBody.create((byte[]) kept[1], (MediaType) kept[0])).build();
        }
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) return response;
        byte[] bytes = body.bytes();
        CACHE.put(key, new Object[]{body.contentType(), bytes});
        return response.newBuilder().body(ResponseBody.create(bytes, body.contentType())).build();
    }
}
