/*
 * Drives the approval-process task screen against a live server and checks both what it shows and
 * what the server records afterwards. openTask builds the screen from a two-field TaskBean and
 * waits until the task and, for an executing task, the approve dialog's node data have loaded. The
 * dialog steps must run in order: approveButton opens the dialog, choose picks an option and then
 * its target, and submit writes the comment and confirms. records and row read the instance's
 * process records back through call, which uses the token of the account loginAs set. Most tests
 * then compare the last two records: the node just handled and the one now pending.
 */
package com.calrevia.crderd.app.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageChartActivity;
import com.calrevia.crderd.app.ui.fragment.TaskAuditOpinionFragment;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.Url;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Approval process tasks: the task screen as its callers start it, with the task they are given, and the
 * dialogs that approve, transfer, reject and resubmit it. The seed gives each test that moves an instance its own one.
 */
public class ProcessTaskActivityTest extends AppTest {

    /** Starts the task screen as its callers do, with the task (activity id, assignee task id), and lets it load. */
    static ProcessTaskActivity openTask(int activityId, int activityAssigneeId) {
        // Gson sets only id and activityAssigneeId, so openTask(81, 91) parses
        // {"id":81,"activityAssigneeId":91} and every other TaskBean field keeps its default.
        TaskBean task = new Gson().fromJson("{\"id\":" + activityId + ",\"activityAssigneeId\":" + activityAssigneeId + "}", TaskBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessTaskActivity.class).putExtra("data_bean", task);
        // setup() runs create, start and resume, which is what starts the screen's loading
        // requests that the waits below depend on.
        ProcessTaskActivity a = Robolectric.buildActivity(ProcessTaskActivity.class, intent).setup().get();
        // The task, then (while it is executing) the node data the approve dialog opens on.
        await(() -> ((TextView) a.findViewById(R.id.tv_task_name)).length() > 0 || lastToast() != null);
        // The approve button is hidden when the task is not executing or failed to load, and then
        // no node data will arrive, so that case ends the wait at once. Otherwise the wait lasts
        // until all three private fields are non-null, because the approve dialog opens on them.
        await(() -> a.findViewById(R.id.tv_approve).getVisibility() != View.VISIBLE || loaded(a, "activityNode") && loaded(a, "nextSelectNodeList") && loaded(a, "beforeNodeList"));
        // Runs the main-looper work still queued behind the loads, so callers get a screen whose
        // views are already bound.
        settle();
        return a;
    }

    /**
     * Reads a private field of the activity by reflection and reports only whether it is non-null.
     */
    static boolean loaded(ProcessTaskActivity a, String field) {
        try {
            java.lang.reflect.Field f = ProcessTaskActivity.class.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(a) != null;
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field becomes a test failure here, rather than a false that
            // would keep await polling until it times out.
            throw new AssertionError(e);
        }
    }

    /**
     * Matches tabs by title, not by position, because which tabs appear depends on the task. It
     * clicks the title's parent, the tab cell that handles the click. If no title matches, nothing
     * is clicked and no error is raised.
     */
    static void tab(ProcessTaskActivity a, String title) {
        SlidingTabLayout tabs = a.findViewById(R.id.slidingTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (tabs.getTitleView(i).getText().toString().equals(title)) ((View) tabs.getTitleView(i).getParent()).performClick();
        }
        settle();
    }

    /**
     * Finds the opinion list by fragment type, since its tab position varies. It throws if that
     * fragment is not yet among the screen's fragments.
     */
    static RecyclerView opinions(ProcessTaskActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskAuditOpinionFragment) return f.requireView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no 审批意见 page");
    }

    /** The row at this position, scrolled into view. */
    static View shown(RecyclerView list, int position) {
        // Scrolls first because findViewByPosition returns null for a position that has no
        // laid-out view.
        list.scrollToPosition(position);
        settle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Taps the row of a list that shows this text. */
    static void tap(int list, String text) {
        // Only children that are attached are searched, so a row outside the viewport cannot
        // match. On failure, the message lists all of the list's text.
        RecyclerView rv = find(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                rv.getChildAt(i).performClick();
                settle();
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(rv));
    }

    /** 审批 or 重新提交 at the bottom of the screen: the dialog opens on the node data that the screen has fetched. */
    static void approveButton(ProcessTaskActivity a) {
        a.findViewById(R.id.tv_approve).performClick();
        // The dialog opens asynchronously; its confirm view becoming findable marks it as ready.
        await(() -> find(R.id.tv_sure) != null);
    }

    /** In the approve dialog: picks an option, then its target in the picker that 请选择 opens. */
    static void choose(String option, String target) {
        // The option must be picked first, because the targets that the picker offers follow the
        // option: 转办 lists members, and 驳回 lists earlier nodes.
        tap(R.id.rv_approve_list, option);
        find(R.id.tv_select_node).performClick();
        // The picker's rows load after it opens, so tapping a target must wait until there is at
        // least one row.
        await(() -> find(R.id.recyclerView) != null && ((RecyclerView) find(R.id.recyclerView)).getChildCount() > 0);
        tap(R.id.recyclerView, target);
    }

    /**
     * Does not wait for the screen to finish; callers await isFinishing or a toast, depending on
     * the outcome they expect.
     */
    static void submit(ProcessTaskActivity a, String comment) {
        ((TextView) find(R.id.et_content)).setText(comment);
        find(R.id.tv_sure).performClick();
        settle();
    }

    /** The records of a process instance as the server holds them, asked with the logged-in user's token. */
    static JsonArray records(int activityId) throws Exception {
        // A null body makes call send a GET; only the response's data array is returned.
        return JsonParser.parseString(call("/pdm-activity/activity/flow/processRecords?activityId=" + activityId, null))
                .getAsJsonObject().getAsJsonArray("data");
    }

    static String row(JsonArray records, int i) {
        // A negative index counts from the end: with 5 records, -1 picks index 4 and -2 picks
        // index 3.
        JsonObject r = records.get(i < 0 ? records.size() + i : i).getAsJsonObject();
        // Builds taskName, then each member name after a space, then each comment as [type
        // message]. For example, node 部门审核 with one member and a type-0 comment 同意发布 becomes "部门审核
        // <member> [0 同意发布]".
        StringBuilder s = new StringBuilder(r.get("taskName").getAsString());
        for (var u : r.getAsJsonArray("userDto")) s.append(' ').append(u.getAsJsonObject().get("memberName").getAsString());
        for (var c : r.getAsJsonArray("comment")) s.append(" [").append(c.getAsJsonObject().get("taskCommentType").getAsString()).append(' ')
                .append(c.getAsJsonObject().get("taskCommentMessage").getAsString()).append(']');
        return s.toString();
    }

    static String call(String path, String json) throws Exception {
        // The path is appended to Url.rd. The accesstoken header makes the request act as
        // whichever account the test logged in last.
        HttpURLConnection c = (HttpURLConnection) new URL(Url.rd + path).openConnection();
        c.setRequestProperty("accesstoken", BaseApplication.getInstance().accesstoken);
        // Only a non-null body sets doOutput, which makes HttpURLConnection send a POST instead of
        // a GET.
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws on an HTTP error status, so a server refusal fails the calling
        // test instead of returning an error body.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void showsTheTaskItsApproverHandles() {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(81, 91);
        assertEquals("部门审核", ((TextView) a.findViewById(R.id.tv_task_name)).getText().toString());
        assertEquals("执行中", ((TextView) a.findViewById(R.id.tv_status)).getText().toString());
        String info = texts(a.findViewById(R.id.viewpager));
        assertTrue(info, info.contains("张三") && info.contains("所属流程模板：数据发布审批") && info.contains("流程实例名称：输出轴发布申请")
                && info.contains("已发布") && info.contains("P-002"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_approve).getVisibility());
        assertEquals("审批", ((TextView) a.findViewById(R.id.tv_approve)).getText().toString());
        // The pages' arguments, business data and all, can be written out as the screen's state is saved.
        android.os.Parcel state = android.os.Parcel.obtain();
        for (androidx.fragment.app.Fragment page : a.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null) page.getArguments().writeToParcel(state, 0);
        }
        state.recycle();
        // 业务数据: the item the process is about opens its model's preview.
        tab(a, "业务数据");
        RecyclerView data = find(R.id.recyclerView);
        data.getChildAt(0).performClick();
        // A one-element array lets the polling lambda hand the started Intent out to the test.
        Intent[] preview = new Intent[1];
        // The preview starts only after an asynchronous answer, so the test polls until the screen
        // has started another activity.
        await(() -> (preview[0] = started(a)) != null);
        assertEquals(WebPageActivity.class.getName(), preview[0].getComponent().getClassName());
        assertEquals("输出轴.prt", preview[0].getStringExtra("data_title"));
    }

    /** A share approval (1015): its share terms, and its files from the applicant's personal space, previewed there. */
    @Test
    public void showsAShareTasksFilesFromThePersonalSpace() {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(88, 98);
        String info = texts(a.findViewById(R.id.viewpager));
        assertTrue(info, info.contains("7天") && info.contains("仅查看") && info.contains("赵六"));
        tab(a, "业务数据");
        await(() -> texts(find(R.id.recyclerView)).contains("设计规范.txt"));
        tap(R.id.recyclerView, "设计规范.txt");
        Intent[] preview = new Intent[1];
        await(() -> (preview[0] = started(a)) != null);
        assertEquals("设计规范.txt", preview[0].getStringExtra("data_title"));
    }

    @Test
    public void approvesToTheChosenNextNode() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(83, 93);
        approveButton(a);
        // The list's own text is the failure message, so a missing option shows which options were
        // offered.
        assertTrue(texts(find(R.id.rv_approve_list)), texts(find(R.id.rv_approve_list)).contains("通过"));
        choose("通过", "经理审批");
        assertEquals("经理审批", ((TextView) find(R.id.tv_select_node)).getText().toString());
        submit(a, "同意发布");
        // The screen finishes only after the server accepts the handling, which is why the records
        // are read after this wait.
        await(a::isFinishing);
        assertEquals("提交成功", lastToast());
        JsonArray records = records(83);
        // Row -2 is the handled node carrying the comment with type 0; row -1 is the next node,
        // now pending for its approver.
        assertEquals("部门审核 张三 [0 同意发布]", row(records, -2));
        assertEquals("经理审批 王五", row(records, -1));
    }

    @Test
    public void transfersToAMemberOfTheSpace() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(84, 94);
        approveButton(a);
        choose("转办", "李四");
        submit(a, "请李四审核");
        await(a::isFinishing);
        JsonArray records = records(84);
        // A transfer keeps the node name, lists the transfer target as the member and stores the
        // comment with type 2.
        assertEquals("部门审核 李四 [2 请李四审核]", row(records, -2));
        // fromUserDto of the same record names who handed the task over.
        assertEquals("张三", records.get(records.size() - 2).getAsJsonObject().getAsJsonObject("fromUserDto").get("memberName").getAsString());
        assertEquals("部门审核 李四", row(records, -1));
    }

    @Test
    public void rejectsToAnEarlierNode() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(85, 95);
        approveButton(a);
        choose("驳回", "提交申请");
        submit(a, "目标状态不对");
        await(a::isFinishing);
        JsonArray records = records(85);
        assertEquals("部门审核 张三 [1 目标状态不对]", row(records, -2));
        // A reject makes the chosen earlier node the pending one, so row -1 shows 提交申请 and not the
        // next node.
        assertEquals("提交申请 李四", row(records, -1));
    }

    /** Branches of the approve dialog: no target chosen sends nothing; a refusal of the server is shown. */
    @Test
    public void approveWithoutTargetOrRefused() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(87, 97);
        approveButton(a);
        // 请选择 is the picker's label while no target has been chosen.
        assertEquals("请选择", ((TextView) find(R.id.tv_select_node)).getText().toString());
        // Confirming without a target keeps the screen open, and the records still end with the
        // pending node and its two approvers.
        submit(a, "");
        assertFalse(a.isFinishing());
        assertEquals("部门审核 王五 张三", row(records(87), -1));
        // Meanwhile the task is handled elsewhere (transferred from another device).
        call("/pdm-activity/process/activity/handleProcessTask",
                "{\"processInstId\":\"87\",\"processTaskId\":\"97\",\"taskHandleEnum\":\"TRANSFER\",\"transferToUserId\":3}");
        choose("通过", "经理审批");
        submit(a, "同意");
        await(() -> lastToast() != null);
        // The server's refusal message is shown as a toast, and the screen stays open so the user
        // can leave it.
        assertEquals("任务已处理或无权处理", lastToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void unknownTaskToastsAndCloses() {
        loginAs("13800000001");
        // An assignee task id that the server does not know yields the toast first; the screen
        // finishes only afterwards, which is why the test awaits isFinishing.
        ProcessTaskActivity a = openTask(81, 9999);
        await(() -> lastToast() != null);
        assertEquals("任务已删除", lastToast());
        await(a::isFinishing);
        assertTrue(a.isFinishing());
    }

    @Test
    public void resubmitsTheChangeFormAsApplicant() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(82, 92);
        // When the applicant's own task is opened, the bottom button reads 重新提交 instead of 审批.
        assertEquals("重新提交", ((TextView) a.findViewById(R.id.tv_approve)).getText().toString());
        a.findViewById(R.id.tv_change_cause_look).performClick();
        assertEquals("变更原因", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.iv_close).performClick();
        approveButton(a);
        // The resubmit dialog opens with the change cause already filled in from the task.
        assertEquals("原轴承寿命不足", ((TextView) find(R.id.et_change_cause)).getText().toString().trim());
        // 影响分析 is empty: all three fields are required.
        assertFalse(find(R.id.tv_sure).isEnabled());
        ((TextView) find(R.id.et_change_influence)).setText("仅影响输出轴组件");
        // The confirm view is enabled only once all three fields have text; filling in the impact
        // analysis completes the set.
        assertTrue(find(R.id.tv_sure).isEnabled());
        submit(a, "已补充影响分析");
        await(a::isFinishing);
        JsonArray records = records(82);
        assertEquals("提交变更 张三 [0 已补充影响分析]", row(records, -2));
        assertEquals("变更评审 李四", row(records, -1));
    }

    @Test
    public void resubmitsWithAnotherTargetState() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(86, 96);
        approveButton(a);
        // Confirm stays disabled until a target state is picked.
        assertFalse(find(R.id.tv_sure).isEnabled());
        find(R.id.tv_select_node).performClick();
        await(() -> find(R.id.recyclerView) != null && ((RecyclerView) find(R.id.recyclerView)).getChildCount() > 0);
        tap(R.id.recyclerView, "设计中");
        submit(a, "再次提交");
        // Picking the state the data already has is refused with this toast, and the screen stays
        // open with the dialog still usable.
        assertEquals("您选择的数据已是设计中状态，请选择其他目标状态", lastToast());
        assertFalse(a.isFinishing());
        find(R.id.tv_select_node).performClick();
        await(() -> find(R.id.recyclerView) != null && ((RecyclerView) find(R.id.recyclerView)).getChildCount() > 0);
        tap(R.id.recyclerView, "已发布");
        // The comment from the first attempt is still in the field, so the second confirm sends it
        // with the new target.
        find(R.id.tv_sure).performClick();
        await(a::isFinishing);
        assertEquals("提交申请 张三 [0 再次提交]", row(records(86), -2));
        assertEquals("部门审核 王五 张三", row(records(86), -1));
    }

    @Test
    public void showsTheFlowChartAndEnlargesIt() throws Exception {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(81, 91);
        tab(a, "流程图");
        // getView returns the inner WebView whose shadow records the loaded URL and the evaluated
        // scripts.
        WebView web = (WebView) ((X5WebView) find(R.id.webView)).getView();
        assertEquals(Api.H5_PROCESS_CHART, shadowOf(web).getLastLoadedUrl());
        // Robolectric does not load pages, so the test calls onPageFinished itself, which is what
        // makes the screen inject the chart script.
        shadowOf(web).getWebViewClient().onPageFinished(web, Api.H5_PROCESS_CHART);
        await(() -> shadowOf(web).getLastEvaluatedJavascript() != null);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The script's first argument, taken between "('" and "','", is Base64 chart data and is
        // decoded as UTF-8 to check that it names the current node.
        String chart = new String(Base64.decode(js.substring(js.indexOf("('") + 2, js.indexOf("','")), Base64.DEFAULT), StandardCharsets.UTF_8);
        // The embedded chart is drawn with the last argument '0.4'.
        assertTrue(chart, chart.contains("部门审核") && js.endsWith("'0.4')"));
        find(R.id.tv_larger_image).performClick();
        Intent larger = started(a);
        assertEquals(WebPageChartActivity.class.getName(), larger.getComponent().getClassName());
        WebPageChartActivity page = open(larger);
        assertEquals("流程图", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        WebView big = (WebView) ((X5WebView) page.findViewById(R.id.webView)).getView();
        shadowOf(big).getWebViewClient().onPageFinished(big, Api.H5_PROCESS_CHART);
        // The enlarged page receives the same script with only the scale changed from '0.4' to
        // '1', so the chart data is passed to it unchanged.
        assertEquals(js.replace("'0.4'", "'1'"), shadowOf(big).getLastEvaluatedJavascript());
    }

    @Test
    public void showsTheApprovalOpinions() {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(81, 91);
        tab(a, "审批意见");
        // The opinion rows load after the tab opens; the handling node's name appearing marks the
        // load as complete.
        await(() -> texts(opinions(a)).contains("部门审核"));
        RecyclerView list = opinions(a);
        String rows = texts(list);
        assertTrue(rows, rows.contains("提交申请") && rows.contains("李四") && rows.contains("部门审核"));
        // The remark view of the first row opens a popup titled 备注 that holds the full remark.
        list.getChildAt(0).findViewById(R.id.tv_remark).performClick();
        settle();
        assertEquals("备注", ((TextView) find(R.id.tv_title)).getText().toString());
        assertEquals("请审核输出轴发布", ((TextView) find(R.id.tv_content)).getText().toString());
    }

    /** The rows' own branches: a transfer shows its reason, a node with several approvers lists them. */
    @Test
    public void opinionsShowTransferReasonAndApprovers() {
        loginAs("13800000001");
        ProcessTaskActivity a = openTask(81, 91);
        tab(a, "审批意见");
        await(() -> texts(opinions(a)).contains("部门审核"));
        RecyclerView list = opinions(a);
        // In this instance, position 1 is a transfer record and position 2 is a node with two
        // approvers.
        View transfer = shown(list, 1);
        assertEquals("王五", ((TextView) transfer.findViewById(R.id.tv_turn_person)).getText().toString());
        transfer.findViewById(R.id.ll_turn_desc).performClick();
        settle();
        assertEquals("转办原因", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.iv_close).performClick();
        View open = shown(list, 2);
        // Several approvers on one node are joined with a full-width comma in a single line;
        // tapping ll_name opens the full list.
        assertEquals("王五，张三", ((TextView) open.findViewById(R.id.tv_user_name)).getText().toString());
        open.findViewById(R.id.ll_name).performClick();
        settle();
        String users = texts(find(R.id.recyclerView));
        assertTrue(users, users.contains("张三") && users.contains("王五"));
        // The approver list is a window of its own; after the rebuild, only the activity's window
        // remains.
        a.recreate(); // the list closes when the system rebuilds the screen
        settle();
        // A count of one shows that the popup was dismissed, not left attached to the destroyed
        // screen.
        assertEquals(1, windows().size());
    }
}
