package com.calrevia.crderd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.TestServer;
import com.calrevia.sdk.account.AccountManager;
import com.calrevia.sdk.callback.SimpleCallback;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.utils.SpUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The app as its user meets it, against the stand-in server: screens run on the main looper, calls to the server on
 * io threads; tests wait on the looper until what they look for is there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app's tasks handed from the main thread to RxJava's threads (its calls to the server) that have not ended. */
    private static final AtomicInteger calls = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        TestServer.start();
        calls.set(0);
        RxJavaPlugins.setScheduleHandler(task -> {
            if (Looper.myLooper() != Looper.getMainLooper()) return task;
            calls.incrementAndGet();
            return () -> {
                try {
                    task.run();
                } finally {
                    calls.decrementAndGet();
                }
            };
        });
        // AndroidUtilCode keeps its preferences object across the tests of a run.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        // The app keeps its user and its preferences in statics: start each test logged out, on fresh preferences.
        clearStatic(UserUtils.class, "userData");
        clearStatic(SpUtils.class, "sp");
        // The manifest's provider that starts BasePopup on a device; Robolectric installs none.
        Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
    }

    /** Lets the test's calls to the server land here, then takes its screens off the app's EventBus: neither reaches the next test. */
    @After
    public void endTest() throws Exception {
        settle();
        forgetScreens();
    }

    /** Screens of a test stay registered on the app's EventBus: one that is told the token is invalid logs the next test's user out. */
    public static void forgetScreens() throws Exception {
        Field subscribers = org.simple.eventbus.EventBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((java.util.Map<?, ?>) subscribers.get(org.simple.eventbus.EventBus.getDefault())).clear();
    }

    private static void clearStatic(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until done holds (the server answers on other threads), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Runs the main looper until no request of the app is on its way, also none yet to be sent, so that none lands in the next test. */
    public static void settle() {
        okhttp3.Dispatcher running = rxhttp.RxHttpPlugins.getOkHttpClient().dispatcher();
        int[] quiet = {0};
        await(() -> (quiet[0] = calls.get() == 0 && running.runningCallsCount() == 0 ? quiet[0] + 1 : 0) >= 3);
    }

    /** Logs in as a user of the seed data, as the login screen does, and stores the user; the agreement is accepted. */
    public static UserBean loginAs(String phone) {
        // As the launch screen's 同意 does: the agreement flag, then the SDKs (network headers, push, rich text).
        SPUtils.getInstance().put("sp_user_is_allow_agreement", true, true);
        MyApplication.getApplication().initAllSdk();
        UserBean[] user = new UserBean[1];
        AccountManager.getInstance().loginByPwd(phone, "PHONE", null, "Demo1234", new SimpleCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
            }

            @Override
            public void onError(int code, String msg) {
                throw new AssertionError(code + " " + msg);
            }
        });
        await(() -> user[0] != null);
        UserUtils.getInstance().setUser(user[0]);
        return user[0];
    }

    /** The roots of every window shown now (activities, dialogs, popups), the newest last. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) roots.add(global.getRootView(name));
        return roots;
    }

    /** The first view under the shown windows, newest first, with this id. */
    public static <T extends View> T find(int id) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return (T) v;
        }
        return null;
    }

    /** All text the view tree shows, in order. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The text of the latest toast, also of one AndroidUtilCode's ToastUtils shows in its own view (null: none). */
    public static String lastToast() {
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        TextView message = latest.getView() == null ? null : latest.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The activity the app asked to start last (from an activity or from the application context). */
    public static Intent started(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i != null ? i : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Sets up the activity an intent names, as the system would start it. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
