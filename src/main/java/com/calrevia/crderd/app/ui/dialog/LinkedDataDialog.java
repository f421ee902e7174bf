/*
 * Shows a bottom-sheet dialog where the user picks data under each product of a task's project,
 * one tab per product. onCreateDialog builds the window and wires the buttons, then initData shows
 * the count of earlier picks and requests the product list. initTab turns the reply into tabs and
 * seeds each product with the picks handed in through the constructor. Each page's fragment holds
 * its product bean, so the count label, the selected-data dialog and the result given to
 * sendBackListener are all read back from fragmentList. The count is recomputed whenever an event
 * tagged refresh_data_select_tag arrives.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import request.BaseRequest;

import com.blankj.utilcode.util.KeyboardUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.task.ProductBean;
import com.calrevia.crderd.app.data.model.task.TaskDetailBean;
import com.calrevia.crderd.app.ui.adapter.CommonPagerAdapter;
import com.calrevia.crderd.app.ui.fragment.TaskProductListFragment;
import com.calrevia.crderd.app.ui.widget.viewpager.NoScrollViewPager;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @des Dialog 关联数据
 */
public class LinkedDataDialog extends DialogFragment {


    private Dialog dialog;

    private NoScrollViewPager mViewPager;
    private SlidingTabLayout slidingTabLayout;
    private String[] mTitles;
    /**
     * Tab shown first; it stays 0 here, so the first product opens.
     */
    private int initTabPosition = 0;
    /**
     * One TaskProductListFragment per fetched product, in the same order as mTitles; every read of
     * the selection walks this list and casts each entry back to TaskProductListFragment.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CommonPagerAdapter commonPagerAdapter;

    private TextView tvSelectData;
    private TextView tvSubmit;
    private ImageView ivClose;

    //详情中的课题信息
    private TaskDetailBean taskDetailBean;
    //查看所选数据弹框
    private LinkedDataSelectedDialog linkedDataSelectedDialog;
    //选中的数据
    private ArrayList<ProductBean> curTabProductList;
    //产品列表请求
    private Disposable productListDisposable;

    /**
     * 回跳接口
     */
    public LinkedDataDialog.SendBackListener sendBackListener;

    /**
     * Receives one ProductBean per tab, each carrying the space beans picked under it, when the
     * dialog is submitted or closed.
     */
    public interface SendBackListener {
        void sendBack(ArrayList<ProductBean> productBeans);
    }


    /**
     * Used by the framework when it recreates the fragment; on that path taskDetailBean,
     * curTabProductList and sendBackListener stay null.
     */
    public LinkedDataDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is non-null only when the fragment is being restored, so this call
        // gets what it needs to tell a rebuilt instance from a fresh one.
        BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
    }

    public LinkedDataDialog(TaskDetailBean taskDetailBean, ArrayList<ProductBean> curTabProductList, LinkedDataDialog.SendBackListener sendBackListener) {
        this.taskDetailBean = taskDetailBean;
        this.curTabProductList = curTabProductList;
        this.sendBackListener = sendBackListener;
    }

    /**
     * 获取数据
     */
    private void getProductList() {
        // Posts the project id with checkProductMember set to 1 and parses the reply as a
        // ProductBean list; the Disposable is kept so onDestroy can cancel a request still in
        // flight.
        productListDisposable = BaseRequest.post("/pdm-workspace/projectSpace/business/productList")
                .setRdUrl()
                .addParam("projectId", taskDetailBean.getProjectId())
                .addParam("checkProductMember", 1)
                .asList(ProductBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(data -> {
                    // An empty or null reply builds no tabs, leaving the pager empty and the label
                    // at the count set by initData.
                    if (!EmptyUtil.isEmpty(data)) {
                        initTab(data);
                    }
                }, new LinkedDataErrorHandler());
    }

    // 加载失败时不做处理
    public static void handleLoadError(ErrorInfo error) {

    }

    /**
     * 初始化TabLayout
     */
    private void initTab(List<ProductBean> productBeans) {

        mTitles = new String[productBeans.size()];
        for (int i = 0; i < productBeans.size(); i++) {
            ProductBean productBean = productBeans.get(i);
            mTitles[i] = productBean.getName();

            // Copies earlier picks onto the fetched bean by matching ids: if curTabProductList
            // holds product 7 with two space beans and the reply also has product 7, that page
            // opens with those two already picked.
            if (!EmptyUtil.isEmpty(curTabProductList)) {
                for (int j = 0; j < curTabProductList.size(); j++) {
                    ProductBean curTabProductBean = curTabProductList.get(j);
                    if (productBean.getId() == curTabProductBean.getId()) {
                        productBean.setProductSpaceBeans(curTabProductBean.getProductSpaceBeans());
                    }
                }
            }


            fragmentList.add(TaskProductListFragment.newInstance(productBean));
        }

        // Pages are added under the child fragment manager, so they belong to this dialog rather
        // than the activity.
        commonPagerAdapter = new CommonPagerAdapter(getChildFragmentManager(), fragmentList, mTitles);
        // Keeps up to three pages on each side of the current one alive, so their fragments hold
        // their picks while the user moves between tabs.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(commonPagerAdapter);
        //与ViewPager建立联系
        slidingTabLayout.setViewPager(mViewPager, mTitles);
        // Tab 1 is selected first, then initTabPosition, and the pager is moved to the same index
        // so the tab strip and the page agree.
        slidingTabLayout.setCurrentTab(1);
        slidingTabLayout.setCurrentTab(initTabPosition);
        mViewPager.setCurrentItem(initTabPosition);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Registered before the views exist and undone in onDestroy; until then
        // refreshSelectDataView runs for every tagged event.
        EventBus.getDefault().register(this);

        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        @SuppressLint("InflateParams") View view = View.inflate(getActivity(), R.layout.linked_data_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        // Transparent window background, bottom gravity and full width make the layout sit as a
        // sheet along the bottom edge; FLAG_DIM_BEHIND with dimAmount 0.5 darkens what lies behind
        // it.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        //设置为后背为黑色，外面半透明
        wl.alpha = 1.0f;
        wl.dimAmount = 0.5f;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // The views must be looked up here, before initData, because initData writes the count
        // label and initTab uses the pager and tab strip.
        mViewPager = view.findViewById(R.id.viewpager);
        slidingTabLayout = view.findViewById(R.id.slidingTabLayout);
        tvSelectData = view.findViewById(R.id.tv_selected_data);
        tvSelectData.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A label reading a zero count opens nothing; any other text opens the
                        // selected-data dialog with the product of every page.
                        if (tvSelectData.getText().equals("查看已选数据：0")) {

                        } else {
                            ArrayList<ProductBean> productBeans = LinkedDataDialog.this.getSelectProductBeans();
                            linkedDataSelectedDialog = new LinkedDataSelectedDialog(productBeans, new LinkedDataSelectedDialog.SendBackListener() {
                                @Override
                                public void sendBack(ArrayList<ProductBean> productBeans) {
                                    // Edits made in the selected-data dialog come back as product
                                    // beans; each one is matched to its page by id and the page is
                                    // redrawn with the returned space beans.
                                    curTabProductList = productBeans;
                                    for (int i = 0; i < fragmentList.size(); i++) {
                                        TaskProductListFragment taskProductListFragment = (TaskProductListFragment) fragmentList.get(i);

                                        for (int j = 0; j < curTabProductList.size(); j++) {
                                            if (taskProductListFragment.getProductData().getId() == curTabProductList.get(j).getId()) {
                                                taskProductListFragment.getProductData().setProductSpaceBeans(curTabProductList.get(j).getProductSpaceBeans());
                                                taskProductListFragment.refreshView(taskProductListFragment.getProductData());
                                            }
                                        }

                                    }
                                }
                            });
                            linkedDataSelectedDialog.show(getActivity().getSupportFragmentManager(), "0");
                        }

                    }
                }
        );
        tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Submit and close both hand the current picks back before dismissing, so
                        // closing also keeps the edits.
                        ArrayList<ProductBean> productBeans = LinkedDataDialog.this.getSelectProductBeans();
                        sendBackListener.sendBack(productBeans);
                        LinkedDataDialog.this.dismiss();
                    }
                }
        );
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<ProductBean> productBeans = LinkedDataDialog.this.getSelectProductBeans();
                        sendBackListener.sendBack(productBeans);
                        LinkedDataDialog.this.dismiss();
                    }
                }
        );


        //数据初始化
        initData();
        return dialog;
    }

    @NonNull
    private ArrayList<ProductBean> getSelectProductBeans() {
        // Collects each page's product bean in tab order; before any tabs are built the list is
        // empty.
        ArrayList<ProductBean> productBeans = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            TaskProductListFragment taskProductListFragment = (TaskProductListFragment) fragmentList.get(i);
            productBeans.add(taskProductListFragment.getProductData());
        }
        return productBeans;
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreateDialog, and disposing keeps a
        // pending product request from calling initTab after the dialog is gone.
        EventBus.getDefault().unregister(this);
        if (productListDisposable != null) {
            productListDisposable.dispose();
        }
        super.onDestroy();
    }


    @Subscriber(tag = "refresh_data_select_tag")
    private void refreshSelectDataView(EventBusBean eventBusBean) {
        // Sums the picked space beans over all pages and skips pages with none: pages holding 2,
        // none and 3 give a label ending in 5 and a selected state. The event's payload is not
        // read.
        int dataNum = 0;
        for (int i = 0; i < fragmentList.size(); i++) {
            TaskProductListFragment taskProductListFragment = (TaskProductListFragment) fragmentList.get(i);
            if (!EmptyUtil.isEmpty(taskProductListFragment.getProductData().getProductSpaceBeans())) {
                dataNum += taskProductListFragment.getProductData().getProductSpaceBeans().size();
            }
        }
        tvSelectData.setSelected(dataNum > 0);
        tvSelectData.setText("查看已选数据：" + dataNum);
    }


    private void initData() {

        // Shows the count of the picks handed in before the network reply arrives; with none, the
        // label keeps its layout text.
        if (!EmptyUtil.isEmpty(curTabProductList)) {
            int dataNum = 0;
            for (int i = 0; i < curTabProductList.size(); i++) {
                if (!EmptyUtil.isEmpty(curTabProductList.get(i).getProductSpaceBeans())) {
                    dataNum += curTabProductList.get(i).getProductSpaceBeans().size();
                }
            }
            tvSelectData.setSelected(dataNum > 0);
            tvSelectData.setText("查看已选数据：" + dataNum);
        }
        getProductList();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Hidden here: the dialog's own dismiss listener is replaced by the fragment's. The
        // activity is read now, as the fragment is removed before the delay ends.
        final Activity activity = getActivity();
        // Posted 200 ms later on the current thread's looper, so the keyboard is hidden after the
        // dismissal has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(activity);
            }
        }, 200);
    }
}
