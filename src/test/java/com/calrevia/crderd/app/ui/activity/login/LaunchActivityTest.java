/*
 * Drives the launch screen through its three paths: first launch shows the agreement text with two
 * links and an agree button, and agreeing stores the consent flag and moves on to LoginActivity.
 * Disagreeing exits the process with status 0 and leaves the flag unset. A logged-in user is sent
 * straight to MainActivity, whose four tabs are clicked in turn. Each test builds its own
 * LaunchActivity and uses await until views appear or the screen finishes before asserting, and
 * the visible helper reports which fragment MainActivity shows.
 */
package com.calrevia.crderd.app.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.fragment.FileFragment;
import com.calrevia.crderd.app.ui.fragment.HomeFragment;
import com.calrevia.crderd.app.ui.fragment.MyFragment;
import com.calrevia.crderd.app.ui.fragment.ShareFragment;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.sdk.net.Url;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;

public class LaunchActivityTest extends AppTest {

    @Test
    public void firstLaunchShowsTheAgreementAndAgreeingOpensLogin() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // The agreement buttons may not exist right after setup, so the test polls until the agree
        // button can be found.
        await(() -> find(R.id.btn_agree) != null);
        TextView protocol = find(R.id.tv_protocol_txt);
        assertTrue(protocol.getText().toString().contains("《用户协议》和《隐私政策》"));
        // the two links open the agreement pages
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        // Exactly two clickable spans are expected: index 0 must lead to the register page and
        // index 1 to the privacy page, told apart by the type query in data_url.
        assertEquals(2, links.length);
        links[0].onClick(protocol);
        Intent page = started(launch.get());
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Url.h5BaseUrl + "/protocol.jhtml?type=register", page.getStringExtra("data_url"));
        links[1].onClick(protocol);
        assertEquals(Url.h5BaseUrl + "/protocol.jhtml?type=privacy", started(launch.get()).getStringExtra("data_url"));
        find(R.id.btn_agree).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("sp_user_is_allow_agreement"));
        Intent next = started(launch.get());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Agreeing must both start the login screen and finish the launch screen.
        assertTrue(launch.get().isFinishing());
    }

    @Test
    public void disagreeingEndsTheApp() {
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        await(() -> find(R.id.btn_disagree) != null);
        // The current manager is kept so the finally block can put it back after the exit check.
        SecurityManager none = System.getSecurityManager();
        // checkPermission does nothing, so every other operation keeps working, while checkExit
        // throws with the status in its message; System.exit then surfaces as a catchable
        // exception instead of stopping the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            find(R.id.btn_disagree).performClick();
            // Reaching this line means the disagree tap returned without calling System.exit.
            fail("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
        assertTrue(launch.get().isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("sp_user_is_allow_agreement"));
        // the next launch asks again
        assertNull(find(R.id.btn_agree));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        await(() -> find(R.id.btn_agree) != null);
        assertTrue(find(R.id.btn_agree).isShown());
    }

    @Test
    public void aLoggedInUserGoesToTheMainScreenWithItsFourTabs() throws Exception {
        loginAs("13800000001");
        ActivityController<LaunchActivity> launch = Robolectric.buildActivity(LaunchActivity.class).setup();
        // With a logged-in user no agreement is shown; the launch screen finishes, and the intent
        // it started is opened as MainActivity.
        await(() -> launch.get().isFinishing());
        MainActivity main = open(started(launch.get()));
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        String[] titles = {"首页", "分享", "文件", "我的"};
        Class<?>[] fragments = {HomeFragment.class, ShareFragment.class, FileFragment.class, MyFragment.class};
        for (int i = 0; i < titles.length; i++) {
            Class<?> fragment = fragments[i];
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            await(() -> fragment.isInstance(visible(main)));
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            assertTrue(titles[i] + " shows " + visible(main), fragment.isInstance(visible(main)));
        }
    }

    /**
     * Returns the first fragment the support fragment manager reports as visible, or null when
     * none is, as can happen while a tab switch is still pending.
     */
    private static Fragment visible(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }
}
