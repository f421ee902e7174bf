/*
 * Exercises the settings screen's account actions against the server through Robolectric. The
 * password change runs through ModifyPwdActivity, opened from SettingActivity, with the phone
 * taken from the logged-in user and locked. A successful change logs the user out and returns to
 * the login screen. Logging out goes through a confirm dialog; the test then checks both the My
 * tab's redraw and that the server rejects the old token, and that a logout the server refuses
 * still clears the local session. A deletion request is kept in SharedPreferences, and a second
 * tap only reports that it is under review.
 */
package com.calrevia.crderd.app.ui.activity.my;

import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.agree;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.passwordLogin;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.signUp;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.smsCode;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.type;
import static com.calrevia.crderd.app.ui.fragment.MyFragmentTest.myTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import request.BaseRequest;

/**
 * The account in the settings (我的 › ⚙): changing the password, logging out, asking for the account's deletion,
 * against the stand-in server. The password tests sign up phones of their own, so the seed users keep theirs.
 */
public class SettingActivityTest extends AppTest {

    /** A new user (own phone, no password yet) logged in as the app keeps it. */
    private static void loggedInNewUser(String phone) {
        // Storing the signed-up user in UserUtils is what makes the settings screens see a
        // logged-in user.
        agree();
        UserUtils.getInstance().setUser(signUp(phone));
    }

    private static ModifyPwdActivity openModifyPwd() throws Exception {
        // The tap only starts an intent; open builds ModifyPwdActivity from it.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        find(R.id.tv_modify_pwd).performClick();
        return open(started(setting));
    }

    @Test
    public void changingThePasswordLogsOutAndTheNewPasswordLogsIn() throws Exception {
        loggedInNewUser("13700000091");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        find(R.id.tv_modify_pwd).performClick();
        ModifyPwdActivity modify = open(started(setting));
        // The phone field holds the logged-in user's phone and is disabled, so the code can only
        // go to the account's own phone.
        EditText phone = find(R.id.et_phone_num);
        assertEquals("13700000091", phone.getText().toString());
        assertFalse(phone.isEnabled());
        String code = smsCode("13700000091", find(R.id.tv_send_code)::performClick);
        type(R.id.et_code, code);
        type(R.id.et_pwd, "Secret2025");
        // Submit stays off until the confirmation field is filled too.
        assertFalse(find(R.id.tv_submit).isEnabled());
        type(R.id.et_pwd_again, "Secret2025");
        assertTrue(find(R.id.tv_submit).isEnabled());
        find(R.id.tv_submit).performClick();
        await(modify::isFinishing);
        assertEquals("修改密码成功，请重新登录", lastToast());
        // A successful change starts the login screen and also finishes the settings screen
        // beneath it.
        assertEquals(LoginActivity.class.getName(), started(modify).getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());
        // null means the login with the new password went through.
        assertNull(passwordLogin("13700000091", "Secret2025"));
    }

    @Test
    public void mismatchedOrWeakPasswordsAndAWrongCodeAreRefused() throws Exception {
        loggedInNewUser("13700000092");
        ModifyPwdActivity modify = openModifyPwd();
        // The checks run in order: the two passwords must match, then meet the format, and only
        // then does the server check the code. The first two are refused before any request, so
        // their toasts are read at once.
        type(R.id.et_code, "12345");
        type(R.id.et_pwd, "Secret2025");
        type(R.id.et_pwd_again, "Secret2026");
        find(R.id.tv_submit).performClick();
        assertEquals("两次密码不一致", lastToast());
        type(R.id.et_pwd, "secret2025");
        type(R.id.et_pwd_again, "secret2025");
        find(R.id.tv_submit).performClick();
        assertEquals("密码格式不正确", lastToast());
        type(R.id.et_pwd, "Secret2025");
        type(R.id.et_pwd_again, "Secret2025");
        find(R.id.tv_submit).performClick();
        // Only this third submit reaches the server, hence the wait.
        await(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals("验证码错误或已失效", lastToast());
        assertFalse(modify.isFinishing());
        // A refused change leaves both the session and the old password as they were.
        assertTrue(UserUtils.getInstance().isLogin());
        assertEquals("账号或密码错误", passwordLogin("13700000092", "Secret2025"));
    }

    @Test
    public void loggingOutEndsTheSessionAndTheMyTabOffersLogin() throws Exception {
        // The returned user keeps the token that the end of the test sends again.
        UserBean user = loginAs("13800000001");
        // The SDKs are set up before the screen is built; the cancel test does the same.
        MyApplication.getApplication().initAllSdk();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same name view is read again after logout, so the test sees it redrawn in place.
        TextView name = myTab(main).findViewById(R.id.tv_name);
        assertEquals("张三", name.getText().toString());
        myTab(main).findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = open(started(main));
        assertEquals(View.VISIBLE, find(R.id.tv_logout).getVisibility());
        find(R.id.tv_logout).performClick();
        // The logout tap opens a confirm dialog; tv_title and tv_ok belong to it.
        assertEquals("确定退出登录？", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        await(setting::isFinishing);
        assertFalse(UserUtils.getInstance().isLogin());
        assertEquals("登录/注册", name.getText().toString());
        // the server no longer takes the session's token
        BaseApplication.getInstance().accesstoken = user.getAccessToken();
        // 401 shows that the server dropped the session, not only the app.
        assertEquals(401, profileError());
    }

    /** The code the server refuses the profile with (0: it gave it). */
    private static int profileError() {
        // -2 marks no answer yet. Either callback replaces it, with 0 or the server's error code,
        // so the wait ends on success or failure. The array lets the lambdas write the value.
        int[] code = {-2};
        // observeOn delivers both callbacks on the main thread.
        BaseRequest.postJson("/pdm-organization/identity/fetch").setRdUrl().asClass(UserBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(u -> code[0] = 0, (OnError) (ErrorInfo e) -> code[0] = e.getErrorCode());
        await(() -> code[0] != -2);
        return code[0];
    }

    @Test
    public void cancellingKeepsTheUserAndALogoutTheServerRefusesStillLogsOutHere() {
        loginAs("13800000002");
        MyApplication.getApplication().initAllSdk();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        find(R.id.tv_logout).performClick();
        // Cancel closes the dialog, so no title view is found afterwards, and it leaves the
        // session in place.
        find(R.id.tv_cancel).performClick();
        assertNull(find(R.id.tv_title));
        assertTrue(UserUtils.getInstance().isLogin());

        // the session ended on the server before the tap
        AccountManager.getInstance().logout(null);
        await(() -> BaseApplication.getInstance().accesstoken.isEmpty());
        find(R.id.tv_logout).performClick();
        find(R.id.tv_ok).performClick();
        await(setting::isFinishing);
        // Even after the server's refusal, the app clears its own session.
        assertFalse(UserUtils.getInstance().isLogin());
    }

    @Test
    public void aDeletionRequestIsKeptAndThenShownAsUnderReview() {
        loginAs("13800000003");
        // No SDK setup runs here, and the toasts below are read straight after each tap with no
        // wait.
        Robolectric.buildActivity(SettingActivity.class).setup();
        find(R.id.tv_destroy_account).performClick();
        assertEquals("确定注销帐号吗？", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        assertEquals("注销帐号申请已提交", lastToast());
        assertNull(find(R.id.tv_title));
        // The request is kept as a SharedPreferences flag, which the next tap reads.
        assertTrue(SPUtils.getInstance().getBoolean("sp_user_is_logout_account3"));
        // With the flag set, the tap shows a toast instead of the dialog.
        find(R.id.tv_destroy_account).performClick();
        assertEquals("注销帐号申请审核中", lastToast());
        assertNull(find(R.id.tv_title));
    }
}
