/*
 * Replaces the RxHttp library (rxhttp.wrapper.OkHttpCompat), which no registry here serves.
 * Written from its callers (request.UploadRequest, request.MultipartRequest); OkHttp does the work.
 */
package rxhttp.wrapper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.ByteString;

public final class OkHttpCompat {

    private OkHttpCompat() {
    }

    public static RequestBody create(MediaType contentType, String content) {
        return RequestBody.create(content, contentType);
    }

    public static RequestBody create(MediaType contentType, ByteString content) {
        return RequestBody.create(content, contentType);
    }

    public static RequestBody create(MediaType contentType, byte[] content, int offset, int byteCount) {
        return RequestBody.create(content, contentType, offset, byteCount);
    }

    public static MultipartBody.Part part(RequestBody body) {
        return MultipartBody.Part.create(body);
    }

    public static MultipartBody.Part part(Headers headers, RequestBody body) {
        return MultipartBody.Part.create(headers, body);
    }

    public static MultipartBody.Part part(String key, String filename, RequestBody body) {
        return MultipartBody.Part.createFormData(key, filename, body);
    }
}
