/*
 * Lets the user pick WeChat Pay or Alipay for an order in a bottom sheet, asks the server to
 * prepay the order, and launches the chosen payment SDK with the returned body. The method list is
 * built in code with two entries, WeChat preselected in curPayment, and item clicks move the
 * selection. Pressing pay posts orderNo with curPayment's platform code; the response's
 * thirdPlatform then selects the SDK path. Both paths report through sendBackListener, true only
 * for success, and dismiss the dialog when their result stream completes or, for Alipay, fails.
 */
package com.calrevia.crderd.app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import request.BaseRequest;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.crderd.app.base.BaseDialogFragment;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.MyApplication;
import com.calrevia.crderd.app.data.model.order.AlipayResult;
import com.calrevia.crderd.app.data.model.order.PayBean;
import com.calrevia.crderd.app.data.model.order.PaymentBean;
import com.calrevia.crderd.app.data.model.order.WeChatPayBean;
import com.calrevia.crderd.app.ui.adapter.PaymentAdapter;
import com.calrevia.crderd.app.utils.RxBus;
import com.calrevia.sdk.net.ErrorInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import com.chad.library.adapter4.BaseQuickAdapter;

public class PaymentDialog extends DialogFragment {

    private Dialog dialog;

    /**
     * Receives true when the payment succeeded and false on cancel or failure; it is called from
     * observers on the main thread.
     */
    public SendBackListener sendBackListener;

    private String orderNo;

    private String price;

    private ArrayList<PaymentBean> paymentBeans;

    /**
     * Always one of the entries in paymentBeans; its payment code ("WEIXIN" or "ALIPAY") is what
     * postPrePay sends as thirdPlatform.
     */
    private PaymentBean curPayment;

    private IWXAPI iwxapi;


    /**
     * Leaves orderNo, price and sendBackListener null; only the three-argument constructor fills
     * them.
     */
    public PaymentDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateDialog, with the same savedInstanceState the framework passes on
        // recreation.
        BaseDialogFragment.closeIfRebuilt(this, savedInstanceState);
    }

    public PaymentDialog(String orderNo, String price, SendBackListener sendBackListener) {
        this.orderNo = orderNo;
        this.price = price;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);
        //去掉Dialog标题,这个一定要写在setContentView前面
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_layout_payment, null);
        dialog.setContentView(contentView);
        //设置 触屏可取消Dialog
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        //设置Dialog的背景为透明
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams attributes = window.getAttributes();
        //设置 Dialog 在底部,和底部对齐
        attributes.gravity = Gravity.BOTTOM;
        //设置 Dialog 的透明度,0为透明 , 1为实体
        attributes.alpha = 1.0f;
        //设置 Dialog 背景的透明度,0为透明
        attributes.dimAmount = 0.5f;
        //设置 Dialog 的宽度占满屏幕
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //给 Dialog 应用设定的属性
        window.setAttributes(attributes);
        //设置 Dialog 后面的内容变暗
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // initPaymentData must run before submitList below, since paymentBeans is null until it is
        // built.
        initWeChat();
        initPaymentData();

        TextView tvPrice = contentView.findViewById(R.id.tv_price);
        // The price string is shown exactly as passed in, with no formatting.
        tvPrice.setText(price);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        PaymentAdapter paymentAdapter = new PaymentAdapter();
        recyclerView.setAdapter(paymentAdapter);
        paymentAdapter.submitList(paymentBeans);

        paymentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<PaymentBean>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<PaymentBean, ?> adapter, @NonNull View view, int position) {
                // Clears every flag and then sets one, so exactly one method is selected; clicking
                // position 1 leaves WeChat false, Alipay true and curPayment on Alipay.
                for (int i = 0; i < paymentAdapter.getItems().size(); i++) {
                    paymentAdapter.getItems().get(i).setSelect(false);
                }
                paymentAdapter.getItem(position).setSelect(true);
                curPayment = paymentAdapter.getItem(position);
                // A full refresh is used because both the old and new selected rows change.
                paymentAdapter.notifyDataSetChanged();
            }
        });

        contentView.findViewById(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postPrePay(orderNo);
            }
        });

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }

    private void initPaymentData() {
        paymentBeans = new ArrayList<>();
        // WeChat is selected by default, so paying without tapping a method sends "WEIXIN".
        curPayment = new PaymentBean("微信支付", "WEIXIN", R.drawable.ic_wechat_pay, true);
        paymentBeans.add(curPayment);
        paymentBeans.add(new PaymentBean("支付宝支付", "ALIPAY", R.drawable.ic_alipay_pay, false));
    }

    private void initWeChat() {
        // The same app id string goes to createWXAPI and registerApp; the false argument turns off
        // signature checking in the WeChat SDK.
        iwxapi = WXAPIFactory.createWXAPI(MyApplication.getAppContext(), "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void postPrePay(String orderNo) {
        // Only a toast marks the request; no loading dialog is shown and doFinally does nothing.
        ToastUtils.showShort("跳转支付中...");
        BaseRequest.postJson("/pdm-organization/bizOrder/prepay")
                .setRdUrl()
                .addFormField("bizOrderNo", orderNo)
                .addFormField("payMode", "APP")
                .addFormField("thirdPlatform", curPayment.getPayment())
                .asClass(PayBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(bean -> invokePayApi(bean), new PaymentErrorHandler());
    }

    private void invokePayApi(PayBean bean) {
        // The branch follows the platform echoed by the server, not curPayment; any value other
        // than "WEIXIN" or "ALIPAY" starts no payment.
        if (bean.getThirdPlatform().equals("WEIXIN")) {
            RxBus.getInstance().reset();
            // The response body is JSON parsed into WeChatPayBean, whose fields are copied one to
            // one into PayReq, with packages going to packageValue.
            WeChatPayBean weChatPayBean = com.blankj.utilcode.util.GsonUtils.fromJson(bean.getBody(), WeChatPayBean.class);
            PayReq request = new PayReq();
            request.appId = weChatPayBean.getAppid();
            request.partnerId = weChatPayBean.getPartnerid();
            request.prepayId = weChatPayBean.getPrepayid();
            request.packageValue = weChatPayBean.getPackages();
            request.nonceStr = weChatPayBean.getNoncestr();
            request.timeStamp = weChatPayBean.getTimestamp();
            request.sign = weChatPayBean.getSign();
            iwxapi.sendReq(request);
            // Integer events on RxBus are read as the WeChat result code, subscribed to after
            // sendReq has been called.
            RxBus.getInstance().toObservable(Integer.class).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer integer) {
                    LogUtils.e("---------result: " + integer);
                    // ERR_OK reports true; ERR_USER_CANCEL shows a cancel toast and any other code
                    // a failure toast, both reporting false.
                    if (integer == BaseResp.ErrCode.ERR_OK) {
                        sendBackListener.sendBack(true);
                    } else if (integer == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        Toast.makeText(getActivity(), "取消支付！", Toast.LENGTH_SHORT).show();
                        sendBackListener.sendBack(false);
                    } else {
                        Toast.makeText(getActivity(), "支付失败！", Toast.LENGTH_SHORT).show();
                        sendBackListener.sendBack(false);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                    // The dialog closes here only when the RxBus stream completes; a result event
                    // alone does not dismiss it.
                    dismiss();
                }
            });
        } else if (bean.getThirdPlatform().equals("ALIPAY")) {
            // payV2 blocks until the Alipay flow returns, so it runs on a new thread and its
            // result map is delivered on the main thread.
            Observable.<Map<String, String>>create(emitter -> {
                    emitter.onNext(new PayTask(getActivity()).payV2(bean.getBody(), true));
                    emitter.onComplete();
            }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .serialize()
                    .subscribe(new Observer<Map<String, String>>() {

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Map<String, String> stringStringMap) {
                            // AlipayResult is built from the map returned by payV2, and only its
                            // result status is read.
                            AlipayResult alipayResult = new AlipayResult(stringStringMap);
                            String resultStatus = alipayResult.getResultStatus();
                            // "9000" reports success and "6001" cancellation; any other status,
                            // including null, which TextUtils.equals handles, counts as failure.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                sendBackListener.sendBack(true);
                            } else if (TextUtils.equals("6001", resultStatus)) {
                                Toast.makeText(getActivity(), "取消支付！", Toast.LENGTH_SHORT).show();
                                sendBackListener.sendBack(false);
                            } else {
                                Toast.makeText(getActivity(), "支付失败！", Toast.LENGTH_SHORT).show();
                                sendBackListener.sendBack(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An exception from the pay call reports false and closes the dialog,
                            // since onComplete will not run after an error.
                            Toast.makeText(getActivity(), "支付失败！", Toast.LENGTH_SHORT).show();
                            sendBackListener.sendBack(false);
                            dismiss();
                        }

                        @Override
                        public void onComplete() {
                            // Runs after the single onNext, so the dialog closes once the result
                            // has been reported.
                            dismiss();
                        }
                    });
        }

    }

    /**
     * Shows the prepay error message from the server as a short toast.
     */
    public static void showPrePayError(ErrorInfo errorInfo) {
        ToastUtils.showShort(errorInfo.getErrorMsg());
    }

    public interface SendBackListener {
        void sendBack(boolean result);
    }
}
