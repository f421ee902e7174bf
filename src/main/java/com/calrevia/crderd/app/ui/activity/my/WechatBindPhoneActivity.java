/*
 * Completes a WeChat sign-in by binding a phone number. The user requests an SMS code, then
 * submits the phone number and code along with the WeChat code from the launching intent. A
 * 60-second CountDownTimer updates the resend button's label and re-enables it when it finishes.
 * After a successful login the user is stored, the login screen is told to close, and the company
 * list is fetched to choose between the company picker and the main screen. Failures of that fetch
 * reach handleCompanyListError through ErrorForwarder.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bytedance.applog.game.GameReportHelper;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.SelectCompanyActivity;
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivityWechatBindPhoneBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import org.simple.eventbus.EventBus;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WechatBindPhoneActivity extends BaseActivity {

    private ActivityWechatBindPhoneBinding binding;

    /**
     * Read from the intent extra "data_code" and sent unchanged as the first loginByWechat
     * argument; it is null if the extra is absent.
     */
    private String wechat_code;

    /**
     * Created once in initData and restarted on each send. It is cancelled in onDestroy so its
     * callbacks cannot touch the views afterwards.
     */
    private CountDownTimer timer;


    @Override
    public View getContentView() {
        binding = ActivityWechatBindPhoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        wechat_code = getIntent().getStringExtra("data_code");

        binding.tvSendCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);

        MyTextWatcher watcher = new MyTextWatcher(new EditText[]{binding.etPhoneNum,
                binding.etCode}, binding.tvSubmit);
        binding.etPhoneNum.addTextChangedListener(watcher);
        binding.etCode.addTextChangedListener(watcher);

        if (timer == null) {
            // 60000 ms total with 1000 ms ticks; onTick receives the remaining milliseconds, so
            // 59000 / 1000 = 59 shows as "重新发送（59s）".
            timer = new CountDownTimer(60000, 1000) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onTick(long l) {
                    binding.tvSendCode.setText(String.format("重新发送（%ss）", l / 1000));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, reGetSMSCode restores the button label and makes it
                    // clickable again.
                    reGetSMSCode();
                }
            };
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code://发送验证码
                if (!checkPhoneNum()) return;
                KeyboardUtils.hideSoftInput(mActivity);
                // Calling onFinish directly only runs the reset in reGetSMSCode; the next lines
                // then lock the button and start the countdown again.
                timer.onFinish();
                binding.tvSendCode.setEnabled(false);
                binding.tvSendCode.setClickable(false);
                // The countdown starts before the SMS request returns, so the button stays locked
                // for the full 60 s even when onError reports a failure.
                timer.start();
                AccountManager.getInstance().sendSmsCode(
                        binding.etPhoneNum.getText().toString().trim(),
                        "LOGIN",//短信业务类型
                        new SimpleCallback<String>() {
                            @Override
                            public void onSuccess(String data) {
                                ToastUtils.showShort("验证码已发送");
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }
                        });
                break;
            case R.id.tv_submit:
                KeyboardUtils.hideSoftInput(mActivity);
                // Unlike sending a code, submitting does not run checkPhoneNum here.
                AccountManager.getInstance().loginByWechat(wechat_code,
                        0,
                        binding.etPhoneNum.getText().toString().trim(),
                        binding.etCode.getText().toString().trim(),
                        new SimpleCallback<UserBean>() {
                            @Override
                            public void onSuccess(UserBean userBean) {
                                // The registration event is reported only when the server marks
                                // the user as new.
                                if (userBean.isNewUser()){
                                    GameReportHelper.onEventRegister("wechat",true);
                                }
                                // This is posted before the company list loads, so the login
                                // screen closes even if that request later fails.
                                EventBus.getDefault().post(new EventBusBean(), "close_login_activity_tag");
                                // The user must be stored before getCompanyList runs, because its
                                // loop compares each company against getUser().getCompanyId().
                                UserUtils.getInstance().setUser(userBean);
                                getCompanyList();
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                ToastUtils.showShort(errorMsg);
                            }
                        });
                break;
        }
    }

    /**
     * 校验手机号码
     */
    private boolean checkPhoneNum() {
        // The empty check comes first so blank input gets its own message;
        // RegexUtils.isMobileSimple then rejects malformed numbers.
        String phoneNum = binding.etPhoneNum.getText().toString().trim();
        if (EmptyUtil.isEmpty(phoneNum)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        } else if (!RegexUtils.isMobileSimple(phoneNum)) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 重新发送验证码
     */
    private void reGetSMSCode() {
        binding.tvSendCode.setText("重新发送");
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setClickable(true);
    }


    private void getCompanyList() {
        // The response is parsed into CompanyAllBean and observed on the main thread, because the
        // handler shows toasts and starts activities.
        BaseRequest.postJson("/pdm-organization/company/myCompanyList").setRdUrl()
                .asClass(CompanyAllBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(companyBeansAll -> {
                    if (!EmptyUtil.isEmpty(companyBeansAll.getValidList())) {
                        // More than 2 valid companies goes to the picker, while 1 or 2 are matched
                        // against the user's companyId. For example, 3 valid companies opens
                        // SelectCompanyActivity, and 2 with one matching id sets that one as
                        // UserUtils.companyBean.
                        if (companyBeansAll.getValidList().size() > 2) {//必须选择公司（企业数量大于2）
                            jumpSelectCompanyActivity(companyBeansAll);
                        } else {
                            for (int j = 0; j < companyBeansAll.getValidList().size(); j++) {
                                // If nothing matches, companyBean keeps its earlier value and the
                                // main screen still opens. If several match, the last match wins.
                                if (UserUtils.getInstance().getUser().getCompanyId() == companyBeansAll.getValidList().get(j).getCompanyId())
                                    UserUtils.companyBean = companyBeansAll.getValidList().get(j);
                            }
                            jumpToMainActivity();
                        }
                    } else if (!EmptyUtil.isEmpty(companyBeansAll.getInvalidList())) {
                        jumpSelectCompanyActivity(companyBeansAll);
                    } else {
                        // When both lists are empty, only a toast is shown and this activity stays
                        // open.
                        Toast.makeText(mActivity, "登录失败，请联系管理员", Toast.LENGTH_LONG).show();
                    }
                }, new ErrorForwarder());
    }

    // 公司列表请求失败时提示用户
    public static void handleCompanyListError(ErrorInfo errorInfo) {
        ToastUtils.showShort("获取企业列表失败，请重试");
    }


    private void jumpSelectCompanyActivity(CompanyAllBean companyListBean) {
        Intent intent = new Intent(this, SelectCompanyActivity.class);
        // The whole CompanyAllBean goes under "data_bean" so that the picker receives both the
        // valid and invalid lists.
        intent.putExtra("data_bean", companyListBean);
        ActivityUtils.startActivity(intent);
        finish();
    }


    private void jumpToMainActivity() {
        ActivityUtils.startActivity(MainActivity.class);
        // Posted after MainActivity is started, telling subscribers on this tag to refresh the
        // home fragment.
        EventBus.getDefault().post(new EventBusBean(), "refresh_home_fragment_tag");
        // Zero resource ids turn off the transition animation for this switch.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks that would otherwise touch the
        // binding after destruction.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

}
