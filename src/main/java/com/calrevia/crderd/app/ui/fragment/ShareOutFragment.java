/*
 * Shows the outward-share panel for one file passed in through newInstance. When the view is
 * created, it wires click listeners, sets the default permission and validity labels, and requests
 * the members the file is already shared with, showing how many there are. Two clicks open
 * dialogs: one to pick members to share with, and one to view the current members. Both dialogs
 * are keyed by the file's code, so mFileBean must be set in onCreate before any of this runs.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.ui.dialog.LookMemberSharedDialog;
import com.calrevia.crderd.app.ui.dialog.SelectMemberShareOutDialog;
import com.calrevia.crderd.databinding.FragmentShareOutBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.PageList;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import request.BaseRequest;

public class ShareOutFragment extends BaseFragment {
    private FragmentShareOutBinding binding;

    /**
     * Replaced wholesale by each successful member fetch rather than appended to.
     */
    private List<MemberBean> mShareMemberDatas = new ArrayList<>();

    /**
     * Thirty day-count labels (1 to 30) followed by one long-term label, built in
     * initValidityData.
     */
    private ArrayList<LabelBean> validityBeans;

    private LabelBean curValidityLabel;
    private LabelBean curPermissionLabel;

    private FileBean mFileBean;

    private SelectMemberShareOutDialog selectMemberShareDialog;


    /**
     * The permission always starts as the view-only label with code 0, and its description is
     * shown in the permission text view.
     */
    private void initPermissionData() {
        curPermissionLabel = new LabelBean(0, "可查看");
        binding.tvSharePermission.setText(curPermissionLabel.getAuthDesc());
    }


    private void initValidityData() {
        validityBeans = new ArrayList<>();
        // Loop indices 1 to 30 give labels whose code is the day count. Index 31 instead adds a
        // single label with code 7300, so the list holds 31 entries.
        for (int i = 1; i <= 31; i++) {
            if (i == 31) {
                validityBeans.add(new LabelBean(7300, "长期有效"));
            } else {
                validityBeans.add(new LabelBean(i, i + "天"));
            }
        }
        // size() - 2 is 29, which is the label with code 30, so the default validity is 30 days
        // rather than the long-term entry at index 30.
        curValidityLabel = validityBeans.get(validityBeans.size() - 2);
        binding.tvShareValidity.setText(curValidityLabel.getName());
    }



    /**
     * The file bean travels as a Serializable argument under "data_bean", so it can be read back
     * in onCreate after the fragment is recreated.
     */
    public static ShareOutFragment newInstance(FileBean fileBean) {

        ShareOutFragment fragment = new ShareOutFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_bean", fileBean);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void postHaveSharedMember() {
        com.google.gson.JsonObject query = new com.google.gson.JsonObject();
        // If mFileBean is null, getCode throws here and the exception is only printed. The request
        // then goes out with an empty or partial query object.
        try {
            query.addProperty("fileCode", mFileBean.getCode());
            query.addProperty("type", "OUT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Asks for the first page of up to 20 members without a total count. The result is
        // observed on the main thread so the binding can be updated directly.
        BaseRequest.postJson("/pdm-personal-space/personal/share/memsForFile").setRdUrl()
                .setFormField("count", false)
                .setFormField("pageNum", 1)
                .setFormField("pageSize", 20)
                .addQuery("query", query.toString())
                .asPageList(MemberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe((PageList<MemberBean> data) -> {
                    mShareMemberDatas = data.getDatas();
                    // An empty or missing list leaves the member-count text unchanged instead of
                    // showing 0.
                    if (!EmptyUtil.isEmpty(mShareMemberDatas)) {
                        binding.tvSharedMemberNum.setText(String.valueOf(mShareMemberDatas.size()));
                    }
                }, new ShareOutErrorHandler());

    }


    /**
     * Only the select-member and view-member ids are handled, so clicks on the other registered
     * views do nothing here. getActivity() must be non-null when this runs.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_select_member) {
            // The dialog is kept in a field so the callback can dismiss it. Dismissing with state
            // loss allowed avoids an exception if the state has already been saved.
            selectMemberShareDialog = new SelectMemberShareOutDialog(mFileBean, new SelectMemberShareOutDialog.SendBackListener() {
                @Override
                public void sendBack(LabelBean label) {
                    if (selectMemberShareDialog != null) {
                        selectMemberShareDialog.dismissAllowingStateLoss();
                    }
                    // Broadcasts a tagged event so that subscribers registered for
                    // "close_popup_tag" can close their popup after a share is sent.
                    EventBus.getDefault().post(new EventBusBean(), "close_popup_tag");
                }
            });
            selectMemberShareDialog.show(getActivity().getSupportFragmentManager(), "0");
        } else if (id == R.id.tv_look_member) {
            LookMemberSharedDialog lookSharedDialog = new LookMemberSharedDialog("OUT", mFileBean.getCode(), new LookMemberSharedDialog.SendBackListener() {
                @Override
                public void sendBack(LabelBean label) {
                }
            });
            lookSharedDialog.show(getActivity().getSupportFragmentManager(), "0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFileBean = (FileBean) getArguments().getSerializable("data_bean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShareOutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvSelectMember.setOnClickListener(this);
        binding.tvLookMember.setOnClickListener(this);
        binding.ivCopyLink.setOnClickListener(this);
        binding.ivShareWechat.setOnClickListener(this);
        binding.ivShareWechatCircle.setOnClickListener(this);
        binding.ivCopyLink.setOnClickListener(this);
        binding.tvShareValidity.setOnClickListener(this);
        binding.tvSharePermission.setOnClickListener(this);
        // These run after the binding exists because both write to its text views. The member
        // fetch comes last, once the labels are in place.
        initPermissionData();
        initValidityData();

        postHaveSharedMember();
    }

    /**
     * Shows the error's message as a short toast. Being static, it touches no fragment state.
     */
    static void showError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }
}
