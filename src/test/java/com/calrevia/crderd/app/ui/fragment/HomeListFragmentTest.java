/*
 * Robolectric tests of the home tab's three lists (recently used, received shares and favourites),
 * driven through UI helpers shared with HomeFragmentTest. Each opening test follows the same
 * order: build the main screen, tap a section and a row, take the intent the app started, then
 * fetch its data_url to see what the preview serves. Server state is set up or checked with direct
 * requests. Some tests act as a second account through call, using that account's access token,
 * while the app stays logged in as user 1. Shares made for a test are cancelled again at its end.
 */
package com.calrevia.crderd.app.ui.fragment;

import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.call;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.fetch;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.main;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.next;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.shown;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.tap;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.toast;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.doc.DocumentBean;
import com.calrevia.crderd.app.data.model.doc.ShareDocumentBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.task.ProductSpaceBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.sdk.net.PageList;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import request.BaseRequest;

/** The home tab's lists: recently used, received shares and favourites, each opening a preview. */
@Config(qualifiers = "w411dp-h891dp")
public class HomeListFragmentTest extends AppTest {

    /**
     * File of the second account that is shared with user 1. It is sent as the fileCode, just as
     * the codes returned by upload are.
     */
    private static final String SHARED_FILE = "共享资料/设计规范.txt";

    /**
     * Reads the first page of 20 personal files, sorted by access time, and blocks for the first
     * emission. Entry 0 is the most recently accessed file, which is what the first test compares
     * before and after a tap.
     */
    private static List<FileBean> recentFiles() {
        return BaseRequest.postJson("/pdm-personal-space/space/file-list").setRdUrl().addParam("recentDays", -3)
                .addParam("sortName", "accessTime").addParam("sortType", 1).addParam("page", 1).addParam("size", 20)
                .asPageList(FileBean.class).blockingFirst().getDatas();
    }

    /**
     * Product-space recently-used entries of one spaceType, from since until now, capped at 1000.
     * When since is taken just before the tap, get(0) is the item the test itself opened.
     */
    private static List<DocumentBean> usedSince(long since, String spaceType) {
        return BaseRequest.postJson("/pdm-workspace/productSpace/business/recentlyUsed").setRdUrl().addParam("spaceType", spaceType)
                .addParam("size", 1000).addParam("startTime", since).addParam("endTime", System.currentTimeMillis()).asList(DocumentBean.class).blockingFirst();
    }

    /** 李四 shares one of his files with 张三 (user 1) inside the company; gives the share's id. */
    private static int shareToZhangSan(String liSi, String code) {
        // Grants user id 1 auth level 1 on the file, acting as the sharer through its token.
        call(liSi, "/pdm-personal-space/personal/share/team", "{\"shareFileList\":[{\"fileCode\":\"" + code + "\"}],\"users\":[{\"userId\":1,\"auth\":1}]}");
        // Reads the sharer's LIVE share list and takes the first entry's shareId, so the share
        // just made must sort first on page 1.
        return call(liSi, "/userPortal/shareRestService/myShareList", "{\"pageNum\":1,\"pageSize\":20,\"query\":{\"type\":\"LIVE\"}}")
                .getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject().getAsJsonObject("originalPersonalShareDto").get("shareId").getAsInt();
    }

    @Test
    public void aRecentPersonalFileOpensInThePreviewAndBecomesTheMostRecent() throws Exception {
        MainActivity main = main();
        // Another file heads the list before the tap, so the last assertion shows the preview
        // moved the tapped file to the top.
        assertEquals("会议纪要.txt", recentFiles().get(0).getName());
        tap("产品手册.pdf");
        Intent preview = next(main);
        assertEquals(WebPageActivity.class.getName(), preview.getComponent().getClassName());
        // FILE_MODULE is the channel the preview receives for a file opened from the personal file
        // list.
        assertEquals("FILE_MODULE", preview.getStringExtra("data_channel"));
        // The preview activity is built from the intent so its toolbar title can be read.
        WebPageActivity page = open(preview);
        assertEquals("产品手册.pdf", ((android.widget.TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("产品手册.pdf", recentFiles().get(0).getName());
    }

    @Test
    public void aRecentProductModelOpensInTheModelViewer() throws Exception {
        MainActivity main = main();
        // Taken before the tap so that usedSince only sees records this test creates.
        long since = System.currentTimeMillis();
        tap("产品空间");
        tap("减速器总成");
        Intent preview = next(main);
        String url = preview.getStringExtra("data_url");
        // The url is the assertion message, so a failure shows the address the app built; item 51
        // and its comment id must both appear in it.
        assertTrue(url, url.contains("/app2m?") && url.contains("channelType=PDM_WORKSPACE") && url.contains("itemId=51") && url.contains("commentId=ws-51-516"));
        assertTrue(fetch(url).contains("减速器总成.prt"));
        // Opening the model is recorded as a PRODUCT use of item 51.
        assertEquals(51, usedSince(since, "PRODUCT").get(0).getItemId());
    }

    @Test
    public void aFileSharedToMeOpensInThePreview() throws Exception {
        // The sharer's token, used by call while the app itself stays logged in as user 1.
        String liSi = loginAs("13800000002").getAccessToken();
        int shareId = shareToZhangSan(liSi, SHARED_FILE);
        // The cancel in finally removes the share even when an assertion fails, so later tests do
        // not find it in the received list.
        try {
            MainActivity main = main();
            tap("我收到的分享");
            tap("设计规范.txt");
            Intent preview = next(main);
            assertEquals("设计规范.txt", preview.getStringExtra("data_title"));
            // The exact served body, trailing newline included.
            assertEquals("设计规范 V1\n", fetch(preview.getStringExtra("data_url")));
        } finally {
            call(liSi, "/pdm-personal-space/personal/share/cancle", "{\"shareId\":" + shareId + "}");
        }
    }

    @Test
    public void aShareThatEndedOrLostItsFileDoesNotOpen() throws Exception {
        String liSi = loginAs("13800000002").getAccessToken();
        // The returned code identifies the new file for both the share and the later recycle
        // request.
        String code = upload("临时说明.txt", "临时");
        // One share will lose its file and the other will be cancelled, both after the list has
        // shown them.
        int deleted = shareToZhangSan(liSi, code);
        int cancelled = shareToZhangSan(liSi, SHARED_FILE);
        MainActivity main = main();
        tap("我收到的分享");
        // Both rows must be listed before the server changes, so the app only learns of each
        // change when the row is tapped.
        await(() -> shown("临时说明.txt") != null && shown("设计规范.txt") != null);
        call(liSi, "/pdm-personal-space/personal/share/cancle", "{\"shareId\":" + cancelled + "}");
        tap("设计规范.txt");
        await(() -> "分享已取消，无法进行预览或编辑".equals(toast()));
        assertEquals("分享已取消，无法进行预览或编辑", toast());
        // Besides the toast, the cancelled share's row disappears from the list.
        await(() -> shown("设计规范.txt") == null);
        assertNull(shown("设计规范.txt"));
        // Sends the uploaded file's code to the recycle endpoint, so the next tap finds its source
        // deleted.
        call(liSi, "/crde-reporter/space/recycle", "{\"expected_restore_urls\":[\"" + code + "\"]}");
        tap("临时说明.txt");
        await(() -> "数据已被删除，无法进行操作！".equals(toast()));
        assertEquals("数据已被删除，无法进行操作！", toast());
        // Neither tap started a screen.
        assertNull(started(main));
        // Cancels the share whose file was recycled.
        call(liSi, "/pdm-personal-space/personal/share/cancle", "{\"shareId\":" + deleted + "}");
    }

    @Test
    public void anUnseenSharedProductOpensInTheModelViewerAndCountsAsSeen() throws Exception {
        MainActivity main = main();
        tap("我收到的分享");
        tap("产品空间");
        await(() -> shown("输出轴") != null);
        // Starts from the text view and climbs to the RecyclerView's direct child, which is the
        // whole row.
        View row = shown("输出轴");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(row.findViewById(R.id.ll_status).isShown()); // its status 设计中
        tap("输出轴");
        Intent preview = next(main);
        String url = preview.getStringExtra("data_url");
        assertTrue(url, url.contains("/app2m?") && url.contains("itemId=52") && url.contains("commentId=ws-52-526"));
        assertTrue(fetch(url).contains("输出轴.prt"));
        // Asks for unseen product shares over all time, from 0 until now. An empty page shows that
        // opening the model marked it as seen.
        List<ShareDocumentBean> unseen = BaseRequest.post("/pdm-workspace/product/share/getMyUncheck").setRdUrl().addParam("pageNum", 1)
                .addParam("pageSize", 1000).addParam("startTime", 0).addParam("endTime", System.currentTimeMillis())
                .asPageList(ShareDocumentBean.class).blockingFirst().getDatas();
        assertTrue(unseen.isEmpty());
    }

    @Test
    public void aFavouriteProductOpensInThePreviewWithItsUncollectIcon() throws Exception {
        MainActivity main = main();
        tap("我的收藏");
        tap("减速器总成");
        Intent preview = next(main);
        assertEquals("COLLECT_MODULE", preview.getStringExtra("data_channel"));
        // data_bean2 carries the favourite product's bean, whose item id matches the tapped entry.
        assertEquals(51, ((ProductSpaceBean) preview.getSerializableExtra("data_bean2")).getItemId());
        WebPageActivity page = open(preview);
        // The preview shows the icon for removing the favourite.
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_collected).getVisibility());
        assertTrue(fetch(preview.getStringExtra("data_url")).contains("减速器总成.prt"));
    }

    @Test
    public void aFavouriteFileOpensThroughThePreviewChainUnlessItWasDeleted() throws Exception {
        // Logs in as user 1 so the favourite is created for the same user the app shows.
        String me = loginAs("13800000001").getAccessToken();
        String code = upload("收藏说明.txt", "收藏的说明");
        call(me, "/pdm-personal-space/personal/collect/create", "{\"fileCode\":\"" + code + "\",\"fileName\":\"收藏说明.txt\"}");
        MainActivity main = main();
        tap("我的收藏");
        tap("收藏说明.txt");
        Intent preview = next(main);
        assertEquals("COLLECT_MODULE", preview.getStringExtra("data_channel"));
        assertEquals("收藏的说明", fetch(preview.getStringExtra("data_url")));
        // The file is recycled only after the first open, so the second tap on the same row meets
        // the deleted case.
        call(me, "/crde-reporter/space/recycle", "{\"expected_restore_urls\":[\"" + code + "\"]}");
        tap("收藏说明.txt");
        await(() -> "数据已被删除，无法查看".equals(toast()));
        assertEquals("数据已被删除，无法查看", toast());
        // The second tap started no screen.
        assertFalse(started(main) != null);
    }
}
