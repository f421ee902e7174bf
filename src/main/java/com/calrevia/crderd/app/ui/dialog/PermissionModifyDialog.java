/*
 * Shows a bottom-sheet dialog where the user changes the share permission of one member.
 * onCreateDialog builds the option list from mShareType, marks the option whose id matches the
 * member's current auth and decides through canChangeLevel whether a tap may change it. A tap
 * takes one of three paths: it is reported straight to SendBackListener when there is no file
 * code, sent to the server by postPersonalSpaceAuth and reported on success, or ignored unless it
 * hits the already selected option. The cancel-share button reports a label with id -1.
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

import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.MemberBean;
import com.calrevia.crderd.app.data.model.file.ParamModifyMemberBean;
import com.calrevia.crderd.app.ui.adapter.SharePermissionAdapter;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.sdk.entity.UserBean;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter4.BaseQuickAdapter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

//空间成员权限修改
public class PermissionModifyDialog extends BaseDialogFragment{
    //------------ 获取用户信息 -------------
    private UserBean mUserBean;

    private Dialog dialog;
    /**
     * Rebuilt each time onCreateDialog runs, with ids 0, 1 and 2 that are compared against
     * MemberBean.getAuth() to mark the current option.
     */
    private ArrayList<LabelBean> mPermissionList;

    private MemberBean curMemberBean;
    private String mFileCode;
    private String mShareType;
    /**
     * Set in onCreateDialog and read by the item click listener; when false a tap never starts a
     * server request.
     */
    private boolean canChangeLevel;

    public SendBackListener sendBackListener;

    public PermissionModifyDialog() {
    }

    /**
     * With a file code, item taps may post the new permission to the server.
     */
    public PermissionModifyDialog(String shareType, String fileCode, MemberBean memberBean, SendBackListener sendBackListener){
        this.mShareType = shareType;
        this.mFileCode = fileCode;
        this.curMemberBean = memberBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * mFileCode stays null here, so the item click listener takes the early branch and only
     * reports the tapped option.
     */
    public PermissionModifyDialog(String shareType,  MemberBean memberBean, SendBackListener sendBackListener){
        this.mShareType = shareType;
        this.curMemberBean = memberBean;
        this.sendBackListener = sendBackListener;
    }

    /**
     * "IN" yields options 0, 1 and 2; any other share type yields only 0 and 2, so id 1 never
     * appears outside internal shares.
     */
    private void initPermissionData() {
        mPermissionList = new ArrayList<>();
        //内部空间都有可查看
        mPermissionList.add(new LabelBean(0, "可查看"));

        if (mShareType.equals("IN")) {
            mPermissionList.add(new LabelBean(1, "可编辑（含查看）"));
            mPermissionList.add(new LabelBean(2, "可下载（含编辑和查看）"));
        }else {
            //外部空间只有可下载
            mPermissionList.add(new LabelBean(2, "可下载（含查看）"));
        }

    }

    /**
     * Sends a one-element batch update for curMemberBean with auth set to the chosen label's id;
     * on success it toasts and passes that same label to the listener, and errors go to
     * PermissionModifyErrorHandler.
     */
    private void postPersonalSpaceAuth(LabelBean labelBean) {
        mLoadingDialog.show();

        List<ParamModifyMemberBean> paramList = new ArrayList<>();
        ParamModifyMemberBean paramAddMemberBean = new ParamModifyMemberBean();
        paramAddMemberBean.setPhone(curMemberBean.getPhone());
        paramAddMemberBean.setAuth(labelBean.getId());
        paramAddMemberBean.setFileCode(mFileCode);
        // For example "OUT" maps to 1, as does any value other than "IN".
        paramAddMemberBean.setShareType(mShareType.equals("IN")?0:1);//0内访，1外访

        // Only internal shares carry the avatar, user id and member name into the request.
        if (mShareType.equals("IN")) {//如果是内部空间需要把以前成员信息搬运过来
            paramAddMemberBean.setLogo(curMemberBean.getUserAvatar());
            paramAddMemberBean.setUserId(curMemberBean.getUserId()+"");
            paramAddMemberBean.setUserMemberName(curMemberBean.getMemberName());
        }

        paramList.add(paramAddMemberBean);
        BaseRequest.postJsonArray("/pdm-personal-space/personal/share/update/auth/batch")
                .setRdUrl()
                .setJsonList(paramList)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after both success and error, so the loading dialog opened at
                    // the start of the request is closed either way.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    ToastUtils.showShort("修改成功");
                    // The listener receives the chosen label, not the server's response string.
                    sendBackListener.sendBack(labelBean);
                }, new PermissionModifyErrorHandler());
    }


    /**
     * Shows the error's message as a short toast.
     */
    public static void showError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // Needs mShareType and curMemberBean from one of the argument constructors; the
        // no-argument constructor leaves them null.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        // 自定义布局
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = View.inflate(getActivity(), R.layout.dialog_layout_share_permission_modify, null);
        // 设置布局
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = .5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // mUserBean is only assigned here, and the admin check below reads it.
        if (UserUtils.getInstance().isLogin(true)) {
            mUserBean = UserUtils.getInstance().getUser();
        }
        initPermissionData();

        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        // Internal members are titled by member name, other shares by phone number.
        if (mShareType.equals("IN")) {
            tvTitle.setText(curMemberBean.getMemberName());
        }else{
            tvTitle.setText(curMemberBean.getPhone());
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        //后台返回权限和前端权限对应
        for (int i = 0; i< mPermissionList.size(); i++){
            mPermissionList.get(i).setSelect(false);
            if (mPermissionList.get(i).getId() == curMemberBean.getAuth())
                mPermissionList.get(i).setSelect(true);
        }

        // Locked only when all three hold: the user is not a company admin, the type is exactly
        // "OUT", and the member's auth is 0.
        canChangeLevel = true;
        //非管理员在外部分享中不能直接修改可查看成员的权限
        if (!mUserBean.isCompanyAdmin() && mShareType.equals("OUT") && curMemberBean.getAuth() == 0)
                canChangeLevel = false;

        SharePermissionAdapter sharePermissionAdapter = new SharePermissionAdapter(canChangeLevel);
        recyclerView.setAdapter(sharePermissionAdapter);
        sharePermissionAdapter.submitList(mPermissionList);

        sharePermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<LabelBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<LabelBean, ?> adapter, @NonNull View view, int position) {
                LabelBean clickedItem = sharePermissionAdapter.getItem(position);
                // An empty file code skips both the lock check and the request.
                if (EmptyUtil.isEmpty(mFileCode)){//内访空间编辑，只需要做UI有没有选中的
                    sendBackListener.sendBack(clickedItem);
                    return;
                }

                if (canChangeLevel)
                    postPersonalSpaceAuth(clickedItem);
                else{//不能直接修改权限
                    // While locked, only a tap on the currently selected option reaches the
                    // listener; other taps do nothing.
                    if (clickedItem.isSelect())//如果点到自己才进行通知
                        sendBackListener.sendBack(clickedItem);
                }
            }
        });

        rootView.findViewById(R.id.tv_cancel_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 matches no option id, which lets the listener tell cancel-share apart from a
                // permission choice.
                sendBackListener.sendBack(new LabelBean(-1, "可查看"));
            }
        });

        rootView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing does not call the listener, and item taps above never dismiss the
                // dialog.
                dismiss();
            }
        });

        return dialog;
    }


    public interface SendBackListener {
        void sendBack(LabelBean labelBean);
    }

}
