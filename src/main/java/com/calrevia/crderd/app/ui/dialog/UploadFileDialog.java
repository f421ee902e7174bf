/*
 * Bottom sheet offering three actions on the folder held in mFileBean: create a subfolder, upload
 * any file from the system content picker, or upload one gallery image. Folder creation posts the
 * name and closes everything in doFinally. An upload first asks the server for an upload secret.
 * It then moves to a background thread that turns the Uri into a File, rejects oversized files,
 * cuts large ones into 10 MiB chunk files and sends each chunk as its own multipart request. The
 * loading dialog inherited from the base class links these steps, because its dismiss listener is
 * what stops uploads and closes the sheet.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import request.BaseRequest;
import request.RequestBuilder;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.LabelBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.data.model.file.UploadExistBean;
import com.calrevia.crderd.app.utils.FileUtil;
import com.calrevia.crderd.app.utils.GlideEngine;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import rxhttp.RxHttpPlugins;

public class UploadFileDialog extends BaseDialogFragment {

    private Dialog dialog;

    private FileBean mFileBean;

    public SendBackListener sendBackListener;

    /**
     * Assigned when the existence check answers; the loading dialog's dismiss listener interrupts
     * it.
     */
    private Thread uploadThread;

    public UploadFileDialog() {
    }

    public UploadFileDialog(FileBean fileBean, SendBackListener sendBackListener) {
        this.mFileBean = fileBean;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_folder://新建文件夹
                createFolder();
                break;
            case R.id.tv_upload_files://上传文件
                selectFiles();
                break;
            case R.id.tv_upload_img://上传图片
                // Without the storage permission, an AckDialog explains the request first, and the
                // gallery opens from its callback whatever label it returns; the break inside the
                // if keeps the granted path from also showing it.
                if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    selectPic();
                    break;
                }
                new AckDialog("申请使用存储空间权限",
                        "为给您提供上传图片的功能，我们将申请使用存储空间权限，用来访问相册、图片等文件",
                        new AckDialog.SendBackListener() {
                            @Override
                            public void sendBack(LabelBean bean) {
                                selectPic();
                            }
                        }).show(getActivity().getSupportFragmentManager(), "0");

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Set true just before chunks are sent and cleared by a chunk error callback on the main
     * thread, while the chunk loop reads it on the upload thread.
     */
    private boolean isUploading = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_file_upload, null);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1f;
        lp.dimAmount = 0.5f;
        //noinspection deprecation
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // 添加FLAG_DIM_BEHIND这个flag，使背景变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tvNewFolder = contentView.findViewById(R.id.tv_new_folder);//新建文件夹
        TextView tvUploadFiles = contentView.findViewById(R.id.tv_upload_files);//上传文件
        TextView tvUploadImg = contentView.findViewById(R.id.tv_upload_img);//上传图片
        ImageView ivClose = contentView.findViewById(R.id.iv_close);//关闭

        tvNewFolder.setOnClickListener(this);
        tvUploadFiles.setOnClickListener(this);
        tvUploadImg.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // Every dismiss of the loading dialog also cancels this sheet's upload requests (tag "uploadFile"), interrupts the upload thread and
        // closes this sheet. This applies on success, upload failure, existence-check error and
        // the size-limit path alike.
        mLoadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                RxHttpPlugins.cancelAll("uploadFile");
                if (uploadThread != null) {
                    uploadThread.interrupt();
                }
                UploadFileDialog.this.dismiss();
            }
        });
        return dialog;
    }

    /**********************************编辑文件上传要用的代码*************************************/

    /**
     * 新建文件夹
     */
    private void createFolder() {
        InputContentDialog inputContentDialog = new InputContentDialog("新建文件夹", "请输入文件夹名称...", new InputContentDialog.SendBackListener() {
            @Override
            public void sendBack(String time) {
                // Blank input only shows a toast; no request is made.
                if (EmptyUtil.isEmpty(time)) {
                    ToastUtils.showShort("请输入文件夹名称");
                    return;
                }
                postCreateFolder(time);
            }
        });
        inputContentDialog.setTextLength(130);
        inputContentDialog.show(getActivity().getSupportFragmentManager(), "0");
    }

    private void postCreateFolder(String folderName) {
        mLoadingDialog.show();
        RequestBuilder request = BaseRequest.postJson("/crde-reporter/space/create/folder").setRdUrl();
        // A missing folder code is sent as an empty string rather than omitted.
        request.addParam("code", EmptyUtil.isEmpty(mFileBean.getCode()) ? "" : mFileBean.getCode());
        request.addParam("name", folderName);
        request.asClass(String.class).observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    dismiss();
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    ToastUtils.showShort("创建成功");
                    // Posts an empty EventBusBean under "refresh_home_list_tag", the same event a
                    // finished upload sends.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                }, new UploadFileCreateFolderErrorHandler());
    }

    static void showErrorToast(ErrorInfo e) {
        ToastUtils.showShort(e.getErrorMsg());
    }

    /**
     * 选择文件
     */
    private void selectFiles() {
        // Any MIME type is accepted; the chosen Uri arrives in mGetContentLauncher's callback.
        mGetContentLauncher.launch("*/*");
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // At most one image can be chosen, so the first result is the whole
                        // choice; its path is parsed as a Uri and flagged isPic so uploadFile
                        // converts it with UriUtils.uri2File.
                        checkUploadExist(true, Uri.parse(result.get(0).getPath()));
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Registered in a field initializer because registerForActivityResult must run before the
     * fragment is created; a cancelled pick yields a null uri, which is ignored.
     */
    private ActivityResultLauncher<String> mGetContentLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(),
            uri -> {
                if (uri != null) {
                    checkUploadExist(false, uri);
                }
            });

    /**
     * Counts chunk requests that succeeded for the current upload; reset to 0 before sending and
     * compared with the chunk count on the main thread.
     */
    int completeChunkNum;


    /**
     * Dismissing the loading dialog here also fires its dismiss listener, so the sheet closes
     * along with showing the server's message.
     */
    void onCheckUploadError(ErrorInfo errorInfo) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * 判断文件是否已经上传过
     */
    private void checkUploadExist(boolean isPic, Uri uri) {
        mLoadingDialog.show();
        mLoadingDialog.setMsg("上传中...");
        List<String> filePathList = new ArrayList<>();
        filePathList.add(mFileBean.getName());
        // Tagged "uploadFile" so the loading dialog's dismiss listener cancels it; file_path_list
        // holds mFileBean's name and target_folder_code its code.
        BaseRequest.postJson("/crde-reporter/space/upload/exist").setRdUrl().setTagData("uploadFile").addParam("file_path_list", filePathList)
                .addParam("target_folder_code", mFileBean.getCode())
                .asClass(UploadExistBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadExistBean -> {
                    // uploadFile does blocking file work (copying, splitting, MD5) before sending,
                    // so it runs on its own thread; the returned upload secret goes with every
                    // chunk.
                    uploadThread = new Thread() {
                        @Override
                        public void run() {
                            uploadFile(isPic, uri, uploadExistBean.getUpload_secret());
                        }
                    };
                    uploadThread.start();
                }, new UploadFileErrorHandler(this));
    }

    /**
     * 上传文件
     */
    private void uploadFile(boolean isPic, Uri uri, String uploadSecret) {

        File file;
        // Gallery picks, and content picks before Android Q, go through UriUtils.uri2File; content
        // picks on Q and later go through FileUtil.uriToFileApiQ.
        if (isPic) {
            file = UriUtils.uri2File(uri);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = FileUtil.uriToFileApiQ(mActivity, uri);
            } else {
                file = UriUtils.uri2File(uri);
            }
        }
        //计算文件总大小
        long length = com.blankj.utilcode.util.FileUtils.getLength(file);
        //限制文件大小为1g
        if (length / 1024 / 1024 > 1024) {
            // The check uses whole MiB: 1 GiB + 1 MiB gives 1025 and is rejected here, while 1 GiB
            // + 500 KiB floors to 1024 and passes.
            ToastUtils.showShort("仅支持1GB以内文件！");
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            return;
        }
        //分片大小10M
        final int chunkSize = 1024 * 1024 * 10;
        //分片个数
        int chunksNum = (int) Math.ceil(length * 1.0 / chunkSize);
        // chunksNum is the length divided by 10 MiB, rounded up: 25 MiB gives 3 chunks of 10, 10
        // and 5 MiB. A file of 10 MiB or less, including an empty one (0 chunks), is sent whole as
        // the only entry.
        List<File> fileList = new ArrayList<>();
        if (chunksNum > 1) {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                byte[] bytes = new byte[chunkSize];
                int len = 0;
                int index = 0;
                //分割大文件至等长分片，并存储在列表中
                while ((len = fileInputStream.read(bytes)) > 0) {
                    // Chunk files are named chunk_0, chunk_1 and so on in the internal cache, so
                    // each split overwrites the files left by an earlier upload.
                    File subFile = new File(com.blankj.utilcode.util.PathUtils.getInternalAppCachePath(), "chunk_" + index);
                    try (FileOutputStream fileOutputStream = new FileOutputStream(subFile)) {
                        fileOutputStream.write(bytes, 0, len);
                        fileOutputStream.flush();
                    }
                    fileList.add(subFile);
                    index++;
                }
            } catch (IOException e) {
                // A read or write failure stops before any chunk is sent; dismissing the loading
                // dialog then also closes the sheet.
                e.printStackTrace();
                ToastUtils.showShort("上传失败");
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                return;
            }
        } else {
            fileList.add(file);
        }
        // The loop only issues requests: each subscribe returns at once, so all chunks are in
        // flight together and may finish in any order; isUploading stops issuing further ones once
        // an error callback clears it.
        completeChunkNum = 0;
        isUploading = true;
        //上传此文件的各个分片
        for (int i = 0; i < fileList.size(); ) {
            if (isUploading) {
                final int index = i;
                // chunkNumber is 1-based and chunkSize is always the full 10 MiB, while
                // currentChunkSize is the real size: the last chunk of a 25 MiB file sends 3,
                // 10485760, 5242880 and totalChunks 3. The identifier is the MD5 of the whole
                // file, recomputed for every chunk.
                BaseRequest.deleteMultipart("/crde-space/space/ofs/upload").setRdUrl().setTagData("uploadFile")
                        .addField("chunkNumber", i + 1)
                        .addField("chunkSize", chunkSize)
                        .addField("currentChunkSize", com.blankj.utilcode.util.FileUtils.getLength(fileList.get(index)))
                        .addField("totalSize", length)
                        .addField("identifier", com.blankj.utilcode.util.FileUtils.getFileMD5ToString(file))
                        .addField("filename", file.getName())
                        .addField("relativePath", file.getName())
                        .addField("totalChunks", fileList.size())
                        .addField("uploadSecret", uploadSecret)
                        .addField("targetFolderCode", EmptyUtil.isEmpty(mFileBean.getCode()) ? "" : mFileBean.getCode())
                        .addFile("file", fileList.get(index))
                        .asClass(String.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> {
                        })
                        .subscribe(s -> {
                            // Completion goes by count, not by which chunk answered last; once
                            // every chunk has succeeded, the refresh event is posted and both
                            // dialogs close.
                            completeChunkNum++;
                            if (completeChunkNum >= fileList.size()) {
                                ToastUtils.showShort("上传成功");
                                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                    mLoadingDialog.dismiss();
                                }
                                EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                                UploadFileDialog.this.dismiss();
                            }
                        }, t -> {
                            // The first failure dismisses the loading dialog, whose listener runs
                            // cancelAll for "uploadFile" and closes the sheet.
                            ToastUtils.showShort("上传失败");
                            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                            isUploading = false;
                        });
                i++;
            } else {
                break;
            }
        }
    }

    public interface SendBackListener {
        void sendBack(LabelBean time);
    }

}
