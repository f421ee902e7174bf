/*
 * Binds one NewsBean at a time through a NewsListAdapter and reads the row's state text and unread
 * dot from the resulting QuickViewHolder. row creates and binds a holder against a real
 * RecyclerView, and news builds a bean whose message variables carry only a priority.
 */
package com.calrevia.crderd.app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.news.NewsBean;
import com.chad.library.adapter4.viewholder.QuickViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * A message row shows what its type and state say: a task message its priority, an unread one its dot.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListAdapterTest {

    @Test
    public void taskRowsShowTheirPriorityAndUnreadRowsTheirDot() {
        // Under the ACTIVITY type, the bean's priority is shown in tv_news_state: "1" reads 非常紧急,
        // while "3" leaves the text empty.
        NewsListAdapter tasks = new NewsListAdapter("ACTIVITY");
        QuickViewHolder urgent = row(tasks, news("1", true));
        assertEquals("非常紧急", state(urgent).getText().toString());
        assertEquals(View.VISIBLE, urgent.getView(R.id.iv_news).getVisibility());
        QuickViewHolder plain = row(tasks, news("3", false));
        assertEquals("", state(plain).getText().toString());
        // A read row keeps its dot INVISIBLE rather than GONE, so the row's layout does not shift
        // between read and unread.
        assertEquals(View.INVISIBLE, plain.getView(R.id.iv_news).getVisibility());

        // The same urgent, unread bean under NOTICE hides the whole state view, so the type, not
        // the priority, decides whether it appears.
        QuickViewHolder notice = row(new NewsListAdapter("NOTICE"), news("1", true));
        assertEquals(View.GONE, state(notice).getVisibility());
    }

    private static TextView state(QuickViewHolder row) {
        return row.getView(R.id.tv_news_state);
    }

    /**
     * Each call builds a fresh list and holder, so the rows in a test share no recycled view
     * state.
     */
    private static QuickViewHolder row(NewsListAdapter adapter, NewsBean bean) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // The list becomes the parent the row is inflated against in onCreateViewHolder, with a
        // layout manager set as on a screen.
        list.setAdapter(adapter);
        QuickViewHolder holder = adapter.onCreateViewHolder(RuntimeEnvironment.getApplication(), list, 0);
        // The bean is passed straight to bind at position 0, so the adapter needs no data list of
        // its own.
        adapter.onBindViewHolder(holder, 0, bean);
        return holder;
    }

    private static NewsBean news(String priority, boolean unread) {
        NewsBean bean = new NewsBean();
        bean.setMsgTitle("任务");
        bean.setUnread(unread);
        // The adapter reads the priority from this literal "${priority}" key of the message
        // variables.
        bean.setMsgVar(Collections.singletonMap("${priority}", priority));
        return bean;
    }
}
