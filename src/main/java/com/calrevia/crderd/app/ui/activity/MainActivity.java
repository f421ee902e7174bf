/*
 * Hosts the app's four bottom tabs and the file preview flow. onCreate builds the tab fragments
 * and switches status-bar styling per tab. openFile fetches model info, then getPreviewById asks
 * the preview endpoint and opens a web view, while getPreviewDetail does the preview step directly
 * from fields the caller gives. Event-bus subscribers refresh or replace the stored user, with a
 * flag limiting how often a token refresh runs. Request failures go to small OnError classes that
 * call back into the static handle methods here.
 */
package com.calrevia.crderd.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.TabEntity;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.fragment.FileFragment;
import com.calrevia.crderd.app.ui.fragment.HomeFragment;
import com.calrevia.crderd.app.ui.fragment.MyFragment;
import com.calrevia.crderd.app.ui.fragment.ShareFragment;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityMainBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.zzhoujay.richtext.RichText;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseActivity {

    /**
     * Tab pages in display order; index i must match mTitles, mIconSelectIds and mIconUnselectIds
     * at the same index, since onCreate pairs them by position for the tab layout.
     */
    public ArrayList<Fragment> mFragments = new ArrayList<>();

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"首页", "分享", "文件", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_unselect, R.drawable.tabbar_icon_share,
            R.drawable.tabbar_icon_file, R.drawable.tab_my_unselect};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_select, R.drawable.tabbar_icon_share_pre,
            R.drawable.tabbar_icon_file_pre, R.drawable.tab_my_select};

    /**
     * Time of the last back press that showed the exit hint; because it starts at 0, the first
     * press always shows the hint.
     */
    private long exitTime;
    /**
     * Gate for token refresh: false while a refresh request is in flight and for 30 seconds after
     * it ends, so tokenRefreshTag events in that span do nothing.
     */
    private boolean isRefreshSuccess=true;

    @Override
    public void onClick(View v) {

    }

    public ActivityMainBinding binding;

    /**
     * Replaces the stored user with the bean posted under tokenInvalidTag.
     */
    @Subscriber(tag = "tokenInvalidTag")
    private void cleanUserInfo(UserBean user) {
        UserUtils.getInstance().setUser(user);
    }

    /**
     * Second step of openFile. result is the model info returned by the fetch request and supplies
     * the file number, while fileBean, the item the user picked, supplies the path, title, owner
     * ids and cid. The loading dialog shown by openFile is closed here in doFinally, whether the
     * request succeeds or fails.
     */
    private void getPreviewById(final FileBean result, final FileBean fileBean,final String moduleType) {
        final String sourceFileNo = result.getCode();
        final String sourceFilePath = fileBean.getCode();
        final String title = fileBean.getName();
        // fileRoot is "orgId/userId" only when both ids are non-zero, e.g. org 12 and user 34 give
        // "12/34"; if either id is 0 it is sent empty.
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById").setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", "PDM_PERSONAL_SPACE")
                .addParam("itemId", "")
                .addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false)
                .addParam("fileRoot", fileBean.getSourceOrgId() == 0 || fileBean.getSourceUserId() == 0 ? "" : fileBean.getSourceOrgId() + "/" + fileBean.getSourceUserId())
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    String previewUrl;
                    // Files of type "prt" open in the H5 viewer, whose URL is formatted from
                    // Api.H5_SVIEW_URL with the encoded path, the current access token, the cid
                    // and the viewer member name; every other type uses the server's previewUrl.
                    if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
                        String encodeFilePath = EncodeUtil.encodeFilePath(sourceFilePath);
                        previewUrl = String.format(Api.H5_SVIEW_URL, sourceFileNo, "PDM_PERSONAL_SPACE", BaseApplication.getInstance().accesstoken, "", encodeFilePath, "", fileBean.getCid(), "OTHER_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(), true);
                    } else {
                        previewUrl = bean.getPreviewUrl();
                        // The inline flag is added at most once: a URL without "&inline=true" gets
                        // it appended, a URL that already has it is left as is, and an empty URL
                        // stays empty.
                        if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                            previewUrl += "&inline=true";
                        }
                    }
                    WebViewUtils.gotoWebViewPreview(MainActivity.this.mActivity, title, previewUrl, bean.getTypes(), moduleType, fileBean);
                }, new PreviewErrorHandler());
    }

    @Subscriber(tag = "tokenRefreshTag")
    private void getRefreshToken(final UserBean userBean){
        // Runs only when logged in and no refresh is in flight or cooling down; the flag is
        // cleared before the request is sent, so a burst of events sends a single request.
        if (UserUtils.getInstance().isLogin(true) && isRefreshSuccess){
            isRefreshSuccess=false;
            // A failed refresh goes to RefreshTokenErrorHandler, which puts back the user bean
            // that came with the event.
            BaseRequest.post("/ocp-user/token/openApi/refreshAccessToken")
                    .addParam("refreshToken",UserUtils.getInstance().getUser().getRefreshToken())
                    .asClass(UserBean.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {
                        // The Handler is created in doFinally, which runs after observeOn, so the
                        // reset is posted to the main looper; with the 30 * 1000 ms delay, a new
                        // refresh can start no sooner than 30 seconds after the last one finished.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isRefreshSuccess = true;
                            }
                        }, 30 * 1000);

                    })
                    .subscribe(newUserBean -> {
                        // On success the new access token is stored globally, where both preview
                        // URL builders read it, and the returned user replaces the stored one.
                        BaseApplication.getInstance().accesstoken=newUserBean.getAccessToken();
                        UserUtils.getInstance().setUser(newUserBean);
                    }, new RefreshTokenErrorHandler(userBean));
        }
    }

    @Override
    public View getContentView() {
        // Inflates the view binding and keeps it in binding, which initToolBar and the tab setup
        // read after super.onCreate.
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initToolBar() {
        // Moves the fragment container below the status bar and sets dark icons on white, the same
        // styling onTabSelect applies for tab 0.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.flChange);
        BarUtils.setStatusBarLightMode(mActivity, true);
        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_white));
    }

    public void getPreviewDetail(final String channelType, final String title,
                                 final String sourceFileNo, final String sourceFilePath,
                                 final String fileRoot, final String itemPath,
                                 long cid, ProductSpaceBean productSpaceBean) {
        // Shows the loading dialog itself; doFinally below closes it whether the request succeeds
        // or fails.
        mLoadingDialog.show();
        // itemId is sent empty when cid is 0 and as the cid otherwise; unlike getPreviewById,
        // channelType and fileRoot come from the caller.
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById").setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", channelType)
                .addParam("itemId", cid == 0 ? "" : cid)
                .addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false)
                .addParam("fileRoot", fileRoot)
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    String previewUrl;
                    // For "prt" the viewer URL takes the caller's fileRoot and itemPath and false
                    // as its last argument, where getPreviewById passes an empty fileRoot, the cid
                    // and true.
                    if (!EmptyUtil.isEmpty(bean.getTypes()) && bean.getTypes().equals("prt")) {
                        String encodeFilePath = EncodeUtil.encodeFilePath(sourceFilePath);
                        previewUrl = String.format(Api.H5_SVIEW_URL, sourceFileNo, channelType, BaseApplication.getInstance().accesstoken,
                                "", encodeFilePath, fileRoot, itemPath,
                                "OTHER_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(), false);
                    } else {
                        previewUrl = bean.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(previewUrl) && !previewUrl.contains("&inline=true")) {
                            previewUrl += "&inline=true";
                        }
                    }
                    // Opens with the fixed module type COLLECT_MODULE and passes productSpaceBean,
                    // not a FileBean, to the web view.
                    WebViewUtils.gotoWebViewPreview(MainActivity.this.mActivity, title, previewUrl, bean.getTypes(),
                            "COLLECT_MODULE", productSpaceBean);
                }, new PreviewDetailErrorHandler());
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only logs whether notifications are enabled for the app.
        LogUtils.e("Notification------"+NotificationUtils.areNotificationsEnabled());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        initRichText();
        // The four fragments are added in the same order as mTitles, so tab i shows fragment i.
        mFragments.add(HomeFragment.newInstance());
        mFragments.add(ShareFragment.newInstance());
        mFragments.add(FileFragment.newInstance());
        mFragments.add(MyFragment.newInstance());

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        binding.mainTabLayout.setTabData(mTabEntities, this, R.id.fl_change, mFragments);
        binding.mainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab 3 removes the top margin and makes the status bar transparent so its page
                // draws beneath it; every other position, including unknown ones, restores the
                // margin with light-mode icons, tab 1 tinted color_fef1ea and the rest white.
                switch (position) {
                    case 0:
                        BarUtils.addMarginTopEqualStatusBarHeight(binding.flChange);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_white));
                        break;
                    case 1:
                        BarUtils.addMarginTopEqualStatusBarHeight(binding.flChange);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_fef1ea));
                        break;
                    case 2:
                        BarUtils.addMarginTopEqualStatusBarHeight(binding.flChange);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_white));
                        break;
                    case 3:
                        BarUtils.subtractMarginTopEqualStatusBarHeight(binding.flChange);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_transparent));
                        break;
                    default:
                        BarUtils.addMarginTopEqualStatusBarHeight(binding.flChange);
                        BarUtils.setStatusBarLightMode(mActivity, true);
                        BarUtils.setStatusBarColor(mActivity, getColor(R.color.color_white));
                        break;
                }

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works as a double press: the first press shows a hint and records the time, and a
        // second press within 2000 ms exits. E.g. a press at 10000 ms shows the hint; at 11500 the
        // gap is 1500, not over 2000, so the app exits; at 12500 instead the gap is 2500 and the
        // hint shows again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                AppUtils.exitApp();
            }
            // Returning true consumes the back press, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the latest user info on every resume while the user is logged in.
        if (UserUtils.getInstance().isLogin()) {
            //获取用户最新信息
            UserUtils.getInstance().postUserInfo();
        }
    }

    /**
     * First step of opening a file: fetches model info for the file's cid and code, then hands the
     * result to getPreviewById. doFinally here is empty, so the dialog shown here is closed either
     * by getPreviewById or, if this request fails, by handleOpenFileError.
     */
    public void openFile(final FileBean fileBean, final String moduleType) {
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2").setRdUrl()
                .addParam("cid", fileBean.getCid())
                .addParam("code", fileBean.getCode())
                .asClass(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(bean -> {
                    MainActivity.this.getPreviewById(bean, fileBean,moduleType);
                }, new OpenFileErrorHandler(MainActivity.this));
    }

    private void initRichText() {
        // Sets up RichText's cache directory with this activity as context.
        RichText.initCacheDir(MainActivity.this);
    }

    /**
     * Static so OpenFileErrorHandler can call it; it has to dismiss the dialog because openFile's
     * own doFinally does nothing.
     */
    public static void handleOpenFileError(MainActivity activity, ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
            activity.mLoadingDialog.dismiss();
        }
    }

    /**
     * Only shows the error; getPreviewDetail's doFinally already closes the dialog.
     */
    public static void handlePreviewDetailError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    // Restores the previous user when refreshing the token fails
    public static void handleRefreshTokenError(UserBean userBean, ErrorInfo errorInfo) {
        // userBean is the one posted with tokenRefreshTag and held by RefreshTokenErrorHandler, so
        // it is whatever the poster sent, not a value read from UserUtils when the request failed.
        ToastUtils.showShort(errorInfo.getErrorMsg());
        UserUtils.getInstance().setUser(userBean);
    }

    /**
     * Only shows the error; getPreviewById's doFinally closes the dialog.
     */
    public static void handlePreviewError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }
}
