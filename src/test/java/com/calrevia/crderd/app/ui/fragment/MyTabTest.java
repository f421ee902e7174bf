/*
 * Robolectric tests of the 我的 tab and the settings screen for a logged-in user. myTab logs in as
 * the first test account, builds the main screen, switches to the fourth tab and waits for its
 * share entry. The tests click through, then check started intents, dialog texts, toasts, the
 * clipboard and what the server serves at the addresses the app uses. The upgrade test captures
 * the downloaded package with Robolectric's content resolver shadow. The inserted download row's
 * Uri is tied to an output stream, and the saved bytes are read back as a zip.
 */
package com.calrevia.crderd.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.UpgradeModel;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.my.AboutUsActivity;
import com.calrevia.crderd.app.ui.activity.my.ProtocolPolicyActivity;
import com.calrevia.crderd.app.ui.activity.my.SettingActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.widget.UpgradeDialog;
import com.calrevia.crderd.app.ui.widget.X5WebView;
import com.calrevia.sdk.net.Url;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;

/** The 我的 tab and the settings screen: version check and install, about us, the protocols, sharing the app. */
public class MyTabTest extends AppTest {

    /** Logs in, opens the main screen as the app does and shows its 我的 tab. */
    private static MainActivity myTab() {
        // Login comes before MainActivity is built so the tab starts with a logged-in user.
        loginAs("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.mainTabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        // The share entry being shown marks the tab as ready for the finds that follow.
        await(() -> find(R.id.tv_share) != null && find(R.id.tv_share).isShown());
        return main;
    }

    /** The latest toast's text; AndroidUtilCode's ToastUtils shows it in its own view. */
    private static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        // The text is read from android.R.id.message inside the toast's own view. If there is no
        // toast, no view or no such child, it falls back to the shadow's text of the latest toast.
        TextView message = latest == null || latest.getView() == null ? null : latest.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    private static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8 and closes the stream.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void checkingTheVersionOffersTheNewReleaseAndInstallsItsDownloadedPackage() throws Exception {
        MainActivity main = myTab();
        find(R.id.iv_setting).performClick();
        Activity settings = open(started(main));
        assertTrue(settings instanceof SettingActivity);
        // Settings shows the version name with a "V" prefix; about us formats the same name with a
        // space.
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        settings.findViewById(R.id.ll_check_version).performClick();
        await(() -> find(R.id.btn_upgrade_enter) != null);
        // The expected string lists the upgrade dialog's texts one per line: title, new version,
        // release notes and button.
        assertEquals("新版本上线\n1.1.0\nV1.1.0：新增消息中心，优化上传。\n立即更新\n", texts(find(R.id.tv_title).getRootView()));
        // A release that is not forced keeps the close button.
        assertTrue(find(R.id.iv_close).isShown());

        // The platform's download store: the package lands in what it gives the app for the new entry.
        ShadowContentResolver store = shadowOf(settings.getContentResolver());
        // Resets the insert id counter so the download row's Uri matches the one registered below.
        store.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Bytes written to that Uri go to saved instead of storage.
        store.registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), saved);
        // Both permissions are granted up front so the download and the install go ahead without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES);
        find(R.id.btn_upgrade_enter).performClick();
        // The one-cell array lets the lambda keep the intent it found.
        Intent[] started = new Intent[1];
        await(() -> (started[0] = started(settings)) != null);
        Intent install = started[0];
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1", install.getData().toString());
        // The package is saved under this display name in the download row.
        assertEquals("crde-rd.apk", store.getInsertStatements().get(0).getContentValues().get(MediaStore.Downloads.DISPLAY_NAME));
        // After the download, the dialog's button switches to install.
        assertEquals("安装", ((TextView) find(R.id.btn_upgrade_enter)).getText().toString());
        // The saved package is a zip whose first entry carries the release notes.
        try (ZipInputStream apk = new ZipInputStream(new ByteArrayInputStream(saved.toByteArray()))) {
            assertEquals("release.txt", apk.getNextEntry().getName());
            assertEquals("新版本上线\n新增消息中心，优化上传。", new String(apk.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void theLatestVersionIsToldAndAFailedForcedDownloadCannotBeClosed() throws Exception {
        MainActivity main = myTab();
        // Sets the installed version to 1.1.0, the one the server offers, so the check reports the
        // app as up to date.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "1.1.0";
        find(R.id.iv_setting).performClick();
        Activity settings = open(started(main));
        settings.findViewById(R.id.ll_check_version).performClick();
        await(() -> toast() != null);
        assertEquals("已是最新版本", toast());
        // No upgrade dialog was opened.
        assertNull(find(R.id.btn_upgrade_enter));

        // A forced update pointing at a package path the download cannot fetch, as the failure
        // toast below shows.
        UpgradeModel missing = new UpgradeModel();
        missing.setCompelUpdateFlag(true);
        missing.setUrl(Url.rd + "/crde-reporter/app-release/download/0.1.apk");
        new UpgradeDialog(settings, missing).show();
        // A forced update hides the close button.
        assertEquals(View.GONE, find(R.id.iv_close).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        find(R.id.btn_upgrade_enter).performClick();
        // Waits until the toast differs from the earlier one, so the download's own message is
        // read.
        await(() -> !"已是最新版本".equals(toast()));
        assertEquals("下载失败,请检查网络设置!", toast());
    }

    @Test
    public void aboutUsShowsTheVersion() throws Exception {
        MainActivity main = myTab();
        find(R.id.tv_about_us).performClick();
        Activity about = open(started(main));
        assertTrue(about instanceof AboutUsActivity);
        assertEquals("V 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        // The test-environment label stays hidden.
        assertFalse(about.findViewById(R.id.tv_testing_environment_temp).isShown());
    }

    @Test
    public void theProtocolListOpensEachProtocolPage() throws Exception {
        MainActivity main = myTab();
        find(R.id.tv_agreement).performClick();
        Activity list = open(started(main));
        assertTrue(list instanceof ProtocolPolicyActivity);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // titles and types below are paired by index with the three rows.
        await(() -> rows.getChildCount() == 3);
        String[] titles = {"隐私保护政策", "用户行为规则", "注册服务协议"};
        String[] types = {"privacy", "behavior", "register"};
        for (int i = 0; i < titles.length; i++) {
            // Each row is found by its adapter position, clicked, and its started intent is opened
            // before the next row.
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(titles[i] + "\n", texts(row));
            row.performClick();
            Intent page = started(list);
            assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
            Activity web = open(page);
            assertEquals(titles[i], ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
            // The page address is the H5 base plus the row's type. The web view must load it, and
            // the served page carries the title in an h3.
            String url = Url.h5BaseUrl + "/protocol.jhtml?type=" + types[i];
            assertEquals(url, ((X5WebView) web.findViewById(R.id.webView)).getUrl());
            assertTrue(fetch(url).contains("<h3>" + titles[i] + "</h3>"));
        }
    }

    @Test
    public void sharingTheAppCopiesTheDownloadLink() throws Exception {
        MainActivity main = myTab();
        find(R.id.tv_share).performClick();
        await(() -> find(R.id.tv_share_copy) != null);
        find(R.id.tv_share_copy).performClick();
        await(() -> toast() != null);
        assertEquals("复制成功", toast());
        // The share sheet closes once the link is copied.
        assertNull(find(R.id.tv_share_copy));
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals(Url.h5BaseUrl + "/act/orangeGPT/download", link);
        // The copied link serves the download page naming the latest version.
        assertTrue(fetch(link).contains("最新版本 V1.1.0"));

        find(R.id.tv_share).performClick();
        await(() -> find(R.id.tv_share_wechat) != null);
        find(R.id.tv_share_wechat).performClick();
        // The WeChat entry ends with the failure toast here.
        await(() -> "分享失败".equals(toast()));
        assertEquals("分享失败", toast());
    }
}
