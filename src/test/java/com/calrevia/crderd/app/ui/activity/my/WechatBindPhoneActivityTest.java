/*
 * Tests the screen that binds a phone to a WeChat account the server does not know. openFromLogin
 * plays WeChat's side: it installs a package under WeChat's name, taps through the login screen,
 * and sends a SendAuth response through the WeChat SDK's message channel, so the app handles it as
 * a reply. wechatLogin replays the same WeChat code through AccountManager to see what the server
 * does with it now: a bound code gives the phone, an unbound one gives the refusal code.
 */
package com.calrevia.crderd.app.ui.activity.my;

import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.agree;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat login of an account the server does not know yet: its answer 20014 on the login screen starts this
 * screen with the WeChat code, and binding a phone logs in; against the stand-in server.
 */
public class WechatBindPhoneActivityTest extends AppTest {

    /**
     * Kept so the first test can check that binding also finishes the login screen.
     */
    private LoginActivity login;

    /**
     * Logs in with WeChat as a user does (WeChat installed, the tick, 微信登录) and answers as WeChat does, through its
     * SDK's channel to the app's WXEntryActivity; an account the server does not know opens the bind screen.
     */
    private WechatBindPhoneActivity openFromLogin(String wechatCode) throws Exception {
        agree();
        // Installing a package named com.tencent.mm, with a signature, lets the login screen find
        // WeChat installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature("00")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement tick is set before the WeChat tap.
        login.findViewById(R.id.tv_agreement).performClick();
        login.findViewById(R.id.iv_wechat_login).performClick();

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = wechatCode;
        answer.state = "calrevia_sdk_wechat_login";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The message is sent from a context whose package name is WeChat's, so to the SDK it
        // comes from WeChat.
        MMessageActV2.send(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        // The first activity the answer starts is opened to deliver it. The toast shows the server
        // refused the unknown account, and the next activity started is the bind screen.
        open(started(login));
        await(() -> "请绑定手机号".equals(lastToast()));
        // Clearing the toasts leaves the tests reading only the bind screen's own.
        ShadowToast.reset();
        return open(started(login));
    }

    /** Logs in with the WeChat code alone, as the login screen does: the user's phone, or the refusal's code. */
    private static String wechatLogin(String wechatCode) {
        // A one-slot array lets either callback hand back its result, and the wait ends once it is
        // filled.
        String[] out = new String[1];
        AccountManager.getInstance().loginByWechat(wechatCode, -1, null, null, new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                out[0] = user.getPhone();
            }

            @Override
            public void onError(int code, String msg) {
                out[0] = String.valueOf(code);
            }
        });
        await(() -> out[0] != null);
        return out[0];
    }

    @Test
    public void bindingAPhoneLogsInAndTheWeChatCodeThenLogsInAlone() throws Exception {
        WechatBindPhoneActivity bind = openFromLogin("wx-bind");
        ((EditText) find(R.id.et_phone_num)).setText("13800000002");
        String code = smsCode("13800000002", find(R.id.tv_send_code)::performClick);
        // The send-code toast arrives asynchronously.
        await(() -> lastToast() != null);
        assertEquals("验证码已发送", lastToast());
        // Submit stays off until a code is typed.
        assertFalse(find(R.id.tv_submit).isEnabled());
        ((EditText) find(R.id.et_code)).setText(code);
        assertTrue(find(R.id.tv_submit).isEnabled());
        find(R.id.tv_submit).performClick();
        await(bind::isFinishing);
        // Binding finishes both the bind screen and the login screen beneath it, and starts
        // MainActivity.
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());
        assertEquals("13800000002", UserUtils.getInstance().getUser().getPhone());
        // The WeChat code now logs in on its own and gives the bound phone.
        assertEquals("13800000002", wechatLogin("wx-bind"));
    }

    @Test
    public void anEmptyOrBadPhoneOrAWrongCodeIsRefused() throws Exception {
        WechatBindPhoneActivity bind = openFromLogin("wx-refused");
        find(R.id.tv_send_code).performClick();
        assertEquals("请输入手机号", lastToast());
        ((EditText) find(R.id.et_phone_num)).setText("2380000000");
        find(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(find(R.id.tv_send_code).isEnabled());

        ((EditText) find(R.id.et_phone_num)).setText("13800000003");
        ((EditText) find(R.id.et_code)).setText("12345");
        find(R.id.tv_submit).performClick();
        await(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals("验证码错误或已失效", lastToast());
        assertFalse(bind.isFinishing());
        // 20014, the unknown-account answer, shows that the refused bind left the WeChat code
        // unbound.
        assertEquals("20014", wechatLogin("wx-refused"));
    }
}
