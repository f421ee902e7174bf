/*
 * Checks the task list screen, TaskMainActivity. A task that ZHANG creates for user id 2 shows as
 * executing on that user's assigned list and opens its detail. A name search from the list finds
 * only that task, a drag up loads a second page, and a pull down reloads the first. Tasks are
 * always created through TaskTest.createTask before the screen is built, and shownList looks up
 * the RecyclerView through both nested pagers on each call. drag fakes a slow finger: twenty move
 * events, each one after the main looper is idled 16 ms, so the refresh layout sees a real drag.
 */
package com.calrevia.crderd.app.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.ui.adapter.TaskListAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

public class TaskListTest extends TaskTest {

    @Test
    public void aTaskMadeForLiSiIsPendingForHimAndOpensItsDetail() {
        as(ZHANG);
        String name = "图纸校对" + System.nanoTime();
        int id = createTask(name, 2);
        as(LI);
        // The home counter 待处理 of 指派给我 opens the list on its pending tab.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), TaskMainActivity.class);
        // setup() takes the activity through its start, so the extras must be on the intent before
        // the activity is built.
        intent.putExtra("data_bln", true).putExtra("data_status", -2);
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class, intent).setup().get();
        await(() -> texts(shownList(main)).contains(name));
        String rows = texts(shownList(main));
        // The row's texts come joined by newlines; the name followed by the status line shows that
        // the row carries the executing state.
        assertTrue(rows, rows.contains(name + "\n执行中\n"));
        // The row names the creator and the assignee, each on its own line.
        assertTrue(rows, rows.contains("创建人：张三\n执行人：李四\n"));

        RecyclerView list = shownList(main);
        // Rows are matched by text, not position, because tasks from earlier runs share this list.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) list.getChildAt(i).performClick();
        }
        // The intent the row click started carries the row's bean under data_bean; its id must
        // match the id createTask returned.
        TaskBean opened = (TaskBean) started(main).getSerializableExtra("data_bean");
        assertEquals(id, opened.getId());

        // 我创建的 holds what 李四 made, not this task.
        tab(main.findViewById(R.id.segmentTabLayout), 1);
        settle();
        // This task was made by ZHANG, so it is absent from the created-by-me segment.
        assertFalse(texts(shownList(main)).contains(name));
    }

    @Test
    public void liSiSearchesHisTasksByNameAndABlankSearchIsRefused() {
        as(ZHANG);
        String name = "轴承校核" + System.nanoTime();
        createTask(name, 2);
        // A second task for the same user, whose name does not match, so the search must filter it
        // out.
        createTask("其他任务" + System.nanoTime(), 2);
        as(LI);
        // Built with no extras; the search intent it starts asks for type APPOINT.
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        main.findViewById(R.id.iv_search).performClick();
        Intent search = started(main);
        assertEquals("APPOINT", search.getStringExtra("data_type"));
        SearchTaskActivity activity = Robolectric.buildActivity(SearchTaskActivity.class, search).setup().get();
        // Go with an empty field shows a toast and starts no search.
        activity.findViewById(R.id.tv_go).performClick();
        assertEquals("请输入搜索内容", toast());

        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.tv_go).performClick();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        await(() -> texts(rows).contains(name));
        // Exactly one row, although two tasks were created for this user: only the one whose name
        // matches comes back.
        assertEquals(1, ((TaskListAdapter) rows.getAdapter()).getItems().size());
    }

    /** A finger drags dy pixels (up when negative) from the middle of the view, as slowly as a user, and lets go. */
    private static void drag(Activity screen, View v, int dy) {
        // The touch starts at the view's centre in window coordinates, the frame the activity's
        // dispatchTouchEvent uses.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty equal steps: with dy -400 each step moves 20 px up, so step i sits at y - 20i,
        // and the events are spread over about 320 ms of looper time.
        for (int i = 1; i <= 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        // The finger lifts at the full offset, y + dy.
        screen.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling for a second lets the layout's release animation and any load it starts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aListLongerThanAPageLoadsMoreByADragUpAndAPullDownReloadsTheFirstPage() {
        as(WANG);
        // Twenty-one tasks, one more than the page size of 20, so a second page exists; WANG
        // creates them and assigns user id 3.
        for (int i = 0; i < 21; i++) createTask("分页" + i + "-" + System.nanoTime(), 3);
        // data_bln false opens the list on the created-by-me segment, which holds WANG's tasks.
        Intent created = new Intent(RuntimeEnvironment.getApplication(), TaskMainActivity.class).putExtra("data_bln", false);
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class, created).setup().get();
        RecyclerView list = shownList(main);
        // The first page holds exactly 20 rows.
        await(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // From the last row, a 400 px drag up pulls the footer and asks for the next page.
        drag(main, list, -400);
        // Rows are appended, so the count grows past 20 once the second page arrives.
        await(() -> list.getAdapter().getItemCount() > 20);
        // The footer closes after a delay that the layout reckons in wall-clock time; a pull before that is ignored.
        SmartRefreshLayout layout = (SmartRefreshLayout) list.getParent();
        await(() -> layout.getState() == RefreshState.None);
        list.scrollToPosition(0);
        // From the top, a 400 px pull down refreshes the list.
        drag(main, list, 400);
        // The count falls back to 20: the refresh replaces the rows with the first page instead of
        // adding to them.
        await(() -> list.getAdapter().getItemCount() == 20);
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
