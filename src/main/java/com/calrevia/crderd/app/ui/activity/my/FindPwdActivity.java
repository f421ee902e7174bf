/*
 * First step of password recovery: the user enters a phone number, requests an SMS code and
 * submits both. Tapping send validates the number, locks the send button behind a 60-second
 * countdown and asks AccountManager for a code. Tapping next sends phone and code; the string
 * returned on success is handed to FindPwdTwoActivity under "data_flag". The countdown timer is
 * shared state between initData, the click handler and onDestroy.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.crderd.databinding.ActivityFindPwdBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

public class FindPwdActivity extends BaseActivity {
    private ActivityFindPwdBinding binding;
    /**
     * Created once in initData and released in onDestroy; onClick assumes it is non-null.
     */
    private CountDownTimer timer;

    @Override
    public View getContentView() {
        binding = ActivityFindPwdBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.tvSendCode.setOnClickListener(this);
        binding.tvNext.setOnClickListener(this);
        //检测输入框字符长度，尝试激活提交按钮
        MyTextWatcher textWatcher = new MyTextWatcher(new EditText[]{binding.etPhoneNum, binding.etCode}, binding.tvNext);
        binding.etPhoneNum.addTextChangedListener(textWatcher);
        binding.etCode.addTextChangedListener(textWatcher);

        // The null check keeps a second initData call from replacing a timer that may still be
        // running.
        if (timer == null) {
            // Counts 60 seconds in 1-second ticks; onFinish puts the button back in its sendable
            // state.
            timer = new CountDownTimer(60*1000, 1000) {
                @SuppressLint("StringFormatMatches")
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates the remaining time, so 59999 ms left shows 59 and
                    // the last tick before the finish shows 0 or 1.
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
        // Phone and code are trimmed before sending; the button itself is enabled or disabled by
        // MyTextWatcher, which watches both fields.
        if (id == R.id.tv_next) {
            KeyboardUtils.hideSoftInput(mActivity);
            AccountManager.getInstance().findPwdOne(binding.etPhoneNum.getText().toString().trim()
                    , binding.etCode.getText().toString().trim()
                    , new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            Intent intent = new Intent(mActivity, FindPwdTwoActivity.class);
                            // The success data is passed on unchanged; the next screen reads it
                            // back under the same key.
                            intent.putExtra("data_flag", data);
                            ActivityUtils.startActivity(intent);
                            // Finishing here means pressing back on the next screen skips this
                            // step.
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        } else if (id == R.id.tv_send_code) {
            // Validation runs before the timer starts, so an invalid number never locks the
            // button.
            if (!checkPhoneNum())
                return;
            KeyboardUtils.hideSoftInput(mActivity);
            //重置按钮状态
            timer.onFinish();
            //按钮不可点击
            binding.tvSendCode.setEnabled(false);
            binding.tvSendCode.setClickable(false);
            //开启定时器
            timer.start();
            // The request type "FIND" is sent with the number; the countdown is already running,
            // so a failed request still leaves the button locked until the timer finishes and only
            // shows the error toast.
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
     * 验证手机号码是否输入了正确格式的手机号码
     */
    private boolean checkPhoneNum() {
        String phone = binding.etPhoneNum.getText().toString().trim();
        // The empty case is checked first so it gets its own prompt instead of the format message.
        if (EmptyUtil.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        // Example: "13800138000" passes RegexUtils' simple mobile check, while an empty string
        // never reaches it.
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
        // Cancelling stops pending ticks from writing to the binding of a destroyed screen;
        // clearing the field lets the timer be collected.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
