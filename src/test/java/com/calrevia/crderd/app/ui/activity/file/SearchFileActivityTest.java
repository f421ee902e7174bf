/*
 * Opens SearchFileActivity in two ways, from the 文件 tab's search entry and from a folder's search
 * icon, and checks what a query returns against the seed files. The search helper fills the box,
 * fires the keyboard's search action, then waits for the loading dialog to close, the same wait
 * the folder tests use. A search opened from a folder carries the folder's code in data_code,
 * which keeps the results inside that folder.
 */
package com.calrevia.crderd.app.ui.activity.file;

import static com.calrevia.crderd.app.ui.activity.file.FolderActivityTest.openFolder;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.fileTab;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.names;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

/** Searching my space by file name, from the 文件 tab or scoped to a folder. */
@Config(qualifiers = "w400dp-h1600dp")
public class SearchFileActivityTest extends AppTest {

    /** Types the text into the search box and presses the keyboard's search key. */
    static RecyclerView search(SearchFileActivity screen, String text) {
        EditText box = screen.findViewById(R.id.et_search);
        box.setText(text);
        // onEditorAction with IME_ACTION_SEARCH acts as if the keyboard's search key were pressed,
        // so the screen's editor-action listener runs without a real keyboard.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> !screen.mLoadingDialog.isShowing());
        return screen.findViewById(R.id.recyclerView);
    }

    @Test
    public void aSearchFromTheFileTabFindsAFileDeepInAFolder() throws Exception {
        RecyclerView tab = fileTab();
        // tv_search sits in the tab's window, so it is found from the list's root view rather than
        // from an activity reference.
        tab.getRootView().findViewById(R.id.tv_search).performClick();
        SearchFileActivity screen = open(started((Activity) tab.getContext()));
        RecyclerView found = search(screen, "轴承");
        assertEquals(List.of("轴承座.prt"), names(found, true));
        // A result row shows the name followed by a line that starts with 更新于; the time after it
        // varies and is not checked.
        assertTrue(texts(row(found, "轴承座.prt")).startsWith("轴承座.prt\n更新于 "));
    }

    @Test
    public void aBlankSearchIsRefusedAndAFolderSearchStaysInsideTheFolder() throws Exception {
        FolderActivity folder = openFolder("设计资料");
        folder.findViewById(R.id.iv_search).performClick();
        SearchFileActivity screen = open(started(folder));
        // The folder's code ends with a slash, the same form used as the parent code when
        // sub-folders are created.
        assertEquals("设计资料/", screen.getIntent().getStringExtra("data_code"));

        ((EditText) screen.findViewById(R.id.et_search)).setText("  ");
        // The text above is only spaces, so tv_go must refuse it with a toast and send no request;
        // the loading dialog therefore never shows.
        screen.findViewById(R.id.tv_go).performClick();
        assertEquals("请输入搜索内容", lastToast());
        assertFalse(screen.mLoadingDialog.isShowing());

        RecyclerView found = search(screen, ".txt");
        assertTrue(names(found, true).containsAll(List.of("方案说明.txt", "定稿.txt")));
        // 会议纪要.txt lies outside 设计资料, so its absence shows that the search stays inside the
        // folder.
        assertFalse(names(found, true).contains("会议纪要.txt"));
    }
}
