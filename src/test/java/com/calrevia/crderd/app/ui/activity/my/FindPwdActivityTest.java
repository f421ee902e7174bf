/*
 * Drives the two-step password reset through the real activities under Robolectric. The first
 * screen checks the phone and the SMS code. Once the server accepts them, it finishes and hands
 * the next screen a data_flag extra. The second screen takes the new password and sends it along
 * with that extra. openFromLogin reaches the first screen through the login screen's link, and
 * each test then follows the checks in the order the screens run them, ending with a password
 * login against the server.
 */
package com.calrevia.crderd.app.ui.activity.my;

import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.agree;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.passwordLogin;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.signUp;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.smsCode;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A forgotten password set again in two steps from the login screen (phone and SMS code, then the new password),
 * against the stand-in server. Each test signs up a phone of its own, so the seed users keep their passwords.
 */
public class FindPwdActivityTest extends AppTest {

    /** The login screen's 忘记密码, as a user taps it. */
    private FindPwdActivity openFromLogin(String phone) throws Exception {
        // The agreement and the sign-up both run before the login screen is built, so the screen
        // starts in the state they leave.
        agree();
        signUp(phone);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The tap only starts an intent; open(started(login)) builds the reset screen from it.
        find(R.id.tv_find_pwd).performClick();
        return open(started(login));
    }

    @Test
    public void theCodeThenANewPasswordSetsItAndItLogsIn() throws Exception {
        FindPwdActivity one = openFromLogin("13700000081");
        type(R.id.et_phone_num, "13700000081");
        String code = smsCode("13700000081", find(R.id.tv_send_code)::performClick);
        // The next button stays disabled until a code is typed, even with a valid phone.
        assertFalse(find(R.id.tv_next).isEnabled());
        type(R.id.et_code, code);
        assertTrue(find(R.id.tv_next).isEnabled());
        find(R.id.tv_next).performClick();
        // The server check is asynchronous, so the test waits for the screen to finish before
        // reading the intent it started.
        await(one::isFinishing);
        Intent step = started(one);
        // This data_flag is what the second screen sends back with the password; the other test
        // shows that a value the server does not hold is turned down.
        assertFalse(step.getStringExtra("data_flag").isEmpty());

        FindPwdTwoActivity two = open(step);
        type(R.id.et_pwd, "Secret2025");
        find(R.id.tv_ok).performClick();
        await(two::isFinishing);
        assertEquals("设置密码成功", lastToast());
        // passwordLogin gives null when the login goes through, or the refusal message otherwise,
        // as the other test's last check shows.
        assertEquals(null, passwordLogin("13700000081", "Secret2025"));
    }

    @Test
    public void badInputAWrongCodeAndAnExpiredTicketAreRefused() throws Exception {
        FindPwdActivity one = openFromLogin("13700000082");
        // With the phone empty, the send tap is refused on the screen before any request.
        find(R.id.tv_send_code).performClick();
        assertEquals("请输入手机号", lastToast());
        // Nine digits fail the format check, and the send button stays enabled so the user can
        // retry.
        type(R.id.et_phone_num, "137000000");
        find(R.id.tv_send_code).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        assertTrue(find(R.id.tv_send_code).isEnabled());

        type(R.id.et_phone_num, "13700000082");
        // The screen accepts this five-digit code, but the server refuses it, so the first screen
        // stays open.
        type(R.id.et_code, "12345");
        find(R.id.tv_next).performClick();
        await(() -> "验证码错误或已失效".equals(lastToast()));
        assertEquals("验证码错误或已失效", lastToast());
        assertFalse(one.isFinishing());

        // The second screen is built directly with a data_flag the server does not hold, so its
        // submit meets the timeout answer.
        FindPwdTwoActivity two = Robolectric.buildActivity(FindPwdTwoActivity.class,
                new Intent(one, FindPwdTwoActivity.class).putExtra("data_flag", "expired-ticket")).setup().get();
        // Without a capital letter the password fails the format check before any request; the
        // same password with a capital passes and reaches the server.
        type(R.id.et_pwd, "secret2025");
        find(R.id.tv_ok).performClick();
        assertEquals("密码格式不正确", lastToast());
        type(R.id.et_pwd, "Secret2025");
        find(R.id.tv_ok).performClick();
        await(() -> "操作已超时，请重新找回密码".equals(lastToast()));
        assertEquals("操作已超时，请重新找回密码", lastToast());
        assertFalse(two.isFinishing());
        // The refused reset leaves the account without this password.
        assertEquals("账号或密码错误", passwordLogin("13700000082", "Secret2025"));
    }
}
