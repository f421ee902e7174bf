/*
 * Presents a bottom-sheet dialog that loads the company's member tree, lets the user browse it by
 * department, pick members and their permissions, choose a validity period, and post a share of
 * one file to those members. onCreateDialog binds the views, wires both adapters and then starts
 * loading, so later callbacks can assume the adapters and labels exist. The breadcrumb list
 * records the path from the company root to the level shown. selectedMemberBeans collects picks
 * across every level and feeds both the count label and the share request. Network results are
 * handled on the main thread, and the loading dialog is closed in doFinally on both success and
 * failure.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamFileBean;
import com.calrevia.crderd.app.data.model.file.ParamMemberBean;
import com.calrevia.crderd.app.data.model.file.SelectMemberBean;
import com.calrevia.crderd.app.ui.adapter.CrumbsMemberAdapter;
import com.calrevia.crderd.app.ui.adapter.SelectMemberAdapter;
import com.calrevia.crderd.app.ui.widget.ClearEditText;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;
import com.chad.library.adapter4.BaseQuickAdapter;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

/**
 * Only the two-argument constructor supplies the file to share and the listener told of a
 * successful share; the no-argument one leaves both fields null.
 */
public class SelectMemberShareDialog extends BaseDialogFragment {
    /**
     * Receives "shared" after the server accepts the share.
     */
    public SendBackListener sendBackListener;
    private ClearEditText etSearch;
    private CrumbsMemberAdapter crumbsAdapter;
    private SelectMemberAdapter mAdapter;
    private TextView tvSubmit, tvValidity, tvSelectedNum;
    private RecyclerView recyclerView, topRv;
    /**
     * Root of the member tree from the last successful load; null until then, which searchMember
     * and the first breadcrumb check for.
     */
    private SelectMemberBean companyAllMemberBean;
    /**
     * Chosen validity option; its id is the number of days the share lasts.
     */
    private LabelBean curLabel;
    private Dialog dialog;
    private PermissionModifyDialog mPermissionModifyDialog;
    /**
     * Only selectedMemberBeans is initialised here; memberBeans is created in initMemberAdapter.
     */
    private ArrayList<MemberBean> memberBeans, selectedMemberBeans = new ArrayList<>();
    private ArrayList<LabelBean> validityBeans;
    /**
     * Breadcrumb path with the company root first and the department being viewed last; search
     * reads its last entry to find the current level.
     */
    List<MemberBean> crumbsDataList = new ArrayList<>();
    private FileBean mFileBean;

    public SelectMemberShareDialog() {
    }

    public SelectMemberShareDialog(FileBean fileBean, SendBackListener sendBackListener) {
        mFileBean = fileBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Keeps the selection list in step with the member's isSelect flag, so it must be called after
     * that flag changes, then refreshes the "已选：N个" label from the list size.
     */
    private void countSelectNum(MemberBean memberBean) {
        if (memberBean.isSelect) {
            selectedMemberBeans.add(memberBean);
        } else {
            if (selectedMemberBeans.contains(memberBean)) {
                selectedMemberBeans.remove(memberBean);
            }
        }
        tvSelectedNum.setText("已选：" + selectedMemberBeans.size() + "个");
    }

    /**
     * Searches the tree depth-first for the department whose deptId equals the crumb's and returns
     * that department's children. Entries with deptId 0 are skipped as leaves. If nothing matches,
     * the list passed in is returned, so an unmatched crumb at the top resolves to the company's
     * first level.
     */
    private List<MemberBean> getCurMemberList(List<MemberBean> list, MemberBean crumbsItem) {
        for (int i = 0; i < list.size(); i++) {
            MemberBean groupItem = list.get(i);
            if (groupItem.getDeptId() != 0) {
                if (groupItem.getDeptId() == crumbsItem.getDeptId()) {
                    return groupItem.getChildren();
                } else {
                    if (!EmptyUtil.isEmpty(groupItem.getChildren())) {
                        List<MemberBean> memberBeans = getCurMemberList(groupItem.getChildren(), crumbsItem);
                        // a different list means the department was found further down
                        if (memberBeans != groupItem.getChildren()) {
                            return memberBeans;
                        }
                    }
                }
            }
        }
        // Returning the same list signals "not found" to the recursive caller, which compares
        // references.
        return list;
    }

    /**
     * Validity options go first because they also set the label text; the member load is
     * asynchronous.
     */
    private void initData() {
        initValidityData();
        postCompanyMember();
    }

    private void initMemberAdapter() {
        memberBeans = new ArrayList<>();
        mAdapter = new SelectMemberAdapter(memberBeans);
        recyclerView.setAdapter(mAdapter);

        androidx.recyclerview.widget.DividerItemDecoration decoration = new androidx.recyclerview.widget.DividerItemDecoration(getActivity(),
                androidx.recyclerview.widget.DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider_ebedf0);
        decoration.setDrawable(Objects.requireNonNull(divider));
        recyclerView.addItemDecoration(decoration);
        // Lets the adapter show its empty or state view while the list has no items.
        mAdapter.setStateViewEnable(true);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MemberBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MemberBean, ?> adapter, @NonNull View view, int position) {
                // Ignores repeat taps on the same view within the debounce window.
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }
                MemberBean groupItem = mAdapter.getItem(position);
                // Type 1 entries act as groups: the tap adds a breadcrumb and shows the group's
                // children instead of toggling selection.
                if (groupItem.getType() == 1) {
                    crumbsDataList.add(groupItem);
                    crumbsAdapter.submitList(crumbsDataList);
                    // Scrolls the breadcrumb bar so the newest crumb is visible.
                    topRv.smoothScrollToPosition((crumbsDataList.size() - 1));
                    List<MemberBean> members = groupItem.getChildren();
                    mAdapter.submitList(members);
                } else {
                    // A member flagged as the current login, or whose phone matches the logged-in
                    // user's, cannot be chosen as a share target.
                    if (groupItem.getCurrentLogon() == 1 ||
                            groupItem.getPhone().equals(UserUtils.getInstance().getUser().getPhone())) {
                        ToastUtils.showShort("不能选择自己");
                    } else {
                        groupItem.isSelect = !groupItem.isSelect;
                        mAdapter.notifyItemChanged(position);
                        countSelectNum(groupItem);
                    }
                }
            }
        });
        mAdapter.addOnItemChildClickListener(R.id.tv_permission, new BaseQuickAdapter.OnItemChildClickListener<MemberBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<MemberBean, ?> adapter, @NonNull View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                // The permission picker edits the member at the tapped position; the callback
                // reads that position again when a choice returns.
                mPermissionModifyDialog = new PermissionModifyDialog("IN", mAdapter.getItem(position), new PermissionModifyDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean permissionBean) {
                        // An id of -1 clears the permission and also deselects the member,
                        // removing it from the selection list.
                        if (permissionBean.getId() == -1) {
                            mAdapter.getItem(position).setAuth(0);
                            mAdapter.getItem(position).isSelect = false;
                            countSelectNum(mAdapter.getItem(position));
                        } else {
                            mAdapter.getItem(position).setAuth(permissionBean.getId());
                        }
                        mAdapter.notifyItemChanged(position);
                        if (mPermissionModifyDialog != null) {
                            mPermissionModifyDialog.dismissAllowingStateLoss();
                        }
                    }
                });
                // The tag "0" is also used for the validity dialog.
                mPermissionModifyDialog.show(getActivity().getSupportFragmentManager(), "0");
            }
        });
    }

    private void initTopAdapter() {
        crumbsAdapter = new CrumbsMemberAdapter();
        topRv.setAdapter(crumbsAdapter);
        crumbsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MemberBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<MemberBean, ?> adapter, @NonNull View view, int position) {
                // Tapping a crumb drops every crumb after it; with crumbs [Company, A, B], tapping
                // A (position 1) leaves [Company, A].
                List<MemberBean> cs = crumbsAdapter.getItems();
                List<MemberBean> crumbsSelectedList = cs.subList(position + 1, cs.size());
                cs.removeAll(crumbsSelectedList);
                crumbsAdapter.submitList(cs);

                // The root crumb has no children of its own, so position 0 shows the company
                // tree's first level, once it is loaded.
                if (position == 0) {
                    if (!EmptyUtil.isEmpty(companyAllMemberBean)) {
                        mAdapter.submitList(companyAllMemberBean.getChildren());
                    }
                } else {
                    List<MemberBean> members = crumbsAdapter.getItem(position).getChildren();
                    mAdapter.submitList(members);
                }
            }
        });
    }

    private void initValidityData() {
        validityBeans = new ArrayList<>();
        // Builds 31 options: ids 1 to 30 labelled as that many days, and a last option with id
        // 7300 labelled long-term.
        for (int i = 1; i <= 31; i++) {
            if (i == 31) {
                validityBeans.add(new LabelBean(7300, "长期有效"));
            } else {
                validityBeans.add(new LabelBean(i, i + "天"));
            }
        }
        // Second-to-last option is the default, id 30, so a new share lasts 30 days unless
        // changed.
        curLabel = validityBeans.get(validityBeans.size() - 2);
        tvValidity.setText(curLabel.getName());
    }

    private void postCompanyMember() {
        // Shown before the request and closed in doFinally, so a failed load also clears it.
        mLoadingDialog.show();
        List<Integer> memberStatusValues = new ArrayList<>();
        int memberStatusValue;
        memberStatusValue = 0;
        // The request filters by member status values; only status 0 is asked for.
        memberStatusValues.add(memberStatusValue);
        //发送请求
        BaseRequest.postJson("/pdm-organization/companyMember/blendedTree")
                .setRdUrl()
                .addParam("memberStatusValues", memberStatusValues)
                .asClass(SelectMemberBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(data -> {
                    companyAllMemberBean = data;
                    // Adds the company root crumb named after the organisation; it is added only
                    // once each time the load succeeds.
                    crumbsDataList.add(new MemberBean(companyAllMemberBean.getOrgName(), 0));
                    crumbsAdapter.submitList(crumbsDataList);

                    mAdapter.submitList(companyAllMemberBean.getChildren());
                }, new SelectMemberShareCompanyMemberErrorHandler());
    }

    private void postPersonalSpaceShare() {
        mLoadingDialog.show();

        //共享人
        List<ParamMemberBean> paramMemberBeans = new ArrayList<>();
        // Each selected member is sent with its user id and the permission set through the picker
        // (0 if it was cleared).
        for (int i = 0; i < selectedMemberBeans.size(); i++) {
            MemberBean groupItem = selectedMemberBeans.get(i);
            paramMemberBeans.add(new ParamMemberBean(groupItem.getUserId(), groupItem.getAuth()));
        }

        //共享文件
        List<ParamFileBean> shareFileLists = new ArrayList<>();
        // The share always carries exactly one file, built from the FileBean given to the
        // constructor.
        ParamFileBean paramFileBean = new ParamFileBean();
        paramFileBean.setFileCode(mFileBean.getCode());
        paramFileBean.setFileId(mFileBean.getId());
        paramFileBean.setName(mFileBean.getName());
        paramFileBean.setCId(mFileBean.getCid());
        shareFileLists.add(paramFileBean);
        // endTime is now plus id × 86,400,000 ms; the default id 30 gives 30 days, and 7300 gives
        // 7300 days.
        BaseRequest.postJson("/pdm-personal-space/personal/share/team")
                .setRdUrl()
                .addParam("startTime", TimeUtils.getNowMills()) // 分享开始时间
                .addParam("shareFileList", shareFileLists)//要分享的文件
                .addParam("endTime", TimeUtils.getMillisByNow(curLabel.getId(), 24 * 60 * 60 * 1000)) //过期时间
                .addParam("users", paramMemberBeans) //分享给
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(data -> {
                    ToastUtils.showShort("分享成功");
                    sendBackListener.sendBack("shared");
                }, new SelectMemberSharePersonalShareErrorHandler());
    }

    /**
     * Filtering only applies to the level being viewed, not to departments below it.
     */
    private void searchMember(String searchContent) {
        if (companyAllMemberBean == null) {
            return;
        }
        List<MemberBean> cs = companyAllMemberBean.getChildren();
        // The last breadcrumb marks the level in view; an empty query restores that level's full
        // list.
        List<MemberBean> curLevelList = getCurMemberList(cs, crumbsAdapter.getItem(crumbsAdapter.getItemCount() - 1));
        if (EmptyUtil.isEmpty(searchContent)) {
            mAdapter.submitList(curLevelList);
        } else {
            List<MemberBean> newList = new ArrayList<>();
            for (int i = 0; i < curLevelList.size(); i++) {
                MemberBean groupItem = curLevelList.get(i);
                // Only entries with deptId 0 can match, so departments are dropped from results
                // while searching.
                if (groupItem.getDeptId() == 0) {
                    // Case-sensitive substring match on name or phone; for example "138" keeps
                    // every member whose phone contains 138.
                    if (groupItem.getMemberName().contains(searchContent) || groupItem.getPhone().contains(searchContent)) {
                        newList.add(groupItem);
                    }
                }
            }
            mAdapter.submitList(newList);
        }
    }

    @Override
    public void onClick(View v) {
        // Closes the keyboard before opening the validity picker or sending, so it does not cover
        // the next screen.
        KeyboardUtils.hideSoftInput(v);
        switch (v.getId()) {
            case R.id.ll_share_validity:
                SettingValidityDialog settingValidityDialog =
                        new SettingValidityDialog(curLabel, validityBeans, new SettingValidityDialog.SendBackListener() {
                            @Override
                            public void sendBack(LabelBean labelBean) {
                                // The chosen option replaces curLabel and its name is shown; the
                                // share's end time is computed from it at submit time.
                                curLabel = labelBean;
                                tvValidity.setText(curLabel.getName());
                            }
                        });
                settingValidityDialog.show(getActivity().getSupportFragmentManager(), "0");
                break;
            case R.id.tv_submit:
                // Sending is blocked until at least one member is in the selection list.
                if (!EmptyUtil.isEmpty(selectedMemberBeans)) {
                    postPersonalSpaceShare();
                } else {
                    ToastUtils.showShort("请选择要分享团队成员!");

                }
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base dialog is built but discarded; the custom dialog below is the one returned.
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_select_member_share, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);

        Window dialogWindow = dialog.getWindow();
        // A transparent window background lets the layout's own shape show; the window is then
        // pinned to the bottom at full width.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        // With FLAG_DIM_BEHIND, the content behind the sheet is dimmed by half.
        lp.dimAmount = 0.5f;//0~1
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        topRv = contentView.findViewById(R.id.topRv);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        tvSubmit = contentView.findViewById(R.id.tv_submit);
        LinearLayout llValidity = contentView.findViewById(R.id.ll_share_validity);
        tvValidity = contentView.findViewById(R.id.tv_validity);
        tvSelectedNum = contentView.findViewById(R.id.tv_selected_num);
        etSearch = contentView.findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs a search after every edit; clearing the field restores the current level's
                // full list.
                searchMember(etSearch.getText().toString().trim());
            }
        });
        llValidity.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                dismiss();
            }
        });

        // Adapters must exist before initData, because the load's success callback submits to both
        // of them.
        initTopAdapter();
        initMemberAdapter();
        initData();
        return dialog;
    }

    /**
     * Toasts the server's error text for a failed member-tree load.
     */
    public static void showCompanyMemberError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    /**
     * Toasts the server's error text for a failed share request.
     */
    public static void showShareError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    public interface SendBackListener {
        void sendBack(String msg);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        // new Handler() binds to the calling thread's looper, so the delayed keyboard hide runs on
        // the main thread after 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
