/*
 * Password change screen for a user: it takes a phone number, SMS code and the new password
 * entered twice. The phone field is prefilled and locked when the stored user has a number.
 * Sending a code shares the same 60-second lockout as recovery. On a successful change the stored
 * user is replaced with an empty one, the login screen is opened, and an EventBus event tagged
 * "close_setting_activity_tag" is posted before this screen finishes.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivityModifyPwdBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

import org.simple.eventbus.EventBus;

public class ModifyPwdActivity extends BaseActivity {
    private ActivityModifyPwdBinding binding;
    /**
     * Built in initData, cancelled and cleared in onDestroy; onClick relies on it being set.
     */
    private CountDownTimer timer;

    @Override
    public View getContentView() {
        binding = ActivityModifyPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.tvSendCode.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        //检测输入框字符长度，尝试激活提交按钮
        MyTextWatcher textWatcher = new MyTextWatcher(new EditText[]{binding.etPhoneNum, binding.etCode, binding.etPwd, binding.etPwdAgain}, binding.tvSubmit);
        binding.etPhoneNum.addTextChangedListener(textWatcher);
        binding.etCode.addTextChangedListener(textWatcher);
        binding.etPwd.addTextChangedListener(textWatcher);
        binding.etPwdAgain.addTextChangedListener(textWatcher);

        /**
         * 修改密码的时候之前绑定的手机直接赋值上去
         */
        if (!EmptyUtil.isEmpty(UserUtils.getInstance().getUser().getPhone())) {
            // Locking the field means the code and password change always go to the bound number;
            // with no stored number the user types one in.
            binding.etPhoneNum.setText(UserUtils.getInstance().getUser().getPhone());
            binding.etPhoneNum.setEnabled(false);
        } else {
            binding.etPhoneNum.setEnabled(true);
        }
        if (timer == null) {
            // 60 seconds in 1-second ticks; the text shows whole seconds left, for example 45999
            // ms shows 45.
            timer = new CountDownTimer(60*1000, 1000) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvSendCode.setText(String.format("重新发送（%ss）", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    reGetSMSCode();
                }
            };
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // checkAllEditText shows its own toast on failure, so returning here needs no further
        // message.
        if (id == R.id.tv_submit) {
            if (!checkAllEditText())
                return;
            KeyboardUtils.hideSoftInput(mActivity);
            // Argument order is phone, new password, then code, which differs from the order of
            // the fields on screen.
            AccountManager.getInstance().modifyPwd(binding.etPhoneNum.getText().toString().trim()
                    , binding.etPwd.getText().toString().trim()
                    , binding.etCode.getText().toString().trim()
                    , new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort("修改密码成功，请重新登录");
                            //清空用户信息
                            UserUtils.getInstance().setUser(new UserBean());
                            // Login opens before the event is posted and before this screen
                            // finishes, so it sits above the screens closed by that event.
                            ActivityUtils.startActivity(LoginActivity.class);
                            //finish掉整个设置界面
                            EventBus.getDefault().post(new EventBusBean(), "close_setting_activity_tag");
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        } else if (id == R.id.tv_send_code) {
            if (!checkPhoneNum())
                return;
            KeyboardUtils.hideSoftInput(mActivity);
            // Calling onFinish directly restores the text and enables the button, and the next two
            // lines then disable it again for the new countdown.
            timer.onFinish();
            binding.tvSendCode.setEnabled(false);
            binding.tvSendCode.setClickable(false);
            timer.start();
            // Uses the same "FIND" type as password recovery; the countdown starts before the
            // request, so an error only shows the server message.
            AccountManager.getInstance().sendSmsCode(binding.etPhoneNum.getText().toString().trim()
                    , "FIND", new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort("验证码已发送");
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    /**
     * Checks run in order phone, match, format and stop at the first failure. Example: "Abc12345"
     * and "Abc12346" fail on the mismatch before the format check.
     */
    private boolean checkAllEditText() {
        if (checkPhoneNum()) {
            if (!binding.etPwd.getText().toString().trim().equals(binding.etPwdAgain.getText().toString().trim())) {
                ToastUtils.showShort("两次密码不一致");
                return false;
            }
            //同时包含小写和大写和数字字母，不能包含@$!%*#?&之外的其他字符
            if (!RegexUtils.isMatch("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d$@$!%*#?&]{8,20}$",
                    binding.etPwd.getText().toString().trim())) {
                ToastUtils.showShort("密码格式不正确");
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * 验证手机号码是否输入了正确格式的手机号码
     */
    private boolean checkPhoneNum() {
        String phone = binding.etPhoneNum.getText().toString().trim();
        // An empty number gets its own prompt before the format check.
        if (EmptyUtil.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showShort("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 重新获取短信验证码
     */
    private void reGetSMSCode() {
        //按钮可点击
        binding.tvSendCode.setText("重新发送");
        binding.tvSendCode.setEnabled(true);
        binding.tvSendCode.setClickable(true);
    }

    @Override
    public void onDestroy() {
        // Stops ticks from updating the binding after the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
