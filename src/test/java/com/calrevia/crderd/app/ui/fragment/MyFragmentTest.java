/*
 * Robolectric tests of what a logged-out user meets on the main screen's 我的 tab and the settings
 * screen. Each test calls agree, then builds MainActivity without logging in. myTab clicks the
 * fourth tab and waits for a visible MyFragment, and startedScreen reads the class of the activity
 * a screen last started.
 */
package com.calrevia.crderd.app.ui.fragment;

import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.agree;
import static com.calrevia.crderd.app.ui.activity.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.ui.activity.my.SettingActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Logging in from the 我的 tab, and from the features that need a user, as a logged-out user meets them on the main
 * screen, against the stand-in server.
 */
public class MyFragmentTest extends AppTest {

    /** Shows the main screen's 我的 tab and gives its view. */
    public static View myTab(MainActivity main) {
        // The tab layout's first child holds the tab views; index 3 is the fourth tab.
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        // myFragment gives null until the fragment is visible, so the wait ends once the tab is
        // shown.
        await(() -> myFragment(main) != null);
        return myFragment(main).getView();
    }

    private static Fragment myFragment(MainActivity main) {
        // Only a visible MyFragment counts, so a hidden instance held by the manager is skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment && f.isVisible()) return f;
        return null;
    }

    private static String startedScreen(android.app.Activity from) {
        // Needs a started activity; with none, the call on the null intent fails.
        return started(from).getComponent().getClassName();
    }

    @Test
    public void theMyTabLeadsToLoginAndThenShowsTheUser() throws Exception {
        agree();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = myTab(main).findViewById(R.id.tv_name);
        assertEquals("登录/注册", name.getText().toString());
        name.performClick();
        // The main screen finishes while the login screen takes over.
        LoginActivity login = open(started(main));
        assertTrue(main.isFinishing());
        // Switches to password login before the phone number and password are typed.
        find(R.id.tv_login_mode_switch).performClick();
        type(R.id.et_phone_num, "13800000001");
        type(R.id.et_pwd, "Demo1234");
        // The agreement must be ticked before the login button is pressed.
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(login::isFinishing);
        // After a successful login, the login screen starts a fresh main screen, which then shows
        // the user's name and membership row.
        MainActivity again = open(started(login));
        View tab = myTab(again);
        assertEquals("张三", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_membership).getVisibility());
    }

    @Test
    public void featuresThatNeedAUserSendALoggedOutUserToLogin() {
        agree();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Even the membership row leads a logged-out user to login.
        myTab(main).findViewById(R.id.ll_membership).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(main));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no user the logout entry is hidden, and the password and account entries below lead
        // to login.
        assertEquals(View.GONE, find(R.id.tv_logout).getVisibility());
        find(R.id.tv_modify_pwd).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(setting));
        find(R.id.tv_destroy_account).performClick();
        assertEquals(LoginActivity.class.getName(), startedScreen(setting));
    }
}
