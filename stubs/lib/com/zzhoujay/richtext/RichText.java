// Stand-in of RichText (com.zzhoujay.richtext), written from the app's callers: from(String), initCacheDir(Context).
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;

/**
 * Renders HTML into a TextView (see {@link RichTextConfig.RichTextConfigBuild#into}), handing the
 * parsing on to androidx's HtmlCompat.
 */
public class RichText {

    RichText() {
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Makes the folder for rich-text caches: "richText" in the app's cache folder. */
    public static void initCacheDir(Context context) {
        new File(context.getCacheDir(), "richText").mkdirs();
    }
}
