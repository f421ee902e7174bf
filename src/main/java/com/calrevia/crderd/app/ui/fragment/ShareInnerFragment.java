/*
 * Lets the user share one file internally. It reads the FileBean from the arguments, shows the
 * current permission and validity choices and the number of members the file is already shared
 * with, and creates a share link. onViewCreated sets the defaults and fires the member query.
 * Clicks open dialogs whose callbacks write curPermissionLabel or curValidityLabel back into the
 * fields and labels. A link click calls postShareLinkCreate, which sends those two fields, posts
 * refresh events on success, and passes the result to shareThird to send it to a social platform
 * or copy it to the clipboard.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.ShareBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamFileBean;
import com.calrevia.crderd.app.data.model.file.ShareLinkBean;
import com.calrevia.crderd.app.ui.dialog.LookMemberSharedDialog;
import com.calrevia.crderd.app.ui.dialog.PermissionSelectSimpleDialog;
import com.calrevia.crderd.app.ui.dialog.SelectMemberShareDialog;
import com.calrevia.crderd.app.ui.dialog.SettingValidityDialog;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.ShareUtils;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.databinding.FragmentShareInnerBinding;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import request.BaseRequest;

public class ShareInnerFragment extends BaseFragment {

    /**
     * Set only in onCreate from the "data_bean" argument; every request and most dialogs read its
     * code, so the fragment is meant to be created through newInstance.
     */
    private FileBean mFileBean;
    /**
     * Replaced by the query result's list; only its size is displayed.
     */
    private List<MemberBean> mShareMemberDatas = new ArrayList<>();
    /**
     * Set only when isLogin(true) passes; link creation and the share text read companyAdmin and
     * companyName from it.
     */
    private UserBean userBean;
    private LabelBean curPermissionLabel;//当前选择的权限
    /**
     * Built once in initValidityData and handed to SettingValidityDialog as its choices.
     */
    private ArrayList<LabelBean> validityBeans;//有效期数据
    private LabelBean curValidityLabel;//当前选择的有效期
    private FragmentShareInnerBinding binding;
    /**
     * Kept as a field so that its own sendBack callback can dismiss it.
     */
    private SelectMemberShareDialog selectMemberShareDialog;


    public static ShareInnerFragment newInstance(FileBean fileBean) {
        ShareInnerFragment fragment = new ShareInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data_bean", fileBean);
        fragment.setArguments(bundle);
        return fragment;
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
        binding = FragmentShareInnerBinding.inflate(inflater, container, false);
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
        binding.ivShareDingtalk.setOnClickListener(this);
        binding.tvShareValidity.setOnClickListener(this);
        binding.tvSharePermission.setOnClickListener(this);
        if (UserUtils.getInstance().isLogin(true)) {
            userBean = UserUtils.getInstance().getUser();
        }
        // The defaults must exist before any click, since the dialogs and the link request read
        // curPermissionLabel and curValidityLabel.
        initPermissionData();
        initValidityData();
        postHaveSharedMember();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_member:
                // The callback dismisses the dialog and uses EventBus tags to refresh the home
                // list and close popups; only when type is "shared" does it also post the "shared"
                // tag.
                selectMemberShareDialog = new SelectMemberShareDialog(mFileBean, new SelectMemberShareDialog.SendBackListener() {
                    @Override
                    public void sendBack(String type) {
                        if (selectMemberShareDialog != null) {
                            selectMemberShareDialog.dismissAllowingStateLoss();
                        }

                        EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                        //关闭弹框
                        EventBus.getDefault().post(new EventBusBean(), "close_popup_tag");

                        if (type.equals("shared")) {
                            EventBus.getDefault().post(new EventBusBean(), "shared");
                        }
                    }
                });
                // The dialogs are shown on the activity's fragment manager, not the child one, all
                // under tag "0".
                selectMemberShareDialog.show(getActivity().getSupportFragmentManager(), "0");
                break;
            case R.id.tv_look_member:
                // The listener body is empty, so this dialog only displays members and nothing in
                // this fragment changes when it closes.
                LookMemberSharedDialog lookMemberSharedDialog = new LookMemberSharedDialog("IN", mFileBean.getCode(), new LookMemberSharedDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean mCurAuthLabel) {
                    }
                });
                lookMemberSharedDialog.show(getActivity().getSupportFragmentManager(), "0");
                break;
            // All four share targets first create a link; the view id is carried through so that
            // shareThird can choose the target after the server replies.
            case R.id.iv_copy_link:
            case R.id.iv_share_wechat:
            case R.id.iv_share_wechat_circle:
            case R.id.iv_share_dingtalk:
                postShareLinkCreate(view.getId());
                break;

            case R.id.tv_share_validity:
                // The dialog gets the current choice and the full list; the callback stores the
                // new label, whose id is the day count later used for endTime.
                SettingValidityDialog settingValidityDialog = new SettingValidityDialog(curValidityLabel, validityBeans, new SettingValidityDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean mCurValidityLabel) {
                        curValidityLabel = mCurValidityLabel;
                        binding.tvShareValidity.setText(curValidityLabel.getName());
                    }
                });
                settingValidityDialog.show(getActivity().getSupportFragmentManager(), "0");
                break;

            case R.id.tv_share_permission:
                // The chosen label's id becomes the auth parameter of the link request.
                PermissionSelectSimpleDialog permissionSelectSimpleDialog = new PermissionSelectSimpleDialog("IN", curPermissionLabel, new PermissionSelectSimpleDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean mCurAuthLabel) {
                        curPermissionLabel = mCurAuthLabel;
                        binding.tvSharePermission.setText(curPermissionLabel.getAuthDesc());
                    }
                });
                permissionSelectSimpleDialog.show(getActivity().getSupportFragmentManager(), "0");
                break;
        }
    }

    private void initPermissionData() {
        //权限数据
        curPermissionLabel = new LabelBean(0, "可查看");
        // The default permission has id 0, so auth 0 is sent unless the user picks another.
        binding.tvSharePermission.setText(curPermissionLabel.getAuthDesc());
    }

    private void initValidityData() {
        validityBeans = new ArrayList<>();
        // Worked list: i from 1 to 30 gives labels (1, "1天") through (30, "30天"), and i = 31 gives
        // (7300, "长期有效"), so the list holds 31 entries whose ids are all day counts.
        for (int i = 1; i <= 31; i++) {
            if (i == 31) {
                validityBeans.add(new LabelBean(7300, "长期有效"));
            } else {
                validityBeans.add(new LabelBean(i, i + "天"));
            }
        }
        // size() - 2 is index 29, so the default is the 30-day label, not the long-term one.
        curValidityLabel = validityBeans.get(validityBeans.size() - 2);
        binding.tvShareValidity.setText(curValidityLabel.getName());
    }

    private void postHaveSharedMember() {
        JsonObject queryObject = new JsonObject();
        try {
            queryObject.addProperty("fileCode", mFileBean.getCode());
            queryObject.addProperty("type", "IN");
        } catch (Exception e) {
            // A failure while building the query is only printed; the request below still runs.
            e.printStackTrace();
        }

        // Asks for the first page of up to 20 members, without a total count, so the number shown
        // is the size of that page rather than a separate total.
        BaseRequest.delete("/pdm-personal-space/personal/share/memsForFile")
                .setRdUrl()
                .addParam("count", false)
                .addParam("pageNum", 1)
                .addParam("pageSize", 20)
                .addQuery("query", queryObject.toString())
                .asPageList(MemberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Closes the loading dialog after success or error; this request does not show
                    // it itself, hence the null and isShowing checks.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();

                    }
                })
                .subscribe(list -> {
                    // The field takes the returned list even when it is empty; the count label is
                    // updated only for a non-empty list and is otherwise left unchanged.
                    if (!EmptyUtil.isEmpty((mShareMemberDatas = list.getDatas()))) {
                        binding.tvSharedMemberNum.setText(String.valueOf(mShareMemberDatas.size()));
                    }
                }, new ShareInnerSharedMemberErrorHandler());
    }

    private void postShareLinkCreate(int resId) {
        // Shown here and dismissed in doFinally, so it closes whether the request succeeds or
        // fails.
        mLoadingDialog.show();
        // phones is sent empty, and files holds only this one file.
        List<String> phones = new ArrayList<>();
        List<ParamFileBean> files = new ArrayList<>();
        ParamFileBean paramFileBean = new ParamFileBean();
        paramFileBean.setFileCode(mFileBean.getCode());
        paramFileBean.setFileId(mFileBean.getId());
        paramFileBean.setName(mFileBean.getName());
        // Folders and files are told apart only by isFolder.
        paramFileBean.setType(mFileBean.isFolder() ? "FOLDER" : "FILE");
        paramFileBean.setCId(mFileBean.getCid());
        files.add(paramFileBean);

        // endTime is now plus the validity id in days: with the 30-day default, 30 × 86,400,000 ms
        // adds 2,592,000,000 ms, and the long-term label adds 7300 days.
        BaseRequest.delete("/pdm-personal-space/personal/share/linkCreate")
                .setRdUrl()
                .addParam("auth", curPermissionLabel.getId())
                .addParam("companyAdmin", userBean.isCompanyAdmin())
                .addParam("startTime", TimeUtils.getNowMills())
                .addParam("endTime", TimeUtils.getMillisByNow(curValidityLabel.getId(), 24 * 60 * 60 * 1000))
                .addParam("files", files)
                .addParam("phones", phones)
                .addParam("type", "IN")
                .asClass(ShareLinkBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe((refreshToken) -> {

                    // The three events are posted before the link is passed on, so lists refresh
                    // and popups close before any external share begins.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");

                    //关闭弹框
                    EventBus.getDefault().post(new EventBusBean(), "close_popup_tag");

                    //刷新分享
                    EventBus.getDefault().post(new EventBusBean(), "shared");
                    // refreshToken holds the ShareLinkBean returned by asClass.
                    shareThird(resId, refreshToken);
                }, new ShareInnerErrorHandler());
    }

    /**
     * Builds one ShareBean with a title, a multi-line description (sharer, company, and validity
     * range as DateUtil-formatted dates) and the link URL, then picks the target by the clicked
     * view id; the copy case ignores the ShareBean and builds its own text.
     */
    private void shareThird(int resId, ShareLinkBean shareLinkBean) {
        ShareBean shareBean = new ShareBean();
        shareBean.setTitle("快来查看我用青禾分享的【" + shareLinkBean.getFileName() + "】文件");
        shareBean.setDescription("分享人：" + shareLinkBean.getShareMemberName() + "\n企业名称：" + userBean.getCompanyName() +
                "\n链接有效期：" + DateUtil.strFormatTimeStrYyyyMmDd(shareLinkBean.getStartTime()) + "~" + DateUtil.strFormatTimeStrYyyyMmDd(shareLinkBean.getEndTime()));
        shareBean.setUrl(shareLinkBean.getLink());
        switch (resId) {
            case R.id.iv_share_wechat:
                ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.WEIXIN, shareBean);
                break;
            case R.id.iv_share_wechat_circle:
                ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, shareBean);
                break;
            case R.id.iv_share_dingtalk:
                ShareUtils.shareToMedia(getActivity(), SHARE_MEDIA.DINGTALK, shareBean);
                break;
            case R.id.iv_copy_link:

                // The clipboard text puts the link first, followed by the sharer, company, file
                // name and validity range on separate lines, and a toast confirms the copy.
                ClipboardUtils.copyText(shareLinkBean.getLink() + "\n" + "分享人：" + shareLinkBean.getShareMemberName() + "\n" + "企业名称：" + userBean.getCompanyName() + "\n" + "相关文件：" + shareLinkBean.getFileName() + "\n" + "链接有效期：" + DateUtil.strFormatTimeStrYyyyMmDd(shareLinkBean.getStartTime()) + "~" + DateUtil.strFormatTimeStrYyyyMmDd(shareLinkBean.getEndTime()));
                ToastUtils.showShort("复制成功，请分享给团队成员");
                break;
        }
    }

    /**
     * Both static helpers show the error's message as a short toast; they differ only in name.
     */
    public static void showShareLinkError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    public static void showSharedMemberError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

}
