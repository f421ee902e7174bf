/*
 * Second step of password recovery: reads the value passed by FindPwdActivity, checks the new
 * password's format and sends both to AccountManager. The screen closes on success and shows the
 * server message on failure.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.utils.MyTextWatcher;
import com.calrevia.crderd.databinding.ActivityFindPwdTwoBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;

import androidx.annotation.Nullable;

public class FindPwdTwoActivity extends BaseActivity {
    private ActivityFindPwdTwoBinding binding;
    /**
     * Null if the extra is absent; it is passed to findPwdTwo as-is.
     */
    private String ticket;//上一个页面传过来的数据ticket

    @Override
    public View getContentView() {
        binding = ActivityFindPwdTwoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ticket = getIntent().getStringExtra("data_flag");
        binding.tvOk.setOnClickListener(this);

        //检测输入框字符长度，尝试激活提交按钮
        MyTextWatcher textWatcher = new MyTextWatcher(new EditText[]{binding.etPwd}, binding.tvOk);
        // Only the password field is watched, so the OK button depends on that single field.
        binding.etPwd.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == R.id.tv_ok){
            //8-20位，须同时包含大小写字母和数字
            if (!RegexUtils.isMatch("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[A-Za-z\\d$@$!%*#?&]{8,20}$",
                    binding.etPwd.getText().toString().trim())){
                ToastUtils.showShort("密码格式不正确");
                return;
            }
            // The same trimmed text that passed the check is sent, so leading or trailing spaces
            // never reach the server.
            AccountManager.getInstance().findPwdTwo(binding.etPwd.getText().toString().trim()
            , ticket, new SimpleCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            ToastUtils.showShort("设置密码成功");
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }
}
