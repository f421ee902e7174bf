/*
 * Shows an update prompt built from an UpgradeModel, then downloads and installs the new APK.
 * onCreate binds the views and hides the close button when the update is forced. The upgrade
 * button asks for storage permission and then calls downLoadApk, which starts a download tagged
 * "downApk" and shows its progress on the button. On success the Uri is stored and installApk asks
 * for install permission before installing. Later clicks install straight from the stored Uri, the
 * close button cancels the tagged request, and detaching from the window disposes the
 * subscription.
 */
package com.calrevia.crderd.app.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import request.DownloadRequest;
import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.UpgradeModel;
import com.calrevia.crderd.app.net.Android10DownloadFactory;
import com.calrevia.sdk.utils.EmptyUtil;

/**
 * @Description: 升级 Dialog
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {

    private UpgradeModel upgradeModel; // 升级内容
    private Activity context;
    private ImageView mIvClose; // 关闭按钮
    private TextView mTvTitle; // 标题
    private TextView mTvUpgradeVersion; // 版本号
    private TextView mTvUpgradeTxt; // 内容
    private Button mBtnUpgradeEnter; // 自动更新按钮

    /**
     * While this is non-null and not disposed a download is running, and downLoadApk uses that to
     * ignore repeated clicks.
     */
    private Disposable disposable; // apk下载监听
    /**
     * Set only by a successful download; once set, the upgrade button installs instead of
     * downloading again.
     */
    private Uri apkUri; // apk下载路径

    /**
     * The Activity is kept because the download factory is built from it when the download starts.
     */
    public UpgradeDialog(Activity context, UpgradeModel upgradeModel) {
        super(context, R.style.dialog_setting);
        this.context = context;
        this.upgradeModel = upgradeModel;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Cancels by the same "downApk" tag that downLoadApk puts on the request, so a
                // running download stops before the dialog closes.
                rxhttp.RxHttpPlugins.cancelAll("downApk");
                dismiss();
                break;
            case R.id.btn_upgrade_enter:
                // Permission is requested on every click; only onGranted leads to the download or
                // the install.
                PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                downLoadApk();
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("请从应用设置中打开存储权限");
                                // After the toast, the app's settings page is opened so the user
                                // can grant storage access by hand.
                                PermissionUtils.launchAppDetailsSettings();
                            }
                        })
                        .request();

                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setGravity(Gravity.CENTER);
        // Fixed 325dp wide; the height follows the layout content.
        int width = SizeUtils.dp2px(325);
        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A tap outside the dialog does not dismiss it.
        this.setCanceledOnTouchOutside(false);
        this.setContentView(R.layout.dialog_new_upgrade);
        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvUpgradeVersion = (TextView) findViewById(R.id.tv_upgrade_version);
        mTvUpgradeTxt = (TextView) findViewById(R.id.tv_upgrade_txt);
        mBtnUpgradeEnter = (Button) findViewById(R.id.btn_upgrade_enter);

        // With no model the dialog dismisses itself after binding views, before any click listener
        // is set, so nothing can start a download.
        if (upgradeModel == null) {
            dismiss();
            return;
        }
        // A forced update hides the close button, leaving the upgrade button as the only control.
        if (upgradeModel.isCompelUpdateFlag()) {
            mIvClose.setVisibility(View.GONE);
        } else {
            mIvClose.setVisibility(View.VISIBLE);
        }
        mIvClose.setOnClickListener(this);
        mTvTitle.setText(upgradeModel.getUpdateTitle());
        mTvUpgradeVersion.setText(upgradeModel.getVersion());
        //支持滚动
        mTvUpgradeTxt.setMovementMethod(ScrollingMovementMethod.getInstance());
        mTvUpgradeTxt.setText(upgradeModel.getUpdateMessage());
        mBtnUpgradeEnter.setOnClickListener(this);
    }

    /**
     * 下载 apk，已下载过则直接安装
     */
    private void downLoadApk() {
        // No Uri yet means nothing has been downloaded, so start a download; otherwise install the
        // existing file.
        if (EmptyUtil.isEmpty(apkUri)) {
            // A second click during a running download returns here instead of starting a parallel
            // request.
            if (!EmptyUtil.isEmpty(disposable) && !disposable.isDisposed()) return;
            mBtnUpgradeEnter.setText("下载中...");
            // The factory receives the activity and the target file name "crde-rd.apk".
            Android10DownloadFactory downloadFactory = new Android10DownloadFactory(context, "crde-rd.apk");
            // The request is tagged "downApk" so the close button can cancel it through
            // RxHttpPlugins.
            disposable = ((DownloadRequest) BaseRequest.postForm(upgradeModel.getUrl())
                    .setTagData("downApk"))
                    .download(downloadFactory)
                    .onProgress(progress -> {
                        int currentProgress = progress.getProgress(); //当前下载进度
                        // The button shows the percentage, for example "42%", and switches to "安装"
                        // once progress reaches 100.
                        if (currentProgress >= 100) {
                            mBtnUpgradeEnter.setText("安装");
                        } else {
                            mBtnUpgradeEnter.setText(currentProgress + "%");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uri -> {
                        apkUri = uri;
                        installApk();
                    }, throwable -> {
                        ToastUtils.showShort("下载失败,请检查网络设置!");
                    });
        } else {
            // Installs straight from the stored Uri without going through installApk.
            AppUtils.installApp(apkUri);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the download results from reaching this dialog after it has left the window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 申请安装权限后安装已下载的 apk
     */
    private void installApk() {
        // Does nothing until a download has stored a Uri.
        if (EmptyUtil.isEmpty(apkUri)) return;
        PermissionUtils.permission(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        AppUtils.installApp(apkUri);
                    }

                    @Override
                    public void onDenied() {

                    }
                })
                .request();
    }
}
