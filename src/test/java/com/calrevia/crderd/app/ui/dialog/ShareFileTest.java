/*
 * Runs end-to-end Robolectric tests of sharing a single file with team members or outside phone
 * numbers, each starting from a file the test uploads itself. Requests go through the app's
 * BaseRequest builders wrapped in answer, which subscribes and waits until either data or an error
 * message arrives, so a failed request returns a String instead of throwing. Each upload is
 * recorded with the token in force, and after every test those files are recycled under their own
 * tokens. The UI is driven by finding rows by their text and tapping with a one-second looper
 * advance, then checked through toasts, the clipboard and what the server reports afterwards.
 */
package com.calrevia.crderd.app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.FileShareBean;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamShareExtendedBean;
import com.calrevia.crderd.app.data.model.file.ShareLinkBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.file.CreateShareTaskActivity;
import com.calrevia.crderd.app.ui.fragment.FileFragment;
import com.calrevia.crderd.app.ui.fragment.ShareInnerFragment;
import com.calrevia.crderd.app.ui.fragment.ShareOutFragment;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.net.PageList;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import request.BaseRequest;

/**
 * Sharing one file from the 文件 tab's ⋯ sheet. Each test uploads its own file first, so what it finds on
 * the server is its own doing. A tall screen keeps every row of a list laid out.
 */
@Config(qualifiers = "h2000dp")
public class ShareFileTest extends AppTest {

    // ---- the kit these tests and ShareListTest share ----

    /** Each upload of this test, with its uploader's token: recycled after it, so that later tests find each space as seeded. */
    private static final List<String[]> uploads = new java.util.ArrayList<>();

    /**
     * Runs after every test in this class; other suites can call cleanUpAfterTest directly.
     */
    @After
    public void cleanUp() throws Exception {
        cleanUpAfterTest();
    }

    /** Recycles under each uploader's token (logging in again would post events to the test's screens). */
    public static void cleanUpAfterTest() throws Exception {
        // Settling first lets the test's outstanding work finish before the token is swapped;
        // otherwise a late request could go out under an uploader's token.
        settle();
        // The current token is kept and restored after the loop, so the app is not left logged in
        // as the last uploader.
        String token = BaseApplication.getInstance().accesstoken;
        for (String[] upload : uploads) {
            // Each entry is {token, name}, the token being whichever one was current when upload
            // ran.
            BaseApplication.getInstance().accesstoken = upload[0];
            recycle(upload[1]);
        }
        BaseApplication.getInstance().accesstoken = token;
        // The list is static and shared by every test in the JVM; without clearing, the next
        // cleanup would recycle the same names again.
        uploads.clear();
    }

    /** Moves a file of the logged-in user to the recycle bin, as the file sheet's 删除 does. */
    public static void recycle(String name) {
        // The name is sent as the item to recycle, and the answer is discarded, so an error
        // message here does not fail the caller.
        answer(BaseRequest.headBinary("/crde-reporter/space/recycle").setRdUrl().addParam("expected_restore_urls", List.of(name)).asBody(String.class));
    }

    /** Runs a request of the app and waits for its answer: the data, or the error's message. */
    public static <T> Object answer(Observable<T> call) {
        // A one-element array lets both lambdas write the result, since a captured local must be
        // effectively final.
        Object[] out = new Object[1];
        // Casting to OnError routes errors to the app's callback, so out[0] receives the error's
        // message rather than the Throwable.
        call.subscribe(data -> out[0] = data, (OnError) error -> out[0] = error.getErrorMsg());
        // If the call completes without data, or the error has a null message, out[0] stays null
        // and await keeps polling.
        await(() -> out[0] != null);
        // Callers cast this to the type they asked for, so an error message surfaces as a
        // ClassCastException at the cast.
        return out[0];
    }

    /** Uploads a small text file to the root of the logged-in user's space, as the upload sheet sends it. */
    public static void upload(String name) throws Exception {
        // The file goes into the app's cache directory under the upload name; its content is "文件："
        // followed by that name in UTF-8.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("文件：" + name).getBytes(StandardCharsets.UTF_8));
        // The exist check comes first because its answer carries the upload_secret that the chunk
        // upload below must send; an empty target_folder_code means the root.
        Map<?, ?> exist = (Map<?, ?>) answer(BaseRequest.postJson("/crde-reporter/space/upload/exist").setRdUrl()
                .addParam("file_path_list", List.of(name)).addParam("target_folder_code", "").asClass(Map.class));
        // The whole file goes as chunk 1 of 1, with the name serving as both identifier and
        // filename.
        answer(BaseRequest.deleteMultipart("/crde-space/space/ofs/upload").setRdUrl().addField("chunkNumber", 1)
                .addField("totalChunks", 1).addField("identifier", name).addField("filename", name)
                .addField("uploadSecret", exist.get("upload_secret")).addField("targetFolderCode", "")
                .addFile("file", file).asClass(String.class));
        // The upload is recorded only after its request has answered, so cleanup never recycles a
        // name whose upload was never attempted.
        uploads.add(new String[]{BaseApplication.getInstance().accesstoken, name});
    }

    /** Shares a file or folder of the logged-in user with members of the team, as the member sheet sends it. */
    public static Object shareWith(String code, long endTime, int... userIds) {
        // Every listed user gets auth 0, and the tests pass file names as the fileCode.
        List<Map<String, Object>> users = new java.util.ArrayList<>();
        for (int userId : userIds) users.add(Map.of("userId", userId, "auth", 0));
        // The share runs from now until endTime; the tests pass now plus 86400000 ms, which is one
        // day.
        return answer(BaseRequest.postJson("/pdm-personal-space/personal/share/team").setRdUrl()
                .addParam("startTime", System.currentTimeMillis()).addParam("endTime", endTime)
                .addParam("shareFileList", List.of(Map.of("fileCode", code))).addParam("users", users).asClass(String.class));
    }

    /** Who a file of the logged-in user is shared with now, IN or OUT, as the share sheet reads it. */
    static List<MemberBean> members(String code, String type) {
        // The filter is built as a JSON object and sent as a string in the "query" parameter.
        JsonObject query = new JsonObject();
        query.addProperty("fileCode", code);
        query.addProperty("type", type);
        // Only the first page of 20 is read, so a file shared with more people would appear to
        // have just 20.
        return ((PageList<MemberBean>) answer(BaseRequest.delete("/pdm-personal-space/personal/share/memsForFile").setRdUrl()
                .addParam("count", false).addParam("pageNum", 1).addParam("pageSize", 20)
                .addQuery("query", query.toString()).asPageList(MemberBean.class))).getDatas();
    }

    /** The logged-in user's live share of this name, as the 我分享的 list reads it, or null. */
    public static FileShareBean sentShare(String name) {
        // The name is spliced unescaped into the JSON query, so it must not contain a double quote
        // or a backslash.
        List<FileShareBean> rows = ((PageList<FileShareBean>) answer(BaseRequest.postJson("/userPortal/shareRestService/myShareList")
                .setRdUrl().addParam("count", false).addParam("pageNum", 1).addParam("pageSize", 20)
                .addQuery("query", "{\"keyWord\":\"" + name + "\",\"type\":\"LIVE\",\"spaceType\":\"PERSONAL\"}")
                .asPageList(FileShareBean.class))).getDatas();
        // This is a keyword search, so when several live shares match, the first row the server
        // returns is used.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The row of the list whose text holds text, or null. */
    public static View row(RecyclerView list, String text) {
        // A null list means the screen is not built yet; returning null lets await conditions call
        // this before it exists.
        if (list == null) return null;
        // Only laid-out children are searched, which is why the class runs on a 2000dp-tall
        // screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            // The text is matched as a substring, and the first match in child order wins: "结构组"
            // also finds the row "结构组(1)".
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row of the newest list with this id that shows text, once it is there. */
    public static void tapRow(int listId, String text) {
        // find is called again on each poll, since the newest list with this id may only appear
        // later.
        await(() -> row(find(listId), text) != null);
        // The row is looked up again rather than reused, because the list may have rebound its
        // views in between.
        tap(row(find(listId), text));
    }

    /** Taps a view at a person's pace: the app drops a second tap on one view within a second (looper clock). */
    public static void tap(View view) {
        // Advancing the main looper one second also runs any tasks posted within that second
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** Waits for this toast; fails with the toast there is instead. */
    public static void awaitToast(String text) {
        // The assert repeats the check so that a mismatch fails showing the toast that is actually
        // there.
        await(() -> text.equals(lastToast()));
        assertEquals(text, lastToast());
    }

    /** The text on the clipboard, or null. */
    public static String clipboard() {
        // A missing clip gives null; otherwise only the first item's text is read.
        ClipData clip = ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // String.valueOf turns an item with null text into "null" instead of throwing.
        return clip == null ? null : String.valueOf(clip.getItemAt(0).getText());
    }

    /** The activity the app started last, once it did, set up as the system would. */
    public static <T extends Activity> T next(Activity from) throws Exception {
        // An array lets the await condition store the intent it found for use after the wait.
        Intent[] intent = new Intent[1];
        await(() -> (intent[0] = started(from)) != null);
        // T is inferred from the caller's assignment, so expecting the wrong activity class fails
        // with a ClassCastException there.
        return open(intent[0]);
    }

    /** The main screen on one of its tabs (0 首页, 1 分享, 2 文件, 3 我的). */
    public static MainActivity mainTab(int index) {
        // setup() takes the activity through the full create, start and resume lifecycle before
        // any tab is touched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
        // The tab strip's first child holds one view per tab, so clicking child index selects that
        // tab.
        return main;
    }

    // ---- the share sheet ----

    private static RecyclerView fileList(MainActivity main) {
        // Only the FileFragment whose view exists is used, so null comes back until the 文件 tab has
        // been built.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FileFragment && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        return null;
    }

    /** From the 文件 tab: the file's ⋯, then 分享; the sheet opens on its 组织内部分享 tab. */
    private static MainActivity shareSheet(String file) {
        MainActivity main = mainTab(2);
        // Waits for the uploaded file to show in the file list before opening its menu.
        await(() -> row(fileList(main), file) != null);
        row(fileList(main), file).findViewById(R.id.iv_more).performClick();
        // tv_share appearing marks the file's ⋯ sheet as open.
        await(() -> find(R.id.tv_share) != null);
        // Checks that the sheet belongs to this file, since the substring match in row could have
        // picked another one.
        assertEquals(file, ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_share).performClick();
        // The copy-link button appearing marks the share sheet as open.
        await(() -> find(R.id.iv_copy_link) != null);
        return main;
    }

    /** A view of one tab of the share sheet. */
    private static View sheetTab(FragmentActivity main, Class<? extends Fragment> tab, int id) {
        // The search stays inside FileShareDetailDialog's child fragments because both tabs use
        // the same ids, such as tv_shared_member_num, so a plain find could not tell them apart.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FileShareDetailDialog)) continue;
            for (Fragment t : f.getChildFragmentManager().getFragments()) if (tab.isInstance(t)) return t.getView().findViewById(id);
        }
        return null;
    }

    /** Taps the sheet's 外部分享 tab, then its 选择成员. */
    private static void outsideMembers(MainActivity main) {
        ((ViewGroup) ((SlidingTabLayout) find(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the tab strip is the 外部分享 tab, whose own tv_select_member is taken from
        // ShareOutFragment.
        sheetTab(main, ShareOutFragment.class, R.id.tv_select_member).performClick();
        // tv_add_member_phone appearing marks the phone entry sheet as open.
        await(() -> find(R.id.tv_add_member_phone) != null);
    }

    private static void addPhone(String phone) {
        ((TextView) find(R.id.et_search)).setText(phone);
        // tap rather than performClick, so repeated adds in a row are not dropped by the
        // one-second guard.
        tap(find(R.id.tv_add_member_phone));
    }

    @Test
    public void theShareSheetCountsWhoTheFileIsSharedWithInsideAndOutside() throws Exception {
        // The same user shares with users 2 and 3, then creates an outside link for one phone, so
        // the sheet should count 2 inside and 1 outside.
        loginAs("13800000001");
        upload("分享面板.txt");
        shareWith("分享面板.txt", System.currentTimeMillis() + 86400000L, 2, 3);
        answer(BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl().addParam("auth", 0)
                .addParam("files", List.of(Map.of("fileCode", "分享面板.txt"))).addParam("phones", List.of("13900000004"))
                .addParam("type", "OUT").asClass(Map.class));
        MainActivity main = shareSheet("分享面板.txt");

        SlidingTabLayout tabs = find(R.id.slidingTabLayout);
        assertEquals("组织内部分享", tabs.getTitleView(0).getText().toString());
        assertEquals("外部分享", tabs.getTitleView(1).getText().toString());
        TextView inside = (TextView) sheetTab(main, ShareInnerFragment.class, R.id.tv_shared_member_num);
        TextView outside = (TextView) sheetTab(main, ShareOutFragment.class, R.id.tv_shared_member_num);
        // The two tabs fill their counts separately, so the test waits until both have text.
        await(() -> inside.length() > 0 && outside.length() > 0);
        assertEquals("2", inside.getText().toString());
        assertEquals("1", outside.getText().toString());
        assertEquals("30天", ((TextView) sheetTab(main, ShareInnerFragment.class, R.id.tv_share_validity)).getText().toString());

        // The file row is tapped to open its preview.
        tap(row(fileList(main), "分享面板.txt")); // the file's preview opens the same sheet
        // The preview is a separate activity, so its share sheet is searched in preview rather
        // than main.
        FragmentActivity preview = next(main);
        preview.findViewById(R.id.iv_share).performClick();
        // The check must be null-safe, because the sheet's tab may not exist yet during the wait.
        await(() -> sheetTab(preview, ShareInnerFragment.class, R.id.tv_shared_member_num) != null
                && "2".contentEquals(((TextView) sheetTab(preview, ShareInnerFragment.class, R.id.tv_shared_member_num)).getText()));
        assertEquals("2", ((TextView) sheetTab(preview, ShareInnerFragment.class, R.id.tv_shared_member_num)).getText().toString());
    }

    @Test
    public void membersPickedFromTheCompanyTreeGetTheFileWithTheirPermissionAndValidity() throws Exception {
        loginAs("13800000001");
        upload("成员分享.txt");
        shareSheet("成员分享.txt");
        find(R.id.tv_select_member).performClick();

        // Opens 研发部; its subgroup 结构组 shows a member count of 1 in brackets.
        tapRow(R.id.recyclerView, "研发部");
        await(() -> row(find(R.id.recyclerView), "结构组(1)") != null);
        // The breadcrumb lists the company, then the current department.
        assertTrue(texts(find(R.id.topRv)).contains("示例科技\n研发部"));
        ((TextView) find(R.id.et_search)).setText("1380000000"); // this level only, and members alone
        await(() -> row(find(R.id.recyclerView), "结构组") == null);
        // Only the owner, marked （所有者）, matches the search.
        assertEquals("张三 13800000001（所有者）\n", texts(find(R.id.recyclerView)));
        ((TextView) find(R.id.et_search)).setText("");
        // Tapping the company in the breadcrumb goes back to the top level and drops 研发部 from the
        // path.
        tapRow(R.id.topRv, "示例科技");
        await(() -> row(find(R.id.recyclerView), "市场部(1)") != null);
        assertEquals("示例科技\n", texts(find(R.id.topRv)));
        tapRow(R.id.recyclerView, "研发部");
        tapRow(R.id.recyclerView, "结构组");
        tapRow(R.id.recyclerView, "李四");
        // A member's permission control appears only once the member is ticked.
        await(() -> row(find(R.id.recyclerView), "李四").findViewById(R.id.tv_permission).isShown());
        assertEquals("已选：1个", ((TextView) find(R.id.tv_selected_num)).getText().toString());
        tap(row(find(R.id.recyclerView), "李四").findViewById(R.id.tv_permission));
        tapRow(R.id.recyclerView, "可下载");
        await(() -> texts(find(R.id.recyclerView)).contains("李四 13800000002\n可下载"));
        find(R.id.ll_share_validity).performClick();
        await(() -> find(R.id.wheelView) != null);
        NumberPicker wheel = find(R.id.wheelView);
        // Scrolls the wheel one pixel at a time until it reads 6, which the wait below confirms
        // shows as 7天; the loop stops after 5000 steps or if the wheel has no height.
        for (int i = 0; i < 5000 && wheel.getHeight() > 0 && wheel.getValue() != 6; i++) wheel.scrollBy(0, 1); // a swipe down to 7天
        find(R.id.tv_sure).performClick();
        await(() -> "7天".contentEquals(((TextView) find(R.id.tv_validity)).getText()));
        // The time is taken just before submitting, so the server's end time can be measured from
        // it.
        long sent = System.currentTimeMillis();
        find(R.id.tv_submit).performClick();

        awaitToast("分享成功");
        await(() -> find(R.id.tv_submit) == null);
        List<MemberBean> shared = members("成员分享.txt", "IN");
        assertEquals(1, shared.size());
        assertEquals("李四", shared.get(0).getMemberName());
        // 可下载 is stored as auth 2.
        assertEquals(2, shared.get(0).getAuth());
        // An end time of sent plus 7 × 86400000 ms, give or take a few seconds, divides to about
        // 7.0 and rounds to 7, so clock differences under half a day still pass.
        assertEquals(7, Math.round((sentShare("成员分享.txt").getEndTime() - sent) / 86400000.0));
    }

    @Test
    public void theMemberSheetRefusesYourselfAndAnEmptyChoice() throws Exception {
        loginAs("13800000001");
        upload("无人分享.txt");
        shareSheet("无人分享.txt");
        find(R.id.tv_select_member).performClick();
        tapRow(R.id.recyclerView, "研发部");
        // 张三 is the logged-in user, so ticking him is refused.
        tapRow(R.id.recyclerView, "张三");
        awaitToast("不能选择自己");
        // A member ticked and then cleared through 取消分享 leaves the choice empty again.
        tapRow(R.id.recyclerView, "结构组");
        tapRow(R.id.recyclerView, "李四");
        await(() -> row(find(R.id.recyclerView), "李四").findViewById(R.id.tv_permission).isShown());
        // Opening a ticked member's permission sheet gives the 取消分享 entry that unticks him.
        tap(row(find(R.id.recyclerView), "李四").findViewById(R.id.tv_permission));
        await(() -> find(R.id.tv_cancel_share) != null);
        tap(find(R.id.tv_cancel_share));
        assertEquals("已选：0个", ((TextView) find(R.id.tv_selected_num)).getText().toString());
        // Submitting with nobody ticked is refused, and nothing reaches the server.
        find(R.id.tv_submit).performClick();
        awaitToast("请选择要分享团队成员!");
        assertTrue(members("无人分享.txt", "IN").isEmpty());
    }

    @Test
    public void aCopiedLinkCarriesTheShareAndOpensTheFile() throws Exception {
        loginAs("13800000001");
        upload("链接分享.txt");
        shareSheet("链接分享.txt");
        // The link's permission is set before copying, and 可编辑 then shows as auth 1 on the server.
        find(R.id.tv_share_permission).performClick();
        tapRow(R.id.recyclerView, "可编辑");
        // startsWith is used because the label may carry more text after the level.
        await(() -> ((TextView) find(R.id.tv_share_permission)).getText().toString().startsWith("可编辑"));
        find(R.id.iv_copy_link).performClick();

        awaitToast("复制成功，请分享给团队成员");
        // The copied text holds the link on its first line, then the sharer, company, file and
        // validity lines.
        String[] copied = clipboard().split("\n");
        assertEquals("分享人：张三", copied[1]);
        assertEquals("企业名称：示例科技", copied[2]);
        assertEquals("相关文件：链接分享.txt", copied[3]);
        assertTrue(copied[4], copied[4].startsWith("链接有效期："));
        await(() -> find(R.id.iv_copy_link) == null); // the sheet closes
        assertNull(find(R.id.iv_copy_link));
        // Fetches the copied link over the network; the page it returns must name the file.
        try (InputStream page = new URL(copied[0]).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("链接分享.txt"));
        }
        assertEquals(1, sentShare("链接分享.txt").getOriginalPersonalShareDto().getAuth());
    }

    @Test
    public void aLinkToAFileDeletedMeanwhileIsRefused() throws Exception {
        loginAs("13800000001");
        upload("已删除.txt");
        shareSheet("已删除.txt");
        // The file is recycled after the sheet has opened, so the share action runs against a file
        // that no longer exists.
        recycle("已删除.txt");
        find(R.id.iv_share_wechat).performClick();

        awaitToast("文件不存在或已被删除");
        // String.valueOf makes an empty clipboard compare as "null", which cannot contain the
        // name.
        assertFalse(String.valueOf(clipboard()).contains("已删除.txt"));
        // On refusal the sheet stays open.
        assertTrue(find(R.id.iv_copy_link).isShown());
    }

    @Test
    public void theMemberListChangesAPermissionAndRemovesAMember() throws Exception {
        loginAs("13800000001");
        upload("成员管理.txt");
        shareWith("成员管理.txt", System.currentTimeMillis() + 86400000L, 2, 3);
        shareSheet("成员管理.txt");
        // Opens the list of people the file is shared with; the title shows the count, here 2.
        find(R.id.tv_look_member).performClick();
        await(() -> row(find(R.id.recyclerView), "王五") != null);
        assertEquals("查看已分享成员（2）", ((TextView) find(R.id.tv_title)).getText().toString());

        // 李四 is raised to 可编辑, and the row updates only after 修改成功.
        tap(row(find(R.id.recyclerView), "李四").findViewById(R.id.tv_permission));
        tapRow(R.id.recyclerView, "可编辑");
        awaitToast("修改成功");
        await(() -> texts(row(find(R.id.recyclerView), "李四")).contains("可编辑"));
        // 王五 is removed through 取消分享, which also lowers the title count to 1.
        tap(row(find(R.id.recyclerView), "王五").findViewById(R.id.tv_permission));
        await(() -> find(R.id.tv_cancel_share) != null);
        find(R.id.tv_cancel_share).performClick();
        awaitToast("操作成功");
        await(() -> row(find(R.id.recyclerView), "王五") == null);
        assertEquals("查看已分享成员（1）", ((TextView) find(R.id.tv_title)).getText().toString());

        List<MemberBean> shared = members("成员管理.txt", "IN");
        assertEquals(1, shared.size());
        assertEquals("李四", shared.get(0).getMemberName());
        // 李四's edit level is stored as auth 1.
        assertEquals(1, shared.get(0).getAuth());
    }

    @Test
    public void aMemberWhoIsNoAdminCannotRaiseAViewerOfHisApprovedOutsideShare() throws Exception {
        // The test logs in as 13800000002, who by the test's name is not an admin.
        loginAs("13800000002");
        upload("外部只读.txt");
        // The outside link's bizDataPkgId ties the approval task created below to this share.
        ShareLinkBean link = (ShareLinkBean) answer(BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl()
                .addParam("auth", 0).addParam("files", List.of(Map.of("fileCode", "外部只读.txt"))).addParam("phones", List.of("13900000004"))
                .addParam("type", "OUT").asClass(ShareLinkBean.class));
        Object task = answer(BaseRequest.postJson("/pdm-activity/activity/create").setRdUrl().addParam("name", "外部只读.txt-外部分享任务")
                .addParam("activityTypeCode", "1015").addParam("assignees", List.of(Map.of("userId", 1)))
                .addParam("bizItemPkgId", link.getBizDataPkgId()).asClass(String.class));
        loginAs("13800000001");
        answer(BaseRequest.postJson("/pdm-activity/activity/approved").setRdUrl().addParam("id", task).asClass(String.class));
        loginAs("13800000002");
        MainActivity main = shareSheet("外部只读.txt");
        ((ViewGroup) ((SlidingTabLayout) find(R.id.slidingTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        sheetTab(main, ShareOutFragment.class, R.id.tv_look_member).performClick();
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);

        tap(row(find(R.id.recyclerView), "13900000004").findViewById(R.id.tv_permission));
        // Raising the level to 可下载（含查看） is refused: after settling, the level sheet is still open
        // and nothing has been sent.
        tapRow(R.id.recyclerView, "可下载（含查看）");
        settle();
        assertTrue(texts(find(R.id.recyclerView)).contains("可下载（含查看）")); // the level sheet stays, nothing is sent
        // Picking the current level 可查看 closes the sheet, and the server keeps auth 0.
        tapRow(R.id.recyclerView, "可查看");
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);
        assertTrue(texts(row(find(R.id.recyclerView), "13900000004")).contains("可查看"));
        assertEquals(0, members("外部只读.txt", "OUT").get(0).getAuth());
    }

    @Test
    public void anAdminSharesOutsideToAPhoneNumberAndCopiesTheLink() throws Exception {
        loginAs("13800000001");
        upload("外部分享.txt");
        MainActivity main = shareSheet("外部分享.txt");
        outsideMembers(main);
        // An admin's submit button reads 发起分享, while a non-admin's reads 发起分享任务.
        assertEquals("发起分享", ((TextView) find(R.id.tv_submit)).getText().toString());
        addPhone("13900000004");
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);
        // The count reads 当前 rather than the 已选 used by the inside sheet.
        assertEquals("当前：1个", ((TextView) find(R.id.tv_selected_num)).getText().toString());
        find(R.id.tv_submit).performClick();
        // tv_sure appearing marks the dialog that follows a successful outside share.
        await(() -> find(R.id.tv_sure) != null);
        find(R.id.iv_copy_link).performClick();

        awaitToast("复制成功，请分享给团队成员");
        assertTrue(clipboard().contains("相关文件：外部分享.txt"));
        // Copying the link closes both that dialog and the phone sheet.
        await(() -> find(R.id.tv_sure) == null && find(R.id.tv_add_member_phone) == null);
        List<MemberBean> shared = members("外部分享.txt", "OUT");
        assertEquals(1, shared.size());
        assertEquals("13900000004", shared.get(0).getPhone());
    }

    @Test
    public void outsideNumbersMustBeValidNewAndFromOutsideTheCompany() throws Exception {
        loginAs("13800000001");
        upload("号码检查.txt");
        MainActivity main = shareSheet("号码检查.txt");
        outsideMembers(main);
        // Ten digits are refused as invalid, a number inside the company is refused, and a number
        // already in the list is refused as a duplicate.
        addPhone("1390000000");
        awaitToast("手机号不合格");
        addPhone("13800000002");
        awaitToast("该账号为企业内部成员，请选择内部分享方式");
        addPhone("13900000004");
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);
        addPhone("13900000004");
        awaitToast("手机号重复");
        // The file is recycled before submitting, so the server refuses the share and the phone
        // stays listed.
        recycle("号码检查.txt");
        find(R.id.tv_submit).performClick();
        awaitToast("文件不存在或已被删除");
        // Removing the last phone brings the count to 0; submitting then asks for a phone number.
        tap(row(find(R.id.recyclerView), "13900000004").findViewById(R.id.iv_delete));
        await(() -> row(find(R.id.recyclerView), "13900000004") == null);
        assertEquals("当前：0个", ((TextView) find(R.id.tv_selected_num)).getText().toString());
        find(R.id.tv_submit).performClick();
        awaitToast("请填写手机号");
        assertTrue(members("号码检查.txt", "OUT").isEmpty());
    }

    @Test
    public void aMemberWhoIsNoAdminAsksForTheOutsideShareWithAnApprovalTask() throws Exception {
        loginAs("13800000002");
        upload("外部审批.txt");
        MainActivity main = shareSheet("外部审批.txt");
        outsideMembers(main);
        // A non-admin's submit opens CreateShareTaskActivity instead of sharing directly.
        assertEquals("发起分享任务", ((TextView) find(R.id.tv_submit)).getText().toString());
        addPhone("13900000004");
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);
        find(R.id.tv_submit).performClick();

        CreateShareTaskActivity task = next(main);
        // The executors load after the screen opens, so the test waits for them before reading the
        // fields.
        await(() -> ((TextView) task.findViewById(R.id.tv_executor)).length() > 0);
        assertEquals("外部审批.txt-外部分享任务", ((TextView) task.findViewById(R.id.tv_task_name)).getText().toString());
        // Two executors are filled in by default.
        assertEquals("张三，王五", ((TextView) task.findViewById(R.id.tv_executor)).getText().toString());
        assertEquals("1", ((TextView) task.findViewById(R.id.tv_shared_num)).getText().toString());
        assertEquals("30天", ((TextView) task.findViewById(R.id.tv_validity)).getText().toString());
        task.findViewById(R.id.ll_share_members).performClick();
        await(() -> row(find(R.id.recyclerView), "13900000004") != null);
        find(R.id.iv_close).performClick();
        tap(task.findViewById(R.id.tv_executor)); // 王五, found by name, is ticked off
        await(() -> find(R.id.tv_sure) != null);
        ((TextView) find(R.id.et_search)).setText("王五");
        await(() -> row(find(R.id.recyclerView), "张三") == null);
        tapRow(R.id.recyclerView, "王五");
        ((TextView) find(R.id.et_search)).setText("");
        find(R.id.tv_sure).performClick();
        assertEquals("张三", ((TextView) task.findViewById(R.id.tv_executor)).getText().toString());
        // Unticking 张三 as well leaves the executor field empty.
        tap(task.findViewById(R.id.tv_executor)); // then 张三: no executor, no 确定
        tapRow(R.id.recyclerView, "张三");
        find(R.id.tv_sure).performClick();
        assertEquals("", ((TextView) task.findViewById(R.id.tv_executor)).getText().toString());
        tap(task.findViewById(R.id.tv_executor));
        // 确定 with nobody ticked is refused, and the picker stays open, so 张三 can be ticked again.
        find(R.id.tv_sure).performClick();
        awaitToast("请选择执行人");
        tapRow(R.id.recyclerView, "张三");
        find(R.id.tv_sure).performClick();
        tap(task.findViewById(R.id.tv_upload)); // an attachment from the system's file picker
        await(() -> find(R.id.tv_upload_files) != null);
        find(R.id.tv_upload_files).performClick();
        File attachment = new File(RuntimeEnvironment.getApplication().getCacheDir(), "审批说明.txt");
        Files.write(attachment.toPath(), "对外分享说明".getBytes(StandardCharsets.UTF_8));
        // Answers the file picker's pending request with RESULT_OK and a file URI, as the system
        // picker would.
        shadowOf(task).receiveResult(shadowOf(task).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(attachment)));
        awaitToast("上传附件完成");
        assertEquals("审批说明.txt", ((TextView) task.findViewById(R.id.tv_upload)).getText().toString());
        TextView description = task.findViewById(R.id.et_task_desc);
        // A description of only a space keeps 提交 disabled, while real text enables it.
        description.setText(" ");
        assertFalse(task.findViewById(R.id.tv_ok).isEnabled());
        description.setText("请批准对外分享");
        assertTrue(task.findViewById(R.id.tv_ok).isEnabled());
        task.findViewById(R.id.tv_ok).performClick();

        // The screen finishes once the task is created.
        await(task::isFinishing);
        assertEquals("创建任务成功", lastToast());
        // The share tag comes from the data_bean extra that the task screen was started with.
        ParamShareExtendedBean asked = (ParamShareExtendedBean) task.getIntent().getSerializableExtra("data_bean");
        FileShareDetailBean share = (FileShareDetailBean) answer(BaseRequest.get("/pdm-personal-space/personal/share/detail").setRdUrl()
                .addParam("shareId", asked.getShare_tag()).asClass(FileShareDetailBean.class));
        assertEquals(3, share.getActive()); // waits for the approval
        // Until the task is approved, the outside member is not on the share.
        assertTrue(members("外部审批.txt", "OUT").isEmpty());
        // Looks up the tasks this user started, by file name.
        List<TaskBean> mine = ((PageList<TaskBean>) answer(BaseRequest.postJson("/pdm-activity/activity/pageList4Initiator").setRdUrl()
                .addParam("pageNum", 1).addParam("pageSize", 20).addQuery("query", "{\"activityName\":\"外部审批.txt\"}").asPageList(TaskBean.class))).getDatas();
        assertEquals(1, mine.size());
        assertEquals("1015", mine.get(0).getActivityTypeCode());
        // The fetched task lists the attachment that was uploaded above.
        TaskDetailBean detail = (TaskDetailBean) answer(BaseRequest.postJson("/pdm-activity/activity/fetch").setRdUrl()
                .addParam("id", mine.get(0).getId()).asClass(TaskDetailBean.class));
        assertEquals("审批说明.txt", detail.getAttachments().get(0).getName());
    }
}
