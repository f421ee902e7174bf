/*
 * Shows, in a bottom sheet, the members a file has been shared with, and lets the user change a
 * member's permission or cancel a member's share. onCreateDialog builds the window, then sets the
 * title, creates the adapter and starts the member-list request. The list response replaces
 * mShareMemberDatas, adds the count to the title and is submitted to the adapter. Tapping a row's
 * permission opens PermissionModifyDialog, whose callback either updates that row's auth in place
 * or, for id -1, posts a cancellation that removes the row on success. Both requests show the
 * inherited mLoadingDialog and hide it in doFinally.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamUserBean;
import com.calrevia.crderd.app.ui.adapter.ShareMemberAdapter;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;

public class LookMemberSharedDialog extends BaseDialogFragment {

    private Dialog dialog;

    private TextView tvTitle;

    private RecyclerView recyclerView;

    private ShareMemberAdapter shareMemberAdapter;

    private PermissionModifyDialog mPermissionModifyDialog;

    public SendBackListener sendBackListener;

    /**
     * Passed to ShareMemberAdapter when it is created; the two-argument constructor leaves it at
     * true.
     */
    private boolean isActive = true;

    /**
     * Must be set before the dialog is created, because initTitle and postCancelMemberShare call
     * equals on it; "IN" selects the member wording and the phone-plus-user-id cancel form.
     */
    private String mShareType;

    /**
     * Starts empty, so the title set during onCreateDialog has no count suffix; the list response
     * replaces the whole list.
     */
    private List<MemberBean> mShareMemberDatas = new ArrayList<>();


    /**
     * 0 means no share id was given, and initData then queries by mFileCode and mShareType
     * instead.
     */
    private int shareId;

    private String mFileCode;

    /**
     * Only read when shareId is nonzero; null, empty or "PERSONAL" keep the personal-space
     * endpoint.
     */
    private String spaceType;

    /**
     * Fragments are re-instantiated through a public no-argument constructor; this one leaves the
     * type, file code and listener null and isActive true.
     */
    public LookMemberSharedDialog() {
    }

    public LookMemberSharedDialog(String mShareType, String mFileCode, SendBackListener sendBackListener) {
        this.mShareType = mShareType;
        this.mFileCode = mFileCode;
        this.sendBackListener = sendBackListener;
    }

    public LookMemberSharedDialog(String mShareType, String mFileCode, boolean isActive, int shareId, SendBackListener sendBackListener) {
        this.mShareType = mShareType;
        this.isActive = isActive;
        this.shareId = shareId;
        this.mFileCode = mFileCode;
        this.sendBackListener = sendBackListener;
    }

    public LookMemberSharedDialog(String mShareType, String mFileCode, boolean isActive, int shareId, String spaceType, SendBackListener sendBackListener) {
        this.mShareType = mShareType;
        this.isActive = isActive;
        this.shareId = shareId;
        this.mFileCode = mFileCode;
        this.spaceType = spaceType;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog the superclass returns is discarded; a new Dialog with the BottomDialog style
        // is built below.
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //去掉Dialog标题,这个一定要写在setContentView前面
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_share_member_list, null);
        dialog.setContentView(contentView);
        //设置 触屏可取消Dialog
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        //设置Dialog的背景为透明
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置 Dialog 在底部,和底部对齐
        attributes.gravity = Gravity.BOTTOM;
        //设置 Dialog 的透明度,0为透明 , 1为实体
        attributes.alpha = 1.0f;
        //设置 Dialog 背景的透明度,0为透明
        attributes.dimAmount = 0.5f;
        //设置 Dialog 的宽度占满屏幕
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //给 Dialog 应用设定的属性
        window.setAttributes(attributes);
        //设置 Dialog 后面的内容变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        tvTitle = contentView.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        // initAdapter creates shareMemberAdapter before initData starts the request, because the
        // request callbacks call methods on the adapter.
        initTitle();
        initAdapter();
        initData();

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    private void initAdapter() {
        shareMemberAdapter = new ShareMemberAdapter(mShareType, isActive);
        recyclerView.setAdapter(shareMemberAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mActivity, R.drawable.shape_divider_ebedf0)));
        recyclerView.addItemDecoration(divider);
        // The empty-state layout is attached only in postMemberSharedList's doFinally, so no empty
        // view is supplied until the first list request ends.
        shareMemberAdapter.setStateViewEnable(true);
        shareMemberAdapter.addOnItemChildClickListener(R.id.tv_permission, new BaseQuickAdapter.OnItemChildClickListener<MemberBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<MemberBean, ?> adapter, @NonNull View view, final int position) {
                MemberBean member = shareMemberAdapter.getItem(position);
                mPermissionModifyDialog = new PermissionModifyDialog(mShareType, mFileCode, member, new PermissionModifyDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean labelBean) {
                        // An id of -1 from the permission dialog means cancel this member's share;
                        // any other id is stored as the member's new auth, e.g. id 2 sets that
                        // row's auth to 2.
                        if (labelBean.getId() == -1) {
                            postCancelMemberShare(member, position);
                        } else {
                            // Edits the entry at the clicked position in the list last submitted
                            // to the adapter, then redraws only that row.
                            mShareMemberDatas.get(position).setAuth(labelBean.getId());
                            shareMemberAdapter.notifyItemChanged(position);
                        }

                        // dismissAllowingStateLoss lets the permission dialog close even if the
                        // activity state has already been saved.
                        if (mPermissionModifyDialog != null) {
                            mPermissionModifyDialog.dismissAllowingStateLoss();
                        }
                    }
                });
                mPermissionModifyDialog.show(getActivity().getSupportFragmentManager(), "0");
            }
        });
    }

    /**
     * 拉取已分享成员列表
     */
    private void initData() {
        // The JSON built here is sent as the single "query" parameter of the list request.
        com.google.gson.JsonObject obj = new com.google.gson.JsonObject();
        String url = "/pdm-personal-space/personal/share/memsForFile";
        // Picks one of three endpoints: with shareId 12 and spaceType "TEAM" the workspace path
        // gets {"shareId":12}; with shareId 0 the memsForFile path gets the file code and share
        // type.
        if (shareId != 0) {
            obj.addProperty("shareId", shareId);
            url = "/pdm-personal-space/personal/share/members";
            if (!EmptyUtil.isEmpty(spaceType) && !spaceType.equals("PERSONAL")) {
                url = "/pdm-workspace/product/share/members";
            }
        } else {
            obj.addProperty("fileCode", mFileCode);
            obj.addProperty("type", mShareType);
        }
        postMemberSharedList(obj.toString(), url);
    }

    private void initTitle() {
        String suffix = "";
        // Full-width parentheses hold the count, e.g. three members give "（3）"; an empty list
        // gives no suffix.
        if (!EmptyUtil.isEmpty(mShareMemberDatas)) suffix = "（" + mShareMemberDatas.size() + "）";
        if (mShareType.equals("IN")) {
            tvTitle.setText("查看已分享成员" + suffix);
        } else {
            tvTitle.setText("查看已分享列表" + suffix);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void postCancelMemberShare(final MemberBean item, final int position) {
        // Shown before the request; doFinally hides it after either success or error.
        mLoadingDialog.show();
        List<ParamUserBean> shareMemberList = new ArrayList<>();
        List<String> userIds = new ArrayList<>();
        // For "IN" the member is sent with phone and user id and the id is also added to userIds;
        // otherwise only the phone is sent and userIds goes out empty.
        if (mShareType.equals("IN")) {
            shareMemberList.add(new ParamUserBean(item.getPhone(), "" + item.getUserId()));
            userIds.add("" + item.getUserId());
        } else {
            shareMemberList.add(new ParamUserBean(item.getPhone()));
        }
        BaseRequest.postJson("/pdm-personal-space/personal/share/fileShareMems/cancle")
                .setRdUrl()
                .addFormField("fileCode", mFileCode)
                .addFormField("shareMemberList", shareMemberList)
                .addFormField("userIds", userIds)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(result -> {
                    ToastUtils.showShort("操作成功");
                    // Removes the row at the position captured when the permission was clicked,
                    // then rebuilds the title from mShareMemberDatas.
                    shareMemberAdapter.removeAt(position);
                    initTitle();
                }, new LookMemberSharedCancelMemberShareErrorHandler());
    }

    private void postMemberSharedList(String query, String url) {
        mLoadingDialog.show();
        BaseRequest.postJson(url)
                .setRdUrl()
                .addFormField("count", false)
                .addFormField("pageNum", 1)
                .addFormField("pageSize", 20)
                .addQuery("query", query)
                .asPageList(MemberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // The dialog may be detached when the request ends, so the empty view is
                    // attached only while an activity is present.
                    if (getActivity() != null) {
                        shareMemberAdapter.setStateViewLayout(getActivity(), R.layout.include_empty_view);
                    }
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(page -> {
                    // The title is refreshed from the new list before the list is submitted to the
                    // adapter.
                    mShareMemberDatas = page.getDatas();
                    LookMemberSharedDialog.this.initTitle();
                    shareMemberAdapter.submitList(mShareMemberDatas);
                }, new LookMemberSharedErrorHandler());
    }

    public interface SendBackListener {
        void sendBack(LabelBean labelBean);
    }

    /**
     * Shows the server's error message as a short toast.
     */
    public static void showMemberSharedListError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    public static void showCancelMemberShareError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

}
