/*
 * Replaces the RxHttp library (rxhttp.wrapper.utils.BuildUtil), which no registry here serves.
 * Written from its callers: the media type of an upload, from a file name or a content Uri.
 */
package rxhttp.wrapper.utils;

import android.content.Context;
import android.net.Uri;

import java.net.URLConnection;

import okhttp3.MediaType;

public final class BuildUtil {

    private BuildUtil() {
    }

    public static MediaType getMediaType(String filename) {
        String type = filename == null ? null : URLConnection.guessContentTypeFromName(filename);
        return type == null ? null : MediaType.parse(type);
    }

    public static MediaType getMediaTypeByUri(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        return type != null ? MediaType.parse(type) : getMediaType(uri.getLastPathSegment());
    }
}
