package com.calrevia.crderd.app.utils;

import android.net.Uri;

/**
 * @Description: URL 参数解析
 */
public class URLParamParser {

    /**
     * URL 中 id 参数的值，没有时返回 null
     */
    public static String getUrlParamId(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter("id");
    }
}
