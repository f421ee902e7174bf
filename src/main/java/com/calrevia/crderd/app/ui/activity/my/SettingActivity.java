/*
 * Settings screen that routes taps on four rows to one onClick: change password, request account
 * deletion, check version, and log out. Deletion and logout each open a confirmation popup built
 * with PopupWindowUtils. The single popupWindowUtils field holds whichever popup is current, and
 * each show method dismisses an open one before replacing it. A deletion request is stored as a
 * per-user boolean in SPUtils, and later taps read it to show a pending-review toast instead of
 * the popup. Logout clears the stored user whether the server call succeeds or fails, and an
 * EventBus tag can also close the screen.
 */
package com.calrevia.crderd.app.ui.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.ActivitySettingBinding;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;

import org.simple.eventbus.Subscriber;

public class SettingActivity extends BaseActivity {

    /**
     * Null until getContentView inflates the layout, so initData and every click handler depend on
     * that having run first.
     */
    private ActivitySettingBinding binding;

    /**
     * Holds the most recently built popup; both show methods and their button listeners share it
     * and null-check it before dismissing.
     */
    private PopupWindowUtils popupWindowUtils;


    @Override
    public View getContentView() {
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initData(@Nullable Bundle bundle) {
        // Passing this activity as the listener sends all four rows through the single onClick
        // switch below.
        binding.tvModifyPwd.setOnClickListener(this);
        binding.tvDestroyAccount.setOnClickListener(this);
        binding.llCheckVersion.setOnClickListener(this);
        binding.tvLogout.setOnClickListener(this);
        // The version name gets a "V" prefix, e.g. "2.3.1" is shown as "V2.3.1".
        binding.tvVersion.setText("V" + com.blankj.utilcode.util.AppUtils.getAppVersionName());
        // The logout row is hidden for a logged-out user; visibility is set only here, so a later
        // login on another screen does not update it while this activity lives.
        binding.tvLogout.setVisibility(UserUtils.getInstance().isLogin() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_pwd:
                if (UserUtils.getInstance().isLogin(true))
                    ActivityUtils.startActivity(ModifyPwdActivity.class);
                break;
            case R.id.tv_destroy_account:
                if (UserUtils.getInstance().isLogin(true)){
                    // The key is the fixed prefix plus the user id, so each user on the device has
                    // a separate flag; e.g. user id 42 reads "sp_user_is_logout_account42",
                    // defaulting to false when never written.
                    boolean isLogout = SPUtils.getInstance().getBoolean("sp_user_is_logout_account"+UserUtils.getInstance().getUser().getUserId(), false);
                    if (isLogout) {
                        ToastUtils.showShort("注销帐号申请审核中");
                    }else {
                        showAccountDestroyPop();
                    }
                }
                break;
            case R.id.ll_check_version:
                MyApplication.getApplication().checkUpgradeMsg(true);
                break;
            case R.id.tv_logout:
                showLogoutPop();
                break;
        }
    }

    /**
     * Another screen can close settings by posting an EventBusBean with this tag; the event's
     * content is ignored.
     */
    @Subscriber(tag = "close_setting_activity_tag")
    private void closeActivity(EventBusBean eventBusBean) {
        finish();
    }

    //退出登录提示
    private void showLogoutPop() {
        // An open popup is dismissed before the field is overwritten; otherwise the old window
        // would stay on screen with no reference left to dismiss it.
        if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
            popupWindowUtils.dismiss();
        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_only_cancel_ok);
        // Outside touches are disabled, so this dialog closes only through its cancel or OK
        // buttons.
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        ((TextView) view.findViewById(R.id.tv_title)).setText("确定退出登录？");
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // logout() runs asynchronously, so the popup is dismissed at once
                                // and the activity is finished later from the callback.
                                logout();
                                if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

    /**
     * This method needs a logged-in user because the OK handler reads getUser().getUserId().
     * onClick calls it only after the login check passes and the pending flag is false.
     */
    private void showAccountDestroyPop() {
        if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
            popupWindowUtils.dismiss();
        View contentView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(contentView)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        ((TextView) view.findViewById(R.id.tv_title)).setText("确定注销帐号吗？");
                        ((TextView) view.findViewById(R.id.tv_desc)).setText("提交后将于14个工作日内完成审核，审核期间可正常使用，您确定注销帐号吗");
                        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                        view.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showShort("注销帐号申请已提交");

                                // This writes the same per-user key that onClick reads, so later
                                // taps on the deletion row show the under-review toast instead of
                                // this popup.
                                SPUtils.getInstance().put("sp_user_is_logout_account"+UserUtils.getInstance().getUser().getUserId(), true);

                                if (popupWindowUtils!=null&&popupWindowUtils.isShowing())
                                    popupWindowUtils.dismiss();
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

    /**
     * Both callbacks replace the stored user with a fresh empty UserBean and finish, so the local
     * session is cleared even when the server request fails.
     */
    private void logout() {
        AccountManager.getInstance().logout(new SimpleCallback<String>() {
            @Override
            public void onSuccess(String s) {
                UserBean user = new UserBean();
                UserUtils.getInstance().setUser(user);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                UserBean user = new UserBean();
                UserUtils.getInstance().setUser(user);
                finish();
            }
        });
    }
}
