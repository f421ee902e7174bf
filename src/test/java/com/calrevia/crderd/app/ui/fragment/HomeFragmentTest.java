/*
 * Drives the home tab's header under Robolectric: reaching MainActivity through the launch screen,
 * switching company in a popup, reading the four task counters and following them into the task
 * list. The view helpers search every window from newest to oldest, since popups live in windows
 * of their own; tap finds shown text, climbs to a clickable ancestor, clicks and then idles the
 * main looper. Expected values come from calling the same endpoints the tab uses (counts, current)
 * and comparing them as strings with what is shown. The static `screen` controller holds the
 * test's activity, and the @After method destroys it and moves the user back to the first company
 * if a test switched.
 */
package com.calrevia.crderd.app.ui.fragment;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.CompanyAllBean;
import com.calrevia.crderd.app.data.model.CompanyBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.MyTaskBean;
import com.calrevia.crderd.app.data.model.file.UploadExistBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.login.LaunchActivity;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.ui.activity.task.TaskMainActivity;
import com.calrevia.crderd.app.utils.UserUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.calrevia.sdk.entity.UserBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import request.BaseRequest;

/** The home tab's header: the company switch, the task counters and their jump to the task list. */
@Config(qualifiers = "w411dp-h891dp")
public class HomeFragmentTest extends AppTest {

    /** The main screen as a logged-in user's later start reaches it, through LaunchActivity. */
    public static MainActivity main() throws Exception {
        loginAs("13800000001");
        // The static company is replaced with an empty one before launch, so no company object
        // from an earlier test is carried into the flow.
        UserUtils.companyBean = new CompanyBean();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity finishes itself once it has started the next screen; started(launch) is
        // that intent, from which MainActivity is built.
        await(launch::isFinishing);
        screen = Robolectric.buildActivity(MainActivity.class, started(launch)).setup();
        return screen.get();
    }

    /** The main screen of the test, ended after it: the company popup leaves a layout listener on it until then. */
    private static ActivityController<MainActivity> screen;

    public static String text(int id) {
        TextView v = find(id);
        // Null when no view has this id.
        return v == null ? null : v.getText().toString();
    }

    /** Taps what shows this text on screen now (a tab, a row, a menu entry), as a finger would: its clickable holder. */
    public static void tap(String text) {
        // The wait ends when the text is shown or when scrolledTo reaches it by scrolling a list.
        await(() -> shown(text) != null || scrolledTo(text));
        View v = shown(text);
        // The wait ended without the text on screen.
        if (v == null) throw new AssertionError("nothing on screen shows " + text);
        while (!v.isClickable()) v = (View) v.getParent();
        // The click goes to the nearest clickable ancestor, as a tap on a label inside a row or
        // tab would.
        v.performClick();
        // A pager scrolls to the tapped tab frame by frame; Robolectric draws no frames, so run the scroll to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each window's pagers are settled after the idle.
        for (View root : windows()) settle(root);
    }

    /** Rows of earlier tests (uploads, opened files) can push a row below the screen: scrolls the shown lists to it, as a finger would. */
    private static boolean scrolledTo(String text) {
        // Scrolls each visible list one position at a time, idling 20 ms after each step, and
        // stops at the first position where the text shows; lists stay where they were scrolled.
        for (View root : windows()) {
            for (RecyclerView list : lists(root, new ArrayList<>())) {
                for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    if (shown(text) != null) return true;
                }
            }
        }
        return false;
    }

    private static List<RecyclerView> lists(View v, List<RecyclerView> found) {
        // Only lists that are shown and have an on-screen rect are collected, depth-first, into
        // `found`.
        if (v instanceof RecyclerView && v.isShown() && v.getGlobalVisibleRect(new Rect())) found.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lists(((ViewGroup) v).getChildAt(i), found);
        }
        return found;
    }

    private static void settle(View v) {
        if (v instanceof ViewPager) {
            // computeScroll is called twice on each pager, and the recursion below reaches nested
            // pagers too.
            v.computeScroll();
            v.computeScroll();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) settle(((ViewGroup) v).getChildAt(i));
        }
    }

    /** The view of the newest window that shows this text inside the screen, popups included. */
    public static View shown(String text) {
        // The newest window is last in windows(), so the search runs backwards and popups win over
        // the screen beneath.
        for (int i = windows().size() - 1; i >= 0; i--) {
            View v = search(windows().get(i), text, 0);
            if (v != null) return v;
        }
        return null;
    }

    /** A view of the newest window that has this id, popups included (their own decor hides them from findViewById). */
    public static <T extends View> T popupView(int id) {
        for (int i = windows().size() - 1; i >= 0; i--) {
            // A null text makes search match by id only.
            View v = search(windows().get(i), null, id);
            if (v != null) return (T) v;
        }
        return null;
    }

    /** The text of the newest toast (AndroidUtilCode shows it in a view of its own). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When Robolectric captured the toast's text (or there is no toast), that text is
        // returned; otherwise the toast has a custom view, whose texts are joined and trimmed.
        if (t == null || ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return t.getView() == null ? null : texts(t.getView()).trim();
    }

    /** The activity the app starts next, once its server calls are done. */
    public static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the last value started() gave; if the wait ran
        // out, it is still null.
        await(() -> (next[0] = started(from)) != null);
        if (next[0] == null) throw new AssertionError("nothing was started");
        return next[0];
    }

    /** A call to the stand-in server as another user's app would make it (JSON body, its token); gives the answer's data. */
    public static JsonElement call(String token, String path, String json) {
        // The base URL comes from the system property calrevia.server.url; an answer whose code is
        // not 200 fails the test with the path and the whole answer.
        JsonObject answer = JsonParser.parseString(http(System.getProperty("calrevia.server.url") + path, token, json)).getAsJsonObject();
        if (answer.get("code").getAsInt() != 200) throw new AssertionError(path + ": " + answer);
        return answer.get("data");
    }

    /** What the stand-in serves at a URL the app hands to its web view (which sends other characters than ASCII encoded). */
    public static String fetch(String url) throws URISyntaxException {
        // toASCIIString percent-encodes characters outside ASCII as UTF-8, so a Chinese name in
        // the URL becomes %XX sequences, as the web view would send it; the request has no token
        // and no body.
        return http(new URI(url).toASCIIString(), null, null);
    }

    private static String http(String url, String token, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // The token goes in the accesstoken header only when one is given.
            if (token != null) c.setRequestProperty("accesstoken", token);
            if (json != null) {
                // Writing a body makes HttpURLConnection send a POST instead of a GET.
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException for error statuses, which the catch below turns
            // into a failure naming the URL.
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(url, e);
        }
    }

    /** Puts a file in the logged-in user's space as the upload sheet does; gives its code. */
    public static String upload(String name, String text) throws IOException {
        File file = File.createTempFile("upload", ".txt");
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // First asks for an upload secret for this name in the root, then sends the whole text as
        // chunk 1 of 1, with the name also used as identifier; the response body is returned as
        // the file's code.
        String secret = BaseRequest.postJson("/crde-reporter/space/upload/exist").setRdUrl().addParam("file_path_list", List.of(name))
                .addParam("target_folder_code", "").asClass(UploadExistBean.class).blockingFirst().getUpload_secret();
        return BaseRequest.deleteMultipart("/crde-space/space/ofs/upload").setRdUrl().addParam("uploadSecret", secret).addParam("filename", name)
                .addParam("identifier", name).addParam("chunkNumber", 1).addParam("totalChunks", 1).addFile("file", file).asClass(String.class).blockingFirst();
    }

    private static View search(View v, String text, int id) {
        // With text null, a view matches on its id alone, whatever its visibility; otherwise only
        // a TextView with exactly this text that is shown and has an on-screen rect matches.
        // Children are searched in order, depth-first, and the first match wins.
        if (text == null ? v.getId() == id : v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = search(((ViewGroup) v).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static CompanyBean current() {
        CompanyAllBean all = BaseRequest.postJson("/pdm-organization/company/myCompanyList").setRdUrl().asClass(CompanyAllBean.class).blockingFirst();
        // The current company is the valid one whose currentCompany is "1"; null if none is
        // marked.
        for (CompanyBean c : all.getValidList()) if ("1".equals(c.getCurrentCompany())) return c;
        return null;
    }

    /** The home counters of a task type (APPOINT or CREATE) for the logged-in user, as the home tab asks for them. */
    public static MyTaskBean counts(String tabType) {
        // Sent with post rather than postJson, carrying the task type as its one parameter.
        return BaseRequest.post("/userPortal/panel/getMyTask").setRdUrl().addParam("tabType", tabType).asClass(MyTaskBean.class).blockingFirst();
    }

    private static String shownCounts() {
        // The four counters joined by spaces, e.g. "3 1 5 0"; of() builds the same shape from a
        // bean, so screen and server compare as strings, and a missing view shows as "null".
        return text(R.id.tv_pending) + " " + text(R.id.tv_overdue) + " " + text(R.id.tv_completed) + " " + text(R.id.tv_cancel);
    }

    private static String of(MyTaskBean b) {
        return b.getExecutingNum() + " " + b.getOverdueNum() + " " + b.getCompletedNum() + " " + b.getCanceledNum();
    }

    /** The seed user works in 示例科技 in every other test. */
    @After
    public void backToTheFirstCompany() {
        // Destroying the controller also removes the layout listener that the company popup left.
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        // current() asks the server on each call, here up to twice; the switch back is made only
        // for a logged-in user who is not in the first company.
        if (UserUtils.getInstance().isLogin() && current() != null && !"C1001".equals(current().getCompanyCode())) {
            BaseRequest.postJson("/pdm-organization/identity/change").setRdUrl().addParam("targetCompanyCode", "C1001").asClass(String.class).blockingFirst();
        }
    }

    @Test
    public void switchingCompanyRedrawsTheHeaderAndMovesTheUser() throws Exception {
        main();
        await(() -> "示例科技".equals(text(R.id.tv_company_name)));
        find(R.id.ll_company).performClick();
        // The popup lists two companies, and the current one comes first and is selected.
        await(() -> ((RecyclerView) popupView(R.id.recyclerView)).getChildCount() == 2);
        RecyclerView companies = popupView(R.id.recyclerView);
        assertTrue(companies.getChildAt(0).isSelected());
        assertEquals("示例科技\n示例制造\n", texts(companies));
        tap("示例制造");
        await(() -> "示例制造".equals(text(R.id.tv_company_name)));
        assertEquals("示例制造", text(R.id.tv_company_name));
        await(() -> popupView(R.id.recyclerView) == null || !popupView(R.id.recyclerView).isShown());
        // The server now has the user in the second company, and the counters show its APPOINT
        // figures.
        assertEquals("C1002", current().getCompanyCode());
        assertEquals(of(counts("APPOINT")), shownCounts());
    }

    @Test
    public void afterASwitchTheProductListsHoldOnlyTheNewCompanysItems() throws Exception {
        main();
        find(R.id.ll_company).performClick();
        await(() -> ((RecyclerView) popupView(R.id.recyclerView)).getChildCount() == 2);
        tap("示例制造");
        await(() -> "示例制造".equals(text(R.id.tv_company_name)));
        tap("产品空间");
        settle();
        // An item of the first company's product space and favourites is absent from both lists
        // after the switch.
        assertNull(shown("减速器总成"));
        tap("我的收藏");
        settle();
        assertNull(shown("减速器总成"));
    }

    @Test
    public void theCountersFollowTheChosenTaskType() throws Exception {
        main();
        // Both expectations are fetched before comparing; the wait lets the tab finish loading its
        // APPOINT counters.
        MyTaskBean appoint = counts("APPOINT"), create = counts("CREATE");
        await(() -> of(appoint).equals(shownCounts()));
        assertEquals("待处理", text(R.id.tv_executing_desc));
        assertEquals(of(appoint), shownCounts());
        find(R.id.tv_task_type).performClick();
        tap("我创建的");
        // Choosing the created type changes both the counters and the first counter's label.
        await(() -> of(create).equals(shownCounts()) && "执行中".equals(text(R.id.tv_executing_desc)));
        assertEquals("我创建的", text(R.id.tv_task_type));
        assertEquals("执行中", text(R.id.tv_executing_desc));
        assertEquals(of(create), shownCounts());
    }

    @Test
    public void aCounterOpensTheTaskListOnItsFilter() throws Exception {
        MainActivity main = main();
        // Waits until the pending counter has been filled in before tapping it.
        await(() -> !"".equals(text(R.id.tv_pending)));
        find(R.id.ll_pending).performClick();
        Intent next = started(main);
        assertEquals(TaskMainActivity.class.getName(), next.getComponent().getClassName());
        TaskMainActivity tasks = open(next);
        await(() -> shown("减速器交付物提交") != null);
        // The task list opens on its first segment and shows the task that was seeded.
        assertEquals(0, ((SegmentTabLayout) tasks.findViewById(R.id.segmentTabLayout)).getCurrentTab());
        assertNotNull(shown("减速器交付物提交"));
    }

    @Test
    public void eachCounterSendsItsOwnStatus() throws Exception {
        MainActivity main = main();
        find(R.id.tv_task_type).performClick();
        tap("我创建的");
        int[] rows = {R.id.ll_pending, R.id.ll_overdue, R.id.ll_completed, R.id.ll_cancel};
        // The counter rows and the status each should send pair up by index: pending 1, overdue
        // -1, completed 11, canceled 3.
        int[] status = {1, -1, 11, 3};
        for (int i = 0; i < rows.length; i++) {
            find(rows[i]).performClick();
            Intent next = started(main);
            // With default true, this check passes only when the extra is present and false.
            assertFalse(next.getBooleanExtra("data_bln", true));
            assertEquals(status[i], next.getIntExtra("data_status", 0));
        }
    }

    @Test
    public void anEndedSessionShowsTheServersMessageOnASwitchAndZeroesTheCounters() throws Exception {
        main();
        MyTaskBean appoint = counts("APPOINT");
        await(() -> "示例科技".equals(text(R.id.tv_company_name)) && of(appoint).equals(shownCounts()));
        // The counters must start above zero, or the zeros checked at the end would prove nothing.
        assertTrue(appoint.getExecutingNum() > 0);
        find(R.id.ll_company).performClick();
        await(() -> ((RecyclerView) popupView(R.id.recyclerView)).getChildCount() == 2);
        // The server session ends while the popup is open, so the switch request that follows is
        // rejected.
        BaseRequest.post("/ocp-user/logout/withUser").asClass(String.class).blockingFirst();
        CompanyBean before = UserUtils.companyBean;
        // Clicked directly rather than through tap, which would idle the looper for a second
        // before the company object is checked.
        View choice = shown("示例制造");
        while (!choice.isClickable()) choice = (View) choice.getParent();
        choice.performClick();
        // The tapped company becomes the current one only once the server has switched to it.
        assertSame(before, UserUtils.companyBean);
        await(() -> toast() != null);
        assertEquals("登录已失效，请重新登录", toast());
        assertEquals("示例科技", text(R.id.tv_company_name));
        // Posting the refresh tag makes the tab ask for its counters again; with the session ended
        // they come back as zeros.
        EventBus.getDefault().post(new EventBusBean(), "refresh_task_data_tag");
        await(() -> "0 0 0 0".equals(shownCounts()));
        assertEquals("0 0 0 0", shownCounts());
    }

    @Test
    public void loggedOutTheCompanySwitchAsksForALogin() throws Exception {
        MainActivity main = main();
        // With the user replaced by a new UserBean(true), the company tap starts LoginActivity at
        // once, so started(main) is read without waiting.
        UserUtils.getInstance().setUser(new UserBean(true));
        find(R.id.ll_company).performClick();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }
}
