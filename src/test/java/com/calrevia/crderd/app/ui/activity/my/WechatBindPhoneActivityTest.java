package com.calrevia.crderd.app.ui.activity.my;

import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.agree;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.smsCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Binding a phone to a WeChat account the server does not know yet (its answer 20014 on the login screen starts
 * this screen with the WeChat code), against the stand-in server.
 */
public class WechatBindPhoneActivityTest extends AppTest {

    private LoginActivity login;

    /** Opens the bind screen as the login screen's 20014 branch does, after the server refused the code with 20014. */
    private WechatBindPhoneActivity openFromLogin(String wechatCode) {
        agree();
        assertEquals("20014", wechatLogin(wechatCode));
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = new Intent(login, WechatBindPhoneActivity.class);
        intent.putExtra("data_code", wechatCode);
        return Robolectric.buildActivity(WechatBindPhoneActivity.class, intent).setup().get();
    }

    /** Logs in with the WeChat code alone, as the login screen does: the user's phone, or the refusal's code. */
    private static String wechatLogin(String wechatCode) {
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
    public void bindingAPhoneLogsInAndTheWeChatCodeThenLogsInAlone() {
        WechatBindPhoneActivity bind = openFromLogin("wx-j6-bind");
        ((EditText) find(R.id.et_phone_num)).setText("13800000002");
        String code = smsCode("13800000002", find(R.id.tv_send_code)::performClick);
        await(() -> lastToast() != null);
        assertEquals("验证码已发送", lastToast());
        assertFalse(find(R.id.tv_submit).isEnabled());
        ((EditText) find(R.id.et_code)).setText(code);
        assertTrue(find(R.id.tv_submit).isEnabled());
        find(R.id.tv_submit).performClick();
        await(bind::isFinishing);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.class.getName(), started(bind).getComponent().getClassName());
        assertEquals("13800000002", UserUtils.getInstance().getUser().getPhone());
        assertEquals("13800000002", wechatLogin("wx-j6-bind"));
    }

    @Test
    public void anEmptyOrBadPhoneOrAWrongCodeIsRefused() {
        WechatBindPhoneActivity bind = openFromLogin("wx-j6-refused");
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
        assertEquals("20014", wechatLogin("wx-j6-refused"));
    }
}
