/*
 * Static shortcuts that load a URL into an ImageView through Glide: plain, with one drawable for
 * loading and failure, or circle-cropped.
 */
package com.calrevia.crderd.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * @Description: 图片加载（Glide）
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * @param placeholder 加载中及加载失败时显示的图片
     */
    public static void load(Context context, String url, ImageView imageView, int placeholder) {
        // The same resource id is passed for placeholder and error, so a failed load leaves the
        // loading image in place.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 头像，圆形裁剪
     */
    public static void loadHead(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
