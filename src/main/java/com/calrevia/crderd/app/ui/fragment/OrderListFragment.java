/*
 * Shows one order status as a paged list with pull-to-refresh and load-more, backed by
 * OrderListAdapter. The status comes from the "data_type" argument and is sent as orderStatus in
 * each page request. sendRequest reads pageNum, and the refresh listener resets or advances it
 * before each call. Cancel, pay and select-app actions in each row lead to popups, a payment
 * dialog or other screens. Success in cancelling or paying posts "refresh_order_list_tag", which
 * calls autoRefresh and reloads from page 1.
 */
package com.calrevia.crderd.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.DebouncingUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseFragment;
import com.calrevia.crderd.app.data.model.EventBusBean;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.ui.activity.order.OrderDetailActivity;
import com.calrevia.crderd.app.ui.activity.order.SelectAppActivity;
import com.calrevia.crderd.app.ui.adapter.OrderListAdapter;
import com.calrevia.crderd.app.ui.dialog.PaymentDialog;
import com.calrevia.crderd.app.utils.PopupWindowUtils;
import com.calrevia.crderd.databinding.FragmentListGrayBgBinding;
import com.calrevia.sdk.net.ErrorInfo;
import com.calrevia.sdk.utils.EmptyUtil;

import request.BaseRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class OrderListFragment extends BaseFragment {
    /**
     * 1-based page index for the next request; it is reset to 1 on refresh, advanced on load-more
     * and stepped back when a load fails.
     */
    private int pageNum = 1;
    private FragmentListGrayBgBinding binding;
    private OrderListAdapter mAdapter;
    /**
     * Order status filter taken from the "data_type" argument; it stays null if no arguments were
     * set.
     */
    private String status;
    private PopupWindowUtils popupWindowUtils;
    private PaymentDialog paymentDialog;

    public static OrderListFragment newInstance(String type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getString("data_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentListGrayBgBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request; if the request fails, doOnError
                // steps it back so the next load-more asks for the same page.
                pageNum++;
                sendRequest();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                sendRequest();
            }
        });
        initAdapter();
        sendRequest();
    }

    private void initAdapter() {
        mAdapter = new OrderListAdapter();
        binding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<OrderBean, ?> adapter, @NonNull View view, int position) {
                // DebouncingUtils.isValid drops repeated taps on the same view within its debounce
                // window, so one burst of taps opens one screen.
                if (!DebouncingUtils.isValid(view)) return;

                Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                // The OrderBean itself goes into the intent, so it has to be Serializable or
                // Parcelable for putExtra to accept it.
                intent.putExtra("data_bean", mAdapter.getItem(position));
                ActivityUtils.startActivity(intent);
            }
        });
        mAdapter.addOnItemChildClickListener(R.id.tv_cancel_order, new BaseQuickAdapter.OnItemChildClickListener<OrderBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<OrderBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) return;

                showCancelOrderPop(mAdapter.getItem(position).getBizOrderNo());
            }
        });
        mAdapter.addOnItemChildClickListener(R.id.tv_order, new BaseQuickAdapter.OnItemChildClickListener<OrderBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<OrderBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) return;

                OrderBean orderBean = mAdapter.getItem(position);
                // UNPAID orders open the payment dialog with their order number and pay price;
                // every other status opens the detail screen like a plain row tap.
                if (orderBean.getOrderStatus().equals("UNPAID")) {
                    showPaymentPop(orderBean.getBizOrderNo(), orderBean.getPayPrice());
                } else {
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("data_bean", mAdapter.getItem(position));
                    ActivityUtils.startActivity(intent);
                }
            }
        });
        mAdapter.addOnItemChildClickListener(R.id.tv_select_app, new BaseQuickAdapter.OnItemChildClickListener<OrderBean>() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<OrderBean, ?> adapter, @NonNull View view, int position) {
                if (!DebouncingUtils.isValid(view)) return;

                Intent intent = new Intent(mActivity, SelectAppActivity.class);
                // SelectAppActivity gets only the order number under "data_id", the same key the
                // payment callback uses.
                intent.putExtra("data_id", mAdapter.getItem(position).getBizOrderNo());
                ActivityUtils.startActivity(intent);
            }
        });
        // The state view is enabled here, but its empty layout is set only in doFinally, so the
        // empty view appears only after a request has finished.
        mAdapter.setStateViewEnable(true);
    }

    private void sendRequest() {
        // The filter is sent as a JSON string in the "query" query parameter, with the paging
        // fields sent as separate params.
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("orderStatus", status);
        } catch (Exception e) {
            e.printStackTrace();
        }

        BaseRequest.postJson("/pdm-organization/bizOrder/pageWithOrg")
                .setRdUrl()
                .addParam("count", true)
                .addParam("pageNum", pageNum)
                .addParam("pageSize", 20)
                .addQuery("query", jsObj.toString())
                .asPageList(OrderBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    // Undoes the load-more increment for any failed page after the first. For
                    // example, a failure while loading page 4 sets pageNum back to 3, while a
                    // failed refresh stays at 1.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                })
                .doFinally(() -> {
                    // Both indicators are finished whether the call succeeded or failed, because
                    // either a refresh or a load-more may have started it.
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();

                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(data -> {
                            // Page 1 replaces the list, so a refresh drops old rows; later pages
                            // are appended.
                            if (pageNum == 1) {
                                mAdapter.submitList(data.getDatas());
                            } else {
                                mAdapter.addAll(data.getDatas());
                            }

                            // Stops load-more when a page is empty or the loaded count reaches the
                            // server total. With pageSize 20 and total 45, page 3 brings the count
                            // to 45, so no more is offered.
                            if (EmptyUtil.isEmpty(data.getDatas()) || mAdapter.getItems().size() >= data.getTotal()) {
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        },
                        new OrderListLoadErrorHandler());
    }

    private void showCancelOrderPop(String orderNo) {
        if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
            popupWindowUtils.dismiss();
        }

        // Uses the same single-popup pattern as the renew popup: any visible one is dismissed
        // before the field is replaced.
        View view = PopupWindowUtils.inflateView(mActivity, R.layout.dialog_layout_cancel_ok);
        popupWindowUtils = PopupWindowUtils.builder()
                .setContext(mActivity)
                .contentView(view)
                .isWrap(true)
                .enableOutsideTouchableDismiss(false)
                .customListener(new PopupWindowUtils.PopupWindowListener() {
                    @Override
                    public void initPopupView(View view) {
                        TextView tvTitle = view.findViewById(R.id.tv_title);
                        TextView tvDesc = view.findViewById(R.id.tv_desc);

                        tvTitle.setText("取消订单");
                        tvDesc.setText("确定取消订单吗？");

                        TextView tvCancel = view.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (popupWindowUtils != null && popupWindowUtils.isShowing()) {
                                    popupWindowUtils.dismiss();
                                }
                            }
                        });

                        TextView tvOk = view.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The request is sent first and the popup closed straight after;
                                // the list only updates once the cancel succeeds and posts the
                                // refresh event.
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

    private void cancelOrder(String orderNo) {
        // Form post with the order number; on success it broadcasts the refresh tag, so every
        // subscriber to that tag reloads, not only this fragment.
        BaseRequest.post("/pdm-organization/bizOrder/cancelWithOrg")
                .setRdUrl()
                .addParam("orderNo", orderNo)
                .asClass(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    mAdapter.setStateViewLayout(mActivity, R.layout.include_empty_view);
                })
                .subscribe(data -> EventBus.getDefault().post(new EventBusBean(), "refresh_order_list_tag"),
                        new OrderListErrorHandler());
    }

    /**
     * Shows the error message carried in errorInfo as a short toast.
     */
    public static void onCancelOrderError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    @Subscriber(tag = "refresh_order_list_tag")
    private void refreshListView(EventBusBean bean) {
        // autoRefresh starts the layout's refresh, which runs onRefresh and so reloads from page
        // 1.
        binding.refreshLayout.autoRefresh();
    }

    public static void onSendRequestError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    private void showPaymentPop(String orderNo, String money) {
        // The callback always refreshes the list; when back is true it also opens app selection
        // for the same order. It then closes the dialog.
        paymentDialog = new PaymentDialog(orderNo, money, new PaymentDialog.SendBackListener() {
            @Override
            public void sendBack(boolean back) {
                EventBus.getDefault().post(new EventBusBean(), "refresh_order_list_tag");

                if (back) {
                    Intent intent = new Intent(mActivity, SelectAppActivity.class);
                    intent.putExtra("data_id", orderNo);
                    ActivityUtils.startActivity(intent);
                }
                if (paymentDialog != null) {
                    // dismissAllowingStateLoss lets the dialog close even if the fragment manager
                    // has already saved its state, where a plain dismiss would throw.
                    paymentDialog.dismissAllowingStateLoss();
                }
            }
        });
        paymentDialog.show(getParentFragmentManager(), "0");
    }

    @Override
    public void onClick(View v) {

    }
}
