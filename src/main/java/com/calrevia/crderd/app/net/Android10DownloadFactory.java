/*
 * Decides where an RxHttp download is written: insert is called with the response and returns the
 * Uri that receives the body. On newer systems it adds a Downloads row carrying fileName as its
 * display name, and on older ones it only builds a file Uri.
 */
package com.calrevia.crderd.app.net;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import okhttp3.Response;
import rxhttp.wrapper.callback.UriFactory;

/**
 * Puts a download into the public Download folder: from Android 10 on as a MediaStore entry,
 * before that as a file.
 */
public class Android10DownloadFactory extends UriFactory {

    private final String fileName;

    public Android10DownloadFactory(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    @Override
    public Uri insert(Response response) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
            values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
            Uri uri = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            // A null Uri from the resolver means no row was created; throwing IOException lets the
            // download fail with an error instead of having nowhere to write.
            if (uri == null) throw new IOException("Cannot create " + fileName + " in Downloads");
            return uri;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only the path is built here; no file is created before the download writes to it.
        return Uri.fromFile(new File(dir, fileName));
    }
}
