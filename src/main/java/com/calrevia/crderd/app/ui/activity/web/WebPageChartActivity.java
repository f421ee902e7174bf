/*
 * Shows one web page in an X5 WebView and, after each page finishes loading, hands the page a
 * Base64 copy of a data string through a JavaScript call. initData reads the URL, an optional
 * title and the data string from intent extras and wires the layout views. It then either shows
 * the no-file view when the URL is empty or configures and loads the WebView. The WebViewClient
 * drives the error view and the data hand-off, while the WebChromeClient drives the progress bar,
 * the title and the close button; onDestroy tears the WebView down and nulls it.
 */
package com.calrevia.crderd.app.ui.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.crderd.databinding.ActivityWebPageBinding;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

public class WebPageChartActivity extends BaseActivity {

    private TextView toolbarTitle;
    private TextView tvClose;

    private X5WebView mWebView;
    private LinearLayout llErrorView;
    private LinearLayout llNoFileView;
    private LinearLayout llLoadingView;
    private ProgressBar mProgressBar;

    /**
     * strExtra holds the page URL from "data_url" and strTitle the fixed title from "data_title";
     * an empty strTitle lets page titles fill the toolbar.
     */
    private String strExtra, strTitle;
    /**
     * Raw text from "data_params", sent to the page on every finished load.
     */
    private String mDataString;

    /**
     * 网页返回error 信息
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String s) {
            LogUtils.e("------WebPageActivity--onPageFinished()---url: " + s);
            //网页加载完成
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }
            // Runs on every finished load, including reloads from the error view and links opened
            // in place, so the page receives the data each time.
            callH5ChartData();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            LogUtils.e("------WebView --- onReceivedError = " + error.getErrorCode());
            // Only these two error codes raise the error view; any other code is just logged.
            if (error.getErrorCode() == -6 || error.getErrorCode() == -8) {//加载异常
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse error) {
            LogUtils.e("------WebView --- onReceivedHttpError = " + error.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.e("------WebView --- shouldOverrideUrlLoading url: " + url);
            // Loading the URL here and returning true keeps every link inside this WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            //证书校验失败时不继续加载
            sslErrorHandler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {

            // At 100 the bar is hidden and reset to 0, so the next load starts from an empty bar.
            if (newProgress == 100) {//加载完成
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            LogUtils.e("------WebPageActivity--onReceivedTitle()---: " + s);
            //获取网页的title
            if (EmptyUtil.isEmpty(strTitle)) {
                toolbarTitle.setText(s);
            }
            // The close button appears only while there is page history, because without history
            // the back area already finishes the activity.
            if (mWebView != null && mWebView.canGoBack()) {
                tvClose.setVisibility(View.VISIBLE);
            } else {
                tvClose.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 网页js交互接口
     */
    public class JavascriptInterface {
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        if (mWebView != null) {
            //添加js交互接口
            mWebView.addJavascriptInterface(new JavascriptInterface(), "androidRD");
            mWebView.setWebViewClient(webViewClient);
            mWebView.setWebChromeClient(webChromeClient);
            mWebView.loadUrl(strExtra);
        }
    }

    private void finishWebPage() {
        //如果是 返回键退出
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @SuppressWarnings("FieldCanBeLocal")
    private ActivityWebPageBinding binding;

    @Override
    public View getContentView() {
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onBackPressed() {
        //屏蔽系统返回键
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        KeyboardUtils.fixAndroidBug5497(this);

        strExtra = getIntent().getStringExtra("data_url");
        strTitle = this.getIntent().getStringExtra("data_title");

        mDataString = this.getIntent().getStringExtra("data_params");

        toolbarTitle = (TextView) binding.getRoot().findViewById(R.id.toolbar_title);
        tvClose = (TextView) binding.getRoot().findViewById(R.id.tv_close);

        RelativeLayout mToolbarLayout = (RelativeLayout) binding.getRoot().findViewById(R.id.toolbar_left);

        mWebView = binding.webView;
        llErrorView = binding.llErrorView;
        llNoFileView = binding.llNoFileView;
        llLoadingView = binding.llLoadingView;
        mProgressBar = binding.progressBar;

        mToolbarLayout.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        llErrorView.setOnClickListener(this);

        //标题
        if (!EmptyUtil.isEmpty(strTitle)) {
            toolbarTitle.setText(strTitle);
        }

        // With no URL the WebView never gets its clients or a page, so callH5ChartData never runs.
        if (EmptyUtil.isEmpty(strExtra)) {
            if (llNoFileView.getVisibility() != View.VISIBLE) {
                llNoFileView.setVisibility(View.VISIBLE);
            }
        } else {
            initWebView();
        }
    }

    /**
     * 传数据给H5
     */
    private void callH5ChartData() {

        // Base64 text uses only letters, digits, '+', '/' and '=', so it cannot close the
        // single-quoted JS argument it is placed in.
        String imgStr = EncodeUtils.base64Encode2String(mDataString.getBytes());

        // Calls the page function bpmnInit with the encoded data and a fixed second argument '1';
        // the returned value is only logged.
        mWebView.evaluateJavascript("javascript:bpmnInit('" + imgStr + "','1')", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                //该值是JS的返回值
                LogUtils.e("--------HTMLFunction 加载完成 = " + value);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // onPageFinished hides the error view after this reload if the device is online.
        if (id == R.id.ll_error_view) {
            //重新加载网页
            mWebView.reload();
        } else if (id == R.id.toolbar_left) {
            finishWebPage();
        } else if (id == R.id.tv_close) {
            // Finishes at once, skipping any page history.
            finish();
        }
    }

    @Override
    public void onDestroy() {

        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();

            // A blank page is loaded before destroy so the old page stops running; nulling the
            // field afterwards makes the null checks in finishWebPage and onReceivedTitle skip the
            // destroyed view.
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
        // Hides the soft keyboard when leaving the screen.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(getWindow());
        }
    }


}
