/*
 * Replaces the RxHttp library (rxhttp.wrapper.entity.UriRequestBody), which no registry here serves.
 * Written from its callers: streams what a Uri holds, from an offset on, as a request body.
 */
package rxhttp.wrapper.entity;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;

public class UriRequestBody extends RequestBody {

    private final Context context;
    private final Uri uri;
    private final long offset;
    private final MediaType contentType;

    public UriRequestBody(Context context, Uri uri, long offset, MediaType contentType) {
        this.context = context;
        this.uri = uri;
        this.offset = offset;
        this.contentType = contentType;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot read " + uri);
            in.skip(offset);
            sink.writeAll(Okio.source(in));
        }
    }
}
