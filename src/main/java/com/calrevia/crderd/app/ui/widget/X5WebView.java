/*
 * A WebView from the Tencent X5 SDK that sets itself up when constructed. It enables JavaScript,
 * adds the app version to the user agent, allows zoom and wide viewports, and turns on DOM and
 * database storage while always fetching from the network. It also hides the scrollbars. The XML
 * constructor additionally installs a client that cancels pages with SSL errors and loads every
 * navigation inside this same view; the code-only constructor applies only the settings.
 */
package com.calrevia.crderd.app.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler
                , SslError sslError) {
            // Cancelling means a page whose certificate fails is not loaded.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loadUrl marks the navigation as handled, so links open inside
            // this view.
            view.loadUrl(url);
            return true;
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(webViewClient);
        initWebViewSettings(context);
        // Makes the inner view clickable; only this constructor sets it.
        this.getView().setClickable(true);
    }

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings(Context context) {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // 设置User-Agent
        String userAgent = webSetting.getUserAgentString() + " orangeAppRD(Android:" + AppUtils.getAppVersionName() + ")";
        LogUtils.e(userAgent);
        webSetting.setUserAgentString(userAgent);

        webSetting.setJavaScriptCanOpenWindowsAutomatically(false);
        // Local files can be loaded, but the next two settings stop file-URL pages from reading
        // other files or other origins through JavaScript.
        webSetting.setAllowFileAccess(true); // 可以读取文件
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局

        webSetting.setSupportZoom(true); // 支持缩放
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(true); // 显示webview缩放按钮

        //设置视口
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        //设置缓存
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //建议关闭WebView网络资源缓存，如果更新了H5工程，不及时关闭缓存，web侧获得的仍然是上次的缓存结果，为web侧的更新带来麻烦。

        //网络图片加载，默认给予开启的权力
        webSetting.setBlockNetworkImage(false);
        webSetting.setLoadsImagesAutomatically(true); // 自动加载图片

        //设置编码格式
        webSetting.setDefaultTextEncodingName("utf-8");

        // Scrollbars are turned off on the wrapper view, and when the X5 extension is present its
        // scrollbars are also set not to fade.
        this.setHorizontalScrollBarEnabled(false);
        this.setVerticalScrollBarEnabled(false);

        IX5WebViewExtension ix5Webview = getX5WebViewExtension();
        if (null != ix5Webview) ix5Webview.setScrollBarFadingEnabled(false);
    }
}
