/*
 * Shows a task's comment thread: root comments are paged into a pull-to-refresh list, and each row
 * can expand a list of replies, with a dialog for writing replies and a popup menu to reply or
 * delete. sendRequest loads root pages for the topic id taken from the TaskDetailBean argument.
 * postSecondList fetches one row's replies, stores them on that row's CommentContentBean and
 * redraws the row. After a post or delete, either root page 0 is reloaded or the affected row's
 * replies are fetched again. The bean must arrive under "data_bean", as newInstance puts it,
 * because onCreate and initAdapter read it.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.task.CommentBean;
import com.calrevia.crderd.app.data.model.task.CommentContentBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.adapter.CommentAdapter;
import com.calrevia.crderd.app.ui.dialog.KeyMapDialog;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.FragmentCommentBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import request.BaseRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class TaskCommentFragment extends BaseFragment {
    /**
     * Zero-based index of the last root page requested; load-more raises it and refresh resets it.
     */
    private int pageNum = 0;
    private FragmentCommentBinding binding;
    private CommentAdapter mAdapter;
    private PopupWindowUtils popupWindowUtils;
    private String topicId;
    private TaskDetailBean taskDetailBean;
    private KeyMapDialog keyMapDialog;

    /**
     * Reply page size shared by every row, not kept per row: it starts at 3 and grows by 10 on
     * each "show more" tap, so taps give 3, 13, 23. Replies are always fetched from page 0 with
     * this size, so the whole visible reply list is fetched again rather than appended.
     */
    int pageSize = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one newInstance writes.
            taskDetailBean = (TaskDetailBean) getArguments().getSerializable("data_bean");
            // topicId is the comment subject id sent with every root-list and create request.
            topicId = taskDetailBean.getCommentTopicId();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCommentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load-more runs only when the user pulls up, never automatically on reaching the end of
        // the list.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 0;
                sendRequest();
            }
        });

        // The adapter must exist before the first request, because the response and doFinally
        // callbacks use mAdapter.
        initAdapter();
        sendRequest();
    }

    private void initAdapter() {
        mAdapter = new CommentAdapter(taskDetailBean.getState(), TaskCommentFragment.this);
        binding.recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Drops repeated taps on the same view within the debounce interval, so one tap opens
            // one reply dialog.
            if (!DebouncingUtils.isValid(view)) return;

            CommentContentBean item = mAdapter.getItem(position);
            // Replying to a root comment passes its id as both parent and root, which leads
            // postComment into its root-reply branch.
            showCreateCommentPop("回复@" + item.getSysCreateName(), item.getId(), item.getId(), position);
        });

        mAdapter.addOnItemChildClickListener(R.id.ll_unfold, (adapter, view, position) -> {
            CommentContentBean item = mAdapter.getItem(position);
            if (item.isUnfold()) {
                // Already expanded: load more replies while there are more, otherwise collapse
                if (EmptyUtil.isEmpty(item.getChildCommentBean()) || item.getChildCommentBean().isLast()){
                    // Collapsing resets the shared size, so the next expansion starts again from 3
                    // replies.
                    pageSize = 3;
                    item.setUnfold(false);
                    mAdapter.notifyItemChanged(position);
                }else {
                    // The reply list was fetched with the old size, so adding 10 and fetching page
                    // 0 again shows 10 more replies.
                    pageSize += 10;
                    postSecondList(0, pageSize, item.getId(), position);
                }
            } else {
                pageSize = 3;
                postSecondList(0, pageSize, item.getId(), position);
            }
        });

        mAdapter.addOnItemChildClickListener(R.id.iv_more, (adapter, view, position) -> showMorePop(position));

        // Turns on the adapter's state view; its layout is set to the empty view only in doFinally
        // of the first root request.
        mAdapter.setStateViewEnable(true);
    }

    public static TaskCommentFragment newInstance(TaskDetailBean taskBean) {
        TaskCommentFragment fragment = new TaskCommentFragment();
        Bundle bundle = new Bundle();
        // The bean goes into the Bundle as Serializable, so onCreate gets it back through
        // getSerializable.
        bundle.putSerializable("data_bean", taskBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * For a process task: a closed one shows its comments like a completed task, without the more menu.
     */
    public static TaskCommentFragment newInstance(String commentTopicId, boolean closed) {
        TaskDetailBean taskBean = new TaskDetailBean();
        taskBean.setCommentTopicId(commentTopicId);
        taskBean.setState(closed ? 11 : 1);
        return newInstance(taskBean);
    }

    private void sendRequest() {
        // The query JSON carries only the subject id; put is wrapped because JSONObject.put
        // declares a checked exception.
        JSONObject queryBean = new JSONObject();
        try {
            queryBean.put("commentSubjectId", topicId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Root comments are always requested 10 per page, unlike replies, whose size comes from
        // the pageSize field.
        BaseRequest.postJson("/pdm-comment/comment/pageListRoot")
                .setRdUrl()
                .addParam("count", true)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 10)
                .addQuery("query", queryBean.toString())
                .asClass(CommentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // A failed load-more goes back one page so the next attempt reads it again.
                    if (pageNum > 0) {
                        pageNum--;
                    }
                })
                .doFinally(() -> {
                    // Both finish calls run after success and after error, so whichever indicator
                    // started is stopped.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(commentBean -> {
                    // Page 0 replaces the list, so a refresh drops the pages loaded earlier. Later
                    // pages are appended, and only an empty later page reaches the
                    // finishLoadMoreWithNoMoreData() call.
                    if (pageNum == 0) {
                        mAdapter.submitList(commentBean.getContent());
                    } else {
                        if (EmptyUtil.isEmpty(commentBean.getContent())) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                            mAdapter.addAll(commentBean.getContent());
                    }
                }, new TaskCommentRootListErrorHandler());
    }

    public static void onRequestError(ErrorInfo error) {
    }

    /**
     * The dialog's send callback keeps parentId, rootId and position, so the result is applied to
     * the row that was at that position when the dialog opened.
     */
    public void showCreateCommentPop(String hi, String parentId, String rootId, int position) {
        keyMapDialog = new KeyMapDialog(hi, new KeyMapDialog.SendBackListener() {
            @Override
            public void sendBack(String s) {
                postComment(s, parentId, rootId, position);
            }
        });
        keyMapDialog.show(getActivity().getSupportFragmentManager(), "0");
    }

    /**
     * commentType is always "ORDINARY"; an empty parentId means a new top-level comment.
     */
    private void postComment(String msg, String parentId, String rootId, int position) {
        BaseRequest.postJson("/pdm-comment/comment/create")
                .setRdUrl()
                .addParam("commentContent", msg)
                .addParam("commentSubjectId", topicId)
                .addParam("commentType", "ORDINARY")
                .addParam("parentCommentId", parentId)
                .addParam("rootCommentId", rootId)
                .asClass(CommentContentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(commentBean -> {
                    if (EmptyUtil.isEmpty(parentId)) {
                        // A new root comment reloads from page 0, so submitList replaces the list
                        // and drops any load-more pages.
                        pageNum = 0;
                        sendRequest();
                    } else {
                        // Parent equal to root means a direct reply to a root comment: the row is
                        // marked expanded and its count raised before its first 3 replies are
                        // fetched. The pageSize field is not reset here.
                        if (!EmptyUtil.isEmpty(rootId) && parentId.equals(rootId)) {
                            CommentContentBean item = mAdapter.getItem(position);
                            item.setUnfold(true);
                            item.setChildrenCount(item.getChildrenCount() + 1);
                            postSecondList(0, 3, item.getId(), position);
                        } else {
                            // A reply to a reply keeps the current shared pageSize, so the row
                            // shows as many replies as before plus the new count.
                            CommentContentBean item = mAdapter.getItem(position);
                            item.setChildrenCount(item.getChildrenCount() + 1);
                            postSecondList(0, pageSize, item.getId(), position);
                        }
                    }
                }, new TaskCommentPostCommentErrorHandler());
    }

    public static void onPostCommentError(ErrorInfo error) {
    }

    /**
     * The parameters hide the pageNum and pageSize fields, so fetching replies never changes root
     * paging or the shared size. rootId is the root row's id and position is its index in the
     * adapter.
     */
    private void postSecondList(int pageNum, int pageSize, String rootId, int position) {
        JSONObject queryBean = new JSONObject();
        try {
            queryBean.put("rootCommentId", rootId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BaseRequest.postJson("/pdm-comment/comment/pageListChildren")
                .setRdUrl()
                .addParam("count", true)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", pageSize)
                .addQuery("query", queryBean.toString())
                .asClass(CommentBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(commentBean -> {
                    CommentContentBean item = mAdapter.getItem(position);
                    item.setUnfold(true);
                    // The whole page result is stored on the row; its isLast() decides whether the
                    // next unfold tap loads more or collapses.
                    item.setChildCommentBean(commentBean);
                    mAdapter.notifyItemChanged(position);
                }, new TaskCommentReplyListErrorHandler());
    }

    public static void onSecondListError(ErrorInfo error) {

    }

    /**
     * The delete request goes out as a plain post, not JSON, and the response body is read as a
     * String and not inspected.
     */
    private void postDeleteComment(int position, String id) {
        BaseRequest.post("/pdm-comment/comment/delete")
                .setRdUrl()
                .addParam("id", id)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(aBoolean -> {
                    // position is read again when the response arrives, so the row at that index
                    // gets the change.
                    CommentContentBean item = mAdapter.getItem(position);
                    // Keep a root comment that still has replies, only mark it as disabled
                    if (item.getChildrenCount() > 0) {
                        item.setStatus("DISABLE");
                        mAdapter.notifyItemChanged(position);
                    } else {
                        mAdapter.removeAt(position);
                    }
                }, new TaskCommentDeleteCommentErrorHandler());
    }

    private void postDeleteCommentSecond(int position, String id) {
        BaseRequest.post("/pdm-comment/comment/delete")
                .setRdUrl()
                .addParam("id", id)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(aBoolean -> {
                    // position is the root row that holds the deleted reply, so its count goes
                    // down by one and its replies are fetched again with the current shared size.
                    CommentContentBean item = mAdapter.getItem(position);
                    item.setChildrenCount(item.getChildrenCount() - 1);
                    postSecondList(0, pageSize, item.getId(), position);
                }, new TaskCommentDeleteReplyErrorHandler());
    }

    public static void onDeleteSecondError(ErrorInfo error) {
    }


    public static void onDeleteError(ErrorInfo error) {

    }

    @Override
    public void onClick(View v) {

    }

    private void showMorePop(int position) {
        // Only one menu popup is kept in the field; an open one is closed before the new one
        // replaces it.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_comment_more);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        // The row is read once when the popup view is built, and both click
                        // handlers use that item.
                        CommentContentBean item = mAdapter.getItem(position);
                        view.findViewById(R.id.tv_reply).setOnClickListener(view1 -> {
                            showCreateCommentPop("回复@" + item.getSysCreateName(), item.getId(), item.getId(), position);
                            popupWindowUtils.dismiss();
                        });
                        TextView tvDelete = view.findViewById(R.id.tv_delete);

                        // Delete shows only when the comment's creator id equals the signed-in
                        // user's id.
                        tvDelete.setVisibility(item.getSysCreateUserId().equals(UserUtils.getInstance().getUser().getUserAnonymizedId()) ? View.VISIBLE : View.GONE);
                        tvDelete.setOnClickListener(view1 -> {
                            // Deleting from the root menu goes through the path that removes the
                            // row or marks it DISABLE.
                            postDeleteComment(position, item.getId());
                            popupWindowUtils.dismiss();
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }

    /**
     * Menu for one reply shown inside the root row at position; reply and delete act on childItem,
     * and position is used to refresh the root row afterwards.
     */
    public void showMorePopSecond(int position, CommentContentBean childItem) {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_comment_more);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .isBottom(true)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        view.findViewById(R.id.tv_reply).setOnClickListener(view1 -> {
                            // The reply's own id becomes the parent, and its root id becomes the
                            // root; when they differ, postComment takes the reply-to-reply branch
                            // that keeps the shared pageSize.
                            showCreateCommentPop("回复@" + childItem.getSysCreateName(), childItem.getId(), childItem.getRootCommentId(), position);
                            popupWindowUtils.dismiss();
                        });
                        TextView tvDelete = view.findViewById(R.id.tv_delete);

                        tvDelete.setVisibility(childItem.getSysCreateUserId().equals(UserUtils.getInstance().getUser().getUserAnonymizedId()) ? View.VISIBLE : View.GONE);
                        tvDelete.setOnClickListener(view1 -> {
                            // Reply deletion uses the path that lowers the root row's count and
                            // fetches its replies again; the row itself is never removed.
                            postDeleteCommentSecond(position, childItem.getId());
                            popupWindowUtils.dismiss();
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }
}
