/*
 * Maps file kinds to icon resources, and turns a content Uri into a readable File by copying its
 * bytes into the app cache directory.
 */
package com.calrevia.crderd.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.blankj.utilcode.util.FileIOUtils;
import com.calrevia.crderd.R;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/**
 * @Description: 文件工具
 */
public class FileUtil {

    /**
     * 文件类型图标：accessType 为 0 是文件夹，其余按扩展名
     */
    public static int getResourcesImg(int accessType, String extension) {
        if (accessType == 0) {
            return R.drawable.file_folder;
        }
        // Lower-cases with Locale.ROOT so the device locale cannot change letters, and removes
        // every dot: ".PDF" becomes "pdf", but "tar.gz" becomes "targz" and falls to the unknown
        // icon, as a null extension does.
        switch (extension == null ? "" : extension.toLowerCase(Locale.ROOT).replace(".", "")) {
            case "doc": case "docx": case "wps":
                return R.drawable.file_word_draw;
            case "xls": case "xlsx": case "csv":
                return R.drawable.file_table_draw;
            case "ppt": case "pptx":
                return R.drawable.file_ppt_draw;
            case "pdf":
                return R.drawable.file_ic_detail_pdf;
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
                return R.drawable.file_photo_draw;
            case "mp4": case "avi": case "mov": case "wmv": case "mkv": case "flv":
                return R.drawable.file_video_draw;
            case "mp3": case "wav": case "aac": case "flac": case "m4a":
                return R.drawable.file_music_draw;
            case "txt":
                return R.drawable.file_txt_draw;
            case "dwg": case "dxf": case "prt": case "asm": case "step": case "stp": case "igs": case "iges":
            case "stl": case "obj": case "sldprt": case "sldasm": case "x_t": case "z3":
                return R.drawable.file_model_draw;
            default:
                return R.drawable.file_unknown_draw;
        }
    }

    /**
     * Android 10 起不能按路径读 content:// 的文件：复制到应用缓存目录后返回，失败返回 null
     */
    public static File uriToFileApiQ(Context context, Uri uri) {
        // A file Uri already names a real path, so no copy is made.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = null;
        // The display name only supplies the file name; try-with-resources accepts a null cursor,
        // which just leaves name null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        }
        if (name != null) {
            // getName drops any directory part, so "a/b.txt" becomes "b.txt" and the copy stays
            // directly in the cache directory.
            name = new File(name).getName();
        }
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            // A missing or unusable name falls back to the current time in milliseconds.
            name = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            // A null stream or a failed write gives null, as does any exception while opening or
            // copying.
            return is != null && FileIOUtils.writeFileFromIS(file, is) ? file : null;
        } catch (Exception e) {
            return null;
        }
    }
}
