/*
 * Shows a web page or file preview in an X5WebView, with toolbar actions chosen by the channel
 * passed in the launching Intent. initData reads the Intent extras and picks which toolbar buttons
 * to show. It may request share details from the server, then initWebView attaches the clients and
 * a JavaScript bridge and loads the URL. The view and chrome clients drive the error view,
 * progress bar, title and close button. The share, more and collect buttons open dialogs or send
 * requests; their results update mFileBean and mFileShareDetailBean and post
 * "refresh_home_list_tag" over EventBus.
 */
package com.calrevia.crderd.app.ui.activity.web;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.dialog.FileHaveSharedDialog;
import com.calrevia.crderd.app.ui.dialog.FileShareDetailDialog;
import com.calrevia.crderd.app.ui.dialog.FileShareDialog;
import com.calrevia.crderd.app.ui.dialog.LookMemberSharedDialog;
import com.calrevia.crderd.app.ui.widget.ShareDialog;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.crderd.databinding.ActivityWebPageBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class WebPageActivity extends BaseActivity {

    /**
     * Set in getContentView; initData reads views from it, so it must be inflated before initData
     * runs.
     */
    private ActivityWebPageBinding binding;

    /**
     * 声明分享Dialog
     */
    private FileShareDialog mShareDialog;

    /**
     * 声明分享详情Dialog
     */
    private FileShareDetailDialog mShareDetailDialog;

    private TextView toolbarTitle;
    private TextView tvClose;
    private ImageView ivShare;
    private ImageView ivMore;
    private ImageView ivCollected;
    private X5WebView mWebView;

    private LinearLayout llErrorView;
    private LinearLayout llNoFileView;
    private LinearLayout llLoadingView;
    private ProgressBar mProgressBar;

    /**
     * 声明Url
     */
    private String strExtra;

    /**
     * 网页标题
     */
    private String strTitle;

    /**
     * 文件类型
     */
    private String strType = "";

    /**
     * 用于区分打开的连接
     */
    private String strFlag = "";

    /**
     * 渠道
     */
    private String strChannel;
    /**
     * Used by cancelCollect only when mFileBean is empty.
     */
    private ProductSpaceBean mProductSpaceBean;
    private FileBean mFileBean;
    /**
     * Stays null until the share detail request succeeds; showMorePop and the EventBus handlers
     * check it before use.
     */
    private FileShareDetailBean mFileShareDetailBean;
    /**
     * Defaults to 0 when the Intent has no "data_id", and is then sent as is in the share detail
     * request.
     */
    private int shareId;
    /**
     * Set to "PERSONAL" by showFileShareDialog when empty, and the default then stays for later
     * dialogs.
     */
    private String spaceType;

    /**
     * 本页面发起的请求
     */
    private final CompositeDisposable mRequestDisposables = new CompositeDisposable();


    private WebViewClient webViewClient = new WebViewClient() {
        /**
         * 页面加载接受回调
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            LogUtils.e("------WebPageActivity--onPageFinished()---url: " + s);

            // Hides the error overlay after a page finishes, but only while the network is
            // connected, so a retry made offline keeps the overlay up.
            if (llErrorView.getVisibility() == View.VISIBLE && NetworkUtils.isConnected()) {
                llErrorView.setVisibility(View.GONE);
            }

        }

        /**
         * 资源加载失败回调
         */
        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            LogUtils.e("------WebView --- onReceivedError = " + webResourceError.getErrorCode());
            // Only these two error codes raise the error overlay; any other resource error is only
            // logged. The overlay then stays until a later onPageFinished while connected.
            if (webResourceError.getErrorCode() == -6 || webResourceError.getErrorCode() == -8) {
                if (llErrorView.getVisibility() != View.VISIBLE) {
                    llErrorView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
            // HTTP status errors are only logged; the page body the server returned is still
            // shown.
            LogUtils.e("------WebView --- onReceivedHttpError = " + webResourceResponse.getStatusCode());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            LogUtils.e("------WebView --- shouldOverrideUrlLoading url: " + s);
            // Loads every navigated URL in this same view and returns true, so link taps stay in
            // this view's history. That history is what canGoBack and back presses walk through.
            webView.loadUrl(s);
            return true;
        }

        /**
         * 证书校验失败时取消加载
         */
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            sslErrorHandler.cancel();
        }

    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        /**
         * 进度监听
         */
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // At 100 the bar is hidden and reset to 0, so the next load starts empty. Any other
            // value shows it again; for example, 40 after a finished load makes it visible at 40.
            if (i == 100) {
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
            } else {
                if (mProgressBar.getVisibility() == View.GONE) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }
                mProgressBar.setProgress(i);
            }
        }

        /**
         * 接受标题回调
         */
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            LogUtils.e("------WebPageActivity--onReceivedTitle()---: " + s);
            // The page's own title is used only when no "data_title" extra was given.
            if (EmptyUtil.isEmpty(strTitle)) {
                toolbarTitle.setText(s);
            }

            // Once there is history, the close button appears so the user can leave in one tap;
            // the back key still steps back one page at a time.
            if (mWebView != null && mWebView.canGoBack()) {
                tvClose.setVisibility(View.VISIBLE);
            } else {
                tvClose.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public View getContentView() {
        binding = ActivityWebPageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        KeyboardUtils.fixAndroidBug5497(this);

        // getStringExtra returns null for a missing key, and that null replaces the "" defaults of
        // strType and strFlag.
        strExtra = getIntent().getStringExtra("data_url");
        strTitle = getIntent().getStringExtra("data_title");
        strType = getIntent().getStringExtra("data_type");
        strFlag = getIntent().getStringExtra("data_flag");
        strChannel = getIntent().getStringExtra("data_channel");
        mFileBean = (FileBean) getIntent().getSerializableExtra("data_bean");
        mProductSpaceBean = (ProductSpaceBean) getIntent().getSerializableExtra("data_bean2");
        shareId = getIntent().getIntExtra("data_id", 0);
        spaceType = getIntent().getStringExtra("data_space_type");

        toolbarTitle = (TextView) binding.getRoot().findViewById(R.id.toolbar_title);
        tvClose = binding.getRoot().findViewById(R.id.tv_close);
        ivShare = binding.getRoot().findViewById(R.id.iv_share);
        ivMore = binding.getRoot().findViewById(R.id.iv_more);
        ivCollected = binding.getRoot().findViewById(R.id.iv_collected);
        mWebView = binding.webView;
        llErrorView = binding.llErrorView;
        llNoFileView = binding.llNoFileView;
        llLoadingView = binding.llLoadingView;
        mProgressBar = binding.progressBar;

        // All five clicks go to onClick, which branches on the view id.
        ivShare.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        llErrorView.setOnClickListener(this);
        ivCollected.setOnClickListener(this);

        if (!EmptyUtil.isEmpty(strTitle)) {
            toolbarTitle.setText(strTitle);
        }

//未找到文件
        if (EmptyUtil.isEmpty(strExtra) && strFlag.equals("file")) {
            // An empty URL with the "file" flag shows the no-file view and returns before
            // initWebView, so nothing is loaded and no clients are attached.
            if (llNoFileView.getVisibility() != View.VISIBLE) {
                llNoFileView.setVisibility(View.VISIBLE);
            }
            return;
        }

//加载类型为pdf
        if (!EmptyUtil.isEmpty(strType) && strType.equals("pdf")) {
            //拼接url
            strExtra = String.format(Api.H5_PDF_URL, strExtra);
        }

        // The channel decides the toolbar. "FILE_MODULE" shows share and more. Received shares
        // hide both and load details. Shared items hide share and show more once details arrive.
        // "COLLECT_MODULE" shows the collected button. Any other value changes nothing.
        if (EmptyUtil.isEmpty(strChannel)) {
            ivShare.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            if (strChannel.equals("FILE_MODULE")) {
                //文件模块
                ivShare.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);

            } else if (strChannel.equals("SHARE_RECEIVED_MODULE")) {
                //接收到的分享
                ivShare.setVisibility(View.GONE);
                ivMore.setVisibility(View.GONE);

                // With false, the loaded details are stored but the more button stays hidden.
                getFileShareDetail(false);
            } else if (strChannel.equals("SHARE_SHARED_MODULE")) {
                //已共享的分享
                ivShare.setVisibility(View.GONE);
                // More is made visible later by getFileShareDetail(true), after the response
                // arrives.
                getFileShareDetail(true);

            } else if (strChannel.equals("COLLECT_MODULE")) {
                //收藏
                ivCollected.setVisibility(View.VISIBLE);

            }
        }

        // Runs on every path except the no-file return, while any share detail request may still
        // be pending.
        initWebView();
    }

    private void initWebView() {
        // The bridge and both clients are attached before loadUrl, so the first load already
        // reports progress and errors and its scripts can call "androidRD".
        if (null != mWebView) {
            //用于js调用本地方法
            mWebView.addJavascriptInterface(new JavascriptInterface(), "androidRD");

            //为webview添加代理回调管理
            mWebView.setWebViewClient(webViewClient);

            //为webview添加加载进度监听
            mWebView.setWebChromeClient(webChromeClient);

            //根据Url加载网页
            mWebView.loadUrl(strExtra);
        }
    }

    /**
     * Exposed to page scripts as "androidRD". The JSON is parsed on the calling thread and the
     * dialog is built through runOnUiThread, because views may only be touched on the main thread.
     */
    public class JavascriptInterface {

        //获取分享信息
        @android.webkit.JavascriptInterface
        public void orangeGPTInvite(String params) {
            LogUtils.e("------orangeGPTInvite = " + params);
            ShareBean mShareBean = GsonUtils.fromJson(params, ShareBean.class);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShareDialog dialog = new ShareDialog(mActivity);
                    // Title and description from the page are replaced by fixed string resources;
                    // the other share fields come from the parsed JSON.
                    mShareBean.setTitle(getString(R.string.str_wechat_invite_title));
                    mShareBean.setDescription(getString(R.string.str_wechat_invite_content));
                    dialog.setData(mShareBean);
                    dialog.show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.iv_more:
                showMorePop();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.ll_error_view:
                // Tapping the error overlay retries the current page; onPageFinished hides the
                // overlay if the network is back.
                mWebView.reload();
                break;
            case R.id.iv_collected:
                cancelCollect();
                break;
            default:
                break;
        }
    }

    /**
     * 取消收藏
     */
    private void cancelCollect() {
        // A file bean takes priority and is un-collected by cid. Otherwise a product space item is
        // un-collected by itemId and edition in a JSON body. With neither, the tap does nothing.
        if (!EmptyUtil.isEmpty(mFileBean)) {
            mRequestDisposables.add(BaseRequest.post("/pdm-personal-space/personal/collect/cancel/cid")
                    .setRdUrl()
                    .addParam("cid", mFileBean.getCid())
                    .asClass(String.class)
                    .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    })
                    .subscribe(cancleCollectData -> {
                        // On success, posting the refresh tag lets the home list drop the item,
                        // and the page closes.
                        ToastUtils.showShort("取消成功");
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        finish();
                    }, (OnError) WebPageActivity::toastCancelCollectError));

        } else if (!EmptyUtil.isEmpty(mProductSpaceBean)) {
            mRequestDisposables.add(BaseRequest.postJson("/pdm-workspace/productSpace/collect/unsave")
                    .setRdUrl()
                    .addParam("itemId", mProductSpaceBean.getItemId())
                    .addParam("version", mProductSpaceBean.getItemEdition())
                    .asClass(String.class)
                    .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
                    })
                    .subscribe(o -> {
                        // Same success path as the file branch: toast, refresh the home list,
                        // close.
                        ToastUtils.showShort("取消成功");
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        finish();

                    }, (OnError) WebPageActivity::toastError));
        }
    }

    /**
     * 显示更多弹窗
     */
    private void showMorePop() {
        // Only the file and shared channels act. The file channel needs mFileBean; the shared
        // channel needs the share details, so a tap before the response arrives does nothing.
        if (strChannel.equals("FILE_MODULE")) {
            if (!EmptyUtil.isEmpty(mFileBean)) {
                showFileShareDialog();
            }

        } else if (strChannel.equals("SHARE_SHARED_MODULE")) {
            if (!EmptyUtil.isEmpty(mFileShareDetailBean)) {
                // Active 1 opens the shared-item menu and any other value opens the member view;
                // getFileShareDetail uses the same test to pick the icon.
                if (mFileShareDetailBean.getActive() == 1) {
                    showFileSharedMorePop();
                } else {
                    showLookMemberSharePop();
                }
            }

        }

    }

    /**
     * Dismisses both dialogs when "close_popup_tag" is posted. The allowing-state-loss variant
     * still works after the activity state has been saved.
     */
    @Subscriber(tag = "close_popup_tag")
    private void closePopup(EventBusBean event) {
        if (mShareDetailDialog != null) {
            mShareDetailDialog.dismissAllowingStateLoss();
        }
        if (mShareDialog != null) {
            mShareDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 更新分享状态
     */
    @Subscriber(tag = "shared")
    private void updateShared(EventBusBean event) {
        // Marks the local copies as shared, so the next more tap (active 1) opens the shared-item
        // menu instead of the member view.
        if (!EmptyUtil.isEmpty(mFileBean)) {
            mFileBean.setShared_state(1);
        }
        if (!EmptyUtil.isEmpty(mFileShareDetailBean)) {
            mFileShareDetailBean.setActive(1);
        }
    }

    private void showLookMemberSharePop() {
        // Active is passed as a boolean. The listener body is empty, so nothing the dialog sends
        // back is used here.
        LookMemberSharedDialog dialog = new LookMemberSharedDialog(mFileShareDetailBean.getShareType(),
                mFileShareDetailBean.getFileCode(),
                mFileShareDetailBean.getActive() == 1,
                mFileShareDetailBean.getShareId(),
                spaceType,
                new LookMemberSharedDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean bean) {
                    }
                });
        dialog.show(getSupportFragmentManager(), "0");
    }

    /**
     * 已分享的更多
     */
    private void showFileSharedMorePop() {
        // Gets the whole detail bean; the empty listener ignores any result.
        FileHaveSharedDialog dialog = new FileHaveSharedDialog(mFileShareDetailBean, new FileHaveSharedDialog.SendBackListener() {
            @Override
            public void sendBack(LabelBean bean) {
            }
        });
        dialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * 分享
     */
    private void showSharePop() {
        if (!EmptyUtil.isEmpty(mFileBean)) {
            // Kept in a field so closePopup can dismiss it later.
            mShareDetailDialog = new FileShareDetailDialog(mFileBean, new FileShareDetailDialog.SendBackListener() {
                @Override
                public void sendBack(LabelBean bean) {
                }
            });
            mShareDetailDialog.show(mActivity.getSupportFragmentManager(), "0");
        }
    }

    /**
     * 展示文件分享
     */
    private void showFileShareDialog() {
        // The default is written to the field and stays for later dialogs.
        if (EmptyUtil.isEmpty(spaceType)) {
            spaceType = "PERSONAL";
        }

        mShareDialog = new FileShareDialog(mFileBean, spaceType, new FileShareDialog.SendBackListener() {
            @Override
            public void sendBack(String action) {
                // The dialog is dismissed first for every action, including unknown ones.
                mShareDialog.dismissAllowingStateLoss();
                switch (action) {
                    // "update" flips the collected flag on whichever beans exist, then refreshes
                    // the home list.
                    case "update":
                        if (!EmptyUtil.isEmpty(mFileBean)) {
                            mFileBean.setHasBeCollect(!mFileBean.isHasBeCollect());
                        }
                        if (!EmptyUtil.isEmpty(mFileShareDetailBean)) {
                            mFileShareDetailBean.setHasBeCollect(!mFileShareDetailBean.isHasBeCollect());
                        }
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        break;
                    // "refresh" marks the item as no longer shared. Active 0 makes the next more
                    // tap open the member view.
                    case "refresh":
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        if (!EmptyUtil.isEmpty(mFileBean)) {
                            mFileBean.setShared_state(0);
                        }
                        if (!EmptyUtil.isEmpty(mFileShareDetailBean)) {
                            mFileShareDetailBean.setActive(0);
                        }
                        break;
                    // "delete" refreshes the list and closes the page, since the shown file no
                    // longer applies.
                    case "delete":
                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");

                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
        mShareDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    /**
     * 接收到的分享 和已分享 走
     */
    private void getFileShareDetail(boolean isShareTab) {
        // Posts shareId; doFinally closes the base class loading dialog after either success or
        // error.
        mRequestDisposables.add(BaseRequest.post("/pdm-personal-space/personal/share/detail")
                .setRdUrl()
                .addParam("shareId", shareId)
                .asClass(FileShareDetailBean.class)
                .observeOn(AndroidSchedulers.mainThread()).doFinally(() -> {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

        }).subscribe(data -> {
            // Only the shared tab shows more. Its icon reflects active: 1 gives the more icon,
            // anything else the detail icon.
            mFileShareDetailBean = data;
            if (isShareTab) {
                ivMore.setVisibility(View.VISIBLE);
                if (mFileShareDetailBean.getActive() == 1) {
                    ivMore.setImageResource(R.drawable.ic_toolbar_more);
                } else {
                    ivMore.setImageResource(R.drawable.ic_toolbar_detail);
                }
            }

        }, (OnError) WebPageActivity::toastFileShareDetailError));

    }

    /**
     * @Desc 错误回调
     */
    public static void toastError(ErrorInfo onError) {
        // All three error handlers toast the server message; each request passes its own method
        // reference.
        ToastUtils.showShort(onError.getErrorMsg());
    }

    /**
     * @Desc 错误回调
     */
    public static void toastFileShareDetailError(ErrorInfo onError) {
        ToastUtils.showShort(onError.getErrorMsg());
    }

    /**
     * @Desc 错误回调
     */
    public static void toastCancelCollectError(ErrorInfo onError) {
        ToastUtils.showShort(onError.getErrorMsg());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through page history and leaves only when there is none.
        finishWebPage();
    }

    /**
     * 返回逻辑
     */
    private void finishWebPage() {

        // mWebView is null after onDestroy, so this then just finishes.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * 离开页面时隐藏软键盘
     */
    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard when the page goes to the background, so it does not stay open
        // over the next screen.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(getWindow());
        }
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks from touching views or calling finish after
        // teardown.
        mRequestDisposables.dispose();
        if (mWebView != null) {
            // Cache, form data and history are cleared and a blank page loaded to stop page work
            // before destroy. Nulling the field makes the null checks in onReceivedTitle and
            // finishWebPage skip it afterwards.
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            mWebView.destroy();
            mWebView = null;
            LogUtils.e("------WebPageActivity---onDestroy()");
        }
        super.onDestroy();

    }

}
