/*
 * Shows a bottom sheet of actions for one file: share, cancel sharing, add or remove a favourite,
 * and move to the recycle bin. onCreateDialog fills the sheet from the FileBean and shows or hides
 * rows by its shared, folder, favourite and locked flags. onClick routes each row either to
 * another dialog or to one of the private request methods. Cancel sharing and delete first ask for
 * confirmation through an AckDialog, and the request runs only from that dialog's callback. Each
 * successful request reports back through the single SendBackListener with an operation string,
 * and failures show the error message as a toast.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import request.BaseRequest;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.Response;
import com.calrevia.sdk.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class FileShareDialog extends DialogFragment implements View.OnClickListener {

    /**
     * The file acted on, read by every request and by onCreateDialog, so it must be set through an
     * argument constructor before the sheet is shown.
     */
    private FileBean mFileBean;
    private FileShareDetailDialog mShareDetailDialog;
    /**
     * Success paths call this without a null check, so the constructors must be given a non-null
     * listener.
     */
    public SendBackListener sendBackListener;
    private Dialog dialog;
    /**
     * Picks the cancel-share endpoint: null, empty or "PERSONAL" takes the personal path, and any
     * other value takes the workspace path.
     */
    private String mSpaceType;


    /**
     * Leaves every field null; only the argument constructors set the file, the space type and the
     * listener.
     */
    public FileShareDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the saved state to closeIfRebuilt; an instance re-created through the no-arg
        // constructor has none of the fields below set.
        BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
    }

    public FileShareDialog(FileBean fileBean , String spaceType, SendBackListener sendBackListener) {
        this.mFileBean = fileBean;
        this.mSpaceType =spaceType;
        this.sendBackListener = sendBackListener;
    }

    /**
     * Defaults the space type to "PERSONAL", so cancel sharing takes the personal endpoint keyed
     * by file code.
     */
    public FileShareDialog(FileBean fileBean, SendBackListener sendBackListener) {
        this.mSpaceType = "PERSONAL";
        this.mFileBean = fileBean;
        this.sendBackListener = sendBackListener;
    }

    //  取消所有分享
    private void postCancelAllShare() {
        // Personal space cancels by the file's code, while any other space type cancels by the
        // file's id sent as shareId; both branches report "refresh" on success.
        if (EmptyUtil.isEmpty(mSpaceType) || mSpaceType.equals("PERSONAL")) {

            BaseRequest.postJson("/pdm-personal-space/personal/share/cancle/list")
                    .setRdUrl()
                    .addParam("fileCode", mFileBean.getCode())
                    .asClass(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(s -> {

                        ToastUtils.showShort("操作成功");
                        sendBackListener.sendBack("refresh");

                    }, new FileShareCancelAllShareListErrorHandler());

        } else {
            BaseRequest.postJson("/pdm-workspace/product/share/cancle")
                    .setRdUrl()
                    .addParam("shareId", mFileBean.getId())
                    .asClass(String.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> {

                    })
                    .subscribe(s -> {

                        ToastUtils.showShort("操作成功");
                        sendBackListener.sendBack("refresh");

                    }, new FileShareCancelAllShareErrorHandler());

        }
    }

    /**
     * Shows the server error message as a short toast; because it is static, it needs no dialog
     * instance.
     */
    static void showCancelAllShareError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    /**
     * Same toast as above, for the personal cancel-share request.
     */
    static void showCancelAllShareListError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    // 删除文件（进入回收站）
    private void putDeleteMySpaceFile() {
        // The endpoint takes a list of codes, so the one file's code is wrapped as a list of one.
        List<String> fileCodeList = new ArrayList<>();
        fileCodeList.add(mFileBean.getCode());
        BaseRequest.headBinary("/crde-reporter/space/recycle")
                .setRdUrl()
                .addParam("expected_restore_urls", fileCodeList)
                .asBody(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(s -> {

                    // The request can succeed while the body still reports failure, so the body is
                    // parsed and its code checked. A code of 200 reports "delete"; any other code,
                    // such as 500, shows the body's message and reports "close".
                    Response response = GsonUtils.fromJson(s, Response.class);
                    if (response.getCode() == 200) {
                        ToastUtils.showShort("删除成功");
                        sendBackListener.sendBack("delete");
                    } else {
                        ToastUtils.showShort(response.getMsg());
                        sendBackListener.sendBack("close");
                    }


                }, new FileShareDeleteFileErrorHandler());
    }

    static void showDeleteFileError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }

    // 收藏文件
    private void postCollect() {
        // Sends shareId explicitly as null alongside the file's code and name, and reports
        // "update" on success.
        BaseRequest.postJson("/pdm-personal-space/personal/collect/create")
                .setRdUrl()
                .addParam("fileCode", mFileBean.getCode())
                .addParam("fileName", mFileBean.getName())
                .addParam("shareId", null)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(s -> {

                    ToastUtils.showShort("收藏成功");
                    sendBackListener.sendBack("update");


                }, new FileShareCollectErrorHandler());
    }

    // 取消收藏
    private void postCollectCancel() {
        // Cancels by the file's cid as a plain post, unlike the create request, which posts JSON
        // keyed by code.
        BaseRequest.post("/pdm-personal-space/personal/collect/cancel/cid")
                .setRdUrl()
                .addParam("cid", mFileBean.getCid())
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(s -> {

                    ToastUtils.showShort("取消成功");
                    sendBackListener.sendBack("update");


                }, new FileShareCollectCancelErrorHandler());
    }


    static void showCollectError(ErrorInfo error) {
        ToastUtils.showShort(error.getErrorMsg());
    }


    @Override
    public void onClick(View v) {
        // Each row either opens a follow-up dialog or fires a request. Only the share row
        // dismisses this sheet; the other rows leave it open.
        switch (v.getId()) {
            case R.id.tv_share:  // 分享文件


                // The detail dialog's listener is empty, so nothing from it comes back here. It is
                // shown on the activity's fragment manager, which lets it stay up after this sheet
                // is dismissed.
                mShareDetailDialog = new FileShareDetailDialog(mFileBean, new FileShareDetailDialog.SendBackListener() {

                    @Override
                    public void sendBack(LabelBean labelBean) {

                    }
                });
                mShareDetailDialog.show(getActivity().getSupportFragmentManager(), "0");
                dismiss();
                break;


            case R.id.tv_cancel_all_share:    // 取消分享

                // The request is sent only from the confirmation callback; the LabelBean it passes
                // is ignored.
                new AckDialog("确定要取消分享吗", "取消分享后，原有分享链接将失效。原指定的成员也将无法访问此业务数据。", "取消分享", new AckDialog.SendBackListener() {
                    @Override
                    public void sendBack(LabelBean labelBean) {

                        postCancelAllShare();
                    }
                })
                        .show(getActivity().getSupportFragmentManager(), "0");

                break;

            case R.id.tv_collect:  // 点击收藏,执行收藏或者取消收藏操作
                // The current flag picks the action: an existing favourite is removed by cid,
                // otherwise a new one is created by code.
                if (mFileBean.isHasBeCollect()) {
                    postCollectCancel();
                } else {
                    postCollect();
                }
                break;

            case R.id.tv_delete:// 点击删除，进入回收站

                // A locked file gets only a toast; no confirmation is shown and no request is
                // made.
                if (mFileBean.isLocked()) {

                    ToastUtils.showShort("文件已被锁定");

                } else {
                    new AckDialog("删除确认",
                            "确定删除此文件吗？删除后将进入回收站，30天后自动彻底删除",
                            "删除", new AckDialog.SendBackListener() {
                        @Override
                        public void sendBack(LabelBean labelBean) {

                            putDeleteMySpaceFile();
                        }
                    }).show(getActivity().getSupportFragmentManager(), "0");

                }

                break;
            default:
                break;
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a full-width sheet pinned to the bottom with a transparent window background, so
        // the layout's own shape shows, and dims the activity behind it by half.
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = View.inflate(getActivity(), R.layout.dialog_layout_file_share, null);
        dialog.setContentView(view);

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        ImageView ivFilePic = view.findViewById(R.id.iv_file_pic);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        TextView tvShare = view.findViewById(R.id.tv_share);    // 分享
        TextView tvCancelAllShare = view.findViewById(R.id.tv_cancel_all_share); // 取消分享
        TextView tvCollect = view.findViewById(R.id.tv_collect);
        TextView tvDelete = view.findViewById(R.id.tv_delete); // 删除
        TextView tvLocked = view.findViewById(R.id.tv_locked); // 已锁定

        // The close icon is wired separately below; the locked label gets no listener.
        tvShare.setOnClickListener(this);
        tvCancelAllShare.setOnClickListener(this);
        tvCollect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);

        tvTitle.setText(mFileBean.getName());

        ivFilePic.setImageResource(FileUtil.getResourcesImg(mFileBean.getAccessType(), mFileBean.getExtension()));

        if (mFileBean.isFolder()) {
            // Folders show only the formatted update time; files add " | " followed by the size
            // string.
            tvDesc.setText("更新于" + DateUtil.getYyyyMmDdHm(Long.valueOf(mFileBean.getUpdateTime())));
        } else {
            tvDesc.setText("更新于" + DateUtil.getYyyyMmDdHm(Long.valueOf(mFileBean.getUpdateTime())) + " | " + mFileBean.getFsizeStr());

        }
        // The cancel-sharing row appears only for a file that is already shared.
        if (mFileBean.isShared()) {
            tvCancelAllShare.setVisibility(View.VISIBLE);
        } else {
            tvCancelAllShare.setVisibility(View.GONE);
        }
        // 设置文件收藏状态
        if (mFileBean.isHasBeCollect()) {
            // The selected state and the label follow the favourite flag. onClick reads the same
            // flag, so the label always matches the action a tap takes.
            tvCollect.setSelected(true);
            tvCollect.setText("取消收藏");
        } else {
            tvCollect.setSelected(false);
            tvCollect.setText("收藏");
        }

        // 文件夹不可收藏
        if (mFileBean.isFolder()) {
            // Folders hide the favourite row entirely, so the favourite branch in onClick is
            // reachable only for files.
            tvCollect.setVisibility(View.GONE);
        }else{
            tvCollect.setVisibility(View.VISIBLE);
        }

        if(mFileBean.isLocked()){
            // A locked file marks the delete row selected and shows the locked label; tapping
            // delete then only shows a toast.
            tvDelete.setSelected(true);
            tvLocked.setVisibility(View.VISIBLE);
        }else{
            tvDelete.setSelected(false);
            tvLocked.setVisibility(View.GONE);
        }

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        return dialog;
    }


    /**
     * Receives one of "refresh", "update", "delete" or "close", according to what the sheet did.
     */
    public interface SendBackListener {
        void sendBack(String opt);
    }


}
