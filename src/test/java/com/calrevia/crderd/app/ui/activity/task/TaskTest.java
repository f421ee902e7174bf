package com.calrevia.crderd.app.ui.activity.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.utils.UserUtils;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import request.BaseRequest;
import request.RequestBuilder;

/** Task tests: tasks are made and read back through the app's own requests, as the logged-in user. */
public abstract class TaskTest extends AppTest {
    static final String ZHANG = "13800000001", LI = "13800000002", WANG = "13800000003";

    /** Logs in as loginAs does, and waits for the profile that the login fetches. */
    static void as(String phone) {
        loginAs(phone);
        await(() -> UserUtils.getInstance().getUser().getUserAnonymizedId() != null);
    }

    /** A task of type 1004 made by the logged-in user for these assignees; its id. */
    static int createTask(String name, int... assignees) {
        return createTask("1004", name, Map.of(), assignees);
    }

    /** A task of this type, with these further fields, made by the logged-in user for these assignees; its id. */
    static int createTask(String type, String name, Map<String, Object> more, int... assignees) {
        List<Map<String, Object>> people = new ArrayList<>();
        for (int id : assignees) people.add(Map.of("userId", id));
        RequestBuilder create = BaseRequest.postJson("/pdm-activity/activity/create").setRdUrl()
                .addParam("name", name).addParam("activityTypeCode", type).addParam("description", "<p>说明</p>")
                .addParam("assignees", people).addParam("estimatedFinishTime", System.currentTimeMillis() + 86400000L);
        more.forEach(create::addParam);
        return Integer.parseInt(create.asClass(String.class).blockingFirst());
    }

    /** The row of this task in the logged-in user's list, as the list hands it to TaskActivity. */
    static TaskBean listed(String name, boolean toMe) {
        String query = "{\"activityName\":\"" + name + "\",\"state\":\"\"}";
        return BaseRequest.postJson(toMe ? "/pdm-activity/activity/pageList4Assignee" : "/pdm-activity/activity/pageList4Initiator")
                .setRdUrl().addParam("pageNum", 1).addParam("pageSize", 20).addQuery("query", query)
                .asPageList(TaskBean.class).blockingFirst().getDatas().get(0);
    }

    /** The list on the shown page: the segment tab's pager, then its status tab's pager. */
    static RecyclerView shownList(TaskMainActivity main) {
        View tab = page(main.findViewById(R.id.viewpager)).getView();
        return page(tab.findViewById(R.id.viewpager)).getView().findViewById(R.id.recyclerView);
    }

    /** The shown page of a pager of fragments. */
    static Fragment page(ViewPager pager) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** Taps tab i of a flyco tab layout (its tabs sit in its first child). */
    static void tab(ViewGroup tabs, int i) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        await(() -> true);
    }

    /** The task as the server now gives it to the logged-in user. */
    static TaskDetailBean fetch(int id) {
        return BaseRequest.postJson("/pdm-activity/activity/fetch").setRdUrl().addParam("id", id)
                .asClass(TaskDetailBean.class).blockingFirst();
    }

    /** A sparse file just over 1 GB (1025 MB and a byte), as the upload checks count it. */
    static File over1GB(Context context) throws IOException {
        File big = new File(context.getCacheDir(), "点云.bin");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(1025L * 1024 * 1024 + 1);
        }
        return big;
    }

    /** The bean a list row hands to TaskActivity. */
    static TaskBean row(int id, String type) {
        TaskBean bean = new TaskBean();
        bean.setId(id);
        bean.setActivityTypeCode(type);
        return bean;
    }

    /** The text of the latest toast, once AndroidUtilCode has shown it on the main thread; taken, so the next is new. */
    static String toast() {
        await(() -> lastToast() != null);
        String text = lastToast();
        ShadowToast.reset();
        return text;
    }

    /** The first shown view, newest window first, whose text is this. */
    static TextView byText(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            TextView v = byText(roots.get(i), text);
            if (v != null) return v;
        }
        return null;
    }

    private static TextView byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
