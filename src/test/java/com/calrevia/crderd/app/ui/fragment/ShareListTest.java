/*
 * Robolectric tests of the 分享 tab, which nests a list for each side (received, shared) and each
 * status inside child fragments. list finds one by recursing through child fragment managers and
 * matching the data_flag and data_type arguments. Setup switches accounts with loginAs: the first
 * account uploads and shares through ShareFileTest's helpers, then usually a receiving account
 * opens the tab. Openings are checked through the intent started (preview, next) and the content
 * fetched from its data_url. cleanUp runs the shared cleanup after every test.
 */
package com.calrevia.crderd.app.ui.fragment;

import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.answer;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.awaitToast;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.mainTab;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.next;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.recycle;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.cleanUpAfterTest;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.row;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.sentShare;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.shareWith;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.tap;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.tapRow;
import static com.calrevia.crderd.app.ui.dialog.ShareFileTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.FileShareDetailBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.file.FolderShareDetailActivity;
import com.calrevia.crderd.app.ui.activity.file.SearchShareFileActivity;
import com.calrevia.crderd.app.ui.activity.file.SearchShareFolderFileActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.sdk.BaseApplication;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import request.BaseRequest;

/**
 * The 分享 tab: shares received and sent, their search, a shared folder and managing one share.
 * 张三 (13800000001) shares with 李四 (13800000002) and 王五 (13800000003) through the member sheet's request.
 */
@Config(qualifiers = "h2000dp")
public class ShareListTest extends AppTest {

    /**
     * One day in milliseconds, added to now to set share end times.
     */
    private static final long DAY = 86400000L;

    @After
    public void cleanUp() throws Exception {
        cleanUpAfterTest();
    }

    /** The list of one tab (RECEIVED, SHARED) and status (LIVE, TIMEOUT, CANCLE) of the 分享 tab. */
    private static RecyclerView list(FragmentManager fm, String tab, String status) {
        // Depth-first search of the fragment tree. Child managers are only searched for added
        // fragments, since an unattached fragment has no child manager to give.
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ShareListFragment && tab.equals(f.getArguments().getString("data_flag"))
                    && status.equals(f.getArguments().getString("data_type"))) return f.getView().findViewById(R.id.recyclerView);
            RecyclerView in = f.isAdded() ? list(f.getChildFragmentManager(), tab, status) : null;
            if (in != null) return in;
        }
        // Null while the wanted list does not exist yet, which the callers' waits rely on.
        return null;
    }

    /** Taps the row that shows text in that list, once it is there. */
    private static void tapShare(MainActivity main, String tab, String status, String text) {
        await(() -> row(list(main.getSupportFragmentManager(), tab, status), text) != null);
        // The list and row are looked up afresh at tap time instead of reusing the ones found
        // during the wait.
        tap(row(list(main.getSupportFragmentManager(), tab, status), text));
    }

    /** The 分享 tab on 我分享的 instead of 我收到的. */
    private static MainActivity sentTab() {
        MainActivity main = mainTab(1);
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.segmentTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        await(() -> list(main.getSupportFragmentManager(), "SHARED", "LIVE") != null);
        return main;
    }

    /** The intent of the preview the app opened, after checking it is the preview screen. */
    private static Intent preview(Activity from) {
        Intent[] intent = new Intent[1];
        // The array cell keeps the intent found inside the lambda.
        await(() -> (intent[0] = started(from)) != null);
        assertEquals(WebPageActivity.class.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    /** What the preview's address serves. */
    private static String served(Intent preview) throws Exception {
        // Reads the whole body at the preview's data_url as UTF-8.
        try (InputStream in = new URL(preview.getStringExtra("data_url")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void search(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.et_search)).setText(text);
        // Sets the query, then presses go, which runs the search.
        screen.findViewById(R.id.tv_go).performClick();
    }

    /** 李四 opens the folder 张三 shared with him (设计资料/) from 我收到的. */
    private static FolderShareDetailActivity receivedFolder() throws Exception {
        loginAs("13800000001");
        // The 7300-day end time, about twenty years, is what the folder detail later shows as
        // 长期有效. The last argument, 2, matches the receiving account that logs in next.
        shareWith("设计资料/", System.currentTimeMillis() + 7300 * DAY, 2);
        loginAs("13800000002");
        MainActivity main = mainTab(1);
        tapShare(main, "RECEIVED", "LIVE", "设计资料");
        FolderShareDetailActivity folder = next(main);
        // The folder is returned only once its contents are listed.
        await(() -> row(folder.findViewById(R.id.recyclerView), "方案说明.txt") != null);
        return folder;
    }

    @Test
    public void aReceivedFileIsListedWithItsSharerAndOpens() throws Exception {
        loginAs("13800000001");
        upload("收到的文件.txt");
        shareWith("收到的文件.txt", System.currentTimeMillis() + DAY, 2);
        // The share id is read from the sharer's sent list before the account switch, to compare
        // with the preview's data_id.
        int shareId = sentShare("收到的文件.txt").getOriginalPersonalShareDto().getShareId();
        loginAs("13800000002");
        MainActivity main = mainTab(1);
        await(() -> row(list(main.getSupportFragmentManager(), "RECEIVED", "LIVE"), "收到的文件.txt") != null);
        String shown = texts(row(list(main.getSupportFragmentManager(), "RECEIVED", "LIVE"), "收到的文件.txt"));
        // A received row begins with the file name, the sharer and the share type, one per line.
        assertTrue(shown, shown.startsWith("收到的文件.txt\n张三\n内部分享\n"));
        tapShare(main, "RECEIVED", "LIVE", "收到的文件.txt");

        Intent preview = preview(main);
        assertEquals("SHARE_RECEIVED_MODULE", preview.getStringExtra("data_channel"));
        assertEquals(shareId, preview.getIntExtra("data_id", 0));
        assertEquals("收到的文件.txt", preview.getStringExtra("data_title"));
        assertEquals("文件：收到的文件.txt", served(preview));
    }

    @Test
    public void aReceivedShareThatExpiredWasCancelledOrWhoseFileWasDeletedDoesNotOpen() throws Exception {
        String sharer = loginAs("13800000001").getAccessToken();
        upload("取消的文件.txt");
        shareWith("取消的文件.txt", System.currentTimeMillis() + DAY, 2);
        int cancelled = sentShare("取消的文件.txt").getOriginalPersonalShareDto().getShareId();
        upload("过期的文件.txt");
        // An end time one second in the past makes the share expired, so it is listed under
        // TIMEOUT.
        shareWith("过期的文件.txt", System.currentTimeMillis() - 1000, 2);
        upload("源已删除.txt");
        shareWith("源已删除.txt", System.currentTimeMillis() + DAY, 2);
        // The source is recycled after sharing, so its share is still listed but its file is gone.
        recycle("源已删除.txt");
        loginAs("13800000002");
        MainActivity main = mainTab(1);
        tapShare(main, "RECEIVED", "LIVE", "源已删除.txt");
        awaitToast("数据已被删除，无法进行操作！");
        // Swaps the app-wide access token to the sharer for one cancel request, then restores the
        // reader's token so the app keeps acting as the receiver.
        String reader = BaseApplication.getInstance().accesstoken; // the sharer cancels while the list shows the share
        BaseApplication.getInstance().accesstoken = sharer;
        answer(BaseRequest.postJson("/pdm-personal-space/personal/share/cancle").setRdUrl().addParam("shareId", cancelled).asClass(String.class));
        BaseApplication.getInstance().accesstoken = reader;
        tapShare(main, "RECEIVED", "LIVE", "取消的文件.txt");
        awaitToast("分享已取消，无法进行预览或编辑");
        // After the cancelled toast, the row is removed from the LIVE list.
        await(() -> row(list(main.getSupportFragmentManager(), "RECEIVED", "LIVE"), "取消的文件.txt") == null);
        assertNull(row(list(main.getSupportFragmentManager(), "RECEIVED", "LIVE"), "取消的文件.txt"));
        // Climbs from the LIVE list to the ancestor that holds the received side's status tabs.
        View received = list(main.getSupportFragmentManager(), "RECEIVED", "LIVE");
        while (received.findViewById(R.id.slidingTabLayout) == null) received = (View) received.getParent();
        SlidingTabLayout states = received.findViewById(R.id.slidingTabLayout);
        // Status tab 1 is the expired list, selected by the click below.
        assertEquals("已过期", states.getTitleView(1).getText().toString());
        ((ViewGroup) states.getChildAt(0)).getChildAt(1).performClick();
        tapShare(main, "RECEIVED", "TIMEOUT", "过期的文件.txt");
        awaitToast("分享已过期，无法查看");
        // None of the three taps started a screen.
        assertNull(started(main));
    }

    @Test
    public void mySentFileOpensInThePreviewAndMySentFolderInTheFolderScreen() throws Exception {
        loginAs("13800000001");
        upload("发出的文件.txt");
        shareWith("发出的文件.txt", System.currentTimeMillis() + DAY, 3);
        shareWith("设计资料/", System.currentTimeMillis() + DAY, 3);
        MainActivity main = sentTab();
        tapShare(main, "SHARED", "LIVE", "发出的文件.txt");
        Intent preview = preview(main);
        assertEquals("SHARE_SHARED_MODULE", preview.getStringExtra("data_channel"));
        assertEquals("文件：发出的文件.txt", served(preview));

        tapShare(main, "SHARED", "LIVE", "设计资料");
        FolderShareDetailActivity folder = next(main);
        // The folder screen learns it was opened from the sent side.
        assertEquals("SHARED", folder.getIntent().getStringExtra("data_type"));
        await(() -> row(folder.findViewById(R.id.recyclerView), "图纸") != null);
        // The sender gets the manage menu, which the receiver's view of a folder hides.
        assertTrue(folder.findViewById(R.id.iv_more).isShown());
    }

    @Test
    public void searchFindsMySharesByNameAndOpensOne() throws Exception {
        loginAs("13800000001");
        upload("搜索目标.txt");
        shareWith("搜索目标.txt", System.currentTimeMillis() + DAY, 2);
        MainActivity main = sentTab();
        main.findViewById(R.id.iv_search).performClick();
        SearchShareFileActivity search = next(main);
        assertEquals("SHARED", search.getIntent().getStringExtra("data_type"));
        // The search screen inherits the tab and status it was opened from.
        assertEquals("LIVE", search.getIntent().getStringExtra("data_status"));
        // A query of spaces alone is rejected with the same toast as an empty one.
        search(search, "  ");
        awaitToast("请输入搜索内容");
        search(search, "搜索目标");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> found.getChildCount() > 0);
        assertEquals(1, found.getChildCount());
        assertTrue(texts(found).startsWith("搜索目标.txt\n"));
        tap(found.getChildAt(0));
        assertEquals("文件：搜索目标.txt", served(preview(search)));
    }

    @Test
    public void aReceivedFolderIsBrowsedLevelByLevelAndItsFilesOpen() throws Exception {
        FolderShareDetailActivity folder = receivedFolder();
        // Waits for the header to fill before reading its fields.
        await(() -> ((TextView) folder.findViewById(R.id.tv_name)).length() > 0);
        assertEquals("设计资料", ((TextView) folder.findViewById(R.id.tv_file_name)).getText().toString());
        assertEquals("张三", ((TextView) folder.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("内部分享", ((TextView) folder.findViewById(R.id.tv_share_type)).getText().toString());
        assertEquals("分享中", ((TextView) folder.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("长期有效", ((TextView) folder.findViewById(R.id.tv_end_time)).getText().toString());
        assertEquals(View.GONE, folder.findViewById(R.id.iv_more).getVisibility());
        RecyclerView files = folder.findViewById(R.id.recyclerView);
        // The top level has three entries, a subfolder first.
        assertEquals(3, files.getChildCount());
        assertTrue(texts(files.getChildAt(0)).startsWith("图纸\n") && row(files, "定稿.txt") != null);

        // Opening a subfolder appends it to the breadcrumb, and tapping the root crumb goes back
        // up.
        tapRow(R.id.recyclerView, "图纸");
        await(() -> row(folder.findViewById(R.id.recyclerView), "轴承座.prt") != null);
        assertEquals("设计资料\n图纸\n", texts(folder.findViewById(R.id.topRv)));
        tap(row(folder.findViewById(R.id.topRv), "设计资料"));
        await(() -> row(folder.findViewById(R.id.recyclerView), "方案说明.txt") != null);
        tapRow(R.id.recyclerView, "方案说明.txt");
        // A file inside the shared folder opens in the preview.
        Intent preview = preview(folder);
        assertEquals("方案说明.txt", preview.getStringExtra("data_title"));
        assertTrue(served(preview).startsWith("减速器方案说明"));
    }

    @Test
    public void aBomShareListsEveryFileOfItsTree() throws Exception {
        loginAs("13800000002");
        MainActivity main = mainTab(1);
        // The BOM share already exists for the receiving account, so this test makes no share of
        // its own.
        tapShare(main, "RECEIVED", "LIVE", "减速器BOM");
        FolderShareDetailActivity bom = next(main);
        RecyclerView files = bom.findViewById(R.id.recyclerView);
        await(() -> files.getChildCount() == 2);
        assertTrue(row(files, "总装.prt") != null && row(files, "输出轴.prt") != null);
        // Waits for the sharer's name in the header before reading it.
        await(() -> "王五".contentEquals(((TextView) bom.findViewById(R.id.tv_name)).getText()));
        assertEquals("王五", ((TextView) bom.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) bom.findViewById(R.id.tv_end_time)).getText().toString().endsWith("到期")); // 30 days or less
        tap(row(files, "输出轴.prt"));
        Intent preview = preview(bom);
        // A file from the BOM tree opens with the personal-space channel in its address.
        assertTrue(preview.getStringExtra("data_url"), preview.getStringExtra("data_url").contains("channelType=PDM_PERSONAL_SPACE"));
    }

    @Test
    public void theSharerCancelsAShareAndThenOnlySeesWhoHadIt() throws Exception {
        loginAs("13800000001");
        // Shares a subfolder so the sent list shows it by its folder name.
        shareWith("设计资料/图纸/", System.currentTimeMillis() + DAY, 3);
        int shareId = sentShare("图纸").getOriginalPersonalShareDto().getShareId();
        MainActivity main = sentTab();
        tapShare(main, "SHARED", "LIVE", "图纸");
        FolderShareDetailActivity folder = next(main);
        // The detail must show the active status before its menu is used.
        await(() -> "分享中".contentEquals(((TextView) folder.findViewById(R.id.tv_status)).getText()));
        folder.findViewById(R.id.iv_more).performClick();
        await(() -> find(R.id.tv_cancel_all_share) != null);
        assertEquals("图纸", ((TextView) find(R.id.tv_folder_name)).getText().toString());
        find(R.id.tv_cancel_all_share).performClick();
        await(() -> find(R.id.tv_ok) != null);
        // The confirmation must be accepted before the share is cancelled.
        assertEquals("确定要取消对他的分享吗?", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();

        awaitToast("操作成功");
        await(() -> "已取消".contentEquals(((TextView) folder.findViewById(R.id.tv_status)).getText()));
        // The server's detail for the share now reports it inactive (0).
        assertEquals(0, ((FileShareDetailBean) answer(BaseRequest.get("/pdm-personal-space/personal/share/detail").setRdUrl()
                .addParam("shareId", shareId).asClass(FileShareDetailBean.class))).getActive());
        // After cancelling, the menu only lists the members who had the share, counted in its
        // title.
        tap(folder.findViewById(R.id.iv_more));
        await(() -> row(find(R.id.recyclerView), "王五") != null);
        assertEquals("查看已分享成员（1）", ((TextView) find(R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchInsideASharedFolderOpensAFileOrGoesToAFolder() throws Exception {
        FolderShareDetailActivity folder = receivedFolder();
        folder.findViewById(R.id.iv_search).performClick();
        SearchShareFolderFileActivity search = next(folder);
        // An empty query is rejected with a toast.
        search(search, "");
        awaitToast("请输入搜索内容");
        search(search, "轴承");
        RecyclerView found = search.findViewById(R.id.recyclerView);
        await(() -> row(found, "轴承座.prt") != null);
        // Only one entry matches this query.
        assertEquals(1, found.getChildCount());
        tap(row(found, "轴承座.prt"));
        assertEquals("轴承座.prt", preview(search).getStringExtra("data_title"));

        // A new query replaces the results, so the earlier file is no longer listed.
        search(search, "图");
        await(() -> row(found, "图纸") != null && row(found, "轴承座.prt") == null);
        tap(row(found, "图纸"));
        // Tapping a folder result closes the search, and the folder screen moves into that folder,
        // with the breadcrumb showing both levels.
        await(search::isFinishing);
        await(() -> row(folder.findViewById(R.id.recyclerView), "轴承座.prt") != null);
        assertEquals("设计资料\n图纸\n", texts(folder.findViewById(R.id.topRv)));
    }
}
