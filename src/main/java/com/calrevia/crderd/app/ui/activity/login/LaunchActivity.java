/*
 * Acts as the launch screen: after the first layout pass it either routes the user onward or asks
 * them to accept the user agreement and privacy policy. Acceptance is stored as a
 * shared-preferences flag, so once it is set later launches skip the popup and go straight to
 * routing. Routing checks the login state and opens either the main screen or the login screen,
 * then finishes this activity with no transition animation. In the popup, the agree button saves
 * the flag, initialises the application's SDKs and then routes, while the disagree button exits
 * the app.
 */
package com.calrevia.crderd.app.ui.activity.login;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.AppUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.sdk.net.Url;

import androidx.annotation.NonNull;

public class LaunchActivity extends AppCompatActivity {

    /**
     * Holds the agreement popup that is currently built, so a repeat call and both buttons can
     * dismiss it; it stays null until showAgreementPop runs.
     */
    private PopupWindowUtils popupWindowUtils;

    private LaunchActivity mActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        // Kept so the anonymous span and listener classes can reach the activity for colours and
        // web view navigation.
        mActivity = LaunchActivity.this;
        // 首次布局完成后再决定跳转或弹出协议弹窗，只执行一次
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The flag defaults to false, so on a fresh install, or after app data is cleared,
                // the popup is shown.
                boolean isAllowAgreement = SPUtils.getInstance().getBoolean("sp_user_is_allow_agreement", false);
                if (isAllowAgreement) {
                    handleJumpCompanyActivity();
                } else {
                    showAgreementPop();
                }
                // Removing the listener after the first call keeps later layout passes from
                // routing again or opening another popup.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 跳转页面
     */
    private void handleJumpCompanyActivity() {
        // A logged-in user goes to the main screen. Otherwise the login screen opens, with the
        // same zero-animation transition and finish, so Back does not return to this launch
        // screen.
        if (UserUtils.getInstance().isLogin()) {
            jumpToMainActivity();
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * 跳转主页面
     */
    private void jumpToMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        overridePendingTransition(0, 0);
        finish();
    }

    private void showAgreementPop(){
        // Dismisses any popup still showing before building a new one, so two agreement popups
        // never stack.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View contentView = PopupWindowUtils.inflateView(LaunchActivity.this, R.layout.dialog_agreement_layout);
        // Touching outside the popup does not dismiss it, so the user must press agree or
        // disagree.
        popupWindowUtils = PopupWindowUtils.builder().setContext(LaunchActivity.this)
                .contentView(contentView)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView textView = (TextView) view.findViewById(R.id.tv_protocol_txt);
                        // Each span opens its agreement page on the H5 base URL in a web view.
                        // updateDrawState turns off the underline, so the link is marked only by
                        // the orange colour set below.
                        ClickableSpan protocolTagSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebViewUtils.gotoWebView(mActivity, "用户协议", Url.h5BaseUrl + "/protocol.jhtml?type=register");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        ClickableSpan privacyTagSpan = new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View view) {
                                WebViewUtils.gotoWebView(mActivity, "隐私政策", Url.h5BaseUrl + "/protocol.jhtml?type=privacy");
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setUnderlineText(false);
                            }
                        };
                        // Each setForegroundColor or setClickSpan call applies to the segment
                        // appended just before it, so only the two bracketed titles are orange and
                        // clickable and the rest is dark grey. create() puts the built text on the
                        // text view.
                        SpanUtils.with(textView)
                                .append("为了更好的保护您的权益，我们依据相关法律制定了")
                                .setForegroundColor(mActivity.getColor(R.color.color_black_4A4D53))
                                .append("《用户协议》")
                                .setClickSpan(protocolTagSpan)
                                .setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append("和").setForegroundColor(mActivity.getColor(R.color.color_black_4A4D53))
                                .append("《隐私政策》")
                                .setClickSpan(privacyTagSpan)
                                .setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append("各条款，请您务必阅读、充分理解，包括：\n" +
                                        "1、为给您提供添加图片（头像等）、保存图片的功能，我们可能会申请手机存储权限、相册权限、摄像头权限；\n" +
                                        "2、为了账号安全，我们会申请系统设备权限收集设备信息、日志信息；\n" +
                                        "3、为了及时给您推送必要通知，我们接入了推送SDK，会申请获取设备信息；\n\n" +
                                        "我们将在首次调用时逐项询问您是否允许使用该权限，您有权拒绝或取消授权。如您同意，请点击\"同意\"开始接受我们的服务。")
                                .setForegroundColor(mActivity.getColor(R.color.color_black_4A4D53))
                                .create();
                        view.findViewById(R.id.btn_disagree)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                            popupWindowUtils.dismiss();
                                        }
                                        // Disagreeing exits the whole app and leaves the flag
                                        // unset, so the popup appears again on the next launch.
                                        AppUtils.exitApp();
                                    }
                                });
                        view.findViewById(R.id.btn_agree)
                                .setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The popup is dismissed before routing, because routing
                                        // finishes this activity.
                                        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                            popupWindowUtils.dismiss();
                                        }
                                        // 1、保存状态
                                        SPUtils.getInstance().put("sp_user_is_allow_agreement", true, true);
                                        // 2、初始化SDK
                                        MyApplication.getApplication().initAllSdk();
                                        // 3、进入页面
                                        handleJumpCompanyActivity();
                                    }
                                });
                    }
                }).build();
        // This runs only from the first-layout listener set in onCreate, so the popup is attached
        // to a window that has already been laid out.
        popupWindowUtils.show();
    }
}
