/*
 * Drives task creation from start to finish with Robolectric. The full case builds a task with
 * name, executor, description, plan date and a local file attachment. The refusal case covers a
 * blank or illegal name, an empty executor choice and a file over 1 GB. Small helpers fill each
 * popup: name(...) the name dialog, executors() the assignee popup, attach(...) the file chooser
 * with its result fed back, and pickers(...) the date wheels. The created task is then checked on
 * the server through listed(...) and fetch(...).
 */
package com.calrevia.crderd.app.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.TaskBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.flyco.tablayout.SegmentTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;


public class CreateTaskActivityTest extends TaskTest {

    private static void name(String text) {
        find(R.id.tv_task_name).performClick();
        // Both the confirm button and the input field must exist before typing.
        await(() -> find(R.id.tv_sure) != null && find(R.id.et_content) != null);
        ((EditText) find(R.id.et_content)).setText(text);
        find(R.id.tv_sure).performClick();
        // Waits on a condition that is already true, so the confirm has been handled before the
        // caller reads a toast or the name.
        await(() -> true);
    }

    /** Opens the executor popup once the assignee list has come. */
    private static RecyclerView executors() {
        // The tap is inside the condition, so each poll taps the executor field again until the
        // popup's search box exists.
        await(() -> {
            find(R.id.tv_executor).performClick();
            return find(R.id.et_search) != null;
        });
        return find(R.id.recyclerView);
    }

    @Test
    public void zhangSanCreatesATaskForLiSiWithAPlanDateAndAnAttachment() throws Exception {
        as(ZHANG);
        TaskMainActivity main = Robolectric.buildActivity(TaskMainActivity.class).setup().get();
        main.findViewById(R.id.iv_add).performClick();
        CreateTaskActivity create = open(started(main));
        assertFalse(find(R.id.tv_ok).isEnabled());
        // nanoTime makes the name unique, so listed(...) finds this task and no earlier one.
        String name = "装配检查" + System.nanoTime();
        name(name);

        RecyclerView people = executors();
        ((EditText) find(R.id.et_search)).setText("李");
        // Filtering by 李 must leave exactly one row.
        await(() -> people.getChildCount() == 1);
        assertEquals("李四\n", texts(people));
        people.getChildAt(0).performClick();
        find(R.id.tv_sure).performClick();
        assertEquals("李四", ((android.widget.TextView) create.findViewById(R.id.tv_executor)).getText().toString());

        ((EditText) create.findViewById(R.id.et_task_desc)).setText("检查装配尺寸");
        // With name, executor and description set, the create button is enabled; it was disabled
        // at the start.
        assertTrue(create.findViewById(R.id.tv_ok).isEnabled());

        // Plan date: the picker's year wheel to 2030, then 确定.
        create.findViewById(R.id.tv_plan_time).performClick();
        await(() -> byText("确定") != null);
        // The newest window is taken as the date picker's.
        View picker = windows().get(windows().size() - 1);
        // pickers collects depth first, so the first NumberPicker found is taken as the year
        // wheel.
        NumberPicker year = pickers(picker).get(0);
        year.setValue(2030);
        byText("确定").performClick();
        String date = ((android.widget.TextView) create.findViewById(R.id.tv_plan_time)).getText().toString();
        assertTrue(date, date.startsWith("2030-"));

        // Attachment: a local file through the chooser.
        File file = new File(create.getCacheDir(), "尺寸表.txt");
        // Writes a small UTF-8 file into the cache directory to attach.
        Files.write(file.toPath(), "外径 40".getBytes("UTF-8"));
        attach(create, file);
        await(() -> "尺寸表.txt".contentEquals(((android.widget.TextView) create.findViewById(R.id.tv_upload)).getText()));

        create.findViewById(R.id.tv_ok).performClick();
        await(create::isFinishing);
        assertEquals("创建任务成功", toast());
        // The task screen turns to 我创建的 / 全部, which shows the new task.
        await(() -> texts(shownList(main)).contains(name));
        // After the create, segment tab 1 must be current.
        assertEquals(1, ((SegmentTabLayout) main.findViewById(R.id.segmentTabLayout)).getCurrentTab());

        TaskBean made = listed(name, false);
        assertEquals("李四", made.getAssignees().get(0).getCompanyMemberName());
        // The test sets no priority, yet the stored task must have priority 3.
        assertEquals(3, made.getPriority());
        Calendar plan = Calendar.getInstance();
        plan.setTimeInMillis(made.getEstimatedFinishTime());
        // Only the year is checked, since only the year wheel was moved.
        assertEquals(2030, plan.get(Calendar.YEAR));
        TaskDetailBean detail = fetch(made.getId());
        assertEquals("检查装配尺寸", detail.getDescription());
        assertEquals("尺寸表.txt", detail.getAttachments().get(0).getName());
    }

    /** Picks a local file as the attachment, through the chooser that 上传附件 starts. */
    private static void attach(CreateTaskActivity create, File file) {
        // Grants storage write permission first, so the upload does not stop on a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        create.findViewById(R.id.tv_upload).performClick();
        await(() -> find(R.id.tv_upload_files) != null);
        find(R.id.tv_upload_files).performClick();
        // Takes the chooser launch that was started for a result, so its result can be delivered
        // back.
        Intent chooser = shadowOf(create).getNextStartedActivityForResult().intent;
        // Drains the same launch from the plain queue of started activities, so later checks of
        // started activities do not see it.
        shadowOf(create).getNextStartedActivity();
        // Returns RESULT_OK with the file's Uri, as a chooser would.
        shadowOf(create).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void anEmptyOrIllegalNameNoExecutorOrAFileOver1GBIsRefused() throws Exception {
        as(ZHANG);
        CreateTaskActivity create = Robolectric.buildActivity(CreateTaskActivity.class).setup().get();
        // A name of blanks only is refused as empty.
        name("   ");
        assertEquals("输入内容为空", toast());
        find(R.id.iv_close).performClick();
        // A slash is one of the forbidden characters listed in the toast, so the name is not
        // taken.
        name("a/b");
        assertEquals("名称不能含有 /\\:*?\"<>|符号", toast());
        assertFalse(create.findViewById(R.id.tv_task_name).isSelected());
        // Closes the name dialog before the next popup is opened.
        find(R.id.iv_close).performClick();

        executors();
        find(R.id.tv_sure).performClick();
        // Confirming with nobody chosen is refused, and no screen is started.
        assertEquals("请选择执行人", toast());
        assertNull(started(create));
        assertFalse(create.findViewById(R.id.tv_ok).isEnabled());
        // Closing the popup with nobody chosen leaves the executor unset.
        find(R.id.iv_close).performClick();
        assertFalse(create.findViewById(R.id.tv_executor).isSelected());

        String before = ((android.widget.TextView) create.findViewById(R.id.tv_upload)).getText().toString();
        // over1GB makes a file above the 1 GB limit; the file is deleted right after the check.
        File big = over1GB(create);
        attach(create, big);
        assertEquals("仅支持1GB以内文件！", toast());
        big.delete();
        // After the refused file, the upload label keeps its earlier text.
        assertEquals(before, ((android.widget.TextView) create.findViewById(R.id.tv_upload)).getText().toString());
    }

    /**
     * Walks the view tree depth first. The children of a NumberPicker are not searched, and a view
     * that is neither a picker nor a group yields an empty list.
     */
    private static List<NumberPicker> pickers(View v) {
        List<NumberPicker> out = new java.util.ArrayList<>();
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(pickers(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
