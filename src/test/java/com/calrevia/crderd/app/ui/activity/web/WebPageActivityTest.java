/*
 * Checks WebPageActivity as a file preview and as a plain H5 page. Under Robolectric the TBS web
 * view hands over to a platform WebView, whose shadow records loads instead of performing them.
 * Each test starts from the home screen with HomeFragmentTest's helpers, opens a file or link, and
 * turns the intent that next returns into the page with open. It then reads the shadow's last
 * loaded URL and fetches it to check what the server serves. The web client's callbacks are called
 * by hand to drive error, certificate and link paths, and the JavaScript bridge is taken from the
 * shadow by its name and called directly.
 */
package com.calrevia.crderd.app.ui.activity.web;

import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.call;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.fetch;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.main;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.next;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.tap;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.toast;
import static com.calrevia.crderd.app.ui.fragment.HomeFragmentTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.gpt.GptActivity;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.Url;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

/** The preview chain, the preview page and the generic H5 pages with their JavaScript bridge. */
@Config(qualifiers = "w411dp-h891dp")
public class WebPageActivityTest extends AppTest {

    /** The platform web view the TBS view hands over to under Robolectric. */
    static WebView platform(WebPageActivity page) {
        // getView on the TBS view returns the platform view that actually holds the page.
        return (WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
    }

    /**
     * The shadow keeps the loaded URLs, the history, the client and the reload count that the
     * tests read.
     */
    static ShadowWebView web(WebPageActivity page) {
        return shadowOf(platform(page));
    }

    static int visibility(WebPageActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void aFileOpensInTheViewerAndTheViewerShowsWhatTheServerHolds() throws Exception {
        MainActivity main = main();
        tap("文件");
        tap("产品手册.pdf");
        WebPageActivity page = open(next(main));
        String viewer = web(page).getLastLoadedUrl();
        // Files open in the PDF viewer page on the rd host, with the file's address in the src
        // parameter.
        assertTrue(viewer, viewer.startsWith(Url.rd + "/pdfReview/web/viewer.html?src="));
        String html = fetch(viewer);
        // 13 is the length of the iframe src opening up to its quote, so at points at the
        // address's first character.
        int at = html.indexOf("<iframe src=\"") + 13;
        // The address sits in an HTML attribute, so &amp; is turned back into & before it is
        // fetched.
        String file = html.substring(at, html.indexOf('"', at)).replace("&amp;", "&");
        // The bytes the viewer points at begin with a PDF header.
        assertTrue(file, fetch(file).startsWith("%PDF-1.4"));
    }

    @Test
    public void aFileDeletedAfterTheListShowedItToastsAndEndsTheLoading() throws Exception {
        loginAs("13800000001");
        // upload returns the file's code, which the recycle call below uses.
        String code = upload("已删除.txt", "x");
        MainActivity main = main();
        tap("文件");
        // The file goes to the recycle bin after the list has loaded, so its row is still shown
        // when it is tapped.
        call(BaseApplication.getInstance().accesstoken, "/crde-reporter/space/recycle", "{\"expected_restore_urls\":[\"" + code + "\"]}");
        tap("已删除.txt");
        await(() -> "文件不存在或已被删除".equals(toast()));
        assertEquals("文件不存在或已被删除", toast());
        // The loading view is gone once the toast has shown.
        assertNull(find(R.id.tv_msg));
        // No preview page is started for the missing file.
        assertNull(started(main));
    }

    @Test
    public void aModelPreviewFollowsItsLinksAndGoesBackThroughThem() throws Exception {
        MainActivity main = main();
        tap("轴承座.prt");
        WebPageActivity page = open(next(main));
        // A model preview shows share and more but not the collected icon.
        assertEquals(View.VISIBLE, visibility(page, R.id.iv_share));
        assertEquals(View.VISIBLE, visibility(page, R.id.iv_more));
        assertEquals(View.GONE, visibility(page, R.id.iv_collected));
        ShadowWebView web = web(page);
        String viewer = web.getLastLoadedUrl();
        String html = fetch(viewer);
        assertTrue(html.contains("轴承座.prt"));
        // 9 is the length of the anchor's href opening up to its quote, so at points at the link's
        // first character.
        int at = html.indexOf("<a href=\"") + 9;
        String link = html.substring(at, html.indexOf('"', at)).replace("&amp;", "&");
        // Robolectric's web view loads nothing: it keeps the history its engine would and reports each load as a success.
        web.pushEntryToHistory(viewer);
        web.performSuccessfulPageLoadClientCallbacks();
        // The link goes to the page's own client, as a tap inside the page would send it.
        web.getWebViewClient().shouldOverrideUrlLoading(platform(page), link);
        // The link is added to history so that the first back press has an entry to return from.
        web.pushEntryToHistory(link);
        // tv_close shows once the page has moved past its first entry.
        await(() -> visibility(page, R.id.tv_close) == View.VISIBLE);
        assertEquals(link, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_close));
        assertEquals("PRT model: bearing seat", fetch(link));
        // The first back press returns to the viewer in the web history instead of closing the
        // page.
        page.onBackPressed();
        assertEquals(viewer, (platform(page)).getUrl());
        // With no history left, back finishes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewThatReloadsOnATapAndACertificateErrorStopsTheLoad() throws Exception {
        MainActivity main = main();
        tap("会议纪要.txt");
        WebPageActivity page = open(next(main));
        WebView view = platform(page);
        String url = web(page).getLastLoadedUrl();
        // A main-frame request, so the error concerns the page itself and not a subresource.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        web(page).getWebViewClient().onReceivedError(view, request, new WebResourceError() {
            // -6 is WebViewClient.ERROR_CONNECT, a connection failure.
            public int getErrorCode() { return -6; }
            public CharSequence getDescription() { return "net::ERR_CONNECTION_REFUSED"; }
        });
        assertEquals(View.VISIBLE, visibility(page, R.id.ll_error_view));
        page.findViewById(R.id.ll_error_view).performClick();
        // Tapping the error view reloads exactly once.
        assertEquals(1, web(page).getReloadInvocations());
        web(page).getWebViewClient().onPageFinished(view, url);
        // A finished load hides the error view.
        assertEquals(View.GONE, visibility(page, R.id.ll_error_view));
        boolean[] cancelled = new boolean[1];
        web(page).getWebViewClient().onReceivedSslError(view, new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, url));
        // A certificate error cancels the load instead of proceeding.
        assertTrue(cancelled[0]);
    }

    @Test
    public void theToolbarFollowsTheChannelAndAPreviewWithoutAFileSaysSo() throws Exception {
        MainActivity main = main();
        String me = BaseApplication.getInstance().accesstoken;
        // Shares the file with user id 2, so that a live share exists to preview from.
        call(me, "/pdm-personal-space/personal/share/team", "{\"shareFileList\":[{\"fileCode\":\"会议纪要.txt\"}],\"users\":[{\"userId\":2,\"auth\":1}]}");
        // The share id is taken from the first entry of the logged-in user's own share list.
        int shareId = call(me, "/userPortal/shareRestService/myShareList", "{\"pageNum\":1,\"pageSize\":20,\"query\":{\"type\":\"LIVE\"}}")
                .getAsJsonObject().getAsJsonArray("datas").get(0).getAsJsonObject().getAsJsonObject("originalPersonalShareDto").get("shareId").getAsInt();
        try {
            // From the sender's shared list the preview hides share but shows more.
            WebViewUtils.gotoWebViewPreview(main, "会议纪要.txt", "http://x/a", "txt", "SHARE_SHARED_MODULE", shareId, "PERSONAL");
            WebPageActivity shared = open(next(main));
            await(() -> visibility(shared, R.id.iv_more) == View.VISIBLE);
            assertEquals(View.GONE, visibility(shared, R.id.iv_share));
            assertEquals(View.VISIBLE, visibility(shared, R.id.iv_more));
            // From the received list both share and more are hidden.
            WebViewUtils.gotoWebViewPreview(main, "会议纪要.txt", "http://x/a", "txt", "SHARE_RECEIVED_MODULE", shareId, "PERSONAL");
            WebPageActivity received = open(next(main));
            assertEquals(View.GONE, visibility(received, R.id.iv_share));
            assertEquals(View.GONE, visibility(received, R.id.iv_more));
        } finally {
            call(me, "/pdm-personal-space/personal/share/cancle", "{\"shareId\":" + shareId + "}");
        }
        // A plain H5 page shows none of the file toolbar icons.
        WebViewUtils.gotoWebView(main, "注册服务协议", Url.h5BaseUrl + "/protocol.jhtml?type=register");
        WebPageActivity plain = open(next(main));
        assertEquals(View.GONE, visibility(plain, R.id.iv_share));
        assertEquals(View.GONE, visibility(plain, R.id.iv_more));
        assertEquals(View.GONE, visibility(plain, R.id.iv_collected));
        // An empty file address shows the no-file view and loads nothing.
        WebViewUtils.gotoWebViewPreview(main, "空文件", "", "txt");
        WebPageActivity empty = open(next(main));
        assertEquals(View.VISIBLE, visibility(empty, R.id.ll_no_file_view));
        assertNull(web(empty).getLastLoadedUrl());
    }

    @Test
    public void theInvitePageHandsItsLinkToTheShareSheetThroughTheBridge() throws Exception {
        main();
        // The assistant's screen, as its home card starts it (that card is on no tab of this build).
        GptActivity gpt = Robolectric.buildActivity(GptActivity.class).setup().get();
        // tv_invite opens the sheet whose entry is tapped next by its text.
        gpt.findViewById(R.id.tv_invite).performClick();
        tap("邀请好友");
        WebPageActivity page = open(next(gpt));
        assertEquals("邀请好友", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        String url = web(page).getLastLoadedUrl();
        // The page address is H5_INVITE_URL filled with the current access token.
        assertEquals(String.format(Api.H5_INVITE_URL, BaseApplication.getInstance().accesstoken), url);
        String html = fetch(url);
        // The served page shows the invite code and calls the bridge method that the test calls
        // next.
        assertTrue(html, html.contains("邀请码：u1") && html.contains("androidRD.orangeGPTInvite("));
        // What the page's button sends: its own address, which carries the inviter.
        String link = Url.h5BaseUrl + "/act/orangeGPT?inviter=u1";
        ((WebPageActivity.JavascriptInterface) web(page).getJavascriptInterface("androidRD"))
                .orangeGPTInvite("{\"title\":\"\",\"description\":\"\",\"url\":\"" + link + "\"}");
        // The bridge call opens the share sheet; its copy entry appears once the sheet is up.
        await(() -> find(R.id.tv_share_copy) != null);
        find(R.id.tv_share_copy).performClick();
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the url field of the JSON passed through the bridge.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
