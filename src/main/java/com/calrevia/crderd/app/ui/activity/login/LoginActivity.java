/*
 * Runs the phone login screen, where the user logs in by SMS code, by password or through WeChat
 * authorization, once the agreement line is ticked. Clicks go through onClick, which switches
 * between the code and password forms, starts the 60-second resend countdown and calls
 * AccountManager. Each successful login stores the UserBean in UserUtils and then calls
 * getCompanyList, whose result decides between SelectCompanyActivity and MainActivity. The fields
 * isCodeLogin and privacyCheck carry the form mode and the agreement tick across these calls. The
 * loading dialog shown for phone logins is closed either on a login error or when the company
 * request ends.
 */
package com.calrevia.crderd.app.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.applog.game.GameReportHelper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.my.FindPwdActivity;
import com.calrevia.crderd.app.ui.activity.my.WechatBindPhoneActivity;
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityLoginBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;
import com.calrevia.sdk.net.Url;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import request.BaseRequest;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    /**
     * View binding set in getContentView; initData and every click handler read views through it,
     * so they rely on getContentView having run first.
     */
    private ActivityLoginBinding binding;

    /**
     * Spans that open the user agreement and privacy policy pages; built once in initTvAgreement
     * and reused by the agreement popup, so showAgreementPop relies on initTvAgreement having run
     * in initData.
     */
    private ClickableSpan userAgreement, privacyPolicy;
    /**
     * Watcher over the phone field and the field of the current mode, tied to the login button;
     * replaced by addTextWatch at start and on each mode switch.
     */
    private MyTextWatcher textWatcher;
    /**
     * true for SMS-code login, false for password login; decides which fields addTextWatch watches
     * and which login call loginAndJumpMainActivity makes.
     */
    private boolean isCodeLogin = true;
    /**
     * Agreement tick; starts unticked, flips on every tap of tvAgreement, and gates both phone
     * login and WeChat login.
     */
    private boolean privacyCheck = false;
    /**
     * Trimmed phone number, re-read from the field on each send-code and login tap.
     */
    private String str_phone_num;
    /**
     * Resend countdown; created once in initData, cancelled and cleared in onDestroy.
     */
    private CountDownTimer timer;
    /**
     * Current agreement popup, kept so a later showAgreementPop call and the popup's own buttons
     * can dismiss it.
     */
    private PopupWindowUtils popupWindowUtils;

    /**
     * Builds the two clickable spans and renders the agreement line as gray prefix text plus two
     * orange links, each opening its protocol page on Url.h5BaseUrl with type=register or
     * type=privacy.
     */
    private void initTvAgreement() {
        userAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 带有间隔色的去掉下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                WebViewUtils.gotoWebView(mActivity, "用户协议", Url.h5BaseUrl + "/protocol.jhtml?type=register");
            }
        };

        privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebViewUtils.gotoWebView(mActivity, "隐私政策", Url.h5BaseUrl + "/protocol.jhtml?type=privacy");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 带有间隔色的去掉下划线
                ds.setUnderlineText(false);
            }
        };

        SpanUtils.with(binding.tvAgreement)
                .append("我已阅读并同意").setForegroundColor(mActivity.getColor(R.color.color_gray_8E9093))
                .append("《用户协议》").setClickSpan(userAgreement).setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                .append("《隐私政策》").setClickSpan(privacyPolicy).setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                .create();
    }

    /**
     * Pairs the phone field with the code field in code mode or the password field in password
     * mode, and ties the watcher to the login button. It runs from initData and again after each
     * mode switch, so the watcher covers the pair of fields now visible.
     */
    private void addTextWatch(){
        if (isCodeLogin) {
            textWatcher = new MyTextWatcher(new EditText[]{binding.etPhoneNum, binding.etCode}, binding.tvLogin);
            binding.etPhoneNum.addTextChangedListener(textWatcher);
            binding.etCode.addTextChangedListener(textWatcher);
        } else {
            textWatcher = new MyTextWatcher(new EditText[]{binding.etPhoneNum, binding.etPwd}, binding.tvLogin);
            binding.etPhoneNum.addTextChangedListener(textWatcher);
            binding.etPwd.addTextChangedListener(textWatcher);
        }
    }

    @Override
    public View getContentView() {
        // Inflating here sets binding before initData uses it.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // All six tappable views route to this activity's onClick.
        binding.tvSendCode.setOnClickListener(this);
        binding.tvLoginModeSwitch.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.tvFindPwd.setOnClickListener(this);
        binding.ivWechatLogin.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);

        // Builds the spans before any popup can reuse them.
        initTvAgreement();

        // Created only if absent; ticks once a second for 60 seconds.
        if (timer == null){
            timer = new CountDownTimer(60000, 1000) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows whole seconds left, e.g. 45300 ms remaining gives 45 and the label
                    // 重新发送（45s）.
                    binding.tvSendCode.setText(String.format("重新发送（%ss）", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends the button is re-enabled with the resend label.
                    reGetSMSCode();
                }
            };
        }
        // Initial watcher for code mode, since isCodeLogin starts true.
        addTextWatch();

        // 关闭其他页面
        ActivityUtils.finishOtherActivities(LoginActivity.class);
    }

    /**
     * Restores the send-code button to its tappable resend state; used as the countdown's finish
     * step and at the start of each send.
     */
    private void reGetSMSCode() {
        binding.tvSendCode.setText("重新发送");
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setClickable(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id; tv_send_code, tv_agreement, tv_find_pwd, iv_wechat_login,
        // tv_login and tv_login_mode_switch each have a branch, and other ids do nothing.
        switch (v.getId()) {
            case R.id.tv_send_code:
                str_phone_num = binding.etPhoneNum.getText().toString().trim();
                // Only an exact mobile-number match goes on; otherwise a toast is shown and no
                // countdown starts.
                if (!RegexUtils.isMobileExact(str_phone_num)){
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                KeyboardUtils.hideSoftInput(mActivity);
                // Calling onFinish directly resets the label first; the button is then disabled
                // and the countdown restarted from 60 seconds before the SMS request, so it runs
                // even if the request fails.
                timer.onFinish();
                binding.tvSendCode.setEnabled(false);
                binding.tvSendCode.setClickable(false);
                timer.start();
                // Requests a code with purpose LOGIN; success and error only show a toast, and the
                // countdown keeps running either way.
                AccountManager.getInstance().sendSmsCode(str_phone_num, "LOGIN", new SimpleCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShort("验证码已发送");
                    }

                    @Override
                    public void onError(int i, String s) {
                        ToastUtils.showShort(s);
                    }
                });
                break;
            case R.id.tv_agreement:
                // Flips the tick and mirrors it in the view's selected state.
                privacyCheck = !privacyCheck;
                binding.tvAgreement.setSelected(privacyCheck);
                break;
            case R.id.tv_find_pwd:
                ActivityUtils.startActivity(FindPwdActivity.class);
                break;
            case R.id.iv_wechat_login:
                KeyboardUtils.hideSoftInput(this);
                if (!privacyCheck) {
                    // 协议没勾就弹出提示
                    Toast.makeText(this, R.string.str_agreement_check_tips, Toast.LENGTH_SHORT).show();
                } else {
                    // WeChat login needs the agreement ticked and the WeChat app installed,
                    // checked in that order.
                    boolean install = UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN);
                    if (!install) {
                        Toast.makeText(this, "您还没安装微信！", Toast.LENGTH_SHORT).show();
                    } else {
                        // Two steps: WeChat authorization returns a code, which loginByWechat then
                        // exchanges for a UserBean.
                        AccountManager.getInstance().loginWechatAuth(new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(final String wechatCode) {
                                // -1 and the two nulls are passed as given; on success a new
                                // account is also reported as a WeChat registration before the
                                // user is stored and the company list is fetched.
                                AccountManager.getInstance().loginByWechat(wechatCode, -1, null, null, new SimpleCallback<UserBean>() {
                                    @Override
                                    public void onSuccess(UserBean userBean) {
                                        if (userBean.isNewUser()) {
                                            GameReportHelper.onEventRegister("wechat", true);
                                        }
                                        UserUtils.getInstance().setUser(userBean);
                                        getCompanyList();
                                    }

                                    @Override
                                    public void onError(int errorCode, String detail) {
                                        // Error 20014 sends the user to WechatBindPhoneActivity
                                        // with the WeChat code under data_code; any other error
                                        // only shows the server detail.
                                        if (errorCode == 20014) {
                                            // 未绑定手机号
                                            ToastUtils.showShort("请绑定手机号");
                                            Intent intent = new Intent(mActivity, WechatBindPhoneActivity.class);
                                            intent.putExtra("data_code", wechatCode);
                                            ActivityUtils.startActivity(intent);
                                        } else {
                                            ToastUtils.showShort(detail);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, String detail) {
                                ToastUtils.showShort(detail);
                            }
                        });
                    }
                }
                break;

            case R.id.tv_login:
                KeyboardUtils.hideSoftInput(mActivity);
                // Without the tick the agreement popup is shown instead, and its 同意 button
                // continues the login.
                if (!privacyCheck) {
                    // 协议没勾就弹起提示框
                    showAgreementPop();
                } else {
                    loginAndJumpMainActivity();
                }
                break;
            case R.id.tv_login_mode_switch:
                // Switching mode clears the field being hidden, so returning to that mode starts
                // empty, swaps the two form blocks and the switch label, then rebinds the watcher
                // for the new pair.
                if (isCodeLogin) {
                    //密码登录
                    isCodeLogin = false;
                    binding.etCode.setText("");
                    binding.tvLoginModeSwitch.setText("验证码登录");
                    binding.llCodeLogin.setVisibility(View.GONE);
                    binding.llPwdLogin.setVisibility(View.VISIBLE);
                }else {
                    //验证码登录
                    isCodeLogin = true;
                    binding.etPwd.setText("");
                    binding.tvLoginModeSwitch.setText("密码登录");
                    binding.llCodeLogin.setVisibility(View.VISIBLE);
                    binding.llPwdLogin.setVisibility(View.GONE);
                }
                KeyboardUtils.hideSoftInput(mActivity);
                addTextWatch();
                break;
            default:
                break;
        }
    }

    /**
     * Dismisses any popup still showing, then builds a new dialog that outside taps cannot close,
     * repeating the agreement links and adding that unregistered numbers are registered
     * automatically.
     */
    private void showAgreementPop() {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()){
            popupWindowUtils.dismiss();
        }
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_text_left_cancel_ok);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View contentView) {
                        TextView tv_title = contentView.findViewById(R.id.tv_title);
                        tv_title.setText("服务协议及隐私保护");
                        TextView tvDesc = contentView.findViewById(R.id.tv_desc);
                        SpanUtils.with(tvDesc)
                                .append("为了更好地保障您的合法权益，请您阅读并同意以下协议")
                                    .setForegroundColor(mActivity.getColor(R.color.color_gray_8E9093))
                                .append("《用户协议》").setClickSpan(userAgreement).setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append("《隐私政策》").setClickSpan(privacyPolicy).setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append("，未注册的手机号将自动完成账号注册")
                                    .setForegroundColor(mActivity.getColor(R.color.color_gray_8E9093))
                                .create();
                        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                        tv_cancel.setText("不同意");
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()){
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        TextView tv_ok = contentView.findViewById(R.id.tv_ok);
                        tv_ok.setText("同意");
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // performClick goes through onClick's tv_agreement branch, which
                                // flips privacyCheck; the popup only opens while it is false, so
                                // this sets it to true and the tick stays on for later attempts.
                                binding.tvAgreement.performClick();
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()){
                                    popupWindowUtils.dismiss();
                                }
                                // Continues the login that the popup interrupted.
                                loginAndJumpMainActivity();
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }

    /**
     * Validates the phone number, shows the loading dialog and logs in by code or by password
     * according to isCodeLogin. Both success paths report a new account as a phone registration,
     * store the user and hand over to getCompanyList, which closes the dialog; both error paths
     * close it here and show the message.
     */
    private void loginAndJumpMainActivity() {
        str_phone_num = binding.etPhoneNum.getText().toString().trim();
        if (!RegexUtils.isMobileExact(str_phone_num)){
            ToastUtils.showShort("请输入正确的手机号");
            return;
        }

        // From here the dialog stays up until an error below or the end of the company request.
        mLoadingDialog.show();
        if (isCodeLogin) {
            // Arguments are the trimmed code, the phone and the PHONE type; the code is sent as
            // typed, without a local check.
            AccountManager.getInstance().loginByCode(binding.etCode.getText().toString().trim(), str_phone_num, "PHONE", new SimpleCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    if (userBean.isNewUser()) {
                        GameReportHelper.onEventRegister("phone", true);
                    }
                    UserUtils.getInstance().setUser(userBean);
                    getCompanyList();
                }

                @Override
                public void onError(int i, String s) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }

                    ToastUtils.showShort(s);
                }
            });
        } else {
            // Password login passes the phone, the PHONE type, null and the trimmed password.
            AccountManager.getInstance().loginByPwd(str_phone_num, "PHONE", null, binding.etPwd.getText().toString().trim(), new SimpleCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    if (userBean.isNewUser()) {
                        GameReportHelper.onEventRegister("phone", true);
                    }
                    UserUtils.getInstance().setUser(userBean);
                    getCompanyList();
                }

                @Override
                public void onError(int i, String s) {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }

                    ToastUtils.showShort(s);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks that would otherwise keep updating tvSendCode after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * Finishes the screen when an event with this tag is posted; the event's contents are ignored.
     */
    @Subscriber(tag = "close_login_activity_tag")
    private void closeActivity(EventBusBean eventBusBean) {
        finish();
    }

    /**
     * 获取我的企业列表
     */
    private void getCompanyList() {
        // Picks the next screen from the user's companies. doFinally closes the loading dialog on
        // success and on error. On error a toast is shown and the page stays as it is.
        BaseRequest.postJson("/pdm-organization/company/myCompanyList")
                .setRdUrl()
                .asClass(CompanyAllBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(bean -> {
                    // More than two valid companies, e.g. 3, opens SelectCompanyActivity; one or
                    // two go straight to MainActivity; no valid but some invalid opens
                    // SelectCompanyActivity to show them; neither gives a failure toast and the
                    // user stays here.
                    if (!EmptyUtil.isEmpty(bean.getValidList())) {
                        // 如果有效企业 > 2，则进入企业选择页
                        if (bean.getValidList().size() > 2) {
                            jumpSelectCompanyActivity(bean);
                        } else {
                            // 直接进入首页，保存公司信息
                            for (int i = 0; i < bean.getValidList().size(); i++) {
                                // Keeps the valid company whose id equals the logged-in user's
                                // companyId; with two valid companies and the user on the second,
                                // companyBean becomes the second. If none matches, companyBean is
                                // not set here.
                                if (UserUtils.getInstance().getUser().getCompanyId() == bean.getValidList().get(i).getCompanyId()) {
                                    UserUtils.companyBean = bean.getValidList().get(i);
                                }
                            }
                            jumpToMainActivity();
                        }
                    } else {
                        // 无有效企业，进入失效企业页
                        if (!EmptyUtil.isEmpty(bean.getInvalidList())) {
                            jumpSelectCompanyActivity(bean);
                        } else {
                            Toast.makeText(mActivity, "登录失败，请联系管理员", Toast.LENGTH_LONG).show();
                        }
                    }
                }, (OnError) LoginActivity::handleCompanyListError);
    }

    /**
     * Passes the whole list bean as data_bean, which SelectCompanyActivity reads back as a
     * Serializable, then closes login.
     */
    private void jumpSelectCompanyActivity(CompanyAllBean bean) {
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        intent.putExtra("data_bean", bean);
        ActivityUtils.startActivity(intent);
        finish();
    }

    // 请求失败时提示用户
    private static void handleCompanyListError(ErrorInfo errorInfo) throws Exception {
        // The message is fixed; the text inside errorInfo is not shown.
        ToastUtils.showShort("获取企业列表失败，请重试");
    }

    /**
     * Opens MainActivity, posts the home refresh event, turns off the transition animation and
     * closes login.
     */
    private void jumpToMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        EventBus.getDefault().post(new EventBusBean(), "refresh_home_fragment_tag");
        overridePendingTransition(0, 0);
        finish();
    }
}
