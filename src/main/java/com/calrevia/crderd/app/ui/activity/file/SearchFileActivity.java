/*
 * Searches files inside the space whose code arrives in the launching intent, shows the paged
 * results in a list, and opens a folder screen or a file preview for the tapped item. The search
 * button and the keyboard search action both go through goToSearch, which resets to page one and
 * calls sendRequest; pull-to-refresh and load-more call sendRequest too. pageNum is the state
 * these paths share: page one replaces the list and later pages append to it. Opening a file
 * chains two requests, openFile then getPreviewById, and the loading dialog stays up across both
 * until the second one finishes.
 */
package com.calrevia.crderd.app.ui.activity.file;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.doc.PreviewDocBean;
import com.calrevia.crderd.app.data.model.file.FileBean;
import com.calrevia.crderd.app.net.Api;
import com.calrevia.crderd.app.ui.adapter.FileListAdapter;
import com.calrevia.crderd.app.ui.dialog.FileShareDialog;
import com.calrevia.crderd.app.utils.EncodeUtil;
import com.calrevia.crderd.app.utils.UserUtils;
import com.calrevia.crderd.app.utils.WebViewUtils;
import com.calrevia.crderd.databinding.ActivitySearchFileBinding;
import com.calrevia.sdk.BaseApplication;
import com.calrevia.sdk.net.OnError;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.simple.eventbus.EventBus;

import com.chad.library.adapter4.BaseQuickAdapter;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SearchFileActivity extends BaseActivity {

    /**
     * One-based page index. Refresh and search set it to 1, load-more raises it, and a failed
     * load-more lowers it again, so the next attempt asks for the same page.
     */
    private int pageNum = 1;

    /**
     * Read once from the "data_code" extra and sent as "code" on every list request; it is null if
     * the extra is missing.
     */
    private String strCode;

    private ActivitySearchFileBinding binding;

    private FileListAdapter mAdapter;

    /**
     * Replaced on each more-icon click; the dialog callback reads this field, so it dismisses the
     * dialog shown most recently.
     */
    private FileShareDialog mShareDialog;

    @Override
    public View getContentView() {
        // Every other method reads views through this binding, so it must be assigned before they
        // run.
        binding = ActivitySearchFileBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        strCode = getIntent().getStringExtra("data_code");
        binding.etSearch.setHint("\u8bf7\u8f93\u5165\u6587\u4ef6\u540d\u79f0");
        //刷新监听  //加载监听
        binding.refreshLayout.setOnRefreshLoadMoreListener((new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Adds one to the page, so page 1 becomes 2; the pre-increment already stores the
                // value, and the assignment writes the same number back.
                pageNum = ++pageNum;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes the response replace the list instead of appending to it.
                pageNum = 1;
                sendRequest();

            }
        }));
        initAdapter();
        // The activity itself is the listener, and onClick sends tv_go taps to goToSearch.
        binding.tvGo.setOnClickListener(this);

        initSearch();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_go){
            goToSearch();
        }
    }

    private void goToSearch() {
        // Trimming first means input made only of spaces counts as empty and shows the toast
        // instead.
        if (!EmptyUtil.isEmpty(binding.etSearch.getText().toString().trim())) {
            binding.etSearch.clearFocus();
            KeyboardUtils.hideSoftInput(binding.etSearch);
            // Only an explicit search shows the loading dialog; pull-to-refresh and load-more rely
            // on the refresh layout's own indicators. The dialog is dismissed in sendRequest's
            // doFinally.
            mLoadingDialog.show();
            pageNum = 1;
            sendRequest();
        } else {
            ToastUtils.make().setGravity(Gravity.CENTER, 0, 0).show("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
        }
    }

    private void initAdapter() {
        mAdapter = new FileListAdapter();
        binding.recyclerView.setAdapter(mAdapter);

        // ########################  条目点击 ############################################################################
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<FileBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                // The keyboard is hidden before the debounce check, so even a rejected rapid click
                // hides it.
                KeyboardUtils.hideSoftInput(view);
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                FileBean dataBean = mAdapter.getItem(position);
                // A folder opens a new screen with the whole item in the intent; any other item
                // goes through the two-step preview.
                if (dataBean.isFolder()) {
                    Intent intent = new Intent(mActivity, FolderActivity.class);
                    intent.putExtra("data_bean", dataBean);
                    ActivityUtils.startActivity(intent);
                } else {
                    openFile(dataBean);
                }

            }
        });

        // #############  更多 ###########################################################################
        mAdapter.addOnItemChildClickListener(R.id.iv_more, new BaseQuickAdapter.OnItemChildClickListener<FileBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<FileBean, ?> adapter, @NonNull View view, int position) {
                KeyboardUtils.hideSoftInput(view);
                if (!DebouncingUtils.isValid(view)) {
                    return;
                }

                FileBean fileBean = mAdapter.getItem(position);
                // The callback keeps the position and item from the moment of the click, and each
                // case below acts on them.
                mShareDialog = new FileShareDialog(fileBean, new FileShareDialog.SendBackListener() {
                    @Override
                    public void sendBack(String type) {
                        mShareDialog.dismissAllowingStateLoss();
                        switch (type) {
                            case "delete":
                                // Removes the row locally, and the tagged event asks the home list
                                // to reload so both screens agree.
                                mAdapter.removeAt(position);
                                EventBus.getDefault().post(new EventBusBean(), "refresh_home_list_tag");
                                break;
                            case "refresh":
                                binding.refreshLayout.autoRefresh();
                                break;
                            case "update":
                                // Only flips the local collect flag and redraws the row; no
                                // request is sent here.
                                fileBean.setHasBeCollect(!fileBean.isHasBeCollect());
                                mAdapter.notifyItemChanged(position);
                                break;
                        }
                    }
                });
                mShareDialog.show(mActivity.getSupportFragmentManager(), "0");
            }
        });

        // Turns on the state view now, but its empty layout is set only in sendRequest's
        // doFinally, so the empty view appears once a load has finished.
        mAdapter.setStateViewEnable(true);
    }

    private void initSearch(){
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to a hardware Enter press; checking
                // ACTION_DOWN keeps the key's release from starting a second search. Returning
                // false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                                && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    goToSearch();
                }
                return false;
            }
        });
        // Making the field focusable and requesting focus lets the user type as soon as the screen
        // opens.
        binding.etSearch.setFocusable(true);
        binding.etSearch.setFocusableInTouchMode(true);
        binding.etSearch.requestFocus();
    }

    private void sendRequest(){
        // The keyword is read from the field when each request is built, so a load-more uses
        // whatever text is there now, even if it was edited after the last search. Pages hold 20
        // items, sorted by updateTime.
        BaseRequest.postJson("/pdm-personal-space/space/file-list")
                .setRdUrl()
                .addParam("code", strCode)
                .addParam("key_word", binding.etSearch.getText().toString().trim())
                .addParam("marker", "")
                .addParam("page", pageNum)
                .addParam("size", 20)
                .addParam("sortName", "updateTime")
                .addParam("sortType", 1)
                .asPageList(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // doFinally runs after success and after error alike, so the refresh
                    // indicators stop and the loading dialog closes either way.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(dataBean -> {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        mAdapter.submitList(dataBean.getDatas());
                    } else {
                        mAdapter.addAll(dataBean.getDatas());
                    }
                    // With a total of 45, pages one and two give 40 items, page three brings the
                    // count to 45, and load-more is then switched off.
                    if (mAdapter.getItemCount() >= dataBean.getTotal()) {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }, (OnError) errorInfo -> {
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                    // A failed load-more steps the page back so the same page is asked for again.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                });
    }

    /**
     * 打开文件
     * @param fileBean 附件信息
     */
    public void openFile(FileBean fileBean) {
        // The empty doFinally below leaves the dialog open on success so that getPreviewById can
        // close it; on error it is dismissed here.
        mLoadingDialog.show();
        BaseRequest.postJson("/pdm-personal-space/space/fetch-model-info/v2")
                .setRdUrl()
                .addParam("cid", fileBean.getCid())
                .addParam("code", fileBean.getCode())
                .asClass(FileBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(detailBean -> getPreviewById(detailBean, fileBean), (OnError) errorInfo -> {
                    ToastUtils.showShort(errorInfo.getErrorMsg());
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                });
    }

    private void getPreviewById(FileBean detailBean,FileBean fileBean) {
        // The document number comes from the fetched detail, while the path and name come from the
        // list item.
        String sourceFileNo = detailBean.getCode();
        String sourceFilePath = fileBean.getCode();
        String fileName = fileBean.getName();
        BaseRequest.postJson("/pdm-workspace/space/model/getPreviewById")
                .setRdUrl()
                .addParam("sourceFileNo", sourceFileNo)
                .addParam("channelType", "PDM_PERSONAL_SPACE")
                .addParam("itemId", "")
                .addParam("sourceFilePath", sourceFilePath)
                .addParam("meetingExt", false)
                .addParam("fileRoot", (fileBean.getSourceOrgId() == 0 || fileBean.getSourceUserId() == 0) ? "" :
                        (fileBean.getSourceOrgId() + "/" + fileBean.getSourceUserId()))
                .asClass(PreviewDocBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(baseBean -> {
                    String url = "";
                    // Any type other than "prt", including an empty one, uses the server's preview
                    // URL; the contains check appends "&inline=true" only once.
                    if (EmptyUtil.isEmpty(baseBean.getTypes()) || !baseBean.getTypes().equals("prt")) {
                        url = baseBean.getPreviewUrl();
                        if (!EmptyUtil.isEmpty(url) && !url.contains("&inline=true")) {
                            url += "&inline=true";
                        }
                    } else {
                        String strFilePath = EncodeUtil.encodeFilePath(sourceFilePath);
                        // The arguments fill the placeholders of Api.H5_SVIEW_URL in order, so
                        // their order has to match that format string.
                        url = String.format(Api.H5_SVIEW_URL, sourceFileNo,
                                "PDM_PERSONAL_SPACE",
                                BaseApplication.getInstance().accesstoken,
                                "",
                                strFilePath,
                                "",
                                fileBean.getCid(),
                                "OTHER_FILE",
                                UserUtils.getInstance().getUser().getSviewCompanyMemberName(),
                                true);
                    }
                    // The URL may still be empty here if the server gave no preview URL; the type
                    // and item are passed on along with it.
                    WebViewUtils.gotoWebViewPreview(mActivity, fileName, url, baseBean.getTypes(),"FILE_MODULE", fileBean);
                }, (OnError) errorInfo -> ToastUtils.showShort(errorInfo.getErrorMsg()));
    }

}
