/*
 * Shows one order's details and lets the user copy its number, cancel it, pay for it or go on to
 * assign apps to it. The order first arrives as a serialized intent extra. After that, sendRequest
 * refetches it by order number on every resume and on each "refresh_order_list_tag" event, and
 * initView redraws the screen from the fetched bean. Paying and cancelling both post that tag, so
 * the order list reloads and so does this screen; a successful cancel also closes the screen. The
 * app bar's expand/collapse state, kept in mState, decides the status bar and toolbar styling.
 */
package com.calrevia.crderd.app.ui.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.ui.dialog.PaymentDialog;
import com.calrevia.crderd.app.utils.AppBarStateChangeListener;
import com.calrevia.crderd.app.utils.DateUtil;
import com.calrevia.crderd.app.utils.MoneyUtils;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.databinding.ActivityOrderDetailBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import androidx.annotation.Nullable;

import request.BaseRequest;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * @Description 订单详情页面
 * @FileName OrderDetailActivity.java
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Set in getContentView, and every view access in this class goes through it.
     */
    private ActivityOrderDetailBinding binding;
    /**
     * Starts as the intent extra and is replaced by each successful fetch, so onClick always reads
     * the latest number and pay price.
     */
    private OrderBean orderBean;
    /**
     * Taken once from the intent bean in initData and never changed; it is the key for fetching,
     * cancelling, paying and assigning apps.
     */
    private String orderNo;
    /**
     * Stays null until the app bar listener reports its first state.
     */
    private AppBarStateChangeListener.State mState;
    /**
     * Kept in a field so the dialog's own callback can dismiss it.
     */
    private PaymentDialog paymentDialog;
    /**
     * Kept so a repeated cancel tap can close the previous popup and so the popup's buttons can
     * dismiss it.
     */
    private PopupWindowUtils popupWindowUtils;

    @Override
    public View getContentView() {
        binding = ActivityOrderDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(mActivity, false);
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        // The extra must be present under "data_bean", because orderNo is read from it at once,
        // before any fetch has run.
        orderBean = (OrderBean) getIntent().getSerializableExtra("data_bean");
        orderNo = orderBean.getBizOrderNo();
        // The activity itself is the click listener, and onClick dispatches by view id.
        binding.tvCopy.setOnClickListener(this);
        binding.tvSelectApp.setOnClickListener(this);
        binding.tvCancelOrder.setOnClickListener(this);
        binding.tvPay.setOnClickListener(this);
        // Registers the app bar listener that keeps mState current.
        initStatusBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy://复制
                // Copies the number from the current bean, so the copy matches the most recent
                // fetch.
                ClipboardUtils.copyText(orderBean.getBizOrderNo());
                ToastUtils.showShort("已复制到剪贴板");
                break;
            case R.id.tv_cancel_order://取消订单
                showCancelOrderPop(orderNo);
                break;
            case R.id.tv_pay://立即支付
                showPaymentPop(orderNo, orderBean.getPayPrice());
                break;
            case R.id.tv_select_app://分配应用
                // SelectAppActivity gets the order number under "data_id", the same extra that a
                // successful payment sends.
                Intent intent = new Intent(mActivity, SelectAppActivity.class);
                intent.putExtra("data_id", orderNo);
                ActivityUtils.startActivity(intent);
                break;
        }
    }

    /**
     * 支付弹窗
     */
    private void showPaymentPop(String orderNo, String price) {
        paymentDialog = new PaymentDialog(orderNo, price, new PaymentDialog.SendBackListener() {
            @Override
            public void sendBack(boolean isPaySuccess) {
                //刷新列表
                EventBus.getDefault().post(new EventBusBean(), "refresh_order_list_tag");
                // The tag posted above also reaches refreshListView, so this screen refetches
                // whatever the outcome; only a successful payment goes on to assign apps.
                if (isPaySuccess) {
                    //开通成功，跳转至 分配应用 页面
                    Intent intent = new Intent(mActivity, SelectAppActivity.class);
                    intent.putExtra("data_id", orderNo);
                    ActivityUtils.startActivity(intent);
                }
                // dismissAllowingStateLoss lets the dialog close even after the activity's state
                // has been saved, where a plain dismiss could throw.
                if (null != paymentDialog) {
                    paymentDialog.dismissAllowingStateLoss();
                }
            }
        });
        // Shown on the activity's support fragment manager under the tag "0".
        paymentDialog.show(mActivity.getSupportFragmentManager(), "0");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("-----------onResume()");
        // mState is null until the app bar reports a state, so the first resume takes the else
        // branch and turns light mode on; later resumes restore the style of the last reported
        // state.
        if (mState == AppBarStateChangeListener.State.EXPANDED) {
            BarUtils.setStatusBarLightMode(mActivity, false);
        } else {
            BarUtils.setStatusBarLightMode(mActivity, true);
        }
        // Refetches on every resume, so coming back from payment or app assignment shows the
        // current status.
        sendRequest();
    }

    /**
     * 请求数据
     */
    private void sendRequest() {
        // Looks up the order by number and handles the result on the main thread: the fetched bean
        // replaces the field and initView redraws the screen.
        BaseRequest.post("/pdm-organization/bizOrder/getInfoByOrderNoWithOrg")
                .setRdUrl()
                .addParam("orderNo", orderNo)
                .asClass(OrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(orderBean -> {
                    // The lambda parameter shadows the field, so "this." is needed to store the
                    // new bean.
                    this.orderBean = orderBean;
                    initView();
                }, new OrderDetailSaveErrorHandler());
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Hides the status-dependent sections first because initView runs after every fetch;
        // otherwise an order that moved from UNPAID to PAID would keep its pay bar visible.
        binding.llPay.setVisibility(View.GONE);
        binding.tvSelectApp.setVisibility(View.GONE);
        binding.llPayInfo.setVisibility(View.GONE);
        // Any status other than "UNPAID" and "PAID", unknown values included, is shown as
        // cancelled.
        switch (orderBean.getOrderStatus()) {
            case "UNPAID"://未支付
                binding.tvStatusDesc.setText("待支付");
                binding.llPay.setVisibility(View.VISIBLE);
                break;
            case "PAID"://已支付
                binding.tvStatusDesc.setText("已支付");
                // The select-app button appears only for paid orders whose isAddApp is true.
                if (orderBean.isAddApp()) {
                    binding.tvSelectApp.setVisibility(View.VISIBLE);
                }
                binding.llPayInfo.setVisibility(View.VISIBLE);
                break;
            default://已取消
                binding.tvStatusDesc.setText("已取消");
                break;

        }
        binding.tvCreateOrderTime.setText("下单时间：" + DateUtil.strFormatTimeStrYyyyMmDd(orderBean.getSysCreateTime()));
        binding.tvOrderNo.setText("订单编号：" + orderBean.getBizOrderNo());
        binding.tvName.setText(orderBean.getOrderTitle());
        binding.tvBizTypeName.setText("订单类型：" + orderBean.getBizTypeName());
        binding.tvPackagePrice.setText(MoneyUtils.formatMoneyWithRMB(orderBean.getOriAmount()));
        binding.tvPayPrice.setText(MoneyUtils.formatMoneyWithRMB(orderBean.getPayAmount()));

        //支付时间
        if (!EmptyUtil.isEmpty(orderBean.getPayTime()) && orderBean.getPayTime() != 0) {
            binding.tvPayTime.setText(DateUtil.strFormatTimeStrYyyyMmDd(orderBean.getPayTime()));
            binding.llPayTime.setVisibility(View.VISIBLE);
        } else {
            binding.llPayTime.setVisibility(View.GONE);
        }

        //支付方式
        if (!EmptyUtil.isEmpty(orderBean.getThirdPlatform())) {
            // Any non-empty platform other than "WEIXIN" is labelled as Alipay.
            binding.tvPayment.setText(orderBean.getThirdPlatform().equals("WEIXIN") ? "微信" : "支付宝");
            binding.llPayment.setVisibility(View.VISIBLE);
        } else {
            binding.llPayment.setVisibility(View.GONE);
        }

        //过期时间
        binding.tvBizEndTime.setText(DateUtil.strFormatTimeStrYyyyMmDd(orderBean.getBizEndTime()));
    }

    /**
     * 取消订单二次确认弹窗
     */
    private void showCancelOrderPop(String orderNo) {
        // Closing a popup that is still showing keeps at most one confirmation on screen.
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        View dialogView = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);
        // Touches outside the popup don't dismiss it, so only its two buttons close it.
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(dialogView)
                .isWrap(true)//宽高是否自适应
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View dialogView) {
                        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
                        TextView tvDesc = dialogView.findViewById(R.id.tv_desc);
                        tvTitle.setText("取消订单");
                        tvDesc.setText("确定取消订单吗？");

                        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                        dialogView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // cancelOrder only starts the request; the popup closes at once,
                                // and the screen finishes later, and only if the cancel succeeds.
                                cancelOrder(orderNo);
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });
                    }
                })
                .build();
        popupWindowUtils.show();
    }

    private void initStatusBar() {
        binding.appBarTopic.addOnOffsetChangedListener(new AppBarStateChangeListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Stored so that onResume can restore the matching status bar mode.
                mState = state;
                // Expanded shows a fully transparent toolbar, a white back icon and light mode
                // off; any other state shows an opaque white toolbar, the default back icon and
                // light mode on.
                if (state == State.EXPANDED) {//展开
                    BarUtils.setStatusBarColor(OrderDetailActivity.this, Color.argb(0, 255, 255, 255));
                    binding.toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    binding.ibLeft.setImageResource(R.drawable.ic_back_white);
                    BarUtils.setStatusBarLightMode(mActivity, false);

                } else {//折叠
                    BarUtils.setStatusBarColor(OrderDetailActivity.this, Color.argb(255, 255, 255, 255));
                    binding.toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    binding.ibLeft.setImageResource(R.drawable.ic_back);
                    BarUtils.setStatusBarLightMode(mActivity, true);
                }
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String orderNo) {
        // On success it posts the refresh tag so the order list reloads, then finish closes this
        // screen.
        BaseRequest.post("/pdm-organization/bizOrder/cancelWithOrg")
                .setRdUrl()
                .addParam("orderNo", orderNo)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(value -> {
                    //刷新订单列表页
                    EventBus.getDefault().post(new EventBusBean(), "refresh_order_list_tag");
                    finish();
                }, new OrderDetailFetchErrorHandler());
    }

    /**
     * Runs sendRequest each time the tag is delivered, including the posts made by this activity's
     * own payment and cancel callbacks.
     */
    @Subscriber(tag = "refresh_order_list_tag")
    private void refreshListView(EventBusBean busBean) {
        //刷新当前页面
        sendRequest();
    }

    /**
     * Shows the error message from the ErrorInfo as a short toast.
     */
    static void onSendRequestError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }

    /**
     * Also shows the ErrorInfo message as a short toast, the same as onSendRequestError.
     */
    static void onCancelOrderError(ErrorInfo info) {
        ToastUtils.showShort(info.getErrorMsg());
    }
}
