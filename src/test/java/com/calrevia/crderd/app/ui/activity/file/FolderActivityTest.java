/*
 * Drives FolderActivity as it is opened from the 文件 tab, using FileFragmentTest's helpers for the
 * tab, its rows and uploads. The tests cover opening sub-folders and walking back by breadcrumb,
 * deleting an empty folder from the more sheet, and uploading over a locked file. They rely on the
 * server's seed data, such as 设计资料 with its sub-folder 图纸. Anything extra, such as the 样机 folder,
 * is created by the test itself through a direct request. The w400dp-h1600dp qualifier gives a
 * tall screen, so more rows are laid out at once.
 */
package com.calrevia.crderd.app.ui.activity.file;

import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.fileTab;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.localFile;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.names;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.row;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.signIn;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.stored;
import static com.calrevia.crderd.app.ui.fragment.FileFragmentTest.uploadFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.ui.adapter.CrumbsAdapter;
import com.calrevia.crderd.app.ui.adapter.FileListAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import request.BaseRequest;

/** A folder of my space, opened from the 文件 tab: its list, breadcrumbs, more sheet and upload sheet. */
@Config(qualifiers = "w400dp-h1600dp")
public class FolderActivityTest extends AppTest {

    /** Taps the folder's row in the 文件 tab and waits for the folder screen's list. */
    static FolderActivity openFolder(String name) throws Exception {
        // The host activity is taken from the list's context, so the intent started by the tap is
        // read from the activity that owns the tab.
        RecyclerView tab = fileTab();
        row(tab, name).performClick();
        // Under Robolectric the tap only records an intent; open builds FolderActivity from that
        // intent and runs it up to resumed.
        FolderActivity folder = open(started((android.app.Activity) tab.getContext()));
        // The loading dialog stays up while the folder's list is fetched, so its closing marks the
        // list as loaded; await gives up after 10 s, and the asserts then fail instead of hanging.
        await(() -> !folder.mLoadingDialog.isShowing());
        return folder;
    }

    static RecyclerView rows(FolderActivity folder) {
        return folder.findViewById(R.id.recyclerView);
    }

    static List<String> crumbs(FolderActivity folder) {
        // The breadcrumbs are read from the CrumbsAdapter's items rather than from its views.
        return ((CrumbsAdapter) ((RecyclerView) folder.findViewById(R.id.topRv)).getAdapter()).getItems();
    }

    @Test
    public void aFolderOpensItsSubFoldersAndTheBreadcrumbsLeadBack() throws Exception {
        FolderActivity folder = openFolder("设计资料");
        assertEquals("设计资料", ((TextView) folder.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("设计资料"), crumbs(folder));
        // The false and true flags of names split the sub-folders from the files. The file check
        // uses containsAll, so other seeded files in the folder do not fail it.
        assertEquals(List.of("图纸"), names(rows(folder), false));
        assertTrue(names(rows(folder), true).containsAll(List.of("方案说明.txt", "定稿.txt")));

        // A sub-folder opens in the same activity: the trail grows and the title changes, and no
        // new screen is started.
        row(rows(folder), "图纸").performClick();
        await(() -> !folder.mLoadingDialog.isShowing());
        assertEquals(List.of("设计资料", "图纸"), crumbs(folder));
        assertEquals("图纸", ((TextView) folder.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(List.of("轴承座.prt"), names(rows(folder), true));

        // Child 0 of the breadcrumb list is the root crumb; tapping it trims the trail back to one
        // entry and reloads that folder.
        RecyclerView top = folder.findViewById(R.id.topRv);
        ((RecyclerView) folder.findViewById(R.id.topRv)).getChildAt(0).performClick();
        await(() -> !folder.mLoadingDialog.isShowing());
        assertEquals(List.of("设计资料"), crumbs(folder));
        assertTrue(names(rows(folder), true).contains("方案说明.txt"));
    }

    @Test
    public void anEmptyFolderHidesTheSortAndDeletingTheOpenFolderGoesUpToItsParent() throws Exception {
        // The 样机 sub-folder is created with a JSON POST whose code 设计资料/ names the parent.
        // blockingFirst waits for the answer, so the folder exists before the screen loads its
        // list.
        signIn();
        BaseRequest.postJson("/crde-reporter/space/create/folder").setRdUrl().addParam("code", "设计资料/").addParam("name", "样机")
                .asClass(String.class).blockingFirst();
        FolderActivity folder = openFolder("设计资料");
        row(rows(folder), "样机").performClick();
        await(() -> !folder.mLoadingDialog.isShowing());
        assertEquals(List.of("设计资料", "样机"), crumbs(folder));
        // An empty folder makes the sort control INVISIBLE rather than GONE, so it keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, folder.findViewById(R.id.tv_sort).getVisibility());

        // The more sheet and its confirm dialog are separate windows. find searches every window
        // root, newest first, and each await lets the next window appear.
        folder.findViewById(R.id.iv_more).performClick();
        await(() -> find(R.id.tv_delete) != null);
        find(R.id.tv_delete).performClick();
        await(() -> find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        // Deleting the open folder moves the screen up to its parent. The wait needs both the
        // trail cut to one crumb and the reload finished.
        await(() -> crumbs(folder).size() == 1 && !folder.mLoadingDialog.isShowing());
        assertEquals("设计资料", ((TextView) folder.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(names(rows(folder), false).contains("样机"));
        assertEquals(View.VISIBLE, folder.findViewById(R.id.tv_sort).getVisibility());
        assertFalse(folder.isFinishing());
    }

    @Test
    public void anUploadOverALockedFileOfTheFolderFailsAndLeavesItAsItWas() throws Exception {
        FolderActivity folder = openFolder("设计资料");
        // Uploading a local 定稿.txt over the locked file of the same name is refused, and the app
        // shows the 上传失败 toast.
        uploadFile(rows(folder), localFile("定稿.txt", 100));
        await(() -> "上传失败".equals(lastToast()));
        assertEquals("上传失败", lastToast());
        // The locked file's bean is taken from the adapter's items so its stored content can be
        // read back; get throws and fails the test if the row is gone.
        FileBean locked = ((FileListAdapter) rows(folder).getAdapter()).getItems().stream().filter(b -> b.getName().equals("定稿.txt")).findFirst().get();
        // The stored bytes must still equal the seed text, which shows that the refused upload
        // left the file unchanged.
        assertEquals("已定稿，不可修改。\n", new String(stored(locked), StandardCharsets.UTF_8));
    }
}
