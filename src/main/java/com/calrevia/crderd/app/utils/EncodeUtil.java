/*
 * Percent-encodes file paths for use as URL parameter values.
 */
package com.calrevia.crderd.app.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * @Description: 编码工具
 */
public class EncodeUtil {

    /**
     * 文件路径作为 URL 参数值时编码，& 和空格等不会截断参数（空格编为 %20）
     */
    public static String encodeFilePath(String path) {
        if (path == null) {
            return "";
        }
        try {
            // URLEncoder writes spaces as '+'; a literal '+' in the path already becomes %2B, so
            // this replace only touches encoded spaces.
            return URLEncoder.encode(path, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return path;
        }
    }
}
