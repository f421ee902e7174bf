/*
 * Exercises the assistant chat end to end: the suggested questions on HomeGptFragment, asking and
 * streaming answers in GptActivity, and listing, renaming, deleting and reopening sessions in
 * HistoryChatActivity. Screens are built with Robolectric and driven by taps. A question goes out
 * through ask, and replied waits until 发送 is clickable again, which marks the end of the stream.
 * Results are read from GptActivity's messageBeans and curSessionId, and checked against the
 * server by calling its session endpoints directly through BaseRequest. Each test logs in a seed
 * account first, except where the logged-out path is the one under test.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.calrevia.crderd.AppTest;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.ChatMessageBean;
import com.calrevia.crderd.app.data.model.ChatSessionBean;
import com.calrevia.crderd.app.data.model.QuestionBean;
import com.calrevia.crderd.app.net.HttpUtil;
import com.calrevia.crderd.app.ui.activity.login.LoginActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.crderd.app.ui.fragment.HomeGptFragment;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;


import request.BaseRequest;

/** The assistant chat: HomeGptFragment, GptActivity and HistoryChatActivity against the stand-in. */
public class GptActivityTest extends AppTest {

    @Test
    public void browsingSuggestedQuestionsAndTappingOneAsksItInTheChat() throws Exception {
        loginAs("13800000001");
        AppCompatActivity host = home();
        RecyclerView questions = host.findViewById(R.id.recyclerView);
        // The card's question list fills once the fetch returns, and the first page is expected to
        // hold 6 questions.
        await(() -> rows(questions).contains("怎样修改登录密码？"));
        assertEquals(6, questions.getAdapter().getItemCount());
        // Each tv_refresh tap moves to another page. Here the next page holds a single question,
        // and the tap after that brings a page starting with 如何新建文件夹？.
        host.findViewById(R.id.tv_refresh).performClick();
        await(() -> questions.getAdapter().getItemCount() == 1);
        assertEquals("上传文件有大小限制吗？\n", rows(questions));
        host.findViewById(R.id.tv_refresh).performClick();
        await(() -> rows(questions).startsWith("如何新建文件夹？"));

        // Position 1 of that page is tapped. The intent carries the QuestionBean as data_bean, and
        // its id 2 is what the answer echoes as 推荐问题 #2.
        questions.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(host);
        assertEquals(2, ((QuestionBean) intent.getSerializableExtra("data_bean")).getId());
        GptActivity chat = open(intent);
        await(() -> replied(chat));
        assertEquals("怎样把文件分享给同事？", said(chat, 1));
        assertTrue(rows(list(chat)), rows(list(chat)).contains("（推荐问题 #2）"));
        // dialogue reads the session back from the server; its first message is the question's
        // text, so the question was stored under the chat's new session id.
        assertEquals("怎样把文件分享给同事？", dialogue(chat.curSessionId).get(0).content);
    }

    @Test
    public void theHomeCardNeedsALoginAndItsInviteOpensTheInvitePage() throws Exception {
        AppCompatActivity host = home();
        // While logged out, the card's enter row starts LoginActivity instead of the chat. After
        // loginAs, the invite icon opens WebPageActivity.
        host.findViewById(R.id.rl_enter).performClick();
        assertEquals(LoginActivity.class.getName(), started(host).getComponent().getClassName());

        loginAs("13800000001");
        host.findViewById(R.id.iv_invite).performClick();
        Intent page = started(host);
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        // The invite URL carries the current access token in its a parameter, so the expected
        // fragment is built from BaseApplication's token.
        assertTrue(page.getStringExtra("data_url").contains("acr?a=" + BaseApplication.getInstance().accesstoken + "&"));
    }

    @Test
    public void aTypedQuestionIsAnsweredByTheStreamIntoANewSession() throws Exception {
        loginAs("13800000001");
        GptActivity chat = chat();
        // A fresh chat starts with the str_chat_first greeting as its first row.
        assertTrue(rows(list(chat)).startsWith(chat.getString(R.string.str_chat_first)));
        // The question is padded with spaces; the asserts below show that it is sent trimmed and
        // that the box is cleared at once.
        ask(chat, "  文件能恢复吗？ ");
        assertEquals("", ((EditText) chat.findViewById(R.id.et_question)).getText().toString());
        await(() -> replied(chat));
        assertEquals("文件能恢复吗？", said(chat, 1));
        // The server's answer echoes the question, so the reply can be matched exactly.
        assertTrue(rows(list(chat)).contains("只把你的问题整理如下：\n\n文件能恢复吗？"));
        // On the server, the question is kept at index 0 and the answer at index 1, the same text
        // the chat shows as its last type 2 message.
        List<ChatMessageBean> kept = dialogue(chat.curSessionId);
        assertEquals("文件能恢复吗？", kept.get(0).content);
        assertEquals(said(chat, 2), kept.get(1).content);
    }

    @Test
    public void theChatRefusesAnEmptyOrEarlyQuestionAndAnswersErrorsInTheBubble() throws Exception {
        loginAs("13800000002");
        // The profile fetch that the login starts lands first, as its callback writes the stored user.
        settle();
        GptActivity chat = chat();
        // Waits for the system row's 3 suggested questions, so the tap below has a row to hit.
        await(() -> system(chat).getAdapter().getItemCount() == 3);
        // A blank question is refused with a toast and nothing is sent.
        ask(chat, "   ");
        assertEquals("请输入您的问题", lastToast());
        ask(chat, "第一个问题");
        // Tapping a suggestion while the first answer is still streaming is refused, as the toast
        // shows.
        system(chat).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("回复过程中，请稍后发送", lastToast());
        await(() -> replied(chat));

        // Pointing Url.baseUrl at port 1 on localhost makes the next request fail to connect. The
        // finally block restores it, so the later steps and tests reach the server again.
        String server = Url.baseUrl;
        Url.baseUrl = "http://localhost:1";
        try {
            ask(chat, "断网了");
            await(() -> replied(chat));
        } finally {
            Url.baseUrl = server;
        }
        // The failure text lands in the answer bubble as the last type 2 message.
        assertEquals("网络请求出错 请检查网络", said(chat, 2));

        // A token the server does not know gets the login-expired answer and logs the user out.
        // The next question then starts LoginActivity instead of being sent.
        BaseApplication.getInstance().accesstoken = "expired";
        ask(chat, "还在吗");
        await(() -> replied(chat));
        assertEquals("登录失效，请重新登录", said(chat, 2));
        assertFalse(UserUtils.getInstance().isLogin());
        ask(chat, "在吗");
        assertEquals(LoginActivity.class.getName(), started(chat).getComponent().getClassName());
    }

    @Test
    public void aSpentQuotaShowsTheQuotaPopupAndADeletedSessionStartsANewChat() throws Exception {
        loginAs("13900000004");
        String[] last = {null};
        // Spends the account's quota by calling HttpUtil.chat directly until a stream ends with
        // chat_no_count. The callback sets last only when the stream ends, so each round waits for
        // one whole answer.
        while (!"chat_no_count".equals(last[0])) {
            last[0] = null;
            HttpUtil.chat("用掉一次", 0, 0, (text, session, end) -> last[0] = end ? text : null);
            await(() -> last[0] != null);
        }
        GptActivity chat = chat();
        ask(chat, "还能问吗");
        await(() -> replied(chat));
        // With the quota spent, the bubble shows the quota message and the invite popup with
        // tv_invite_desc opens.
        assertEquals("对话次数已用光", said(chat, 2));
        assertNotNull(find(R.id.tv_invite_desc));

        // Switches to another seed account while keeping the same chat screen, so the next
        // question is answered.
        loginAs("13800000003");
        ask(chat, "问一次");
        await(() -> replied(chat));
        // The session is deleted directly on the server. The next question finds it gone, shows a
        // toast, and resets the chat to a new one with curSessionId 0 and 2 messages.
        BaseRequest.postJson("/ocp-gpt/userGptSession/deleteById").addParam("id", chat.curSessionId).asClass(String.class).blockingFirst();
        ask(chat, "再问一次");
        await(() -> replied(chat) && chat.messageBeans.size() == 2);
        assertEquals("该对话已删除，已为您新建对话", lastToast());
        assertEquals(0, chat.curSessionId);
    }

    @Test
    public void tappingAQuestionOfTheSystemRowAsksIt() throws Exception {
        loginAs("13800000001");
        GptActivity chat = chat();
        await(() -> system(chat).getAdapter().getItemCount() == 3);
        // The system row's tv_refresh sits inside the chat list, so it is found under the list.
        list(chat).findViewById(R.id.tv_refresh).performClick();
        await(() -> rows(system(chat)).startsWith("如何查看我的任务？"));
        system(chat).findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> replied(chat));
        assertEquals("如何查看我的任务？", said(chat, 1));
        // The answer echoes the suggestion's id, here 4.
        assertTrue(rows(list(chat)), rows(list(chat)).contains("（推荐问题 #4）"));
    }

    @Test
    public void aLongPressOnAnAnswerCopiesIt() throws Exception {
        loginAs("13800000001");
        GptActivity chat = chat();
        ask(chat, "复制这个回答");
        await(() -> replied(chat));
        RecyclerView list = list(chat);
        // Position 3 is the answer, since a new chat holds 2 messages and the question adds a
        // third. The long press goes to its text view.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_receive_content).performLongClick();
        assertEquals("已复制到剪贴板", lastToast());
        // The clipboard holds the whole answer, the same text as the last type 2 message.
        assertEquals(said(chat, 2), ClipboardUtils.getText().toString());
    }

    @Test
    public void theHistoryListsTheSessionsAndReopensOne() throws Exception {
        loginAs("13800000002");
        GptActivity first = chat();
        ask(first, "旧的对话");
        await(() -> replied(first));
        int old = first.curSessionId;

        // The second chat screen starts as a new chat, so the history is opened with data_id 0 and
        // the old session is not the current one.
        GptActivity chat = chat();
        HistoryChatActivity history = history(chat);
        assertEquals(0, history.getIntent().getIntExtra("data_id", -1));
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> rows(rows).startsWith("旧的对话\n"));
        // Each history row ends with its count of exchanges.
        assertTrue(texts(rows.getChildAt(0)).endsWith("1 条对话\n"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a row finishes the history and loads that session into the chat that opened it,
        // which then holds 4 messages.
        assertTrue(history.isFinishing());
        await(() -> chat.messageBeans.size() == 4);
        assertEquals(old, chat.curSessionId);
        assertEquals("旧的对话", said(chat, 1));
        // Reopened answers show as the stand-in kept them: the adapter renders markdown only for a finished stream.
        assertTrue(rows(list(chat)), rows(list(chat)).contains("只把你的问题整理如下：\n\n> 旧的对话"));
    }

    @Test
    public void reopeningADeletedSessionStartsANewChat() throws Exception {
        loginAs("13800000002");
        GptActivity chat = chat();
        ask(chat, "马上删除");
        await(() -> replied(chat));
        int id = chat.curSessionId;
        GptActivity other = chat();
        HistoryChatActivity history = history(other);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> rows(rows).startsWith("马上删除\n"));
        // The session is deleted after the history has listed it, so its row still shows. Tapping
        // the row finds the session gone, and the chat that opened the history resets to a new
        // chat.
        BaseRequest.postJson("/ocp-gpt/userGptSession/deleteById").addParam("id", id).asClass(String.class).blockingFirst();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> "该对话已删除，已为您新建对话".equals(lastToast()) && other.curSessionId == 0);
        assertEquals(0, other.curSessionId);
        assertEquals(2, other.messageBeans.size());
    }

    @Test
    public void aSessionIsRenamedAndAnEmptyTitleRefused() throws Exception {
        loginAs("13800000003");
        GptActivity chat = chat();
        ask(chat, "要改名的对话");
        await(() -> replied(chat));
        HistoryChatActivity history = history(chat);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> rows(rows).startsWith("要改名的对话\n"));

        // A long press opens the row's menu; tv_modify then opens a dialog prefilled with the
        // current title.
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        find(R.id.tv_modify).performClick();
        EditText title = find(R.id.et_desc);
        assertEquals("要改名的对话", title.getText().toString());
        // A title of spaces is refused with a toast and the dialog stays open, so the same
        // EditText is reused for the valid title.
        title.setText("  ");
        find(R.id.tv_ok).performClick();
        assertEquals("请输入标题", lastToast());
        title.setText("新的标题");
        find(R.id.tv_ok).performClick();
        await(() -> "标题修改成功".equals(lastToast()));
        assertTrue(rows(rows).startsWith("新的标题\n"));
        // sessions reads the first page from the server, so the rename is checked there as well as
        // in the list.
        assertEquals("新的标题", sessions().get(0).getTitle());
    }

    @Test
    public void deletingTheCurrentSessionRemovesItsRowAndStartsANewChat() throws Exception {
        loginAs("13800000003");
        GptActivity chat = chat();
        ask(chat, "要删除的对话");
        await(() -> replied(chat));
        int id = chat.curSessionId;
        HistoryChatActivity history = history(chat);
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        await(() -> rows(rows).startsWith("要删除的对话\n"));
        // The count before deletion lets the wait detect that exactly one row went away.
        int before = rows.getAdapter().getItemCount();

        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        find(R.id.tv_delete).performClick();
        // Delete asks for confirmation in a dialog, and its title is checked before tv_ok is
        // tapped.
        assertEquals("确定要删除此对话吗？", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        await(() -> rows.getAdapter().getItemCount() == before - 1);
        assertFalse(rows(rows).startsWith("要删除的对话\n"));
        // Deleting the session open in the chat resets the chat to a new one, and no session on
        // the server's first page keeps the old id.
        assertEquals(0, chat.curSessionId);
        assertEquals(2, chat.messageBeans.size());
        for (ChatSessionBean one : sessions()) assertTrue(one.getId() != id);
    }

    @Test
    public void aNewChatIsStartedFromTheMenuOrTheHistory() throws Exception {
        loginAs("13800000001");
        GptActivity chat = chat();
        // New chat on a chat with no exchange yet is refused with a toast; after a real exchange
        // it asks for confirmation instead.
        more(chat, R.id.tv_new_chat);
        assertEquals("当前已是最新对话", lastToast());

        ask(chat, "第一段对话");
        await(() -> replied(chat));
        int first = chat.curSessionId;
        more(chat, R.id.tv_new_chat);
        assertEquals("确定要新建对话吗？", ((TextView) find(R.id.tv_title)).getText().toString());
        find(R.id.tv_ok).performClick();
        assertEquals(0, chat.curSessionId);
        assertEquals(2, chat.messageBeans.size());
        ask(chat, "第二段对话");
        await(() -> replied(chat));
        // The second exchange is stored under a new session id, different from the first.
        assertTrue(chat.curSessionId != first);

        HistoryChatActivity history = history(chat);
        // rl_new_chat in the history asks the same confirmation, then closes the history and
        // resets the chat that opened it.
        history.findViewById(R.id.rl_new_chat).performClick();
        find(R.id.tv_ok).performClick();
        assertTrue(history.isFinishing());
        assertEquals(0, chat.curSessionId);
        assertEquals(2, chat.messageBeans.size());
    }

    @Test
    public void theQuotaPopupInvitesFriendsAndTheTipsCopyTheAccountName() throws Exception {
        loginAs("13800000001");
        GptActivity chat = chat();
        // The chat's tv_invite opens the invite popup. The popup's own tv_invite opens
        // WebPageActivity with the token in the URL and closes the popup, since find no longer
        // sees tv_invite_desc.
        chat.findViewById(R.id.tv_invite).performClick();
        assertTrue(texts(find(R.id.tv_invite_desc)).contains("获得 30 次对话次数"));
        find(R.id.tv_invite).performClick();
        Intent page = started(chat);
        assertEquals(WebPageActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("data_url").contains("acr?a=" + BaseApplication.getInstance().accesstoken + "&"));
        assertNull(find(R.id.tv_invite_desc));

        // The tips popup's copy button puts the account name on the clipboard and confirms with a
        // toast.
        chat.findViewById(R.id.iv_tips).performClick();
        find(R.id.tv_copy).performClick();
        assertEquals("已复制，请到微信直接搜索", lastToast());
        assertEquals("智橙", ClipboardUtils.getText().toString());
    }

    /** The chat as the home's assistant card opens it: HomeGptFragment › 开始对话. */
    private GptActivity chat() throws Exception {
        // Each call builds a new host and a new GptActivity, so every chat starts fresh even for
        // the same user.
        AppCompatActivity host = home();
        host.findViewById(R.id.rl_enter).performClick();
        GptActivity chat = open(started(host));
        return chat;
    }

    /** HomeGptFragment, attached to no tab, shown alone in an activity. */
    private AppCompatActivity home() {
        // A bare AppCompatActivity hosts the fragment; commitNow attaches it at once, so its views
        // exist when the method returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeGptFragment home = HomeGptFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return host;
    }

    /** ⋯ › 历史对话 */
    private HistoryChatActivity history(GptActivity chat) throws Exception {
        more(chat, R.id.tv_history);
        HistoryChatActivity history = open(started(chat));
        return history;
    }

    /**
     * The ⋯ menu opens in its own window, which find searches to tap the item.
     */
    private static void more(GptActivity chat, int item) {
        chat.findViewById(R.id.iv_more).performClick();
        find(item).performClick();
    }

    /** Types the question and taps 发送 (a second tap within a second is ignored as a double tap). */
    private static void ask(GptActivity chat, String question) {
        // Idling the main looper for one second first lets the send button's double-tap guard
        // pass, so asks made back to back are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) chat.findViewById(R.id.et_question)).setText(question);
        chat.findViewById(R.id.tv_send).performClick();
    }

    /** The answer has ended: 发送 is enabled again. */
    private static boolean replied(GptActivity chat) {
        // The send button is made unclickable while an answer streams, so it being clickable again
        // means the reply has ended.
        return chat.findViewById(R.id.tv_send).isClickable();
    }

    /** The last message of this type (1 the user's, 2 the assistant's) in the chat's list. */
    private static String said(GptActivity chat, int type) {
        String last = null;
        // Walks every message and keeps the last match, so it returns null when the list has no
        // message of that type.
        for (ChatMessageBean m : chat.messageBeans) if (m.getType() == type) last = m.content;
        return last;
    }

    private static RecyclerView list(GptActivity chat) {
        return chat.findViewById(R.id.recyclerView);
    }

    /** The suggested questions of the chat's system row. */
    private static RecyclerView system(GptActivity chat) {
        // The system row's questions form a nested RecyclerView, found under the chat list.
        return list(chat).findViewById(R.id.rv_question);
    }

    private static String rows(RecyclerView list) {
        StringBuilder sb = new StringBuilder();
        // Only the laid-out children are read, so rows scrolled out of view are missing from the
        // text.
        for (int i = 0; i < list.getChildCount(); i++) sb.append(texts(list.getChildAt(i)));
        return sb.toString();
    }

    /** What the stand-in holds of a session, read back through the app's request. */
    private static List<ChatMessageBean> dialogue(int sessionId) {
        // blockingFirst blocks the test thread until the server returns the session's messages.
        return BaseRequest.post("/ocp-gpt/userGptSession/listUserDialogue").addParam("sessionId", sessionId)
                .asList(ChatMessageBean.class).blockingFirst();
    }

    private static List<ChatSessionBean> sessions() {
        // Only the first page of 20 sessions is read.
        return BaseRequest.postJson("/ocp-gpt/userGptSession/listByUserId").addParam("pageNum", 1).addParam("pageSize", 20)
                .asList(ChatSessionBean.class).blockingFirst();
    }
}
