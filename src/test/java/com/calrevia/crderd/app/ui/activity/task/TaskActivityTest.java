/*
 * Drives TaskActivity, the task detail screen, through its tabs, buttons and popups against a live
 * server, switching between the test accounts. Each test first creates a task as one account
 * through createTask, with a name made unique by System.nanoTime. It then switches account with
 * as(), finds the row with listed and opens it with open, which waits until the server's answer
 * has built the tab pages. After acting on the screen, tests read the task back with fetch or
 * asCreator and compare the server's state and assignee data. The account last set by as() stays
 * in effect for every request that follows, including those of screens already open.
 */
package com.calrevia.crderd.app.ui.activity.task;

import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.counts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.blankj.utilcode.util.ClipboardUtils;
import com.calrevia.crderd.app.data.model.MyTaskBean;
import com.calrevia.crderd.app.data.model.file.ShareLinkBean;
import com.calrevia.crderd.app.data.model.task.AssigneesBean;
import com.calrevia.crderd.app.data.model.task.FileServerBean;
import com.calrevia.crderd.app.data.model.task.MySpaceDataBean;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.adapter.MySpaceListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import request.BaseRequest;

public class TaskActivityTest extends TaskTest {

    /** The detail of a listed task, as a row tap opens it, once its answer has built the screen. */
    static TaskActivity open(TaskBean row) {
        // The screen reads the list row from the data_bean extra, as it does when a row of the
        // task list is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("data_bean", row);
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        // A gone task never fills the view pager, so the wait also ends when the screen starts
        // finishing.
        await(() -> task.isFinishing() || ((ViewGroup) task.findViewById(R.id.viewpager)).getChildCount() > 0);
        return task;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * isShown is false when the view or any of its ancestors is hidden, so a hidden button bar
     * hides every button in it.
     */
    static boolean shown(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    /** The shown tab page of the detail. */
    static View shownPage(TaskActivity task) {
        // Returns the root view of the fragment that page picks for the view pager, which is where
        // each tab's content is searched.
        return page(task.findViewById(R.id.viewpager)).getView();
    }

    /** The task as its creator 张三 reads it back (the test goes on as 张三). */
    static TaskDetailBean asCreator(int id) {
        as(ZHANG);
        return fetch(id);
    }

    /** The preview screen (WebPageActivity) that the app starts once the preview answer has come. */
    static Intent preview(Activity from) {
        // Polls the application's queue of started activities, because the preview starts only
        // once the preview answer has arrived; started then takes that Intent.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent preview = started(from);
        assertEquals(WebPageActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }

    /** Picks a local file through the system chooser that the shown upload popup starts. */
    static void pickLocalFile(TaskActivity task, File file) {
        // Storage permission is granted first, so the upload popup goes straight to the system
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        await(() -> find(R.id.tv_upload_files) != null);
        find(R.id.tv_upload_files).performClick();
        // The chooser is taken from the for-result queue, and the next plain started Intent is
        // popped so that a later started or preview check looks past the chooser.
        Intent chooser = shadowOf(task).getNextStartedActivityForResult().intent;
        shadowOf(task).getNextStartedActivity();
        // Answers the chooser with RESULT_OK and a file Uri, as the system would after the user
        // picks that file.
        shadowOf(task).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void liSiOpensAGeneralTaskWithItsTabsAndHisActions() {
        as(ZHANG);
        // The nanoTime suffix keeps names unique across runs, so listed finds only the task this
        // test created.
        String name = "齿轮选型" + System.nanoTime();
        createTask(name, 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        assertEquals(name, text(task, R.id.tv_task_name));
        assertTrue(text(task, R.id.tv_task_number).startsWith("任务编号: RW"));
        assertEquals("执行中", text(task, R.id.tv_status));
        assertEquals("普通", text(task, R.id.tv_priority));
        // texts ends each text with a newline, so this string lists the three tabs in order.
        assertEquals("任务信息\n执行记录\n评论\n", texts(task.findViewById(R.id.slidingTabLayout)));
        String info = texts(shownPage(task));
        assertTrue(info, info.contains("通用任务（不带业务数据）"));
        assertTrue(info, info.contains("创建人：张三\n执行人：李四\n"));
        shownPage(task).findViewById(R.id.tv_task_desc_look).performClick();
        await(() -> find(R.id.tv_content) != null);
        assertEquals("任务描述", ((TextView) find(R.id.tv_title)).getText().toString());
        assertEquals("说明", ((TextView) find(R.id.tv_content)).getText().toString().trim());
        find(R.id.iv_close).performClick();
        assertTrue(shown(task, R.id.tv_uploading) && shown(task, R.id.tv_feedback) && shown(task, R.id.tv_submit));
        assertFalse(shown(task, R.id.tv_task_cancel) || shown(task, R.id.ll_pass));

        // On the comment tab, the comment input replaces the task button bar.
        tab(task.findViewById(R.id.slidingTabLayout), 2);
        assertTrue(shown(task, R.id.ll_task_comment));
        assertFalse(shown(task, R.id.ll_task_button));
    }

    @Test
    public void aTaskThatIsGoneShowsTheAnswerAndCloses() {
        as(LI);
        // Opens a row whose id the server does not hold.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class).putExtra("data_bean", row(987654, "1004"));
        TaskActivity task = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        // The toast appears during setup, but the screen finishes only later, which is why the
        // test checks that it is not yet finishing before awaiting it.
        assertEquals("任务已删除", toast());
        assertFalse(task.isFinishing());
        await(task::isFinishing);
        assertTrue(task.isFinishing());
    }

    @Test
    public void theAttachmentOfATaskOpensItsPreview() throws Exception {
        as(ZHANG);
        String name = "附件预览" + System.nanoTime();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "公差表.txt");
        Files.write(file.toPath(), "H7/g6".getBytes("UTF-8"));
        // Uploads the file to the resource server first; the path of the answer is the rid that
        // the attachment entry refers to.
        String rid = BaseRequest.deleteMultipart("/resApi/WebAPI/Reference/Create?tenant=1001").setRdUrl().addFile("file", file)
                .asClass(FileServerBean.class).blockingFirst().getPath().getPath();
        createTask("1004", name, Map.of("attachments", List.of(Map.of("fileRid", rid, "name", "公差表.txt"))), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        TextView attachment = shownPage(task).findViewById(R.id.tv_attachments);
        assertEquals("公差表.txt", attachment.getText().toString());
        attachment.performClick();
        Intent preview = preview(task);
        // The preview URL carries the attachment's rid and inline=true at its end.
        assertTrue(preview.getStringExtra("data_url"), preview.getStringExtra("data_url").endsWith("&id=" + rid + "&inline=true"));
    }

    @Test
    public void liSiAttachesAFileAndSubmitsAndZhangSanPreviewsItInTheRecord() throws Exception {
        as(ZHANG);
        String name = "测绘报告" + System.nanoTime();
        int id = createTask(name, 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        File file = new File(task.getCacheDir(), "测绘.txt");
        Files.write(file.toPath(), "测绘结果".getBytes("UTF-8"));
        task.findViewById(R.id.tv_uploading).performClick();
        pickLocalFile(task, file);
        assertEquals("上传附件完成", toast());
        // With a file attached, the upload button shows it and offers to upload again; a file over 1 GB is refused
        // before any upload and leaves the attached one.
        task.findViewById(R.id.tv_uploading).performClick();
        await(() -> find(R.id.tv_re_upload) != null);
        assertEquals("测绘.txt", ((TextView) find(R.id.tv_file_name)).getText().toString());
        find(R.id.tv_re_upload).performClick();
        // Files over 1 GB are refused with a toast before any upload starts, and the attachment
        // already in place stays.
        File big = over1GB(task);
        pickLocalFile(task, big);
        assertEquals("仅支持1GB以内文件！", toast());
        big.delete();
        // Reopening the popup shows that the first file is still the attached one.
        task.findViewById(R.id.tv_uploading).performClick();
        await(() -> find(R.id.tv_re_upload) != null);
        assertEquals("测绘.txt", ((TextView) find(R.id.tv_file_name)).getText().toString());
        find(R.id.iv_close).performClick();

        task.findViewById(R.id.tv_submit).performClick();
        await(task::isFinishing);
        TaskDetailBean done = asCreator(id);
        assertEquals(11, done.getState());
        assertEquals("测绘.txt", done.getAssignees().get(0).getAttachments().get(0).getName());

        // The account is now the creator's, and with false, listed finds the task among those the
        // creator sees.
        TaskActivity record = open(listed(name, false));
        assertEquals("任务已完成", text(record, R.id.tv_status_desc));
        tab(record.findViewById(R.id.slidingTabLayout), 1);
        RecyclerView rows = shownPage(record).findViewById(R.id.recyclerView);
        assertTrue(texts(rows), texts(rows).contains("李四"));
        // The record row's file name opens a preview through the resource server's Reference/Get
        // address.
        rows.getChildAt(0).findViewById(R.id.tv_file_name).performClick();
        Intent preview = preview(record);
        assertEquals("测绘.txt", preview.getStringExtra("data_title"));
        assertTrue(preview.getStringExtra("data_url").contains("/resApi/WebAPI/Reference/Get?"));
    }

    @Test
    public void liSiWritesFeedbackAndRejectsAnApproval() {
        as(ZHANG);
        String name = "状态审批" + System.nanoTime();
        // A 1001 task with product space data gets the 业务数据 tab and the pass or reject bar.
        int id = createTask("1001", name, Map.of("productSpaceData", List.of("53")), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        assertEquals("任务信息\n业务数据\n执行记录\n评论\n", texts(task.findViewById(R.id.slidingTabLayout)));
        assertTrue(shown(task, R.id.ll_pass) && shown(task, R.id.tv_feedback));

        task.findViewById(R.id.tv_feedback).performClick();
        await(() -> find(R.id.et_content) != null && find(R.id.tv_sure) != null);
        assertEquals("执行反馈", ((TextView) find(R.id.tv_title)).getText().toString());
        ((EditText) find(R.id.et_content)).setText("尺寸不符");
        find(R.id.tv_sure).performClick();
        await(() -> true);

        // The reject uses the feedback written before; the server stores it as the assignee's
        // remark with reviewResult 2.
        task.findViewById(R.id.tv_no_pass).performClick();
        await(task::isFinishing);
        TaskDetailBean done = asCreator(id);
        assertEquals(12, done.getState());
        AssigneesBean li = done.getAssignees().get(0);
        assertEquals(2, li.getReviewResult());
        assertEquals("尺寸不符", li.getRemark());
    }

    @Test
    public void theBusinessDataOfATaskOpensItsFilePreview() {
        as(ZHANG);
        String name = "资料审批" + System.nanoTime();
        createTask("1001", name, Map.of("productSpaceData", List.of("53")), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        tab(task.findViewById(R.id.slidingTabLayout), 1);
        RecyclerView rows = shownPage(task).findViewById(R.id.recyclerView);
        assertTrue(texts(rows), texts(rows).contains("装配说明"));
        rows.getChildAt(0).performClick();
        Intent preview = preview(task);
        assertEquals("装配说明.txt", preview.getStringExtra("data_title"));
    }

    @Test
    public void zhangSanCancelsHisTask() {
        as(ZHANG);
        String name = "取消演示" + System.nanoTime();
        int id = createTask(name, 2);
        TaskActivity task = open(listed(name, false));
        // Counts are taken before the cancel so that only the change is compared, since other
        // tests add tasks too.
        MyTaskBean before = counts("CREATE");
        assertTrue(shown(task, R.id.tv_task_cancel));
        task.findViewById(R.id.tv_task_cancel).performClick();
        // Cancel first asks for confirmation in a dialog titled 取消任务.
        await(() -> byText("取消任务") != null && find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        await(task::isFinishing);
        assertEquals(3, fetch(id).getState());
        MyTaskBean after = counts("CREATE");
        // The cancel moves one task from executing to cancelled in the creator's counters.
        assertEquals(before.getExecutingNum() - 1, after.getExecutingNum());
        assertEquals(before.getCanceledNum() + 1, after.getCanceledNum());
        // The home counter 已取消 of 我创建的 opens the list on its cancelled tab.
        Intent cancelled = new Intent(RuntimeEnvironment.getApplication(), TaskMainActivity.class).putExtra("data_bln", false).putExtra("data_status", 3);
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class, cancelled).setup().get();
        await(() -> texts(shownList(main)).contains(name));
        assertTrue(texts(shownList(main)).contains(name + "\n已取消\n"));
    }

    @Test
    public void submittingOrCancellingATaskThatEndedMeanwhileShowsTheAnswer() {
        as(ZHANG);
        String name = "并发处理" + System.nanoTime();
        int id = createTask(name, 2);
        TaskActivity creator = open(listed(name, false));
        as(LI);
        TaskActivity assignee = open(listed(name, true));
        // A second screen on the same task, left open while the first one submits, is stale by the
        // time its own submit is used.
        TaskActivity again = open(listed(name, true));
        assignee.findViewById(R.id.tv_submit).performClick();
        await(assignee::isFinishing);

        again.findViewById(R.id.tv_submit).performClick();
        // The server's answer is toasted right after the click, and the stale screen stays open.
        assertEquals("任务已处理", toast());
        assertFalse(again.isFinishing());

        // The creator's screen was opened earlier, but its cancel request goes out with whichever
        // account is current, so the login is switched back first.
        as(ZHANG);
        creator.findViewById(R.id.tv_task_cancel).performClick();
        await(() -> find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        assertEquals("任务已结束", toast());
        assertFalse(creator.isFinishing());
        // The state is still the one the submit set, so the cancel on the ended task changed
        // nothing.
        assertEquals(11, fetch(id).getState());
    }

    @Test
    public void liSiLinksProductDataToADeliveryTaskAndZhangSanPreviewsTheDeliverable() {
        as(ZHANG);
        String name = "样机交付" + System.nanoTime();
        int id = createTask("1013", name, Map.of("projectId", 31), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        // A 1013 task with a project gets the plan and deliverable tabs and the linked-data
        // button.
        assertEquals("任务信息\n关联计划\n交付物\n评论\n", texts(task.findViewById(R.id.slidingTabLayout)));
        assertTrue(shown(task, R.id.tv_uploading) && shown(task, R.id.tv_linked_data) && shown(task, R.id.tv_submit));

        task.findViewById(R.id.tv_linked_data).performClick();
        await(() -> find(R.id.tv_selected_data) != null && texts(find(R.id.recyclerView)).contains("减速器总成"));
        ((RecyclerView) find(R.id.recyclerView)).getChildAt(0).performClick();
        // The counter updates after the tap; once it reads 1, the selection holds the row.
        await(() -> "查看已选数据：1".contentEquals(((TextView) find(R.id.tv_selected_data)).getText()));
        assertEquals("查看已选数据：1", ((TextView) find(R.id.tv_selected_data)).getText().toString());
        // The selection sheet's own submit confirms the linked data, and the screen's submit below
        // then completes the task.
        find(R.id.tv_submit).performClick();
        task.findViewById(R.id.tv_submit).performClick();
        await(task::isFinishing);

        TaskDetailBean done = asCreator(id);
        assertEquals(11, done.getState());
        assertEquals("减速器总成", done.getAssignees().get(0).getDeliverableProductSpaceData().get(0).getItemName());
        TaskActivity creator = open(listed(name, false));
        tab(creator.findViewById(R.id.slidingTabLayout), 2);
        RecyclerView data = shownPage(creator).findViewById(R.id.rv_data);
        assertTrue(texts(data), texts(data).contains("减速器总成") && texts(data).contains("P-001"));
        data.getChildAt(0).performClick();
        Intent preview = preview(creator);
        assertEquals("减速器总成.prt", preview.getStringExtra("data_title"));
    }

    @Test
    public void theLinkedDataSheetsCloseWhenTheSystemRebuildsTheScreen() {
        as(ZHANG);
        String name = "重建交付" + System.nanoTime();
        createTask("1013", name, Map.of("projectId", 31), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        task.findViewById(R.id.tv_linked_data).performClick();
        await(() -> find(R.id.tv_selected_data) != null && texts(find(R.id.recyclerView)).contains("减速器总成"));
        ((RecyclerView) find(R.id.recyclerView)).getChildAt(0).performClick();
        await(() -> "查看已选数据：1".contentEquals(((TextView) find(R.id.tv_selected_data)).getText()));
        // Opens the list of selected data on top of the selection sheet, so two sheets are showing
        // when the screen is rebuilt.
        find(R.id.tv_selected_data).performClick();
        await(() -> find(R.id.iv_back) != null);
        task.recreate();
        settle();
        // Only the activity window is left, so both sheets were closed by the rebuild.
        assertEquals(1, windows().size());
    }

    @Test
    public void zhangSanUploadsAFileFromHisSpaceToADeliveryTask() {
        as(LI);
        String name = "资料交付" + System.nanoTime();
        int id = createTask("1013", name, Map.of("projectId", 31), 1);
        as(ZHANG);
        TaskActivity task = open(listed(name, true));
        task.findViewById(R.id.tv_uploading).performClick();
        await(() -> find(R.id.tv_upload_my_space) != null);
        find(R.id.tv_upload_my_space).performClick();
        await(() -> find(R.id.et_search) != null && ((RecyclerView) find(R.id.recyclerView)).getChildCount() > 0);
        // The first file (not folder) of his space, scrolled into view.
        RecyclerView files = find(R.id.recyclerView);
        // The test reads the adapter's items, not the visible rows, to find the first entry whose
        // access type is not 0.
        List<MySpaceDataBean> rows = ((MySpaceListAdapter) files.getAdapter()).getItems();
        int at = 0;
        while (rows.get(at).getAccessType() == 0) at++;
        String picked = rows.get(at).getName();
        files.scrollToPosition(at);
        int row = at;
        // The row is copied to a final variable for the lambda, and the test waits until scrolling
        // has laid out its view holder.
        await(() -> files.findViewHolderForAdapterPosition(row) != null);
        files.findViewHolderForAdapterPosition(row).itemView.performClick();
        find(R.id.tv_submit).performClick();
        assertEquals("上传附件完成", toast());
        // Once a file is attached, the upload button shows the one from the space and offers another upload.
        task.findViewById(R.id.tv_uploading).performClick();
        await(() -> find(R.id.tv_re_upload) != null);
        // The reopened upload popup lists the file from the space in its online-file list.
        assertTrue(texts(find(R.id.rv_online_file)).contains(picked));
        find(R.id.iv_close).performClick();

        task.findViewById(R.id.tv_submit).performClick();
        await(task::isFinishing);
        as(LI);
        String sent = fetch(id).getAssignees().get(0).getAttachments().get(0).getName();
        // endsWith is used, so the stored attachment name only has to end with the picked name.
        assertTrue(sent, sent.endsWith(picked));
        // 李四 finds it among the deliverables' attachments and previews it.
        TaskActivity creator = open(listed(name, false));
        tab(creator.findViewById(R.id.slidingTabLayout), 2);
        RecyclerView attachments = shownPage(creator).findViewById(R.id.rv_attachment);
        // Exactly one attachment row is expected, holding the name the server stored.
        assertEquals(sent + "\n", texts(attachments));
        attachments.getChildAt(0).performClick();
        assertEquals(sent, preview(creator).getStringExtra("data_title"));
    }

    @Test
    public void theApproverOfAnOutsideShareOpensAFileOfItsDataPackage() {
        as(LI);
        String name = "外部分享审批" + System.nanoTime();
        Map<String, Object> folder = Map.of("fileCode", "共享资料/", "name", "共享资料", "type", "FOLDER");
        // An outside share of a folder yields a data package id; a 1015 task created on that
        // package puts the folder's files under the approver's 业务数据 tab.
        ShareLinkBean link = BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl()
                .addParam("type", "OUT").addParam("auth", 1).addParam("phones", List.of("13900000004")).addParam("files", List.of(folder))
                .asClass(ShareLinkBean.class).blockingFirst();
        createTask("1015", name, Map.of("bizItemPkgId", link.getBizDataPkgId()), 3);
        as(WANG);
        TaskActivity task = open(listed(name, true));
        tab(task.findViewById(R.id.slidingTabLayout), 1);
        await(() -> texts(shownPage(task)).contains("设计规范.txt"));
        RecyclerView files = shownPage(task).findViewById(R.id.recyclerView);
        // Every row that shows the file name is clicked, and the first started activity is then
        // checked as the preview.
        for (int i = 0; i < files.getChildCount(); i++) {
            if (texts(files.getChildAt(i)).contains("设计规范.txt")) files.getChildAt(i).performClick();
        }
        Intent preview = preview(task);
        assertEquals("设计规范.txt", preview.getStringExtra("data_title"));
    }

    @Test
    public void aFileOfADataBrowsingTaskOpensOnlyWhileItIsStillInThePackage() throws Exception {
        as(LI);
        String name = "数据浏览" + System.nanoTime(), folder = name + "/";
        // Builds the package: create a folder, request an upload secret for a file under it,
        // upload the file with that secret, then share the folder inside the company and create a
        // 1016 task on the share's package.
        BaseRequest.postJson("/crde-reporter/space/create/folder").addParam("code", "").addParam("name", name)
                .asClass(String.class).blockingFirst();
        Map<?, ?> upload = BaseRequest.postJson("/crde-reporter/space/upload/exist").addParam("target_folder_code", folder)
                .addParam("file_path_list", List.of("齿轮参数.txt")).asClass(Map.class).blockingFirst();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "齿轮参数.txt");
        Files.write(file.toPath(), "模数 2".getBytes("UTF-8"));
        BaseRequest.deleteMultipart("/crde-space/space/ofs/upload").addParam("uploadSecret", upload.get("upload_secret"))
                .addParam("filename", "齿轮参数.txt").addFile("file", file).asClass(String.class).blockingFirst();
        Map<String, Object> shared = Map.of("fileCode", folder, "name", name, "type", "FOLDER");
        ShareLinkBean link = BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl()
                .addParam("type", "IN").addParam("auth", 1).addParam("phones", List.of(ZHANG)).addParam("files", List.of(shared))
                .asClass(ShareLinkBean.class).blockingFirst();
        createTask("1016", name, Map.of("bizItemPkgId", link.getBizDataPkgId()), 1);
        TaskActivity task = open(listed(name, false));
        tab(task.findViewById(R.id.slidingTabLayout), 1);
        await(() -> texts(shownPage(task)).contains("齿轮参数.txt"));
        RecyclerView files = shownPage(task).findViewById(R.id.recyclerView);
        View row = null;
        // The matching row is kept so that the same view can be clicked again after the file is
        // removed.
        for (int i = 0; i < files.getChildCount(); i++) if (texts(files.getChildAt(i)).contains("齿轮参数.txt")) row = files.getChildAt(i);
        row.performClick();
        assertEquals("齿轮参数.txt", preview(task).getStringExtra("data_title"));

        // Once the file has left the package, the check refuses it and no preview opens.
        BaseRequest.postJson("/crde-reporter/space/recycle").addParam("expected_restore_urls", List.of(folder + "齿轮参数.txt"))
                .asClass(String.class).blockingFirst();
        // Waits more than a second after the first click, so the second click on the same row is
        // not dropped as a repeat.
        long debounced = System.currentTimeMillis() + 1100;
        await(() -> System.currentTimeMillis() > debounced);
        row.performClick();
        assertEquals("该文件不在任务数据中或已被删除", toast());
        settle();
        // The refused check starts no activity, so no preview Intent is queued.
        assertEquals(null, started(task));
    }

    @Test
    public void theLinkOfAShareTaskIsCopied() {
        as(ZHANG);
        String name = "分享任务" + System.nanoTime();
        // The share link and its period reach the info page through extendedDataMap.
        createTask("1007", name, Map.of("extendedDataMap", Map.of("share_link", "http://s.example/abc", "share_period_text", "7天")), 2);
        as(LI);
        TaskActivity task = open(listed(name, true));
        View info = shownPage(task);
        assertEquals("http://s.example/abc", ((TextView) info.findViewById(R.id.tv_share_url)).getText().toString());
        info.findViewById(R.id.tv_copy_share_url).performClick();
        assertEquals("已复制到剪贴板", toast());
        // The clipboard holds the link text exactly as shown.
        assertEquals("http://s.example/abc", ClipboardUtils.getText().toString());
    }
}
