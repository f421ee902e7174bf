/*
 * Lets the user pick the apps for one order. initData reads the order number, sets up three lists
 * (2D, 3D and other apps) and fetches the order. Its APP goods are then sent to listApp to load
 * the three app lists, and handleSelectAppData either marks apps already in the order, locking
 * them, or applies default picks. Tapping the confirm button polls the order status every 3
 * seconds until it is PAID or the retries run out. updateSelectApp then posts every selected app
 * id, broadcasts a refresh event and closes the screen.
 */
package com.calrevia.crderd.app.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.order.AppListBean;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.data.model.order.PackageAllAppBean;
import com.calrevia.crderd.app.ui.adapter.AppSelectMultipleAdapter;
import com.calrevia.crderd.app.ui.adapter.AppSelectSingleAdapter;
import com.calrevia.crderd.databinding.ActivitySelectAppBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import request.BaseRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择APP
 **/
public class SelectAppActivity extends BaseActivity {


    private ActivitySelectAppBinding binding;
    private AppSelectSingleAdapter app2DAdapter;
    private AppSelectSingleAdapter app3DAdapter;
    private AppSelectMultipleAdapter otherAppAdapter;
    private List<AppListBean> appListFor2D;
    private List<AppListBean> appListFor3D;
    private List<AppListBean> otherAppList;
    /**
     * Set in handleSelectAppData once any order good is an APP with a value; while it stays false
     * the default picks are applied.
     */
    private boolean isSelectYet;
    /**
     * True once an APP id from the order matches a 2D item; from then on taps on the 2D list are
     * refused, so the existing choice stays fixed.
     */
    private boolean app2DSelected;
    /**
     * Same as app2DSelected, but for the 3D list.
     */
    private boolean app3DSelected;
    /**
     * Order number taken from the "data_id" intent extra and sent with every request on this
     * screen.
     */
    private String orderNo;
    /**
     * Counts status retries for the current confirm tap; onClick resets it to 0, and at 10 the
     * poll stops and saves.
     */
    private int requestTimes = 0;
    /**
     * Runs the delayed status retries; onDestroy clears its pending callbacks.
     */
    private final Handler handler = new Handler();


    @Override
    public View getContentView() {
        // initData and all the adapter setup read views from this binding.
        binding = ActivitySelectAppBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("data_id");
        binding.tvSure.setOnClickListener(this);
        // The adapters must exist before getOrderDetail, because its response chain submits lists
        // to them and reads their items.
        init2DAdapter();
        init3DAdapter();
        initOtherAdapter();
        getOrderDetail();
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // On success postAppList continues the load chain; on failure the message is toasted and
        // the screen stays without lists.
        BaseRequest.post("/pdm-organization/bizOrder/getInfoByOrderNoWithOrg").setRdUrl()
                .addParam("orderNo", orderNo)
                .asClass(OrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(this::postAppList, new OrderDetailErrorHandler());
    }

    /**
     * 查询创建订单状态
     */
    private void getStatusWithOrg() {
        // The dialog is shown on every poll and is closed only by updateSelectApp's doFinally or
        // by showStatusError.
        mLoadingDialog.show();
        BaseRequest.post("/pdm-organization/bizOrder/getStatusWithOrg").setRdUrl()
                .addParam("orderNo", orderNo)
                .asClass(OrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(orderBean -> {
                    // Only the exact status "PAID" saves at once; a null, empty or any other
                    // status takes the retry path.
                    if (!EmptyUtil.isEmpty(orderBean.getOrderStatus()) && orderBean.getOrderStatus().equals("PAID")) {
                        updateSelectApp();
                    } else {
                        // A retry is scheduled only when ActivityUtils.isActivityAlive(this) returns true; otherwise
                        // polling ends without saving.
                        if (ActivityUtils.isActivityAlive(this)) {
                            //循环任务
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    // With requestTimes starting at 0, the first call plus 10
                                    // retries make 11 status checks 3 seconds apart; if the 11th
                                    // is still not PAID, the next tick saves the selection anyway.
                                    if (requestTimes < 10) {
                                        requestTimes = requestTimes + 1;
                                        getStatusWithOrg();
                                    } else {
                                        updateSelectApp();
                                    }
                                }
                            };
                            // The delay is 3000 ms; onDestroy removes this runnable, so a retry
                            // pending when the screen closes does not run.
                            handler.postDelayed(runnable, 3000);
                        }
                    }
                }, new OrderStatusErrorHandler(this));
    }


    /**
     * Collects the values of goods whose type is "APP" and whose value is non-empty; duplicates
     * are kept, and an order without goods sends an empty list.
     */
    private void postAppList(OrderBean orderBean) {
        List<String> selectAppIds = new ArrayList<>();
        if (!EmptyUtil.isEmpty(orderBean.getGoodsList())) {
            List<OrderBean.GoodsListBean> goodsList = orderBean.getGoodsList();
            for (int i = 0; i < goodsList.size(); i++) {
                OrderBean.GoodsListBean goodsListBean = goodsList.get(i);
                if (!EmptyUtil.isEmpty(goodsListBean.getGoodsVal()) && !EmptyUtil.isEmpty(goodsListBean.getGoodsType()) && goodsListBean.getGoodsType().equals("APP")) {
                    selectAppIds.add(goodsListBean.getGoodsVal());
                }
            }
        }
        // The response fills the three list fields that handleSelectAppData, the click handlers
        // and updateSelectApp all work on.
        BaseRequest.postJson("/pdm-organization/goods/listApp").setRdUrl()
                .addParam("selectedAppIds", selectAppIds)
                .asClass(PackageAllAppBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(packageAllAppBean -> {
                    appListFor2D = packageAllAppBean.getAppListFor2D();
                    appListFor3D = packageAllAppBean.getAppListFor3D();
                    otherAppList = packageAllAppBean.getOtherAppList();
                    // The confirm button is shown only after the lists load, so polling cannot
                    // start before there is a selection to save.
                    binding.tvSure.setVisibility(View.VISIBLE);
                    // The header shows the list size, so 4 2D apps put 4 into the "choose one of
                    // N" label.
                    binding.tv2DApp.setText("2D应用（" + appListFor2D.size() + "选1）");
                    binding.tv3DApp.setText("3D应用（" + appListFor3D.size() + "选1）");
                    app2DAdapter.submitList(appListFor2D);
                    app3DAdapter.submitList(appListFor3D);
                    otherAppAdapter.submitList(otherAppList);
                    // Runs after submitList; the flags it sets reach the views through its
                    // notifyDataSetChanged calls.
                    handleSelectAppData(orderBean);
                }, new AppListErrorHandler());
    }

    /**
     * 根据已选择的应用刷新列表
     */
    private void handleSelectAppData(OrderBean orderBean) {
        // Matches each APP good of the order against all three lists by id; if the order has no
        // goods, or none of them is an APP, the default picks are applied instead.
        if (EmptyUtil.isEmpty(orderBean.getGoodsList())) {
            handleSelectYet();
        } else {
            List<OrderBean.GoodsListBean> goodsList = orderBean.getGoodsList();
            for (int i = 0; i < goodsList.size(); i++) {
                OrderBean.GoodsListBean goodsListBean = goodsList.get(i);
                if (!EmptyUtil.isEmpty(goodsListBean.getGoodsVal()) && !EmptyUtil.isEmpty(goodsListBean.getGoodsType()) && goodsListBean.getGoodsType().equals("APP")) {
                    isSelectYet = true;
                    for (int j = 0; j < appListFor2D.size(); j++) {
                        AppListBean appList2D = appListFor2D.get(j);
                        // appId is turned into a string before comparing, so an appId of 12
                        // matches a goods value of "12".
                        if (goodsListBean.getGoodsVal().equals("" + appList2D.getAppId())) {
                            appListFor2D.get(j).setSelect(true);
                            app2DSelected = true;
                        }
                    }
                    for (int k = 0; k < appListFor3D.size(); k++) {
                        AppListBean appList3D = appListFor3D.get(k);
                        if (goodsListBean.getGoodsVal().equals("" + appList3D.getAppId())) {
                            appListFor3D.get(k).setSelect(true);
                            app3DSelected = true;
                        }
                    }
                    for (int l = 0; l < otherAppList.size(); l++) {
                        AppListBean otherList = otherAppList.get(l);
                        if (goodsListBean.getGoodsVal().equals("" + otherList.getAppId())) {
                            otherAppList.get(l).setSelect(true);
                            // Unlike the 2D and 3D lists, which lock as a whole group, each
                            // other-app item is locked on its own through alreadySelect.
                            otherAppList.get(l).setAlreadySelect(true);
                        }
                    }
                }
            }
            if (!isSelectYet) {
                handleSelectYet();
            }
        }
        // Refreshes every list because any of them may have changed, whichever branch ran.
        app2DAdapter.notifyDataSetChanged();
        app3DAdapter.notifyDataSetChanged();
        otherAppAdapter.notifyDataSetChanged();
    }

    /**
     * 没有已选择的应用时，设置默认选中的应用
     */
    private void handleSelectYet() {
        // Selects only the first 2D item whose name equals a fixed string; if no name matches,
        // nothing in 2D is selected.
        for (int i = 0; i < appListFor2D.size(); i++) {
            AppListBean appList2D = appListFor2D.get(i);
            if (appList2D.getApp_name().equals("中望CAD机械版 2022")) {
                appListFor2D.get(i).setSelect(true);
                break;
            }
        }
        for (int j = 0; j < appListFor3D.size(); j++) {
            AppListBean appList3D = appListFor3D.get(j);
            if (appList3D.getApp_name().equals("中望3D 2021")) {
                appListFor3D.get(j).setSelect(true);
                break;
            }
        }
        // Every other app starts selected but stays unlocked, so the user can still clear each
        // one.
        for (int k = 0; k < otherAppList.size(); k++) {
            otherAppList.get(k).setSelect(true);
        }
    }


    private void init2DAdapter() {
        app2DAdapter = new AppSelectSingleAdapter();
        binding.rv2D.setAdapter(app2DAdapter);
        app2DAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AppListBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AppListBean, ?> adapter, @NonNull View view, int position) {
                // A 2D app taken from the order locks the whole group, so no other 2D app can
                // replace it.
                if (app2DSelected) {
                    ToastUtils.showShort("不允许更改已选择的应用");
                    return;
                }
                List<AppListBean> items = app2DAdapter.getItems();
                // Single choice: the tapped item toggles and every other item is cleared, so
                // tapping the selected item leaves none selected.
                for (int i = 0; i < items.size(); i++) {
                    if (position == i) {
                        items.get(i).setSelect(!items.get(i).isSelect());
                    } else {
                        items.get(i).setSelect(false);
                    }
                }
                app2DAdapter.notifyDataSetChanged();
            }
        });
    }


    private void init3DAdapter() {
        app3DAdapter = new AppSelectSingleAdapter();
        binding.rv3D.setAdapter(app3DAdapter);
        app3DAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AppListBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AppListBean, ?> adapter, @NonNull View view, int position) {
                if (app3DSelected) {
                    ToastUtils.showShort("不允许更改已选择的应用");
                    return;
                }
                List<AppListBean> items = app3DAdapter.getItems();
                for (int i = 0; i < items.size(); i++) {
                    if (position == i) {
                        items.get(i).setSelect(!items.get(i).isSelect());
                    } else {
                        items.get(i).setSelect(false);
                    }
                }
                app3DAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initOtherAdapter() {
        otherAppAdapter = new AppSelectMultipleAdapter();
        binding.rvOtherApp.setAdapter(otherAppAdapter);
        otherAppAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<AppListBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<AppListBean, ?> adapter, @NonNull View view, int position) {
                List<AppListBean> items = otherAppAdapter.getItems();
                // Only items that came from the order are locked; any other item toggles freely,
                // and several can be selected at once.
                if (items.get(position).isAlreadySelect()) {
                    ToastUtils.showShort("不允许更改已选择的应用");
                    return;
                }
                items.get(position).setSelect(!items.get(position).isSelect());
                otherAppAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy so that no pending retry calls into this screen after it
        // is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // Resetting the counter gives each tap a full set of 10 retries.
            requestTimes = 0;
            getStatusWithOrg();
        }
    }


    /**
     * 更新订单中的APP应用
     */
    private void updateSelectApp() {
        // Gathers ids in 2D, 3D, then other order, and includes the locked items from the order
        // because they are selected too; for example, 2D id 5 with other ids 7 and 9 gives
        // ["5","7","9"].
        List<String> list = new ArrayList<>();
        for (int i = 0; i < appListFor2D.size(); i++) {
            AppListBean appListBean = appListFor2D.get(i);
            if (appListBean.isSelect()) {
                list.add(appListBean.getAppId() + "");
            }
        }
        for (int i = 0; i < appListFor3D.size(); i++) {
            AppListBean appListBean = appListFor3D.get(i);
            if (appListBean.isSelect()) {
                list.add(appListBean.getAppId() + "");
            }
        }
        for (int i = 0; i < otherAppList.size(); i++) {
            AppListBean appListBean = otherAppList.get(i);
            if (appListBean.isSelect()) {
                list.add(appListBean.getAppId() + "");
            }
        }
        BaseRequest.postJson("/pdm-organization/bizOrder/addAppWithOrg").setRdUrl()
                .addParam("bizOrderNo", orderNo)
                .addParam("appList", list)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs on success and on failure, so the dialog opened by getStatusWithOrg is
                    // always closed once the save request ends.
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(s -> {
                    // Subscribers to the "refresh_order_list_tag" event can reload their order
                    // lists before this screen finishes.
                    EventBus.getDefault().post(new EventBusBean(), "refresh_order_list_tag");
                    finish();
                }, new UpdateAppErrorHandler());
    }


    /**
     * Static, so OrderStatusErrorHandler can reach this instance's dialog; no retry is scheduled
     * after this error, so polling ends here.
     */
    public static void showStatusError(SelectAppActivity activity, ErrorInfo errorInfo) {
        if (activity.mLoadingDialog != null && activity.mLoadingDialog.isShowing()) {
            activity.mLoadingDialog.dismiss();
        }
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Only toasts the message; the lists stay unloaded and the confirm button stays hidden.
     */
    public static void showOrderDetailError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * Only toasts the message; the confirm button stays hidden because it is shown only on
     * success.
     */
    public static void showAppListError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    /**
     * The dialog is already closed by updateSelectApp's doFinally, so this only toasts, and the
     * screen stays open for another try.
     */
    public static void showUpdateSelectAppError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }
}
