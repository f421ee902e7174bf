/*
 * Bottom-sheet dialog that collects outside phone numbers for a link share of one file, then posts
 * a link-create request using the chosen permission and validity. A typed phone is checked for
 * mobile format and against phones already listed, then checked with the server, and it is
 * appended to selectedMemberBeans only when the server answers false. Permission and validity come
 * back from two child dialogs through listeners that overwrite curPermissionLabel and
 * curValidityLabel. On submit, company admins get a ShareOutThirdDialog, and other users are sent
 * to CreateShareTaskActivity with the members and share details. onCreateDialog binds every view
 * before it calls initMemberAdapter and initData, so the other methods assume it has already run.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamFileBean;
import com.calrevia.crderd.app.data.model.file.ParamShareExtendedBean;
import com.calrevia.crderd.app.data.model.file.ShareLinkBean;
import com.calrevia.crderd.app.ui.activity.file.CreateShareTaskActivity;
import com.calrevia.crderd.app.ui.adapter.AddOutMemberAdapter;
import com.calrevia.crderd.app.ui.widget.ClearEditText;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import androidx.core.content.ContextCompat;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 外链分享，选择成员
 */
public class SelectMemberShareOutDialog extends BaseDialogFragment {

    private Dialog dialog;
    private RecyclerView recyclerView;
    private TextView tvSubmit, tvValidity, tvSharePermission, tvSelectedNum, tvAddMemberPhone;
    private AddOutMemberAdapter mAdapter;
    private UserBean mUserBean;
    private ArrayList<LabelBean> validityBeans;
    /**
     * Current selections: the permission id is copied into each listed member's auth and sent as
     * "auth", and the validity id is a day count used to compute "endTime".
     */
    private LabelBean curValidityLabel, curPermissionLabel;
    private ClearEditText etSearch;
    /**
     * The adapter is given this list through submitList, and the add path appends here and then
     * notifies the adapter, so that path relies on the adapter reading this same list.
     */
    private ArrayList<MemberBean> selectedMemberBeans = new ArrayList<>();
    private FileBean mFileBean;
    /**
     * In the shown code it is only called, with null, after the admin's ShareOutThirdDialog
     * reports back.
     */
    public SendBackListener sendBackListener;
    /**
     * Kept in a field so the callback passed to it can dismiss that same dialog.
     */
    private ShareOutThirdDialog shareOutThirdDialog;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and then
     * mFileBean and sendBackListener stay null.
     */
    public SelectMemberShareOutDialog() {
    }

    public SelectMemberShareOutDialog(FileBean fileBean, SendBackListener sendBackListener) {
        mFileBean = fileBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Asks the server whether the phone belongs to a company member. A true answer only shows a
     * toast telling the user to use internal sharing. A false answer appends the phone, clears the
     * input field and refreshes the count. doFinally dismisses the loading dialog on success and
     * on error, but only if it is showing.
     */
    private void checkMemberByPhone(String phone) {
        BaseRequest.post("/pdm-organization/companyMember/checkCompanyMemberByPhone").setRdUrl()
                .addParam("phone", phone)//手机号
                .asClass(Boolean.class)//要得到的数据类型对应的Class对象
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe((scanCodeBean) -> {
                    if (scanCodeBean) {
                        ToastUtils.showShort("该账号为企业内部成员，请选择内部分享方式");
                    } else {
                        // The duplicate check runs again because another add for the same phone
                        // may have finished while this request was in flight.
                        for (int i = 0; i < mAdapter.getItemCount(); i++) {
                            MemberBean item = mAdapter.getItem(i);
                            if (item.getPhone().equals(phone)) {
                                ToastUtils.showShort("手机号重复");
                                return;
                            }
                        }

                        // A new member takes the current permission id, which keeps every listed
                        // member on the same auth as the permission loop in onClick.
                        selectedMemberBeans.add(new MemberBean(curPermissionLabel.getId(), phone));
                        mAdapter.notifyDataSetChanged();

                        etSearch.setText("");
                        tvSelectedNum.setText("当前：" + mAdapter.getItemCount() + "个");
                    }
                }, new SelectMemberShareOutCheckMemberErrorHandler());
    }

    /**
     * Both init methods write to text views, so they must run after onCreateDialog has bound those
     * views.
     */
    private void initData() {
        initValidityData();
        initPermissionData();
    }

    /**
     * Sets up the member list with a divider and a delete handler; requireNonNull fails at once if
     * the divider drawable cannot be loaded.
     */
    private void initMemberAdapter() {
        mAdapter = new AddOutMemberAdapter();
        recyclerView.setAdapter(mAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.shape_divider_ebedf0);
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
        mAdapter.setStateViewEnable(true);

        mAdapter.submitList(selectedMemberBeans);
        mAdapter.addOnItemChildClickListener(R.id.iv_delete,
                new BaseQuickAdapter.OnItemChildClickListener<MemberBean>() {
                    @Override
                    public void onItemClick(@NonNull BaseQuickAdapter<MemberBean, ?> baseQuickAdapter, @NonNull View view, int position) {
                        // Deleting goes through the adapter's removeAt, and the count label is
                        // then rebuilt from getItemCount.
                        mAdapter.removeAt(position);
                        tvSelectedNum.setText("当前：" + mAdapter.getItemCount() + "个");
                    }
                });

    }

    private void initPermissionData() {
        // Default permission is id 0 ("可查看"), and this id is what gets sent as "auth" unless the
        // user picks another.
        curPermissionLabel = new LabelBean(0, "可查看");
        tvSharePermission.setText(curPermissionLabel.getAuthDesc());
    }

    /**
     * Builds 31 options: ids 1 to 30 labelled "N天", plus a 31st with id 7300 and the label "长期有效".
     * Because each id is a count of days, 7300 gives an end time 20 years out.
     */
    private void initValidityData() {
        validityBeans = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            if (i == 31) {
                validityBeans.add(new LabelBean(7300, "长期有效"));
            } else {
                validityBeans.add(new LabelBean(i, i + "天"));
            }
        }
        // With 31 options, size minus 2 is index 29, so the default is LabelBean(30, "30天").
        curValidityLabel = validityBeans.get(validityBeans.size() - 2);
        tvValidity.setText(curValidityLabel.getName());
    }


    @Override
    public void onClick(View view) {
        // The keyboard is hidden before any branch, so it also closes when a child dialog opens.
        KeyboardUtils.hideSoftInput(view);
        switch (view.getId()) {
            case R.id.ll_share_permission:
                // On return, every listed member's auth is rewritten as well, so a permission
                // change also applies to phones added earlier.
                new PermissionSelectSimpleDialog("OUT", curPermissionLabel, new PermissionSelectSimpleDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean permission) {
                        curPermissionLabel = permission;
                        tvSharePermission.setText(curPermissionLabel.getAuthDesc());
                        List<MemberBean> items = mAdapter.getItems();
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setAuth(curPermissionLabel.getId());
                        }
                    }
                }).show(getActivity().getSupportFragmentManager(), "0");
                break;
            case R.id.ll_share_validity:
                // The picker gets the same validityBeans list and the current label, and it
                // reports its choice through the listener.
                new SettingValidityDialog(curValidityLabel, validityBeans, new SettingValidityDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean label) {
                        curValidityLabel = label;
                        tvValidity.setText(curValidityLabel.getName());
                    }
                }).show(getActivity().getSupportFragmentManager(), "0");
                break;
            case R.id.tv_submit:
                // Submitting needs at least one member; postShareLinkCreate depends on that to
                // trim its phone string.
                if (mAdapter.getItemCount() > 0) {
                    postShareLinkCreate();
                } else {
                    ToastUtils.showShort("请填写手机号");
                }

                break;

            case R.id.tv_add_member_phone:
                // Format and local duplicate checks run before checkMemberByPhone, so a bad or
                // repeated number never reaches the server.
                String phone = etSearch.getText().toString().trim();
                if (RegexUtils.isMobileExact(phone)) {
                    for (int i = 0; i < mAdapter.getItemCount(); i++) {
                        MemberBean item = mAdapter.getItem(i);
                        if (item.getPhone().equals(phone)) {
                            ToastUtils.showShort("手机号重复");
                            return;
                        }
                    }
                    checkMemberByPhone(phone);
                } else {
                    ToastUtils.showShort("手机号不合格");
                }

                break;
            default:
                break;
        }

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);

        // Builds the bottom sheet by hand: no title, full width, bottom gravity and a 0.5 dim
        // behind it, and a tap outside cancels it.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getActivity(), R.layout.dialog_layout_select_member_out_share, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f; // 开始时的暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // mUserBean is only assigned when the user is logged in. It decides the submit button text
        // here and the companyAdmin flag and result branch in postShareLinkCreate.
        if (UserUtils.getInstance().isLogin(true)) {
            mUserBean = UserUtils.getInstance().getUser();
        }
        recyclerView = view.findViewById(R.id.recyclerView);

        tvSubmit = view.findViewById(R.id.tv_submit);
        LinearLayout llValidity = view.findViewById(R.id.ll_share_validity);
        LinearLayout llPermission = view.findViewById(R.id.ll_share_permission);
        tvValidity = view.findViewById(R.id.tv_validity);
        tvSharePermission = view.findViewById(R.id.tv_share_permission);
        tvSelectedNum = view.findViewById(R.id.tv_selected_num);
        etSearch = view.findViewById(R.id.et_search);
        tvAddMemberPhone = view.findViewById(R.id.tv_add_member_phone);

        llValidity.setOnClickListener(this);
        llPermission.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        tvAddMemberPhone.setOnClickListener(this);
        if (mUserBean.isCompanyAdmin()) {
            tvSubmit.setText("发起分享");
        } else {
            tvSubmit.setText("发起分享任务");
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(v);
                dismiss();
            }
        });


        // The adapter is created before initData, and both need the views bound above.
        initMemberAdapter();
        initData();
        return dialog;
    }


    /**
     * Closes the dialog when an EventBus event tagged "close_popup_tag" arrives; allowing state
     * loss lets the dismiss run even after the host has saved its state.
     */
    @Subscriber(tag = "close_popup_tag")
    private void closePopup(EventBusBean event) {
        dismissAllowingStateLoss();
    }

    /**
     * 创建外链分享
     */
    private void postShareLinkCreate() {
        // Collects every phone into a list for the request and into one "、"-joined string.
        // deleteCharAt drops the trailing separator, turning "A、B、" into "A、B", and it relies on
        // the onClick check that the list is not empty.
        mLoadingDialog.show();

        List<String> emails = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            MemberBean item = mAdapter.getItem(i);
            emails.add(item.getPhone());
            builder.append(item.getPhone()).append("、");
        }
        String phones = builder.deleteCharAt(builder.length() - 1).toString();
        // The request describes one file, mFileBean, with its type sent as "FOLDER" or "FILE".
        List<ParamFileBean> list = new ArrayList<>();
        ParamFileBean bean = new ParamFileBean();
        bean.setFileCode(mFileBean.getCode());
        bean.setFileId(mFileBean.getId());
        bean.setName(mFileBean.getName());
        bean.setType(mFileBean.isFolder() ? "FOLDER" : "FILE");
        bean.setCId(mFileBean.getCid());
        list.add(bean);

        // endTime is now plus the validity id times one day in milliseconds, so the default 30
        // gives now + 30 × 86,400,000 = now + 2,592,000,000 ms.
        BaseRequest.postJson("/pdm-personal-space/personal/share/linkCreate").setRdUrl()
                .addParam("auth", curPermissionLabel.getId())//权限
                .addParam("companyAdmin", mUserBean.isCompanyAdmin())//当前用户是否是企业管理员
                .addParam("startTime", TimeUtils.getNowMills())//开始时间
                .addParam("endTime", TimeUtils.getMillisByNow(curValidityLabel.getId(), 24 * 3600000))//结束时间
                .addParam("files", list)//分享的文件
                .addParam("phones", emails)
                .addParam("type", "OUT")//外部分享
                .asClass(ShareLinkBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }

                })
                .subscribe((bean1) -> {
                    // Both refresh events are posted before branching, so admins and ordinary
                    // users alike trigger them.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                    EventBus.getDefault().post(new EventBusBean(), "shared");
                    // Admins get the created link in ShareOutThirdDialog; its callback dismisses
                    // it and then notifies this dialog's listener.
                    if (mUserBean.isCompanyAdmin()) {
                        shareOutThirdDialog = new ShareOutThirdDialog(bean1,
                                new ShareOutThirdDialog.SendBackListener() {
                                    @Override
                                    public void sendBack(String expand) {
                                        shareOutThirdDialog.dismissAllowingStateLoss();
                                        sendBackListener.sendBack(null);
                                    }
                                });
                        shareOutThirdDialog.show(getActivity().getSupportFragmentManager(), "0");
                    }  else {
                        //普通用户
                        ParamShareExtendedBean extendedBean = new ParamShareExtendedBean();
                        // The task screen gets the server's package id and share id, the chosen
                        // permission and validity (each as value and display text), and the joined
                        // phone string.
                        extendedBean.setBizDataPkgId(bean1.getBizDataPkgId());
                        extendedBean.setShare_auth_val(curPermissionLabel.getId());
                        extendedBean.setShare_auth_text(curPermissionLabel.getAuthDescSimple());
                        extendedBean.setShare_period_val(curValidityLabel.getId());
                        extendedBean.setShare_period_text(curValidityLabel.getName());
                        extendedBean.setShare_tag(bean1.getShareId());
                        extendedBean.setShare_with(phones);
                        // The member list is cast to ArrayList so that it can go into the intent
                        // as a Serializable extra.
                        ArrayList<MemberBean> mMembers = (ArrayList<MemberBean>) mAdapter.getItems();
                        Intent intent = new Intent(getActivity(), CreateShareTaskActivity.class);
                        intent.putExtra("data_list", mMembers);
                        intent.putExtra("data_bean", extendedBean);
                        intent.putExtra("data_bean2", mFileBean);
                        ActivityUtils.startActivity(intent);
                    }
                }, new SelectMemberShareOutPostShareLinkErrorHandler());
    }

    /**
     * Both helpers show the server's error message from ErrorInfo as a short toast.
     */
    public static void showPostShareLinkError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    public static void showCheckMemberError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }


    /**
     * The shown code passes only null to sendBack.
     */
    public interface SendBackListener {
        void sendBack(LabelBean mLabel);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
