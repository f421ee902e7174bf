/*
 * Exercises LoginActivity end to end against a server whose log goes to System.out: SMS-code login
 * and sign-up, password login, the consent dialog shown when the agreement box is unticked, WeChat
 * login with no WeChat installed, and the agreement links opening WebPageActivity. Before every
 * test, openLogin stores consent, starts the SDKs and resets the current company, then builds a
 * fresh screen. The public static helpers are shared with other tests: smsCode reads the code from
 * captured output, while signUp and passwordLogin call AccountManager directly and wait on a
 * one-element array that the callback fills.
 */
package com.calrevia.crderd.app.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.Url;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The login screen as its user meets it after the agreement: SMS code login (or sign-up), password login, WeChat,
 * the agreement line, against the stand-in server, up to the screen the company list leads to.
 */
public class LoginActivityTest extends AppTest {

    /**
     * The controller is kept so a test can drive the lifecycle of this same screen (pause, stop,
     * restart); login is its activity.
     */
    private org.robolectric.android.controller.ActivityController<LoginActivity> screen;
    private LoginActivity login;

    @Before
    public void openLogin() {
        agree();
        // A new empty CompanyBean replaces any company left by an earlier test, so checks on the
        // company id see only what this login chose.
        UserUtils.companyBean = new CompanyBean();
        screen = Robolectric.buildActivity(LoginActivity.class).setup();
        login = screen.get();
    }

    /** The app as the launch screen's 同意 leaves it: the flag kept, the SDKs (network, WeChat, push) started. */
    public static void agree() {
        // The final true makes SPUtils commit synchronously, so the flag is written before the
        // SDKs start.
        SPUtils.getInstance().put("sp_user_is_allow_agreement", true, true);
        MyApplication.getApplication().initAllSdk();
    }

    /** Sends (a tap) and gives the code the stand-in printed for the phone (its log is System.out). */
    public static String smsCode(String phone, Runnable send) {
        // System.out is swapped for an in-memory stream only while the send runs, and it is
        // restored in finally even if the wait fails.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            send.run();
            // Matching on the phone number keeps a code logged for another number from being
            // taken.
            await(() -> log.toString().contains(" code for " + phone + ": "));
        } finally {
            System.setOut(out);
        }
        // With (?s) the .* spans line breaks, and the greedy first .* makes the digits after the
        // last marker win; a log ending in " code for 13800000001: 482913" yields "482913".
        return log.toString().replaceAll("(?s).* code for " + phone + ": (\\d+).*", "$1");
    }

    /** Signs a phone the server does not know up by SMS code, as the code login does; the user has no password yet. */
    public static UserBean signUp(String phone) {
        String code = smsCode(phone, () -> AccountManager.getInstance().sendSmsCode(phone, "LOGIN", null));
        // Single-element arrays let the anonymous callbacks store a result that the await lambda
        // can read, because captured locals must be effectively final.
        UserBean[] user = new UserBean[1];
        AccountManager.getInstance().loginByCode(code, phone, "PHONE", new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                // Any server error is turned into an AssertionError that carries its code and
                // message.
                throw new AssertionError(code + " " + msg);
            }
        });
        await(() -> user[0] != null);
        // isNewUser confirms the phone was unknown before, so this code login created the account.
        assertTrue(user[0].isNewUser());
        return user[0];
    }

    /** Logs in with a password as the login screen does: null, or the server's refusal. */
    public static String passwordLogin(String phone, String password) {
        String[] out = new String[1];
        AccountManager.getInstance().loginByPwd(phone, "PHONE", null, password, new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                // Success is marked with an empty string, which differs both from null (still
                // waiting) and from an error message; the return maps it back to null.
                out[0] = "";
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = msg;
            }
        });
        await(() -> out[0] != null);
        return out[0].isEmpty() ? null : out[0];
    }

    public static void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    @Test
    public void codeLoginOfAUserInTwoCompaniesOpensTheMainScreenInItsCompany() {
        type(R.id.et_phone_num, "13800000001");
        // Passing the send button's click as the Runnable captures the code produced by exactly
        // that tap.
        String code = smsCode("13800000001", find(R.id.tv_send_code)::performClick);
        await(() -> lastToast() != null);
        assertEquals("验证码已发送", lastToast());
        // Once a code is sent, the send button stays disabled for the countdown, and login stays
        // disabled until a code is typed.
        assertFalse(find(R.id.tv_send_code).isEnabled());
        assertFalse(find(R.id.tv_login).isEnabled());
        type(R.id.et_code, code);
        assertTrue(find(R.id.tv_login).isEnabled());
        // Tapping the agreement line ticks the box; without the tick, login opens the consent
        // dialog instead of logging in.
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // For this user the screen goes straight to MainActivity with company 1001 set as the
        // current one, without opening the company list.
        assertEquals(1001, UserUtils.companyBean.getCompanyId());
        // the profile came back with the new token
        await(() -> "张三".equals(UserUtils.getInstance().getUser().getName()));
        assertEquals("示例科技", UserUtils.getInstance().getUser().getCompanyName());
    }

    @Test
    public void codeLoginRefusesABadPhoneAWrongCodeAndANewUserWithoutCompany() {
        // A seven-digit number fails the phone check before any request is sent: the toast is
        // already there, and the send button stays enabled because no countdown started.
        type(R.id.et_phone_num, "1380000");
        find(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(find(R.id.tv_send_code).isEnabled());

        type(R.id.et_phone_num, "13700000071");
        String code = smsCode("13700000071", find(R.id.tv_send_code)::performClick);
        // Picks a six-digit code that is certain to differ from the real one.
        type(R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals("验证码错误或已失效", lastToast());
        // The loading dialog must also be dismissed on the error path.
        assertFalse(login.mLoadingDialog.isShowing());

        // the right code signs the phone up, but it belongs to no company
        type(R.id.et_code, code);
        find(R.id.tv_login).performClick();
        await(() -> "登录失败，请联系管理员".equals(lastToast()));
        assertEquals("登录失败，请联系管理员", lastToast());
        assertFalse(login.isFinishing());
        // The phone was signed up and stored as the current user even though entry was refused.
        assertEquals("13700000071", UserUtils.getInstance().getUser().getPhone());

        // Leaving the app during the countdown (to read the SMS) still lets a code be asked for again once it ends.
        screen.pause().stop().restart().start().resume();
        // idleFor runs the main-looper tasks due within the next 60 seconds, which lets the
        // countdown run out after the background and foreground cycle.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        assertEquals("重新发送", ((TextView) find(R.id.tv_send_code)).getText().toString());
        assertTrue(find(R.id.tv_send_code).isEnabled());
    }

    @Test
    public void loginWithoutTheTickAsksForTheAgreement() {
        // Password mode lets login be enabled by phone and password alone, with no code sent.
        find(R.id.tv_login_mode_switch).performClick();
        type(R.id.et_phone_num, "13800000002");
        type(R.id.et_pwd, "Demo1234");
        // With the agreement box unticked, login opens the consent dialog instead of sending the
        // request.
        find(R.id.tv_login).performClick();
        TextView title = find(R.id.tv_title);
        assertEquals("服务协议及隐私保护", title.getText().toString());
        assertTrue(((TextView) find(R.id.tv_desc)).getText().toString().endsWith("未注册的手机号将自动完成账号注册"));
        find(R.id.tv_cancel).performClick();
        // Cancelling closes the dialog without ticking the box or logging in.
        assertNull(find(R.id.tv_title));
        assertFalse(find(R.id.tv_agreement).isSelected());
        assertFalse(UserUtils.getInstance().isLogin());

        find(R.id.tv_login).performClick();
        // Confirming both ticks the box and continues the pending login, so no second login tap is
        // needed.
        find(R.id.tv_ok).performClick();
        assertTrue(find(R.id.tv_agreement).isSelected());
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("13800000002", UserUtils.getInstance().getUser().getPhone());
    }

    @Test
    public void passwordLoginOpensTheMainScreen() {
        find(R.id.tv_login_mode_switch).performClick();
        // After the switch, the toggle offers code mode again and the password row is visible.
        assertEquals("验证码登录", ((TextView) find(R.id.tv_login_mode_switch)).getText().toString());
        assertEquals(View.VISIBLE, find(R.id.ll_pwd_login).getVisibility());
        type(R.id.et_phone_num, "13800000003");
        type(R.id.et_pwd, "Demo1234");
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(login::isFinishing);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        await(() -> "王五".equals(UserUtils.getInstance().getUser().getName()));
        assertEquals("王五", UserUtils.getInstance().getUser().getName());
    }

    @Test
    public void aWrongPasswordIsRefusedAndSwitchingModeClearsTheHiddenField() {
        find(R.id.tv_login_mode_switch).performClick();
        type(R.id.et_phone_num, "13800000001");
        type(R.id.et_pwd, "Wrong1234");
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(() -> lastToast() != null);
        assertEquals("账号或密码错误", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(UserUtils.getInstance().isLogin());

        // Switching back to code mode empties the hidden password field, and with no code typed,
        // login is disabled.
        find(R.id.tv_login_mode_switch).performClick();
        assertEquals("", ((EditText) find(R.id.et_pwd)).getText().toString());
        assertFalse(find(R.id.tv_login).isEnabled());
    }

    @Test
    public void weChatLoginNeedsTheTickThenFindsNoWeChat() {
        // Without the tick, WeChat login only shows the agreement reminder; with the tick, it
        // reports that WeChat is missing and the screen stays open.
        find(R.id.iv_wechat_login).performClick();
        assertEquals(login.getString(R.string.str_agreement_check_tips), lastToast());
        find(R.id.tv_agreement).performClick();
        find(R.id.iv_wechat_login).performClick();
        assertEquals("您还没安装微信！", lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theAgreementLineOpensTheAgreementPages() throws Exception {
        Spanned line = (Spanned) ((TextView) find(R.id.tv_agreement)).getText();
        ClickableSpan[] links = line.getSpans(0, line.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"}, types = {"register", "privacy"};
        Intent page = null;
        // Each link is checked right after its click because started gives the latest intent;
        // after the loop, page holds the privacy page's intent.
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(find(R.id.tv_agreement));
            page = started(login);
            assertEquals(titles[i], page.getStringExtra("data_title"));
            assertEquals(Url.h5BaseUrl + "/protocol.jhtml?type=" + types[i], page.getStringExtra("data_url"));
        }
        // The count is checked after the loop, so a missing link still fails the test even when
        // the links present passed.
        assertEquals(2, links.length);
        WebPageActivity web = open(page);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        // X5WebView wraps a platform WebView, and that WebView's shadow records the last URL it
        // loaded.
        WebView view = (WebView) ((X5WebView) web.findViewById(R.id.webView)).getView();
        assertEquals(page.getStringExtra("data_url"), shadowOf(view).getLastLoadedUrl());
        // Fetches the loaded URL over the network and checks that the returned HTML contains the
        // policy heading.
        try (InputStream in = new URL(shadowOf(view).getLastLoadedUrl()).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私保护政策"));
        }
    }
}
