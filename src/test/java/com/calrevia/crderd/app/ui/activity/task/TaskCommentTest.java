/*
 * Checks task comments through the task screen. ZHANG creates a task for user id 2 with
 * createTask, then the test logs in as another user and opens the task from the row that listed
 * returns. It then drives the comment page's input, reply, unfold and row menu. write fills
 * et_content and taps tv_send once both exist, and comments reads the RecyclerView of the page
 * that TaskActivityTest.shownPage returns. The second test posts a comment and cancels the task
 * through direct server requests, then checks that the screen hides the row menu and the input.
 */
package com.calrevia.crderd.app.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.CommentContentBean;

import org.junit.Test;

import request.BaseRequest;

public class TaskCommentTest extends TaskTest {

    /** Writes in the comment input that et_content (or a row) opened, and sends it. */
    private static void write(String text) {
        // The input and its send button exist only after the earlier tap has opened them, so the
        // condition needs both views before either one is used.
        await(() -> find(R.id.tv_send) != null && find(R.id.et_content) != null);
        ((EditText) find(R.id.et_content)).setText(text);
        // Sending goes through the same click a user makes, so the screen's own input check runs;
        // a blank text is refused with a toast, as the first test checks.
        find(R.id.tv_send).performClick();
    }

    /**
     * Reads the list from whichever page of the task's pager is shown, so it must be called after
     * tab has switched to the comment page; the test calls it again inside each await so that it
     * gets the current list.
     */
    private static RecyclerView comments(TaskActivity task) {
        return TaskActivityTest.shownPage(task).findViewById(R.id.recyclerView);
    }

    @Test
    public void liSiCommentsAndRepliesAndDeletesHisCommentWhichZhangSanCannot() {
        as(ZHANG);
        // The nanoTime suffix makes the name unique, so listed, which filters by name and takes
        // row 0, returns this task and not one from an earlier run.
        String name = "评论演示" + System.nanoTime();
        createTask(name, 2);
        as(LI);
        // With toMe true, listed queries the assignee list, so the row is the task as LI's own
        // list shows it.
        TaskActivity task = TaskActivityTest.open(listed(name, true));
        // Tab index 2 is the third tab, the page that holds the comment list and its input.
        tab(task.findViewById(R.id.slidingTabLayout), 2);
        task.findViewById(R.id.et_content).performClick();
        // Three spaces count as empty input; toast() reads that message and resets the toasts, so
        // the next read sees only a new one.
        write("   ");
        assertEquals("输入内容为空", toast());
        write("请确认模数");
        await(() -> texts(comments(task)).contains("请确认模数"));
        // The poster's display name shows in the comment's row.
        assertTrue(texts(comments(task)).contains("李四"));

        // A tap on the row answers it; its replies unfold from 展开1条回复.
        comments(task).getChildAt(0).performClick();
        // The reply goes into the input that the row tap opened.
        write("模数为2");
        await(() -> texts(comments(task)).contains("模数为2"));

        // Row 0 is the comment posted above; its more icon opens the menu with the delete entry.
        comments(task).getChildAt(0).findViewById(R.id.iv_more).performClick();
        await(() -> find(R.id.tv_delete) != null);
        find(R.id.tv_delete).performClick();
        // The deleted comment stays in the list and shows this text instead of its content.
        await(() -> texts(comments(task)).contains("此评论已删除"));

        as(ZHANG);
        // listed with toMe false queries the initiator list, which holds the task ZHANG created.
        TaskActivity creator = TaskActivityTest.open(listed(name, false));
        tab(creator.findViewById(R.id.slidingTabLayout), 2);
        // The reply is folded under the comment until ll_unfold is tapped.
        await(() -> texts(comments(creator)).contains("展开1条回复"));
        comments(creator).getChildAt(0).findViewById(R.id.ll_unfold).performClick();
        await(() -> texts(comments(creator)).contains("模数为2"));
        // The creator still sees the deleted comment's row once the replies are unfolded.
        assertTrue(texts(comments(creator)).contains("此评论已删除\n"));
        comments(creator).getChildAt(0).findViewById(R.id.iv_more).performClick();
        await(() -> find(R.id.tv_reply) != null);
        // tv_reply showing proves the menu is open; the delete entry is there but hidden, because
        // the comment is not ZHANG's.
        assertEquals(View.GONE, find(R.id.tv_delete).getVisibility());
    }

    @Test
    public void theCommentsOfACancelledTaskHaveNoMenuAndNoInput() {
        as(ZHANG);
        String name = "已取消评论" + System.nanoTime();
        int id = createTask(name, 2);
        // The comment is posted straight to the server before the cancel, so a row exists to
        // check; it goes to the task's comment topic, whose id comes from fetch.
        BaseRequest.postJson("/pdm-comment/comment/create").setRdUrl().addParam("commentContent", "暂停")
                .addParam("commentSubjectId", fetch(id).getCommentTopicId()).addParam("commentType", "ORDINARY")
                .asClass(CommentContentBean.class).blockingFirst();
        // Cancels the task on the server before the screen is opened, so the screen loads it in
        // its cancelled state.
        BaseRequest.postJson("/pdm-activity/activity/cancel").setRdUrl().addParam("id", id).asClass(String.class).blockingFirst();
        TaskActivity task = TaskActivityTest.open(listed(name, false));
        tab(task.findViewById(R.id.slidingTabLayout), 2);
        await(() -> texts(comments(task)).contains("暂停"));
        // On a cancelled task the row's menu icon is hidden.
        assertEquals(View.GONE, comments(task).getChildAt(0).findViewById(R.id.iv_more).getVisibility());
        // The whole comment input bar is hidden as well.
        assertEquals(View.GONE, task.findViewById(R.id.ll_task_comment).getVisibility());
    }
}
