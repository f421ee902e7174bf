/*
 * Builds a multipart body on a MultipartParam from files, paths, Uris, byte arrays, raw
 * RequestBodies and plain fields. Each file, Uri and byte route ends in addPart. addFileBody wraps
 * a body with a key and filename, while addRequestBody wraps it with neither. Media types come
 * from the filename for files and from the Uri for content, unless the caller passes one. The list
 * and map helpers loop over the single-item methods, so an exception partway through leaves the
 * earlier parts already added to param.
 */
package request;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;
import rxhttp.wrapper.OkHttpCompat;
import rxhttp.wrapper.entity.FileRequestBody;
import rxhttp.wrapper.entity.UpFile;
import rxhttp.wrapper.entity.UriRequestBody;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MultipartRequest extends CommonRequest<MultipartParam, MultipartRequest> {

    //---------------uri--------------
    public MultipartRequest addUrisNamed(Context context, String key, List<Uri> uris) {
        // Each Uri becomes its own part under the same key, with its display name as the filename.
        for (Uri uri : uris) {
            addUriNamed(context, key, uri);
        }
        return this;
    }

    public MultipartRequest addUrisNamedWithType(Context context, String key, List<Uri> uris, @Nullable MediaType mediaType) {
        for (Uri uri : uris) {
            addUriNamedWithType(context, key, uri, mediaType);
        }
        return this;
    }


    public MultipartRequest addUris(Context context, List<Uri> uris) {
        // Unlike the named variants, these parts carry no key or filename, only the body.
        for (Uri uri : uris) {
            addUri(context, uri);
        }
        return this;
    }


    public MultipartRequest addUrisWithType(Context context, List<Uri> uris, @Nullable MediaType mediaType) {
        for (Uri uri : uris) {
            addUriWithType(context, uri, mediaType);
        }
        return this;
    }


    public MultipartRequest addUriMap(Context context, Map<String, Uri> uriMap) {
        // Each map key names the part for its Uri, and the map's iteration order sets the part
        // order.
        for (Map.Entry<String, Uri> entry : uriMap.entrySet()) {
            addUriNamed(context, entry.getKey(), entry.getValue());
        }
        return this;
    }

    //---------------file--------------
    public MultipartRequest addFilePart(UpFile filePart) {
        // The media type is guessed from the filename, not the file content. The offset from
        // UpFile is passed on, so a part can start partway into the file.
        MediaType mediaType = rxhttp.wrapper.utils.BuildUtil.getMediaType(filePart.getFilename());
        FileRequestBody requestBody = new FileRequestBody(filePart.getFile(), filePart.getOffset(), mediaType);
        return addFileBody(filePart.getKey(), filePart.getFilename(), requestBody);
    }

    public final void addFileOrString(String key, @Nullable Object o) {
        // A File goes to addFile and a String is treated as a path. A null is skipped silently,
        // and any other type throws IllegalArgumentException.
        if (o instanceof File) {
            addFile(key, (File) o);
        } else if (o instanceof String) {
            addFilePath(key, o.toString());
        } else if (o != null) {
            throw new IllegalArgumentException("Incoming data type exception, it must be String or File");
        }
    }

    public <T> MultipartRequest addGenericList(String key, List<T> fileList) {
        // Elements are added in list order; a non-File, non-String element throws after the
        // earlier ones are added.
        for (T file : fileList) {
            addFileOrString(key, file);
        }
        return this;
    }

    public MultipartRequest addFileParts(List<UpFile> fileParts) {
        for (UpFile filePart : fileParts) {
            addFilePart(filePart);
        }
        return this;
    }


    public <T> MultipartRequest addGenericMap(Map<String, T> fileMap) {
        for (Map.Entry<String, T> entry : fileMap.entrySet()) {
            addFileOrString(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public MultipartRequest(MultipartParam param) {
        super(param);
    }

    //---------------Part--------------
    public MultipartRequest addPart(MultipartBody.Part part) {
        param.addPart(part);
        return this;
    }

    public MultipartRequest addRequestBody(RequestBody requestBody) {
        return addPart(OkHttpCompat.part(requestBody));
    }

    public MultipartRequest addBytes(byte[] content, @Nullable MediaType contentType) {
        // Sends the whole array with offset 0 and byteCount content.length; a null array throws at
        // content.length.
        return addBytesRange(content, contentType, 0, content.length);
    }

    public MultipartRequest addBytesRange(byte[] content, @Nullable MediaType contentType, int offset, int byteCount) {
        return addRequestBody(OkHttpCompat.create(contentType, content, offset, byteCount));
    }

    public MultipartRequest clearParams() {
        param.clearParams();
        return this;
    }


    public MultipartRequest removeMultipartParam(String key) {
        param.removeMultipartParam(key);
        return this;
    }


    public MultipartRequest addMultipartField(String key, @Nullable Object value) {
        param.addMultipartField(key, value);
        return this;
    }


    public MultipartRequest setMultipartField(String key, @Nullable Object value) {
        param.setMultipartField(key, value);
        return this;
    }

    public MultipartRequest setFormType() {
        // These five setters each pick one of OkHttp's multipart subtypes through
        // setMultipartType.
        return setMultipartType(MultipartBody.FORM);
    }

    public MultipartRequest setMixedType() {
        return setMultipartType(MultipartBody.MIXED);
    }

    public MultipartRequest setAlternativeType() {
        return setMultipartType(MultipartBody.ALTERNATIVE);
    }

    public MultipartRequest setDigestType() {
        return setMultipartType(MultipartBody.DIGEST);
    }

    public MultipartRequest setParallelType() {
        return setMultipartType(MultipartBody.PARALLEL);
    }

    public MultipartRequest setMultipartType(MediaType type) {
        param.setMultipartType(type);
        return this;
    }


    public MultipartRequest addField(String key, @Nullable Object value) {
        param.addField(key, value);
        return this;
    }


    public MultipartRequest addFieldIf(String key, @Nullable Object value, boolean flag) {
        if (flag) {
            param.addField(key, value);
        }
        return this;
    }


    public MultipartRequest addFields(Map<String, ?> fields) {
        param.addFields(fields);
        return this;
    }


    public MultipartRequest addFieldMap(Map<String, ?> valueMap) {
        param.addFieldMap(valueMap);
        return this;
    }

    public MultipartRequest putField(String key, @Nullable Object value) {
        param.putField(key, value);
        return this;
    }


    public MultipartRequest addFile(String key, @Nullable File file) {
        // A null file is skipped; otherwise the file's own name becomes the part filename.
        if (file == null) return this;
        return addFileWithName(key, file, file.getName());
    }


    public MultipartRequest addFileWithName(String key, @Nullable File file, @Nullable String filename) {
        // A null file is skipped, while a null filename is passed on into UpFile.
        if (file == null) return this;
        return addFilePart(new UpFile(key, file, filename));
    }


    public MultipartRequest addFilePath(String key, @Nullable String filePath) {
        if (filePath == null) return this;
        // Only wraps the path in a File; whether the file exists is not checked here.
        File file = new File(filePath);
        return addFile(key, file);
    }


    public MultipartRequest addFileBody(String key, @Nullable String filename, RequestBody body) {
        MultipartBody.Part part = OkHttpCompat.part(key, filename, body);
        return addPart(part);
    }

    public MultipartRequest addUri(Context context, Uri uri) {
        // The part has no key or filename, and its type is looked up from the Uri.
        MediaType mediaType = rxhttp.wrapper.utils.BuildUtil.getMediaTypeByUri(context, uri);
        return addUriWithType(context, uri, mediaType);
    }

    public MultipartRequest addUriWithType(Context context, Uri uri, @Nullable MediaType mediaType) {
        // Offset 0L sends the content from its start.
        RequestBody body = new UriRequestBody(context, uri, 0L, mediaType);
        return addRequestBody(body);
    }

    /**
     * @param context 上下文
     * @param key     key
     * @param uri     Uri
     */
    public MultipartRequest addUriNamed(Context context, String key, Uri uri) {
        // The display name from UriUtil becomes the part filename.
        String filePath = rxhttp.wrapper.utils.UriUtil.displayName(uri, context);
        return addUriNamedWithPath(context, key, filePath, uri);
    }

    /**
     * @param context   上下文
     * @param key       key
     * @param uri       Uri
     * @param mediaType MediaType
     */
    public MultipartRequest addUriNamedWithType(Context context, String key, Uri uri, @Nullable MediaType mediaType) {
        String filePath = rxhttp.wrapper.utils.UriUtil.displayName(uri, context);
        return addUriNamedWithPathType(context, key, filePath, uri, mediaType);
    }

    /**
     * @param context  上下文
     * @param key      key
     * @param filePath filePath
     * @param uri      Uri
     */
    public MultipartRequest addUriNamedWithPath(Context context, String key, String filePath, Uri uri) {
        // The type is looked up from the Uri here, whereas addUriNamedWithType takes the caller's
        // type instead.
        MediaType contentType = rxhttp.wrapper.utils.BuildUtil.getMediaTypeByUri(context, uri);
        return addUriNamedWithPathType(context, key, filePath, uri, contentType);
    }

    /**
     * @param context   上下文
     * @param key       key
     * @param filePath  filePath
     * @param uri       Uri
     * @param mediaType MediaType
     */
    public MultipartRequest addUriNamedWithPathType(Context context, String key, String filePath, Uri uri, @Nullable MediaType mediaType) {
        RequestBody body = new UriRequestBody(context, uri, 0L, mediaType);
        return addFileBody(key, filePath, body);
    }

    /**
     * 添加一个Part
     *
     * @param headers     Part的请求头
     * @param requestBody RequestBody
     */
    public MultipartRequest addPartWithHeaders(@Nullable Headers headers, RequestBody requestBody) {
        // Lets the caller give the part its own headers, which addRequestBody does not.
        return addPart(OkHttpCompat.part(headers, requestBody));
    }

}
