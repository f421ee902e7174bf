package com.calrevia.crderd;

import android.app.Activity;
import android.widget.EditText;

import com.calrevia.crderd.app.ui.activity.login.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): the stand-in server, then the app from LaunchActivity under Robolectric, printing what its
 * first screens show: the agreement, the login screen, and after a password login the main screen.
 * Run with `mvn -B -q test -Dtest=AppStart`; it asserts nothing.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        await(() -> find(R.id.btn_agree) != null);
        show("Agreement", windows().get(windows().size() - 1));
        find(R.id.btn_agree).performClick();

        Activity login = open(started(launch));
        show(login.getClass().getSimpleName(), login.getWindow().getDecorView());
        find(R.id.tv_login_mode_switch).performClick();
        ((EditText) find(R.id.et_phone_num)).setText("13800000001");
        ((EditText) find(R.id.et_pwd)).setText("Demo1234");
        find(R.id.tv_agreement).performClick();
        find(R.id.tv_login).performClick();
        await(() -> login.isFinishing());

        Activity next = open(started(login));
        await(() -> false);
        show(next.getClass().getSimpleName(), next.getWindow().getDecorView());
    }

    private static void show(String screen, android.view.View root) {
        System.out.println("== " + screen + "\n" + texts(root));
    }
}
