/*
 * Lists the user's saved chat sessions and lets them open one, start a new chat, rename a session
 * or delete it. initData reads the id of the current session, sets up the adapter and then loads
 * one page of sessions. A tap or a confirmed new chat posts an EventBus event and closes the
 * screen. A long press opens a small popup whose entries lead to confirmation dialogs; these send
 * update or delete requests and then patch the adapter when the server succeeds. All three dialogs
 * share the popupWindowUtils field, so each new dialog first dismisses whatever that field still
 * shows.
 */
package com.calrevia.crderd.app.ui.activity.gpt;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.ChatSessionBean;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.ui.adapter.HistoryChatAdapter;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.databinding.ActivityHistoryChatBinding;
import com.calrevia.sdk.utils.EmptyUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

public class HistoryChatActivity extends BaseActivity {
    /**
     * Assigned only in getContentView; initData dereferences it, so getContentView must run first.
     */
    private ActivityHistoryChatBinding binding;
    /**
     * The single dialog slot shared by the new-chat, edit-title and delete dialogs; each builder
     * overwrites it, and every cancel or ok handler dismisses whatever it currently holds.
     */
    private PopupWindowUtils popupWindowUtils;
    private HistoryChatAdapter mAdapter;
    /**
     * Id of the session that was active when this screen opened; postDeleteChatById compares it
     * with the deleted id.
     */
    private int curSessionId;
    /**
     * Sent as the page index of the list request; it starts at 1 and nothing in this class changes
     * it, so only the first page of 20 is requested.
     */
    private int pageNum = 1;

    @Override
    public View getContentView() {
        binding = ActivityHistoryChatBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Falls back to 0 when the caller put no "data_id" extra on the intent.
        curSessionId = getIntent().getIntExtra("data_id", 0);
        binding.rlNewChat.setOnClickListener(this);

        // The adapter must exist before the request goes out, because the success callback submits
        // its list into mAdapter.
        initAdapter();

        sendRequest();
    }

    @Override
    public void onClick(View view) {
        // Only the new-chat row is routed here; clicks on any other view id do nothing.
        int id = view.getId();
        if (id == R.id.rl_new_chat) {
            //显示新建对话pop
            showAddChatPop();
        }
    }

    /**
     * Asks for confirmation before starting a new chat; confirming posts "new_chat_tag" with an
     * empty EventBusBean and closes this screen, while cancelling only dismisses the dialog.
     */
    private void showAddChatPop() {
        //<editor-fold defaultstate="collapsed" desc="显示新建对话pop">
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        // Any dialog still showing was dismissed above, so the shared slot can be overwritten
        // without leaving an earlier window on screen.
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);

        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity).contentView(view).isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View v) {
                        // Reuses the generic cancel/ok layout and fills in the new-chat title and
                        // description.
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_desc = v.findViewById(R.id.tv_desc);
                        tv_title.setText("确定要新建对话吗？");
                        tv_desc.setText("新建对话后，当前对话将会保存到历史对话记录内");

                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvOk = v.findViewById(R.id.tv_ok);
                        tvOk.setText("确定新建");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissed before finish() so the popup window is not left
                                // attached to an activity that is being destroyed.
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }

                                //通知新建对话
                                EventBus.getDefault().post(new EventBusBean(), "new_chat_tag");

                                //关闭当前界面
                                finish();
                            }
                        });
                    }
                }).build();

        // build() only creates the window; nothing appears until show() is called.
        popupWindowUtils.show();
        //</editor-fold>
    }

    //通过popup修改对话标题和删除对话
    private void showModifyPop(@NonNull View v, int position) {
        //<editor-fold defaultstate="collapsed" desc="popup修改和删除对话">
        int[] location = new int[2];
        // 获取控件在屏幕的左上角坐标
        v.getLocationOnScreen(location);
        // 控件左上角的X坐标
        int x = location[0];
        // 控件左上角的Y坐标
        int y = location[1];
        // Logs the screen coordinates that the popup's position is computed from.
        LogUtils.d("x: " + x);
        LogUtils.d("y: " + y);

        // A plain PopupWindow, separate from the shared slot, so it can sit next to
        // popupWindowUtils and is closed by its own entries.
        PopupWindow popupWindow = new PopupWindow(mActivity);
        //避免显示黑色背景
        final View popupView = LayoutInflater.from(mActivity).inflate(R.layout.popup_chat_history_layout, null);
        popupWindow.setContentView(popupView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so it takes input from the row beneath it. It is placed a third of the row's
        // width to the right and an eighth of its height down from the row's top-left corner. For
        // example, a row at (0, 400) sized 1080×160 puts the popup at (360, 420).
        popupWindow.setFocusable(true);
        //相对控件左上角偏移显示弹窗
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, (x + v.getWidth() / 3), y + v.getHeight() / 8);
        // The bean itself is kept rather than the position, because a deletion can shift positions
        // before the follow-up request finishes; the success callbacks look the index up again.
        ChatSessionBean item = mAdapter.getItem(position);
        popupView.findViewById(R.id.tv_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item was captured at long-press time and is passed on to the next dialog.
                showModifyChatTitlePop(item);
                popupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the delete confirmation before closing this popup; the confirmation uses
                // the shared slot, so closing this window does not affect it.
                showConfirmDelChatPop(item);
                popupWindow.dismiss();
            }
        });
        //</editor-fold>
    }

    //显示编辑对话标题pop
    private void showModifyChatTitlePop(ChatSessionBean item) {
        //<editor-fold defaultstate="collapsed" desc="显示编辑对话标题pop">
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        // Uses the input variant of the cancel/ok layout; its et_desc field holds the editable
        // title.
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_input_cancel_ok);

        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity).contentView(view).isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View v) {
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        EditText etTitle = v.findViewById(R.id.et_desc);
                        tv_title.setText("编辑对话标题");

                        // Shows the long-pressed item's title.
                        etTitle.setText(item.getTitle());

                        // The hint is set after the text, so it shows only once the user clears
                        // the prefilled title.
                        etTitle.setHint("请输入标题(最多200个字)");

                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvOk = v.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Trimmed first, so input made only of spaces, such as "   ",
                                // becomes "" and is rejected with a toast while the dialog stays
                                // open.
                                String title = etTitle.getText().toString().trim();
                                if (EmptyUtil.isEmpty(title)) {
                                    ToastUtils.showShort("请输入标题");
                                    return;
                                }

                                //关闭软键盘
                                KeyboardUtils.hideSoftInput(mActivity);
                                //发送编辑标题请求
                                postModifyChatTitle(item, title);

                                // Dismissed right after the request is sent; the request runs
                                // asynchronously, so the dialog closes before the server answers,
                                // and success or failure is reported only by toast.
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                }).build();

        popupWindowUtils.show();
        //</editor-fold>
    }

    /**
     * Asks for confirmation before deleting the given session; confirming sends the delete
     * request, and cancelling only dismisses the dialog.
     */
    private void showConfirmDelChatPop(ChatSessionBean item) {
        //<editor-fold defaultstate="collapsed" desc="显示删除对话pop">
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        // Shares the cancel/ok layout with the new-chat dialog; the texts set below tell the two
        // apart.
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);

        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity).contentView(view).isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View v) {
                        TextView tv_title = v.findViewById(R.id.tv_title);
                        TextView tv_desc = v.findViewById(R.id.tv_desc);
                        tv_title.setText("确定要删除此对话吗？");
                        tv_desc.setText("删除后，此对话不可恢复");

                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvOk = v.findViewById(R.id.tv_ok);
                        tvOk.setText("确定删除");
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //发送请求，删除对话
                                postDeleteChatById(item);

                                // As with editing, the dialog closes without waiting for the
                                // server, so the row stays visible until the success callback
                                // removes it.
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                }).build();

        popupWindowUtils.show();
        //</editor-fold>
    }

    /**
     * Wires a tap to open a session and a long press to the modify/delete popup.
     */
    private void initAdapter() {
        //<editor-fold defaultstate="collapsed" desc="初始化适配器">
        mAdapter = new HistoryChatAdapter();
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<ChatSessionBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<ChatSessionBean, ?> adapter, @NonNull View v, int position) {
                // Sends the tapped session's id under "chat_detail_tag" for whichever subscriber
                // opens it, then closes this list.
                EventBus.getDefault().post(new EventBusBean(mAdapter.getItem(position).getId()), "chat_detail_tag");

                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener<ChatSessionBean>() {
            @Override
            public boolean onLongClick(@NonNull BaseQuickAdapter<ChatSessionBean, ?> adapter, @NonNull View v, int position) {
                //弹窗popup
                showModifyPop(v, position);
                // Returning true marks the long press as handled, so it is not also treated as a
                // tap.
                return true;
            }
        });
        //</editor-fold>
    }

    //  /ocp-gpt/userGptSession/listByUserId
    private void sendRequest() {
        //<editor-fold defaultstate="collapsed" desc="会话列表">
        BaseRequest.postJson("/ocp-gpt/userGptSession/listByUserId")
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .asList(ChatSessionBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> mAdapter.submitList(data),
                        new SessionListErrorHandler()
                );
        //</editor-fold>
    }

    //发送编辑标题请求
    //  /ocp-gpt/userGptSession/update
    private void postModifyChatTitle(ChatSessionBean item, String title) {
        //<editor-fold defaultstate="collapsed" desc="发送修改标题请求">
        int chatId = item.getId();
        // The success callback finds the item's current position again.
        BaseRequest.postJson("/ocp-gpt/userGptSession/update")
                .addParam("id", chatId)
                .addParam("title", title)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // Runs on the main thread because of observeOn, so the adapter can be
                            // touched directly.
                            ToastUtils.showShort("标题修改成功");
                            // The captured bean is updated in place, so the adapter's list sees
                            // the new title without being rebuilt.
                            item.setTitle(title);
                            // indexOf matches by equals; if the list was replaced or the bean
                            // removed since the long press, it returns -1 and no row is refreshed.
                            int index = mAdapter.getItems().indexOf(item);
                            if (index >= 0) {
                                mAdapter.notifyItemChanged(index);
                            }
                        },
                        new ModifyTitleErrorHandler()
                );
        //</editor-fold>
    }

    //发送删除对话请求
    //  /ocp-gpt/userGptSession/deleteById
    @SuppressLint("CheckResult")
    private void postDeleteChatById(ChatSessionBean item) {
        //<editor-fold defaultstate="collapsed" desc="发送删除对话请求">
        int id = item.getId();

        //删除的是当前对话时，通知新建对话
        BaseRequest.postJson("/ocp-gpt/userGptSession/deleteById")
                .addParam("id", id)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            // Deleting the session that was active when this screen opened posts
                            // "new_chat_tag", so the subscriber drops that session and starts a
                            // fresh chat.
                            if (curSessionId == id) {
                                //删除的是当前对话
                                EventBus.getDefault().post(new EventBusBean(), "new_chat_tag");
                            }

                            // Removes the item at its current position, looked up when the server
                            // confirms.
                            int index = mAdapter.getItems().indexOf(item);
                            // -1 means the bean is no longer in the list, for example after a new
                            // list was submitted, and then nothing is removed.
                            if (index >= 0) {
                                mAdapter.removeAt(index);
                            }
                        },
                        new DeleteChatErrorHandler()
                );
        //</editor-fold>
    }
}
