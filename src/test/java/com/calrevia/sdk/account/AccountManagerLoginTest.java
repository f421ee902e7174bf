/*
 * Runs AccountManager's login calls end to end against the local test server under Robolectric.
 * setUp starts the server once and initialises the SDK in the test application. Each test fires an
 * asynchronous call whose callback stores the user or an error string in fields, and await runs
 * the main looper until one of them is set. The code-login test reads the SMS code from what is
 * printed to System.out.
 */
package com.calrevia.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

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

    /**
     * JUnit makes a new instance for each test, so both fields start null.
     */
    private UserBean user;
    private String error;

    @Before
    public void setUp() throws Exception {
        // Runs before initCalreviaSdk so the server url property is already set when the SDK reads
        // it; on later calls start returns at once.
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
        // The callback joins the code and the message with a space, so 500 is the code passed to
        // onError.
        assertTrue(error, error.startsWith("500 ") && error.contains("密码错误"));
    }

    @Test
    public void codeLoginSignsUpAPhoneTheServerDidNotKnow() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            AccountManager.getInstance().sendSmsCode("13700000009", "LOGIN", null);
            // With no callback given, the test only waits for the phone number followed by ': ' to
            // appear in the captured output.
            await(() -> log.toString().contains("13700000009: "));
        } finally {
            // Restored in finally, so a timeout or an exception does not leave later tests writing
            // into the buffer.
            System.setOut(out);
        }
        // (?s) lets .* cross newlines, and the greedy prefix picks the last match, so a log
        // "x\n13700000009: 482913\n" becomes 482913; with no match the whole log comes back
        // unchanged.
        String code = log.toString().replaceAll("(?s).*13700000009: (\\d+).*", "$1");
        AccountManager.getInstance().loginByCode(code, "13700000009", "PHONE", callback());
        await(() -> user != null || error != null);
        assertEquals("13700000009", user.getPhone());
        assertTrue(user.isNewUser());
        assertEquals(user.getAccessToken(), BaseApplication.getInstance().accesstoken);
    }

    private void login(String password) {
        AccountManager.getInstance().loginByPwd("13800000001", "PHONE", null, password, callback());
        await(() -> user != null || error != null);
    }

    private SimpleCallback<UserBean> callback() {
        return new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user = data;
            }

            @Override
            public void onError(int code, String msg) {
                error = code + " " + msg;
            }
        };
    }

    /**
     * Polls for up to ten seconds, running the tasks queued on the main looper in each round. On
     * timeout it returns without failing, so the next assertion fails instead, for example with a
     * NullPointerException on user.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
