/*
 * Drives the file tab of the main screen under Robolectric against a running backend, acting
 * through views found by id and checking both the list and the server's data. The static helpers
 * build on one another: fileTab logs in, opens the tab and waits for rows, row scrolls a named
 * item into view, refreshed waits out one pull-to-refresh cycle, and more, uploadFile and putFile
 * open sheets or seed files. The static snapshot `before` is cleared before each test, taken on
 * the first signIn, and compared after the test so that any new root item is sent to the recycle
 * bin. Tests that seed data call signIn before seeding, so seeded files count as added and are
 * removed afterwards.
 */
package com.calrevia.crderd.app.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.UploadExistBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.adapter.FileListAdapter;
import com.calrevia.crderd.app.utils.GlideEngine;
import com.calrevia.sdk.net.Url;
import com.flyco.tablayout.CommonTabLayout;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import request.BaseRequest;

/** The 文件 tab: my space's root, its sort, and the row actions (more sheet, upload sheet). */
@Config(qualifiers = "w400dp-h1600dp")
public class FileFragmentTest extends AppTest {

    /** My root's codes, as a test found them. */
    private static List<String> before;

    /** Logs in as 张三. */
    public static void signIn() {
        // The snapshot is taken only on the first call after forgetRoot, so a later signIn in the
        // same test (fileTab after a seeding signIn) keeps the earlier list, and files seeded in
        // between are recycled later.
        loginAs("13800000001");
        if (before == null) before = rootCodes();
    }

    private static List<String> rootCodes() {
        List<String> codes = new ArrayList<>();
        // Lists page 1 of the root (empty folder code) with size 1000, so the snapshot covers at
        // most 1000 items; blockingFirst holds the test thread until the answer arrives.
        for (FileBean b : BaseRequest.postJson("/pdm-personal-space/space/file-list").setRdUrl().addParam("code", "").addParam("page", 1)
                .addParam("size", 1000).asPageList(FileBean.class).blockingFirst().getDatas()) codes.add(b.getCode());
        return codes;
    }

    @Before
    public void forgetRoot() {
        // `before` is static and would otherwise carry over from the previous test and hide what
        // this test adds.
        before = null;
    }

    /** What a test added to my root goes to the recycle bin, so that later tests find the root as seeded. */
    @After
    public void recycleAdded() {
        settle();
        // A test that never signed in took no snapshot, so there is nothing to compare and nothing
        // is recycled.
        if (before == null) return;
        // The added codes are the current root minus the snapshot: snapshot [a, b] and now [a, b,
        // c] leave [c], and items deleted during the test simply do not appear.
        List<String> added = rootCodes();
        added.removeAll(before);
        // All added codes go in one request, which is waited for; no request is made when nothing
        // was added.
        if (!added.isEmpty()) BaseRequest.headBinary("/crde-reporter/space/recycle").setRdUrl().addParam("expected_restore_urls", added)
                .asClass(String.class).blockingFirst();
    }

    /** The 文件 tab of the main screen, once its list has loaded. */
    public static RecyclerView fileTab() {
        signIn();
        // setup() takes the activity to resumed and visible, so the tab layout exists; child 0 of
        // the tab layout holds the tabs, and the third of them is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.mainTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        // A one-element array lets the lambda passed to await store the list it finds, since a
        // captured local must be effectively final.
        RecyclerView[] rows = new RecyclerView[1];
        await(() -> {
            // Only a visible FileFragment counts, and the wait lasts until its list has laid out
            // at least one row view, not merely until it has items.
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FileFragment && f.isVisible()) rows[0] = f.getView().findViewById(R.id.recyclerView);
            return rows[0] != null && rows[0].getChildCount() > 0;
        });
        return rows[0];
    }

    public static List<String> names(RecyclerView rows, boolean files) {
        List<String> out = new ArrayList<>();
        // Keeps items whose isFolder differs from `files`: true gives the file names and false the
        // folder names, in adapter order.
        for (FileBean b : ((FileListAdapter) rows.getAdapter()).getItems()) if (b.isFolder() != files) out.add(b.getName());
        return out;
    }

    /** The shown row of the item with this name. */
    public static View row(RecyclerView rows, String name) {
        List<FileBean> items = ((FileListAdapter) rows.getAdapter()).getItems();
        for (int i = 0; i < items.size(); i++) {
            // `at` is an effectively final copy of i for the lambda below.
            int at = i;
            if (!items.get(i).getName().equals(name)) continue;
            // findViewHolderForAdapterPosition is null for positions that are not laid out, so the
            // list is scrolled there first and the holder is waited for.
            rows.scrollToPosition(at);
            await(() -> rows.findViewHolderForAdapterPosition(at) != null);
            return rows.findViewHolderForAdapterPosition(at).itemView;
        }
        // No item carries this name.
        return null;
    }

    /** Waits until the list's pull-to-refresh has run and come to rest. */
    public static void refreshed(RecyclerView rows) {
        // The refresh layout is the list's direct parent.
        RefreshLayout refresh = (RefreshLayout) rows.getParent();
        // Two waits are needed: a single wait for None would pass at once, before the refresh has
        // even begun; this one waits for it to start and the next for it to end.
        await(() -> refresh.getState() != RefreshState.None);
        await(() -> refresh.getState() == RefreshState.None);
    }

    /** Taps a sort option in the sort sheet; the list reloads. */
    private static void sortBy(RecyclerView rows, int option) {
        rows.getRootView().findViewById(R.id.tv_sort).performClick();
        // The sheet's list uses the same id as the file list; the wait lasts until the one find
        // returns has three rows, and `option` is the index of the row that is tapped.
        await(() -> ((RecyclerView) find(R.id.recyclerView)).getChildCount() == 3);
        ((RecyclerView) find(R.id.recyclerView)).getChildAt(option).performClick();
        refreshed(rows);
    }

    private static boolean isSorted(List<String> names, Comparator<String> order) {
        List<String> sorted = new ArrayList<>(names);
        sorted.sort(order);
        // At least two names are required, so an empty list or a single item counts as unsorted
        // and cannot pass vacuously.
        return names.size() > 1 && sorted.equals(names);
    }

    @Test
    public void theRootListsFoldersFirstNewestFirstAndTheSortSheetFlipsTheOrder() {
        RecyclerView rows = fileTab();
        List<FileBean> items = ((FileListAdapter) rows.getAdapter()).getItems();
        // The default order puts a folder first and, among files, lists the newer file before the
        // older one.
        assertTrue(items.get(0).isFolder());
        assertTrue(names(rows, true).indexOf("会议纪要.txt") < names(rows, true).indexOf("产品手册.pdf"));
        assertTrue(texts(row(rows, "会议纪要.txt")).contains("会议纪要.txt\n更新于 "));
        // A file row reads its name, then an update line ending with the size, here 49 bytes.
        assertTrue(texts(row(rows, "会议纪要.txt")).endsWith(" | 49B\n"));

        // The first tap on option 0 sorts names in descending order and the second tap flips them
        // to ascending; the label switches to the name option.
        sortBy(rows, 0);
        assertEquals("按名称", ((TextView) rows.getRootView().findViewById(R.id.tv_sort)).getText().toString());
        assertTrue(isSorted(names(rows, true), Comparator.reverseOrder()));
        sortBy(rows, 0);
        assertTrue(isSorted(names(rows, true), Comparator.naturalOrder()));
        // Folders stay ahead of files whatever the sort.
        assertTrue(((FileListAdapter) rows.getAdapter()).getItems().get(0).isFolder());
    }

    /** Taps 新建文件夹 in the tab's new sheet, types the name and confirms. */
    private static void newFolder(RecyclerView rows, String name) {
        // Only enters the name and confirms; the result (toast, reload) is left to the caller.
        rows.getRootView().findViewById(R.id.iv_add).performClick();
        await(() -> find(R.id.tv_new_folder) != null);
        find(R.id.tv_new_folder).performClick();
        await(() -> find(R.id.et_content) != null);
        ((EditText) find(R.id.et_content)).setText(name);
        find(R.id.tv_sure).performClick();
    }

    @Test
    public void aNewFolderIsCreatedAndListed() {
        RecyclerView rows = fileTab();
        newFolder(rows, "试制记录");
        refreshed(rows);
        // The success toast is read only after the reload, so it is already present.
        assertEquals("创建成功", lastToast());
        assertTrue(names(rows, false).contains("试制记录"));
        assertTrue(texts(row(rows, "试制记录")).contains("更新于 "));
    }

    @Test
    public void aFolderNameThatIsEmptyHasAForbiddenSignOrIsTakenIsRefused() {
        RecyclerView rows = fileTab();
        // A name of only a space is refused as empty, so the name is trimmed before the empty
        // check.
        newFolder(rows, " ");
        assertEquals("输入内容为空", lastToast());
        ((EditText) find(R.id.et_content)).setText("图纸:A");
        // The dialog stays open after a refusal, so the same field is refilled; a name holding ':'
        // hits the forbidden-sign check.
        find(R.id.tv_sure).performClick();
        assertEquals("名称不能含有 /\\:*?\"<>|符号", lastToast());
        ((EditText) find(R.id.et_content)).setText("设计资料");
        find(R.id.tv_sure).performClick();
        // The duplicate check needs a server answer, unlike the two local checks above, so the
        // toast is waited for.
        await(() -> "已存在同名文件夹".equals(lastToast()));
        assertEquals("已存在同名文件夹", lastToast());
        // The refused name leaves exactly one folder with that name.
        assertEquals(1, names(rows, false).stream().filter("设计资料"::equals).count());
    }

    /** A file of this size with varied bytes, in the app's files folder. */
    public static File localFile(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        // Seeding Random with the size makes the bytes depend only on the size, so equal sizes
        // always give equal contents; Files.write replaces any file of the same name.
        new Random(size).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /** Taps 上传文件 in the new sheet and picks the file in the system's picker. */
    public static void uploadFile(View screen, File file) {
        screen.getRootView().findViewById(R.id.iv_add).performClick();
        await(() -> find(R.id.tv_upload_files) != null);
        find(R.id.tv_upload_files).performClick();
        Activity activity = (Activity) screen.getContext();
        // Takes the picker request that the tap queued on the shadow activity; the action check
        // shows it is a content picker.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The bytes the server holds for a file of my space (not opened: that would count as recent use). */
    public static byte[] stored(FileBean bean) throws Exception {
        // Fetches the stored bytes by content id with a plain GET and reads them to the end.
        try (InputStream in = new URL(Url.rd + "/resApi/WebAPI/Reference/Get?id=" + bean.getContentId()).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aLocalFileOver10MbIsUploadedInChunksAndStoredWhole() throws Exception {
        RecyclerView rows = fileTab();
        // 10 × 1024 × 1024 + 4321 = 10,489,881 bytes, just over the 10 MB mark; the extra 4321
        // bytes are about 0.004 MB, so the row shows 10.0MB.
        File file = localFile("振动试验数据.bin", 10 * 1024 * 1024 + 4321);
        uploadFile(rows, file);
        refreshed(rows);
        assertEquals("上传成功", lastToast());
        View row = row(rows, "振动试验数据.bin");
        assertTrue(texts(row).endsWith(" | 10.0MB\n"));
        // getChildAdapterPosition maps the shown row back to its item, which carries the content
        // id.
        FileBean bean = ((FileListAdapter) rows.getAdapter()).getItem(rows.getChildAdapterPosition(row));
        // Every byte must match, so chunks that were lost, reordered or duplicated would fail
        // here.
        assertArrayEquals(Files.readAllBytes(file.toPath()), stored(bean));
    }

    @Test
    public void aGalleryImageIsUploadedAfterTheStorageNotice() throws Exception {
        RecyclerView rows = fileTab();
        rows.getRootView().findViewById(R.id.iv_add).performClick();
        await(() -> find(R.id.tv_upload_img) != null);
        find(R.id.tv_upload_img).performClick();
        // Before the gallery opens, a storage notice dialog comes up and must be confirmed.
        await(() -> find(R.id.tv_ok) != null);
        assertEquals("申请使用存储空间权限", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        Intent gallery = shadowOf((Activity) rows.getContext()).getNextStartedActivity();
        assertEquals(PictureSelectorSupporterActivity.class.getName(), gallery.getComponent().getClassName());
        // The selector's result listener is called directly instead of driving the gallery screen,
        // which Robolectric does not run.
        SelectorConfig selector = SelectorProviders.getInstance().getSelectorConfig();
        assertTrue(selector.imageEngine instanceof GlideEngine);

        // The picked image as the gallery knows it: an image of MediaStore, handed back under its content uri.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "样机照片.jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // Inserting into MediaStore gives a content uri, and the DATA column read below gives the
        // file path assigned to that record.
        Uri media = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File image;
        try (Cursor c = resolver.query(media, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            image = new File(c.getString(0));
        }
        // The assigned path's folders may not exist yet; Files.copy without REPLACE_EXISTING fails
        // if the target already exists.
        image.getParentFile().mkdirs();
        Files.copy(localFile("样机照片.jpg", 3000).toPath(), image.toPath());
        // The list is wrapped in an ArrayList because List.of is immutable.
        selector.onResultCallListener.onResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(media.toString(), "image/jpeg"))));
        refreshed(rows);
        assertEquals("上传成功", lastToast());
        // The row is named after the file at the DATA path; 3000 / 1024 = 2.93, shown as 2.9KB.
        assertTrue(texts(row(rows, image.getName())).endsWith(" | 2.9KB\n"));
    }

    /** Puts a small file into my space as an upload does, before the screen is opened; its code. */
    public static String putFile(String folder, String name) throws Exception {
        // The upload has two steps: the first asks for an upload secret for this name in the
        // folder, the second sends 100 bytes with that secret; its response body is returned as
        // the new file's code.
        String secret = BaseRequest.postJson("/crde-reporter/space/upload/exist").setRdUrl().addParam("file_path_list", List.of(name))
                .addParam("target_folder_code", folder).asClass(UploadExistBean.class).blockingFirst().getUpload_secret();
        return BaseRequest.deleteMultipart("/crde-space/space/ofs/upload").setRdUrl().addField("filename", name).addField("uploadSecret", secret)
                .addFile("file", localFile(name, 100)).asClass(String.class).blockingFirst();
    }

    /** Opens the more sheet of the row with this name. */
    public static void more(RecyclerView rows, String name) {
        row(rows, name).findViewById(R.id.iv_more).performClick();
        // The collect entry marks the sheet as shown; it is present even where it is hidden, as
        // for folders.
        await(() -> find(R.id.tv_collect) != null);
    }

    public static boolean marked(RecyclerView rows, String name) {
        // The favourite mark is the row's iv_collected view being visible.
        return row(rows, name).findViewById(R.id.iv_collected).getVisibility() == View.VISIBLE;
    }

    /** Pulls the list to refresh: what it shows then comes from the server. */
    public static void reload(RecyclerView rows) {
        ((RefreshLayout) rows.getParent()).autoRefresh();
        // autoRefresh starts the refresh itself, so refreshed sees it start and then end.
        refreshed(rows);
    }

    @Test
    public void favouritingAFileMarksItsRow() throws Exception {
        // Signing in first takes the root snapshot before seeding, so the seeded file is recycled
        // after the test.
        signIn();
        putFile("", "质检报告.txt");
        RecyclerView rows = fileTab();
        assertFalse(marked(rows, "质检报告.txt"));
        more(rows, "质检报告.txt");
        assertEquals("收藏", ((TextView) find(R.id.tv_collect)).getText().toString());
        find(R.id.tv_collect).performClick();
        // The mark appears without a reload; reloading below shows that the server kept it.
        await(() -> marked(rows, "质检报告.txt"));
        assertEquals("收藏成功", lastToast());
        reload(rows);
        assertTrue(marked(rows, "质检报告.txt"));
    }

    @Test
    public void unfavouritingAFileClearsItsMark() throws Exception {
        signIn();
        String code = putFile("", "验收单.txt");
        // The favourite is created on the server before the screen opens, so the first load
        // already shows the mark.
        BaseRequest.postJson("/pdm-personal-space/personal/collect/create").setRdUrl().addParam("fileCode", code).asClass(String.class).blockingFirst();
        RecyclerView rows = fileTab();
        assertTrue(marked(rows, "验收单.txt"));
        more(rows, "验收单.txt");
        assertEquals("取消收藏", ((TextView) find(R.id.tv_collect)).getText().toString());
        find(R.id.tv_collect).performClick();
        await(() -> !marked(rows, "验收单.txt"));
        assertEquals("取消成功", lastToast());
        reload(rows);
        assertFalse(marked(rows, "验收单.txt"));
    }

    @Test
    public void aDeletedFileGoesToTheRecycleBin() throws Exception {
        signIn();
        putFile("", "旧版报价.txt");
        RecyclerView rows = fileTab();
        more(rows, "旧版报价.txt");
        // Delete asks for confirmation in a dialog before anything is sent.
        find(R.id.tv_delete).performClick();
        await(() -> find(R.id.tv_ok) != null);
        assertEquals("删除确认", ((TextView) find(R.id.tv_title)).getText().toString());
        assertEquals("删除", ((TextView) find(R.id.tv_ok)).getText().toString());
        find(R.id.tv_ok).performClick();
        refreshed(rows);
        assertEquals("删除成功", lastToast());
        // The file is gone from the file names after the list reloads.
        assertFalse(names(rows, true).contains("旧版报价.txt"));
    }

    @Test
    public void theSheetAndItsConfirmationCloseWhenTheSystemRebuildsTheScreen() {
        RecyclerView rows = fileTab();
        more(rows, "设计资料");
        find(R.id.tv_delete).performClick();
        await(() -> find(R.id.tv_ok) != null);
        ((Activity) rows.getContext()).recreate();
        settle();
        assertEquals(1, windows().size());
    }

    @Test
    public void deletingAFolderThatHoldsALockedFileIsRefusedByTheServer() {
        RecyclerView rows = fileTab();
        more(rows, "设计资料");
        // A folder's sheet hides the collect entry.
        assertEquals(View.GONE, find(R.id.tv_collect).getVisibility());
        find(R.id.tv_delete).performClick();
        await(() -> find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        // The refusal comes from the server, so its toast is waited for.
        await(() -> "文件已被锁定".equals(lastToast()));
        assertEquals("文件已被锁定", lastToast());
        // Reloading shows that the folder was not deleted.
        reload(rows);
        assertTrue(names(rows, false).contains("设计资料"));
    }

    @Test
    public void cancellingAllSharingOfAFileEndsItsShares() throws Exception {
        signIn();
        String code = putFile("", "对外资料.txt");
        // An internal share link to the file is created before the screen opens, so its sheet
        // offers to cancel all sharing.
        BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl().addParam("type", "IN")
                .addParam("files", List.of(Map.of("fileCode", code, "type", "FILE"))).asClass(Object.class).blockingFirst();
        RecyclerView rows = fileTab();
        more(rows, "对外资料.txt");
        assertEquals(View.VISIBLE, find(R.id.tv_cancel_all_share).getVisibility());
        find(R.id.tv_cancel_all_share).performClick();
        await(() -> find(R.id.tv_ok) != null);
        assertEquals("确定要取消分享吗", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        refreshed(rows);
        assertEquals("操作成功", lastToast());
        // After the refresh, the reopened sheet reads the new state, and the cancel entry is
        // hidden once no share is left.
        more(rows, "对外资料.txt");
        assertEquals(View.GONE, find(R.id.tv_cancel_all_share).getVisibility());
    }
}
