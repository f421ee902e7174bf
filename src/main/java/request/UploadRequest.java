/*
 * Sets a single request body on an UploadParam from a Uri, file, string, byte string or byte
 * array. Each upload method builds a RequestBody and passes it to setRequestBody, while setBody
 * hands a plain object to param.setBody instead.
 */
package request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import rxhttp.wrapper.OkHttpCompat;
import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UriRequestBody;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadRequest extends CommonRequest<UploadParam, UploadRequest> {

    public UploadRequest(UploadParam param) {
        super(param);
    }

    public UploadRequest uploadUri(Context context, Uri uri) {
        // The type is looked up from the Uri through BuildUtil.
        return uploadUriWithType(context, uri, rxhttp.wrapper.utils.BuildUtil.getMediaTypeByUri(context, uri));
    }

    public UploadRequest uploadUriWithType(Context context, Uri uri, @Nullable MediaType contentType) {
        return setRequestBody(new UriRequestBody(context, uri, 0L, contentType));
    }

    public UploadRequest uploadFile(File file) {
        // The type is guessed from the file name, not its content; a null file throws at
        // file.getName().
        return uploadFileWithType(file, rxhttp.wrapper.utils.BuildUtil.getMediaType(file.getName()));
    }

    public UploadRequest uploadFileWithType(File file, @Nullable MediaType contentType) {
        // Offset 0L sends the file from its first byte.
        return setRequestBody(new FileRequestBody(file, 0L, contentType));
    }


    public UploadRequest setBody(Object body) {
        param.setBody(body);
        return this;
    }

    public UploadRequest uploadString(String content, @Nullable MediaType contentType) {
        return setRequestBody(OkHttpCompat.create(contentType, content));
    }

    /**
     * 通过{@link RequestBody}方式上传
     */
    public UploadRequest setRequestBody(RequestBody requestBody) {
        param.setRequestBody(requestBody);
        return this;
    }

    public UploadRequest uploadSource(okio.ByteString source, @Nullable MediaType mediaType) {
        return setRequestBody(OkHttpCompat.create(mediaType, source));
    }

    public UploadRequest uploadBytes(byte[] content, @Nullable MediaType contentType) {
        // Sends the whole array with offset 0 and length content.length.
        return uploadBytesRange(content, contentType, 0, content.length);
    }

    public UploadRequest uploadBytesRange(byte[] content, @Nullable MediaType contentType, int offset, int byteCount) {
        return setRequestBody(OkHttpCompat.create(contentType, content, offset, byteCount));
    }

}
