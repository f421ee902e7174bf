/*
 * Opens URLs either inside the app or in an external handler, passing data to the web screens
 * through Intent extras such as data_url and data_title. The short gotoWebView overloads fill in
 * defaults and delegate to the four-argument version, which alone rejects empty URLs and can hand
 * off to ACTION_VIEW. The gotoWebViewPreview variants target WebPageActivity, set data_flag to
 * "file" and add type, channel, id, space type or a bean. Apart from the ACTION_VIEW branch,
 * context only names the Intent's target, and ActivityUtils starts the activity.
 */
package com.calrevia.crderd.app.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.activity.web.WebSimpleActivity;
import com.calrevia.sdk.utils.EmptyUtil;

public class WebViewUtils {

    /**
     * Unlike the four-argument gotoWebView, the URL is not checked for emptiness, so an empty URL
     * still opens WebSimpleActivity.
     */
    public static void gotoSimpleWebView(Context context,String title,String url){
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebSimpleActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Uses an empty title and opens the URL inside WebPageActivity.
     */
    public static void gotoWebView(Context context, String url){
        gotoWebView(context,"",url,true);
    }
    public static void gotoWebView(Context context, String title, String url) {
        gotoWebView(context,title,url,true);
    }

    /**
     * Here channel goes under data_type, while the longer preview overloads put type under
     * data_type and channel under data_channel.
     */
    public static void gotoWebViewPreview(Context context, String title, String url, String channel) {
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        intent.putExtra("data_flag","file");
        intent.putExtra("data_type",channel);
        ActivityUtils.startActivity(intent);
    }



    /**
     * Empty title; showWebPage picks in-app or external viewing, as in the four-argument version.
     */
    public static void gotoWebView(Context context, String url, Boolean showWebPage){
        gotoWebView(context,"",url,showWebPage);
    }

    /**
     * Same extras as the other type/channel preview, plus an int id under data_id.
     */
    public static void gotoWebViewPreview(Context context, String title, String url, String type, String channel, int id) {
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        intent.putExtra("data_flag","file");
        intent.putExtra("data_type",type);
        intent.putExtra("data_channel",channel);
        intent.putExtra("data_id",id);
        ActivityUtils.startActivity(intent);
    }
    /**
     * Adds spaceType under data_space_type on top of the id variant.
     */
    public static void gotoWebViewPreview(Context context, String title, String url, String type, String channel, int id,String spaceType) {
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        intent.putExtra("data_flag","file");
        intent.putExtra("data_type",type);
        intent.putExtra("data_channel",channel);
        intent.putExtra("data_id",id);
        intent.putExtra("data_space_type",spaceType);
        ActivityUtils.startActivity(intent);
    }

    /**
     * The bean goes under data_bean; putExtra binds to the Serializable or Parcelable overload
     * according to FileBean's type.
     */
    public static void gotoWebViewPreview(Context context, String title, String url, String type, String channel, FileBean bean) {
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        intent.putExtra("data_flag","file");
        intent.putExtra("data_type",type);
        intent.putExtra("data_channel",channel);
        intent.putExtra("data_bean",bean);
        ActivityUtils.startActivity(intent);
    }

    /**
     * A ProductSpaceBean goes under data_bean2, a different key from the FileBean one, so the two
     * bean types never share an extra.
     */
    public static void gotoWebViewPreview(Context context, String title, String url, String type, String channel, ProductSpaceBean bean) {
        LogUtils.e("------webViewUtils---url: "+url);
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra("data_url", url);
        intent.putExtra("data_title",title);
        intent.putExtra("data_flag","file");
        intent.putExtra("data_type",type);
        intent.putExtra("data_channel",channel);
        intent.putExtra("data_bean2",bean);
        ActivityUtils.startActivity(intent);
    }


    /**
     * @param inWebPage 是否在WebPage 中显示
     */
    public static void gotoWebView(Context context, String title, String url, Boolean inWebPage) {
        // A null or empty URL returns silently and starts nothing.
        if (EmptyUtil.isEmpty(url)) return;
        LogUtils.e("------webViewUtils---url: "+url);
        // inWebPage is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed here.
        if (inWebPage) {
            Intent intent = new Intent(context, WebPageActivity.class);
            intent.putExtra("data_url",url);
            intent.putExtra("data_title",title);
            ActivityUtils.startActivity(intent);
        } else {
            // Lets the system choose an app for the URI, such as a browser for an http link, and
            // launches it through the supplied context.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
