/*
 * Replaces the RxHttp library (rxhttp.wrapper.intercept.RangeInterceptor), which no registry here
 * serves. Written from its callers: resumed downloads. A server that ignores the Range header answers
 * 200 with the whole file; the bytes already on disk are then skipped, so the rest lines up.
 */
package rxhttp.wrapper.intercept;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import rxhttp.wrapper.entity.DownloadOffSize;

public class RangeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        DownloadOffSize offSize = chain.request().tag(DownloadOffSize.class);
        ResponseBody body = response.body();
        if (offSize == null || offSize.offSize <= 0 || response.code() != 200 || body == null) {
            return response;
        }
        BufferedSource source = body.source();
        source.skip(offSize.offSize);
        long length = body.contentLength();
        ResponseBody rest = ResponseBody.create(source, body.contentType(), length < 0 ? -1 : length - offSize.offSize);
        return response.newBuilder().body(rest).build();
    }
}
