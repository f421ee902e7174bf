/*
 * Replaces the RxHttp library (rxhttp.wrapper.callback.UriFactory), which no registry here serves.
 * Written from its callers: a download written to a Uri through the ContentResolver.
 */
package rxhttp.wrapper.callback;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

public abstract class UriFactory extends OutputStreamFactory<Uri> {

    public final Context context;

    public UriFactory(Context context) {
        this.context = context;
    }

    @Override
    public OutputStream openOutputStream(Uri uri) throws IOException {
        OutputStream out = context.getContentResolver().openOutputStream(uri);
        if (out == null) throw new IOException("Cannot write " + uri);
        return out;
    }
}
