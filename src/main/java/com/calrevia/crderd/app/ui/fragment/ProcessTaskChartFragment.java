/*
 * Shows the process flow chart for one activity by loading an H5 page in an X5 web view and
 * handing it chart data fetched from the server. onViewCreated takes the activityId from the
 * serialized ProcessTaskDetailBean argument, starts loading the page and, at the same time,
 * requests the chart data. The two can finish in either order, so each sets its own flag,
 * isUrlFinish or isDataFinish, and calls callH5ChartData. That method pushes the data into the
 * page only once both flags are set. A larger-image button opens the same page in a separate
 * activity with the fetched data, and onDestroyView disposes a request still in flight.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.EncodeUtils;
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
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.ProcessTaskDetailBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.web.WebPageChartActivity;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.crderd.databinding.FragmentProcessChatBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

public class ProcessTaskChartFragment extends BaseFragment {

    private FragmentProcessChatBinding binding;
    private ProcessTaskDetailBean taskDetailBean;
    private int activityId;
    private X5WebView mWebView;
    /**
     * Holds the chart data exactly as the server returned it. It stays null until the request
     * succeeds, which is why onClick checks it first.
     */
    private String mChatDataString;
    /**
     * Kept so that onDestroyView can cancel the request if it has not finished yet.
     */
    private Disposable mChartDisposable;
    private boolean isUrlFinish = false; //判断页面是否加载完成
    private boolean isDataFinish = false; //判断接口是否请求完成
    public static ProcessTaskChartFragment newInstance(ProcessTaskDetailBean taskDetailBean) {
        ProcessTaskChartFragment fragment = new ProcessTaskChartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_bean", taskDetailBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskDetailBean = (ProcessTaskDetailBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentProcessChatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created through newInstance with a non-null bean. Without the
        // argument, taskDetailBean is null and this line throws.
        activityId = taskDetailBean.getActivityId();
        mWebView = binding.webView;
        binding.tvLargerImage.setOnClickListener(this);
        initWebView();
        postDetailView();
    }

    private void initWebView() {
        if(mWebView != null){
            // The bridge object is registered under the name "androidRD" but declares no methods,
            // so the page has nothing to call on it.
            mWebView.addJavascriptInterface(new JavascriptInterface(), "androidRD");
            mWebView.setWebViewClient(webViewClient);
            mWebView.setWebChromeClient(webChromeClient);
            mWebView.loadUrl(Api.H5_PROCESS_CHART);
        }
    }

    public class JavascriptInterface {
    }


    private void callH5ChartData() {
        if(isUrlFinish && isDataFinish){
            // The data is Base64-encoded so it can sit inside a single-quoted JavaScript literal
            // without quotes or line breaks in it ending the literal early. getBytes uses the
            // platform default charset.
            String paramData = EncodeUtils.base64Encode2String(mChatDataString.getBytes());
            // Calls the page's bpmnInit with the encoded data and a fixed second argument of 0.4,
            // then logs whatever value the function returns.
            mWebView.evaluateJavascript("javascript:bpmnInit('"+paramData+"','"+ 0.4 +"')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    LogUtils.e("--------HTMLFunction 加载完成 = " + (value));
                }
            });
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtils.e("------WebView --- shouldOverrideUrlLoading url: " + s);
            webView.loadUrl(s);
            return true;//自己处理跳转链接
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
            // On a certificate error the load is cancelled rather than allowed to continue.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            LogUtils.e("------WebView --- onReceivedError = " + error.getErrorCode());
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            LogUtils.e("------WebView --- onReceivedHttpError = " + errorResponse.getStatusCode());
        }

        /**
         * 页面加载完成
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            LogUtils.e("------WebPageActivity--onPageFinished()---url: " + url);
            // If the data arrived first, this call pushes it now. The callback fires again after
            // each later navigation, and each time the data is pushed again once it is present.
            isUrlFinish = true;
            callH5ChartData();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int progress) {

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            LogUtils.e("------WebPageActivity--onReceivedTitle()---: " + title);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the larger-image button is handled, and only after the chart data has arrived.
        // Until then the click does nothing.
        if(v.getId() == R.id.tv_larger_image && !EmptyUtil.isEmpty(mChatDataString)){
            Intent intent = new Intent(getActivity(), WebPageChartActivity.class);
            intent.putExtra("data_url", Api.H5_PROCESS_CHART);
            intent.putExtra("data_title", "流程图");
            // The larger view receives the raw string, not the Base64 form used for bpmnInit.
            intent.putExtra("data_params", mChatDataString);
            ActivityUtils.startActivity(intent);
        }

    }

    private void postDetailView() {
        // The server's response body is read as a plain String. The loading dialog is dismissed
        // after success or failure, if it is showing.
        mChartDisposable = BaseRequest.post("/pdm-activity/activity/flow/processChart")
                .setRdUrl()
                .addParam("activityId", activityId)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if(mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                }).subscribe((chatData) -> {
            // On success the data is stored, marked ready and pushed if the page has loaded. The
            // error handler is empty, so after a failure isDataFinish stays false: the page never
            // gets data and the larger-image button does nothing.
            mChatDataString = chatData;
            isDataFinish = true;
            callH5ChartData();
                }, (OnError) (ErrorInfo error) -> { //错误回调

                });
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops the callbacks from touching the web view or binding after the view
        // is gone. Setting the field to null prevents a second dispose.
        if (mChartDisposable != null) {
            mChartDisposable.dispose();
            mChartDisposable = null;
        }
        super.onDestroyView();
    }

}
