/*
 * Bottom dialog that pages through the personal-space file list, lets the user mark one item and
 * hands it to a SendBackListener on submit. onCreateDialog sets up the window, binds views, wires
 * the adapter and load-more, then requests page 1; each load-more raises pageNum and requests
 * again. Page 1 replaces the list and later pages append, while a failure rolls pageNum back.
 * Selection is kept on the item beans through setSelect and isSelect. The fragment registers with
 * EventBus in onCreateDialog and unregisters in onDestroy.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.task.MySpaceDataBean;
import com.calrevia.crderd.app.ui.adapter.MySpaceListAdapter;
import com.calrevia.crderd.app.ui.widget.ClearEditText;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 上传文件对话框
 */
public class UploadMySpaceDataDialog extends DialogFragment {
  private Dialog dialog;
  private RefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private ClearEditText etSearch;
  private TextView tvSubmit;
  private ImageView ivClose;
  private MySpaceDataBean mySpaceDataBean;
  private MySpaceListAdapter mAdapter;
  /**
   * One-based page sent as "page": at 1 the response replaces the list, above 1 it is appended.
   * Load-more raises it before the request.
   */
  private int pageNum = 1;
  /**
   * Set only by the two-argument constructor; callSendBack calls it without a null check whenever
   * an item is selected.
   */
  public SendBackListener sendBackListener;

  public UploadMySpaceDataDialog() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Passes the same bundle given to onCreate; a non-null bundle means the framework is restoring
    // this fragment through the no-argument constructor, so no listener was set.
    BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
  }

  public UploadMySpaceDataDialog(MySpaceDataBean mySpaceDataBean, SendBackListener sendBackListener) {
    this.mySpaceDataBean = mySpaceDataBean;
    this.sendBackListener = sendBackListener;
  }

  /**
   * Linear scan that stops at the first selected item, so only one item is sent. With none
   * selected the listener is not called, but the submit button still dismisses.
   */
  private void callSendBack() {
    List<MySpaceDataBean> dataLists = mAdapter.getItems();
    for (int i = 0; i < dataLists.size(); i++) {
      if (dataLists.get(i).isSelect()) {
        sendBackListener.sendBack(dataLists.get(i));
        break;
      }
    }
  }

  private void initAdapter() {
    mAdapter = new MySpaceListAdapter();
    recyclerView.setAdapter(mAdapter);
    mAdapter.setStateViewEnable(true);

    // Clears every flag and then sets the clicked one, so a click keeps at most one selection:
    // with A selected, a click on C leaves only C selected. notifyDataSetChanged redraws every
    // row, since any row may have been unselected.
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<MySpaceDataBean>() {
      @Override
      public void onClick(@NonNull BaseQuickAdapter<MySpaceDataBean, ?> adapter, @NonNull View view, int position) {
        List<MySpaceDataBean> dataLists = mAdapter.getItems();
        for (int i = 0; i < dataLists.size(); i++) {
          dataLists.get(i).setSelect(false);
        }

        MySpaceDataBean item = mAdapter.getItem(position);
        item.setSelect(true);
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  private void initView() {
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before sending, so the request asks for the next page. With pageNum 2, a
        // load-more requests page 3.
        pageNum++;
        sendRequest();
      }
    });

    initAdapter();
  }


  private void sendRequest() {
    // The keyword is read from etSearch when each request is built, and pages hold 20 items sorted
    // by updateTime.
    BaseRequest.postJson("/pdm-personal-space/space/file-list/app")//
        .setRdUrl().addParam("code", "")//
        .addParam("key_word", etSearch.getText().toString().trim())//
        .addParam("marker", "")//
        .addParam("page", pageNum)//
        .addParam("size", 20)//
        .addParam("sortName", "updateTime")//
        .addParam("sortType", 1)//
        .asPageList(MySpaceDataBean.class)//
        .observeOn(AndroidSchedulers.mainThread())//
        .doOnError(throwable -> {
          // A failed load-more page is requested again on the next load-more.
          if (pageNum > 1) {
            pageNum--;
          }
        })//
        .doFinally(() -> {
          // Runs after success or failure, closing whichever of refresh or load-more was showing.
          refreshLayout.finishRefresh();
          refreshLayout.finishLoadMore();

        })//
        .subscribe(result -> {
          // With pageNum 1 the whole list is replaced. On later pages an empty result marks no
          // more data, and pageNum keeps the raised value.
          if (pageNum == 1) {
            mAdapter.submitList(result.getDatas());
          } else {
            if (EmptyUtil.isEmpty(result.getDatas())) {
              refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
              mAdapter.addAll(result.getDatas());
            }
          }


          // Set after each successful response, so the empty layout can show when the list is
          // empty.
          mAdapter.setStateViewLayout(getActivity(), R.layout.include_empty_view);


        }, new UploadMySpaceErrorHandler());
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    // The window background is made transparent so only the inflated layout is drawn; it sits at
    // the bottom, full width, with the activity dimmed to half behind it.
    dialog = new Dialog(getActivity(), R.style.BottomDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    View contentView = View.inflate(getActivity(), R.layout.dialog_layout_upload_my_space, null);
    dialog.setContentView(contentView);
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(0));
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.alpha = 1.0f;
    lp.dimAmount = 0.5f;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);


    refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refresh_layout);
    recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
    etSearch = contentView.findViewById(R.id.et_search);
    tvSubmit = contentView.findViewById(R.id.tv_submit);
    tvSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Runs before dismiss, so the listener receives the item while the dialog is still
        // attached.
        callSendBack();
        dismiss();
      }
    });
    ivClose = contentView.findViewById(R.id.iv_close);
    ivClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });


    // initView must run first: sendRequest's callbacks use mAdapter and refreshLayout, which
    // initView wires up.
    initView();
    initData();
    return dialog;
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void initData() {
    sendRequest();
  }

  /**
   * Static so UploadMySpaceErrorHandler needs no dialog reference. The page rollback and refresh
   * finishing still happen, because they run in sendRequest's doOnError and doFinally.
   */
  public static void handleRequestError(ErrorInfo error) {
    // Request errors are ignored here.
  }

  /**
   * Receives the one selected item when submit is pressed; it is not called when nothing is
   * selected.
   */
  public interface SendBackListener {
    public void sendBack(MySpaceDataBean mySpaceDataBean);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
    // activity is read now, as the fragment is removed before the delay ends.
    final Activity activity = getActivity();
    // The Handler is created on the main thread, where onDismiss runs, so the delayed hide runs
    // there too.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        KeyboardUtils.hideSoftInput(activity);
      }
    }, 200);
  }
}
