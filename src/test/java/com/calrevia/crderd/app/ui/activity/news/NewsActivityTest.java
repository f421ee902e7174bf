/*
 * Checks the message centre end to end with the messages the server holds. messages reads a type's
 * messages as the list does; push sends a JPush broadcast to JPushReceiver; center taps a
 * notification, opens the NewsActivity it starts and moves to a tab. row, position, tap and badge
 * then read or act on the current tab's RecyclerView and tab badges, scrolling first so the wanted
 * row has a view holder. The tests cover reading a notice and its badge count, opening a task from
 * a message and the refusal for a deleted one, closing the centre from a share message, and the
 * in-app banner of a received push.
 */
package com.calrevia.crderd.app.ui.activity.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.calrevia.crderd.app.push.jpush.JPushReceiver;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.task.TaskActivity;
import com.calrevia.crderd.app.ui.adapter.NewsListAdapter;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.sdk.net.PageList;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import request.BaseRequest;

/** The message centre and push: what the stand-in writes for an event shows up, opens, and is read. */
public class NewsActivityTest extends AppTest {

    /** The stand-in's newest messages of a type for the logged-in user, read as the message list reads them. */
    private static List<NewsBean> messages(String type) {
        // A one-slot array lets the subscriber hand back the page; it is cast back to PageList
        // once filled.
        Object[] page = new Object[1];
        BaseRequest.postJson("/pdm-message/msgStation/my/page").setRdUrl().addParam("pageNum", 1).addParam("pageSize", 15)
                .addQuery("query", "{\"businessType\":\"" + type + "\"}").asPageList(NewsBean.class).subscribe(p -> page[0] = p);
        await(() -> page[0] != null);
        return ((PageList<NewsBean>) page[0]).getDatas();
    }

    /** Delivers a push to the app's receiver as the push service does. */
    private static void push(String action, NewsBean news) {
        // The component is set explicitly so the broadcast reaches JPushReceiver. The whole
        // message also goes as JSON in EXTRA_EXTRA, next to the title and text extras.
        Intent intent = new Intent(action).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), JPushReceiver.class))
                .putExtra(JPushInterface.EXTRA_TITLE, news.getMsgTitle()).putExtra(JPushInterface.EXTRA_MESSAGE, news.getMsgContent())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, news.getMsgTitle()).putExtra(JPushInterface.EXTRA_ALERT, news.getMsgContent())
                .putExtra(JPushInterface.EXTRA_EXTRA, GsonUtils.toJson(news));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling the main looper runs the receiver, and whatever it posts, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the push notification of news and opens the message centre the tap starts, on the tab of news' type. */
    private static NewsActivity center(Activity from, NewsBean news, int tab) throws Exception {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, news);
        NewsActivity center = open(started(from));
        ((ViewPager) center.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // The wait ends once the chosen tab's first row is bound.
        await(() -> row(center, 0) != null);
        return center;
    }

    private static View row(NewsActivity center, int position) {
        ViewPager pager = center.findViewById(R.id.viewpager);
        // Each page's list is looked up under the pager's child at the current index.
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // null when the row has no view holder yet, for instance before binding or when it is
        // scrolled off.
        return holder == null ? null : holder.itemView;
    }

    private static String badge(NewsActivity center, int tab) {
        TextView msg = ((SlidingTabLayout) center.findViewById(R.id.slidingTabLayout)).getMsgView(tab);
        // A hidden badge reads as empty, the same as no unread count.
        return msg.getVisibility() == View.VISIBLE ? msg.getText().toString() : "";
    }

    /** The position, scrolled to, of the current tab's row of the message with this id. */
    private static int position(NewsActivity center, long id) {
        ViewPager pager = center.findViewById(R.id.viewpager);
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recyclerView);
        List<NewsBean> rows = ((NewsListAdapter) list.getAdapter()).getItems();
        // The message with this id must be among the loaded rows, or the loop runs past the end of
        // the list.
        int position = 0;
        while (rows.get(position).getId() != id) position++;
        // Scrolling and then idling binds the row, so row() can find its view.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return position;
    }

    /** Taps the row of the current tab whose message is about the object with this id (msgVar ${id}). */
    private static void tap(NewsActivity center, String id) {
        ViewPager pager = center.findViewById(R.id.viewpager);
        RecyclerView list = pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.recyclerView);
        List<NewsBean> rows = ((NewsListAdapter) list.getAdapter()).getItems();
        int position = 0;
        while (!id.equals(rows.get(position).getMsgVar().get("${id}"))) position++;
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        row(center, position).performClick();
        // The tap opens a dialog, and the wait ends when its OK button exists.
        await(() -> find(R.id.tv_ok) != null);
    }

    /** The latest toast's text; AndroidUtilCode's ToastUtils shows it in its own view. */
    private static String latestToast() {
        Toast latest = ShadowToast.getLatestToast();
        // ToastUtils puts the text in android.R.id.message of its own view; a plain toast has no
        // such view, so the shadow's text is used instead.
        TextView message = latest == null || latest.getView() == null ? null : latest.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    @Test
    public void aNoticeShowsInTheMessageCentreAndOpeningItMarksItRead() throws Exception {
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // In this test, tab 4 is where the NOTICE message is looked for.
        NewsActivity center = center(main, messages("NOTICE").get(0), 4);
        await(() -> !badge(center, 4).isEmpty());
        // The count before reading, kept to compare with afterwards.
        int unread = Integer.parseInt(badge(center, 4));
        int at = position(center, 53);
        View row = row(center, at);
        // The row's texts are the title, a time made of digits, colons, spaces and dashes, then
        // the content.
        assertTrue(texts(row).matches("系统维护通知\n[0-9: -]+\n平台将于周六22点维护\n"));
        // A visible iv_news marks the row as unread.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_news).getVisibility());

        row.performClick();
        await(() -> find(R.id.tv_ok) != null);
        assertEquals("系统维护通知\n平台将于周六22点维护\n", texts(find(R.id.tv_ok).getRootView()));
        await(() -> !badge(center, 4).equals(String.valueOf(unread)));
        // Reading one message lowers the count by one; when the count was 1, the badge hides and
        // reads empty.
        assertEquals(unread == 1 ? "" : String.valueOf(unread - 1), badge(center, 4));
        // The server holds the message as read too.
        assertFalse(messages("NOTICE").stream().filter(m -> m.getId() == 53).findFirst().get().isUnread());
        // The row is looked up again by id before its unread mark is checked.
        assertEquals(View.INVISIBLE, row(center, position(center, 53)).findViewById(R.id.iv_news).getVisibility());
    }

    @Test
    public void viewingATaskMessageOpensTheTaskAndADeletedTaskIsRefused() throws Exception {
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 0 is where the ACTIVITY message is looked for.
        NewsActivity center = center(main, messages("ACTIVITY").get(0), 0);
        tap(center, "71");
        find(R.id.tv_ok).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the wait keeps the intent the wait finally found.
        await(() -> (next[0] = started(center)) != null);
        assertEquals(TaskActivity.class.getName(), next[0].getComponent().getClassName());
        // The task travels as a serialized TaskBean under data_bean.
        assertEquals(71, ((TaskBean) next[0].getSerializableExtra("data_bean")).getId());
        // The task shows the tabs and bottom actions of its type (delivery, 1013) for its assignee, with no error.
        ShadowToast.reset();
        TaskActivity task = open(next[0]);
        // The wait ends once the pager has added a page.
        await(() -> ((ViewGroup) task.findViewById(R.id.viewpager)).getChildCount() > 0);
        assertEquals("任务信息\n关联计划\n交付物\n评论\n", texts(task.findViewById(R.id.slidingTabLayout)));
        assertTrue(task.findViewById(R.id.tv_linked_data).isShown() && task.findViewById(R.id.tv_submit).isShown());
        assertFalse(task.findViewById(R.id.ll_pass).isShown() || task.findViewById(R.id.tv_task_cancel).isShown());
        assertNull(latestToast());

        tap(center, "79");
        find(R.id.tv_ok).performClick();
        await(() -> "任务已删除，不可查看详情".equals(latestToast()));
        assertEquals("任务已删除，不可查看详情", latestToast());
        // No screen is started for the refused task.
        assertEquals(null, started(center));
    }

    @Test
    public void viewingAShareMessageClosesTheMessageCentre() throws Exception {
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsActivity center = center(main, messages("BUSINESS_DATA").get(0), 1);
        tap(center, "61");
        find(R.id.tv_ok).performClick();
        // Confirming a share message finishes the centre with no wait.
        assertTrue(center.isFinishing());
    }

    @Test
    public void aPushedMessageShowsTheBannerAndTappingItOpensTheMessageCentre() {
        loginAs("13800000001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsBean news = messages("ACTIVITY").get(0);
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, news);
        // The banner shows the title, then the content.
        assertEquals(news.getMsgTitle() + "\n" + news.getMsgContent() + "\n", texts(find(R.id.ll_item)));
        find(R.id.ll_item).performClick();
        assertEquals(NewsActivity.class.getName(), started(main).getComponent().getClassName());
        // Tapping the banner removes it.
        assertNull(find(R.id.ll_item));

        push(JPushInterface.ACTION_MESSAGE_RECEIVED, news);
        // After three seconds of looper time, no banner is left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(find(R.id.ll_item));
    }
}
