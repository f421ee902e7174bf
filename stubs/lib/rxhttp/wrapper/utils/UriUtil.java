/*
 * Replaces the RxHttp library (rxhttp.wrapper.utils.UriUtil), which no registry here serves.
 * Written from its caller: the file name shown for a content or file Uri.
 */
package rxhttp.wrapper.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

public final class UriUtil {

    private UriUtil() {
    }

    public static String displayName(Uri uri, Context context) {
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
            }
        }
        return uri.getLastPathSegment();
    }
}
