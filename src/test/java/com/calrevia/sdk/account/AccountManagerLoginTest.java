package com.calrevia.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.TestServer;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Password login as the login screen calls it, against the stand-in server: the password travels
 * RSA-encrypted, the user comes back with its token, and a refusal reaches onError with the
 * server's code and message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountManagerLoginTest {

    private UserBean user;
    private String error;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        ((BaseApplication) RuntimeEnvironment.getApplication()).initCalreviaSdk("wx-test", "");
    }

    @Test
    public void loginWithPasswordGivesTheUserAndKeepsItsToken() {
        login("Demo1234");
        assertEquals("13800000001", user.getPhone());
        assertFalse(user.getAccessToken().isEmpty());
        assertEquals(user.getAccessToken(), BaseApplication.getInstance().accesstoken);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        login("wrong");
        assertTrue(error, error.startsWith("500 ") && error.contains("密码错误"));
    }

    private void login(String password) {
        AccountManager.getInstance().loginByPwd("13800000001", "PHONE", null, password, new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user = data;
            }

            @Override
            public void onError(int code, String msg) {
                error = code + " " + msg;
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (user == null && error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
