/*
 * Shows one web page in a WebView, taking the URL and an optional fixed title from the intent
 * extras data_url and data_title. initData binds the views and then calls initWebView, which
 * applies the settings, registers the androidRD script bridge and both clients, and loads the URL.
 * The clients read the bound views, so the binding has to come first. The WebViewClient keeps
 * navigation in this view and toggles the error panel, while the WebChromeClient drives the
 * progress bar, toolbar title and close button.
 */
package com.calrevia.crderd.app.ui.activity.web;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.ui.widget.ShareDialog;
import com.calrevia.crderd.databinding.ActivityWebSimpleBinding;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

/**
 * 简单WebView
 */
public class WebSimpleActivity extends BaseActivity {

    /**
     * Set in getContentView; initData reads every view from it, so getContentView has to run
     * before initData.
     */
    private ActivityWebSimpleBinding binding;

    /**
     * web page
     */
    private WebView mWebView;

    /**
     * 网络加载错误视图
     */
    private LinearLayout llErrorView;

    /**
     * progress bar
     */
    private ProgressBar mProgressBar;

    /**
     * page url
     */
    private String strExtra;

    /**
     * panel Title
     */
    private String strTitle;

    /**
     * tool bar title
     */
    private TextView toolbarTitle;

    /**
     * close
     */
    private TextView tvClose;

    /**
     * web view client
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.e("------WebPageActivity--onPageFinished()---url: " + url);
            // onPageFinished also fires after a failed load, so the error panel is hidden only
            // once the device is connected again; while offline it stays up.
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            LogUtils.e("------WebView --- onReceivedError = " + error.getErrorCode());
            //WebViewClient.ERROR_CONNECT连接不到服务器，WebViewClient.ERROR_TIMEOUT连接超时
            if (error.getErrorCode() == WebViewClient.ERROR_CONNECT || error.getErrorCode() == WebViewClient.ERROR_TIMEOUT) {
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
            // HTTP error statuses such as 404 are only logged; the page shows whatever the server
            // returned.
            LogUtils.e("------WebView --- onReceivedHttpError = " + response.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("------WebView --- shouldOverrideUrlLoading url: " + url);
            // Loading the URL here and returning true keeps navigation in this WebView; this
            // overload serves older platform versions, and the request-based one below serves
            // newer ones.
            view.loadUrl(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        // Any certificate error cancels the load, with no path for the user to continue.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时拒绝加载
            handler.cancel();
        }
    };

    /**
     * web chrome client
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden and reset to 0 so the next load starts empty; any lower
            // value, e.g. 40, shows the bar and sets it to that value.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.e("------WebPageActivity--onReceivedTitle()---: " + title);
            // A title from the intent wins; the page's own title fills the toolbar only when
            // data_title was empty or missing.
            if (EmptyUtil.isEmpty(strTitle)) {
                toolbarTitle.setText(title);
            }
            // Rechecked on each new title, so tvClose shows only while there is history to go back
            // to; the null check covers the time after onDestroy.
            if (mWebView != null && mWebView.canGoBack()) {
                tvClose.setVisibility(View.VISIBLE);
            } else {
                tvClose.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Back walks the WebView history one page at a time and finishes the activity only when none
     * is left or the WebView is gone.
     */
    private void finishWebPage() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    private void initWebSetting() {
        WebSettings settings = mWebView.getSettings();
        // 设置支持 js
        settings.setJavaScriptEnabled(true);
        //用户代理追加特殊标识
        String userAgent = settings.getUserAgentString() + " orangeAppRD(Android:" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + ")";
        LogUtils.e(userAgent);
        // The result is the default agent followed by " orangeAppRD(Android:<versionName>)", so
        // pages can tell they run inside this app.
        settings.setUserAgentString(userAgent);
        //https页面中不加载http内容
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        //禁止脚本自动打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //启用或禁用WebView访问文件数据
        settings.setAllowFileAccess(true);
        //  禁止file URL跨站点访问
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        //单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置此属性，可任意比例缩放
        settings.setSupportZoom(true);
        // 设置内置的缩放控件
        settings.setBuiltInZoomControls(false);
        //显示原生的缩放控件
        settings.setDisplayZoomControls(true);
        //支持viewport
        settings.setUseWideViewPort(true);
        //缩小网页以适应屏幕
        settings.setLoadWithOverviewMode(true);
        //开启本地dom storage
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        //启用内置的地址位置服务
        settings.setGeolocationEnabled(true);
        //启用或禁用插件
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        //使用默认的WebView的缓存方式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否阻塞加载网络图片  协议http or https
        settings.setBlockNetworkImage(false);
        //自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置默认字符编码
        settings.setDefaultTextEncodingName("utf-8");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
    }

    private void initWebView() {
        // Settings go first so the very first load already uses them; page scripts then reach
        // JavascriptInterface as window.androidRD.
        initWebSetting();
        // 设置交互
        mWebView.addJavascriptInterface(new JavascriptInterface(), "androidRD");
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // 加载网页URL
        mWebView.loadUrl(strExtra);
    }

    public class JavascriptInterface {

        @android.webkit.JavascriptInterface
        public void orangeGPTInvite(String data) {
            LogUtils.e("------orangeGPTInvite = " + data);
            // The page's JSON is parsed on the calling thread; its title and description are then
            // replaced with the app's invite strings, so only the other fields come from the page.
            ShareBean shareBean = GsonUtils.fromJson(data, ShareBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(mActivity);
                    shareBean.setTitle(getString(R.string.str_wechat_invite_title));
                    shareBean.setDescription(getString(R.string.str_wechat_invite_content));
                    dialog.setData(shareBean);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public View getContentView() {
        binding = ActivityWebSimpleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // data_url goes unchanged to loadUrl in initWebView; data_title, when set, fixes the
        // toolbar title for the life of the screen.
        strExtra = getIntent().getStringExtra("data_url");
        strTitle = getIntent().getStringExtra("data_title");
        toolbarTitle = binding.getRoot().findViewById(R.id.toolbar_title);
        tvClose = binding.getRoot().findViewById(R.id.tv_close);
        mWebView = binding.webView;
        llErrorView = binding.llErrorView;
        mProgressBar = binding.progressBar;
        if (!EmptyUtil.isEmpty(strTitle)) {
            toolbarTitle.setText(strTitle);
        }
        initWebView();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        // clearCache(true) also removes disk files, and the WebView cache is shared across the
        // app, so other WebViews lose it too.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            // 清除历史记录
            mWebView.clearHistory();
            // mWebView is nulled after destroy so finishWebPage and onReceivedTitle skip it.
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
            LogUtils.e("------WebPageActivity---onDestroy()");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //函数隐藏输入法
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(getWindow());
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity finishes only through finishWebPage once no history
        // remains.
        finishWebPage();
    }
}
