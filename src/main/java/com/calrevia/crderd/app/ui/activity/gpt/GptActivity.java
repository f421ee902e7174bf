/*
 * Runs a chat screen: questions typed in the input box or picked from question items are added to
 * a RecyclerView list and sent through HttpUtil.chat, and the reply text is written into one
 * placeholder message that is refreshed on the UI thread until the callback reports the end.
 * curSessionId ties requests to a server session. It starts at 0, is taken from the reply callback
 * or from a history-selection event, and is reset by initData, which also cancels the running chat
 * and reseeds the list. The keyboard panel helper and the scroll listener share unfilledHeight and
 * isUserRoll, so opening the keyboard and reply updates move the list only as far as needed and
 * only while the user has not scrolled away. The tips, chat-count and new-chat popups share one
 * PopupWindowUtils field, and each dismisses the one showing before building its own.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.ChatMessageBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.QuestionBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.net.HttpUtil;
import com.calrevia.crderd.app.ui.adapter.ChatAdapter;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivityGptBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Objects;

import com.effective.android.panel.interfaces.ContentScrollMeasurer;

import com.effective.android.panel.PanelSwitchHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.Subscriber;

public class GptActivity extends BaseActivity {
    private ActivityGptBinding binding;
    private QuestionBean questionBean;
    /**
     * Server session for the conversation on screen; 0 means none yet, so the next message starts
     * a new one. It is sent with every message, and the "new chat" menu item checks it.
     */
    int curSessionId;
    /**
     * Backing list handed to ChatAdapter; adapter add/addAll calls and the direct clear in
     * initData all change this same list.
     */
    ArrayList<ChatMessageBean> messageBeans = new ArrayList<>();
    //活跃的对话
    private ChatMessageBean curReceivedMessage;
    private ChatAdapter mChatAdapter;
    /**
     * Holds whichever popup was built last, so the next popup or a close button can dismiss it.
     */
    private PopupWindowUtils popupWindowUtils;
    /**
     * True after the user drags the list, which stops reply updates from auto-scrolling; cleared
     * when a drag ends at the bottom, when a message is sent and on reset.
     */
    private boolean isUserRoll;

    @Override
    public View getContentView() {
        // Every view access below goes through binding, so it is assigned here when the content
        // view is created.
        binding = ActivityGptBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Question passed by the launching screen; when absent nothing is sent automatically.
        questionBean = (QuestionBean) getIntent().getSerializableExtra("data_bean");
        binding.ivTips.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);
        binding.tvSend.setOnClickListener(this);
        binding.tvInvite.setOnClickListener(this);
        // Builds the invite line with the number in orange between two black text runs.
        SpanUtils.with(binding.tvInvite)
                .append("查看攻略，立即获得 ").setForegroundColor(mActivity.getColor(R.color.color_black_text))
                .append("60").setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                .append(" 次对话次数").setForegroundColor(mActivity.getColor(R.color.color_black_text))
                .create();
        // The adapter must exist before initData(), which calls notifyDataSetChanged and add on
        // it.
        initAdapter();
        initData();
        initKeyboardHelper();
        // A question passed in the intent is sent at once, into the fresh session that initData()
        // just set up.
        if (!EmptyUtil.isEmpty(questionBean)) {
            openAndInput(questionBean);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view within DebouncingUtils' interval are ignored.
        if (!DebouncingUtils.isValid(v)) {
            return;
        }
        KeyboardUtils.hideSoftInput(mActivity);
        switch (v.getId()) {
            case R.id.tv_invite:
                showGetChatNumPop();
                break;
            case R.id.tv_send:
                // Typed questions go with questionId 0; blank text after trim is rejected inside
                // sendMessage.
                sendMessage(binding.etQuestion.getText().toString().trim(), curSessionId,0);
                break;
            case R.id.iv_tips:
                showTipsPop();
                break;
            case R.id.iv_more:
                showMorePop(v);
                break;
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        // Resets to an empty conversation. The scroll state is cleared, the chat request is
        // cancelled, the active reply is marked ended, and the list is reseeded.
        unfilledHeight = 0;
        isUserRoll = false;
        //断开请求连接
        HttpUtil.cancelChat();
        if (!EmptyUtil.isEmpty(curReceivedMessage)) {
            // Marking a cancelled reply as ended releases the guard in sendMessage, which would
            // otherwise block every later question.
            if (!curReceivedMessage.isEndPrint) {
                curReceivedMessage.isEndPrint = true;
            }
        }
        curSessionId = 0;
        messageBeans.clear();
        // The list was cleared directly rather than through the adapter, so a full refresh is
        // needed.
        mChatAdapter.notifyDataSetChanged();
        // Seeds the greeting as a type-2 item, the same type as replies, and then a type-3 item
        // with no text.
        ChatMessageBean chatMessageBean2 = new ChatMessageBean(2, getString(R.string.str_chat_first));
        mChatAdapter.add(chatMessageBean2);
        mChatAdapter.add(new ChatMessageBean(3));
    }

    private PanelSwitchHelper mHelper;

    private void initKeyboardHelper() {
        // The helper is built only once; later calls just reattach it to the list.
        if (mHelper == null) {
            mHelper = new PanelSwitchHelper.Builder(this)
                    .addEditTextFocusChangeListener((v, hasFocus) -> {
                        if (hasFocus) {
                            // When the input gains focus, the list jumps to the last item unless
                            // it is already at the bottom.
                            if (!isRecyclerViewBottom(binding.recyclerView)) {
                                scrollToBottom();
                            }
                        }
                    }).addContentScrollMeasurer(new ContentScrollMeasurer() {
                        @Override
                        public int getScrollDistance(int defaultDistance) {
                            // Shifts the list by the keyboard distance minus the blank space below
                            // the last item; for example, a default of 800 px with 300 px unfilled
                            // scrolls only 500 px.
                            return defaultDistance - unfilledHeight;
                        }

                        @Override
                        public int getScrollViewId() {
                            return R.id.recyclerView;
                        }
                    }).build();
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Ending at the bottom resumes auto-follow of reply updates; any drag suspends
                    // it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isRecyclerViewBottom(recyclerView)) {
                        //用户手指离开屏幕，并且停留在了最底部
                        isUserRoll = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isUserRoll = true;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //获得线性布局管理器
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Uses the last visible item, which may be only partly shown.
                        int completeVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                        //获得最后一个子view的view
                        View childAt = layoutManager.findViewByPosition(completeVisiblePosition);
                        //获得最后一个子view底部到recyclerView顶部的距离
                        int bottom;
                        if (childAt != null) {
                            bottom = childAt.getBottom();
                            //recyclerView去掉底部内边距后的高度
                            int height = binding.recyclerView.getHeight() - binding.recyclerView.getPaddingBottom();
                            // Blank height below the last item; for example, a list height of 1500
                            // px with the last item ending at 1200 px gives 300 px. It is negative
                            // when the last item extends past the visible area.
                            unfilledHeight = height - bottom;
                        }

                    }
                }
            });
        }
        // Lets the list work with the keyboard/panel helper built above.
        binding.recyclerView.setPanelSwitchHelper(mHelper);
    }

    private int unfilledHeight = 0;

    private boolean isRecyclerViewBottom(RecyclerView recyclerView) {
        // At the bottom when offset plus extent reaches the range; for example, offset 2000 +
        // extent 1000 >= range 3000 gives true.
        return recyclerView.computeVerticalScrollOffset() + recyclerView.computeVerticalScrollExtent() >= recyclerView.computeVerticalScrollRange();
    }


    private void initAdapter() {
        mChatAdapter = new ChatAdapter(messageBeans);
        // Stable ids let RecyclerView keep item views matched across the frequent
        // notifyItemChanged calls during a reply.
        mChatAdapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(mChatAdapter);
        mChatAdapter.setOnItemQaClickListener(new ChatAdapter.OnItemQaClickListener() {
            @Override
            public void onItemQaClick(@NonNull QuestionBean qa) {
                // Tapping a suggested question sends its text in the current session along with
                // that question's id.
                sendMessage(qa.getQuestionText(), curSessionId, qa.getId());
            }
        });

        mChatAdapter.addOnItemChildLongClickListener(R.id.tv_receive_content, new BaseQuickAdapter.OnItemChildLongClickListener<ChatMessageBean>() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter<ChatMessageBean, ?> adapter, @NonNull View view, int position) {
                ChatMessageBean item = mChatAdapter.getItem(position);
                // Long-pressing a reply copies its text; requireNonNull throws if the position no
                // longer maps to an item.
                ClipboardUtils.copyText(Objects.requireNonNull(item).content);
                ToastUtils.showShort("已复制到剪贴板");
                return true;
            }
        });
    }

    private void showMorePop(@NonNull View anchorView) {
        //定位控件位置
        int[] location = new int[2];
        // Screen coordinates of the anchor; the menu is placed at the same x and 30 dp below the
        // anchor's top.
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        LogUtils.d("x: " + x);
        LogUtils.d("y: " + y);
        final PopupWindow popupWindow = new PopupWindow(mActivity);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        View popupView = inflater.inflate(R.layout.popup_chat_more_layout, null);
        // 设置 PopupWindow 的内容视图
        popupWindow.setContentView(popupView);
        // 设置 PopupWindow 的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置 PopupWindow 的宽度和高度
        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // With gravity 0, x and y in showAtLocation are measured from the window's top-left.
        popupWindow.showAtLocation(anchorView, 0, x, y + SizeUtils.dp2px(30));
        popupView.findViewById(R.id.tv_history).setOnClickListener(v -> {
            // The history screen opens only when UserUtils reports a login, and it receives the
            // current session id; the menu closes in either case.
            if (UserUtils.getInstance().isLogin(true)) {
                Intent jumpIntent = new Intent(mActivity, HistoryChatActivity.class);
                jumpIntent.putExtra("data_id", curSessionId);
                ActivityUtils.startActivity(jumpIntent);
            }
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_new_chat).setOnClickListener(v -> {
            // A reset is offered only when a session exists; with id 0 the chat is already new.
            if (curSessionId != 0) {
                showAddChatPop();
            } else {
                ToastUtils.showShort("当前已是最新对话");
            }
            popupWindow.dismiss();
        });
    }


    /**
     * An event posted with this tag resets the screen to a new, empty conversation.
     */
    @Subscriber(tag = "new_chat_tag")
    private void newChat(EventBusBean eventBusBean) {
        initData();
    }

    @Subscriber(tag = "chat_detail_tag")
    private void historyChat(EventBusBean eventBusBean) {
        // initData() sets curSessionId to 0, so the chosen id must be assigned after it and before
        // the history request reads it. Choosing the session already shown only scrolls to the
        // end.
        if (curSessionId != eventBusBean.getId()) {
            initData();
            curSessionId = eventBusBean.getId();
            getHistoryChatDetail();
        } else {
            scrollToBottom();
        }
    }

    private void getHistoryChatDetail() {
        // Posts the session id, parses the reply as a ChatMessageBean list on the main thread, and
        // appends it after the seeded items. Errors go to GptActivityErrorHandler with this
        // activity.
        BaseRequest.post("/ocp-gpt/userGptSession/listUserDialogue")
                .addParam("sessionId", curSessionId)
                .asList(ChatMessageBean.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    mChatAdapter.addAll(list);
                    scrollToBottom();
                }, new GptActivityErrorHandler(this));
    }


    private void sendMessage(String content, int sessionId,int questionId) {
        // Checks run in order: login, non-empty text, then whether a reply is still being written.
        if (!UserUtils.getInstance().isLogin(true)) {
            return;
        }
        if (EmptyUtil.isEmpty(content)) {
            ToastUtils.showShort("请输入您的问题");
            return;
        }
        KeyboardUtils.hideSoftInput(mActivity);
        if (!EmptyUtil.isEmpty(curReceivedMessage)) {
            if (!curReceivedMessage.isEndPrint) {
                ToastUtils.showShort("回复过程中，请稍后发送");
                return;
            }
        }

        binding.etQuestion.setText("");
        // The send button stays disabled until a callback reports isEndPrint.
        binding.tvSend.setClickable(false);
        binding.tvSend.setAlpha(0.5f);
        // The question (type 1) and its placeholder reply (type 2) are appended. The placeholder
        // is the last item, which is why updates refresh getItemCount() - 1.
        mChatAdapter.add(new ChatMessageBean(1, content));//提问
        curReceivedMessage = new ChatMessageBean(2, "请稍等...");//回答
        mChatAdapter.add(curReceivedMessage);

        scrollToBottom();

        isUserRoll = false;
        // The callback can arrive off the main thread, so every update is posted to the UI thread.
        HttpUtil.chat(content, sessionId,questionId, new HttpUtil.CallBack() {
            @Override
            public void onCallBack(@NonNull String string, int sessionId, boolean isEndPrint) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A session id of 0 in the callback keeps the current one; any other value
                        // replaces it.
                        if (sessionId != 0) {
                            //这里根据服务器的值重新赋值sessionId
                            GptActivity.this.curSessionId = sessionId;
                        }
                        // Content is replaced rather than appended, so each callback's string is
                        // shown as the whole reply.
                        curReceivedMessage.content = string;
                        curReceivedMessage.isEndPrint = isEndPrint;
                        // This marker string opens the chat-count popup and replaces the marker in
                        // the bubble with a fixed message.
                        if (string.equals("chat_no_count")) {
                            showGetChatNumPop();
                            curReceivedMessage.content = "对话次数已用光";
                        }

                        // This marker string resets the screen to a fresh conversation through
                        // initData().
                        if (string.equals("chat_delete")) {
                            ToastUtils.showLong("该对话已删除，已为您新建对话");
                            //清空
                            initData();
                        }
                        // Redraws the last item, which normally is the reply being written.
                        mChatAdapter.notifyItemChanged(mChatAdapter.getItemCount() - 1);
                        if (!isUserRoll) {
                            // Each update nudges the list down 20 px unless the user has scrolled
                            // away.
                            binding.recyclerView.scrollBy(0, 20);
                        }

                        // Only the final update re-enables the send button.
                        if (isEndPrint) {
                            binding.tvSend.setClickable(true);
                            binding.tvSend.setAlpha(1f);
                            LogUtils.d(curReceivedMessage.content);
                        }
                    }
                });
            }
        });
    }

    private void showTipsPop() {
        // Any popup already showing is dismissed first, so popups never stack.
        if (popupWindowUtils != null) {
            if (popupWindowUtils.isShowing()) {
                popupWindowUtils.dismiss();
            }
        }

        View inflateView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_use_tips);
        // The sheet sits at the bottom and ignores outside touches, so the close icon is the only
        // way to dismiss it.
        popupWindowUtils = PopupWindowUtils.builder().setContext(mActivity)
                .contentView(inflateView).isWrap(true).isBottom(true)
                .enableOutsideTouchableDismiss(false).customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                        TextView tv_copy = view.findViewById(R.id.tv_copy);
                        tv_copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies a fixed search term to the clipboard and shows a hint
                                // toast.
                                ClipboardUtils.copyText("智橙");
                                ToastUtils.showShort("已复制，请到微信直接搜索");
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

    private void showGetChatNumPop() {
        if (popupWindowUtils != null) {
            if (popupWindowUtils.isShowing()) {
                popupWindowUtils.dismiss();
            }
        }
        // Popup listing ways to earn more chats; it also opens when the server reports no chats
        // left.
        View inflateView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_get_chat_num);
        popupWindowUtils = PopupWindowUtils.builder().setContext(mActivity)
                .contentView(inflateView).isWrap(true).isBottom(true)
                .enableOutsideTouchableDismiss(false).customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tv_invite_desc = view.findViewById(R.id.tv_invite_desc);
                        TextView tv_chat_group_desc = view.findViewById(R.id.tv_chat_group_desc);
                        ImageView iv_chat_qr_code = view.findViewById(R.id.iv_chat_qr_code);
                        iv_chat_qr_code.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                // Long-pressing the QR image saves the bundled drawable to the
                                // album as a JPEG.
                                ImageUtils.save2Album(ImageUtils.getBitmap(R.drawable.ic_chat_group_qr_code), Bitmap.CompressFormat.JPEG, true);
                                Toast.makeText(mActivity, "已保存至相册", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        });
                        // Both descriptions use the same three-span layout as the invite line in
                        // initData, with the number in orange.
                        SpanUtils.with(tv_invite_desc).append("邀请好友加入小橙，获得 ")
                                .setForegroundColor(mActivity.getColor(R.color.color_black_text))
                                .append("30").setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append(" 次对话次数").setForegroundColor(mActivity.getColor(R.color.color_black_text))
                                .create();
                        SpanUtils.with(tv_chat_group_desc).append("加入小橙GPT社群，获得 ")
                                .setForegroundColor(mActivity.getColor(R.color.color_black_text))
                                .append("30").setForegroundColor(mActivity.getColor(R.color.color_orange_text))
                                .append(" 次对话次数").setForegroundColor(mActivity.getColor(R.color.color_black_text))
                                .create();
                        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                        view.findViewById(R.id.tv_invite).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (UserUtils.getInstance().isLogin(true)) {
                                    // Formats the user's access token into Api.H5_INVITE_URL and
                                    // opens it in a web view, only when logged in. The popup
                                    // closes in either case.
                                    WebViewUtils.gotoWebView(mActivity, "邀请好友", String.format(Api.H5_INVITE_URL, BaseApplication.getInstance().accesstoken));
                                }
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

    private void showAddChatPop() {
        if (popupWindowUtils != null) {
            if (popupWindowUtils.isShowing()) {
                popupWindowUtils.dismiss();
            }
        }
        View inflateView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);
        // Confirmation dialog shown without isBottom, unlike the other two popups.
        popupWindowUtils = PopupWindowUtils.builder().setContext(mActivity)
                .contentView(inflateView).isWrap(true)
                .enableOutsideTouchableDismiss(false).customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tv_title = view.findViewById(R.id.tv_title);
                        TextView tv_desc = view.findViewById(R.id.tv_desc);
                        tv_title.setText("确定要新建对话吗？");
                        tv_desc.setText("新建对话后，当前对话将会保存到历史对话记录内");
                        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                        TextView tv_ok = view.findViewById(R.id.tv_ok);
                        tv_ok.setText("确定新建");
                        // Confirming resets through initData(), which cancels any running reply
                        // and sets the session id to 0.
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //清空
                                initData();
                                if (popupWindowUtils != null) {
                                    if (popupWindowUtils.isShowing()) {
                                        popupWindowUtils.dismiss();
                                    }
                                }
                            }
                        });
                    }
                }).build();
        popupWindowUtils.show();
    }

    /**
     * 在当前对话中发送指定问答的问题
     */
    public void openAndInput(QuestionBean questionBean) {
        // Sends the question's text into the current session along with its id, the same as
        // tapping a suggested question in the list.
        sendMessage(questionBean.getQuestionText(), curSessionId, questionBean.getId());
    }

    void onHistoryError(ErrorInfo errorInfo) {
        // Error code 10002 is treated as a deleted session: the id goes back to 0 so the next
        // message starts a new one.
        if (errorInfo.getErrorCode() == 10002) {
            ToastUtils.showLong("该对话已删除，已为您新建对话");
            curSessionId = 0;
        }
    }

    private void scrollToBottom() {
        // Jumps to the last item without smooth scrolling.
        binding.recyclerView.scrollToPosition(mChatAdapter.getItemCount() - 1);
    }
}
