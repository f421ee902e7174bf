/*
 * Lets the user pay for an order through WeChat Pay or Alipay. Tapping either option posts a
 * create-payment request naming the platform, and the body of the returned PayBean goes to the
 * matching SDK. WeChat results arrive later as Integer codes on RxBus. Alipay's blocking payV2
 * runs on a new thread and returns a result map. Both paths end in a toast. initData must run
 * first, because it registers the WeChat API that invokePayApi uses.
 */
package com.calrevia.crderd.app.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.base.BaseActivity;
import com.calrevia.crderd.app.data.model.order.AlipayResult;
import com.calrevia.crderd.app.data.model.order.PayBean;
import com.calrevia.crderd.app.data.model.order.WeChatPayBean;
import com.calrevia.crderd.app.utils.RxBus;
import com.calrevia.crderd.databinding.ActivityPayBinding;
import com.calrevia.sdk.net.ErrorInfo;

import androidx.annotation.Nullable;

import request.BaseRequest;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

public class PayActivity extends BaseActivity {

    private ActivityPayBinding binding;
    /**
     * Created and registered in initWeChat and used only by the WeChat branch of invokePayApi.
     */
    private IWXAPI iwxapi;
    /**
     * Holds only the latest RxBus subscription; it is disposed when a new one starts and again in
     * onDestroy.
     */
    private Disposable weChatResultDisposable;

    @Override
    public View getContentView() {
        binding = ActivityPayBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        binding.tvWechatPay.setOnClickListener(this);
        binding.tvAlipay.setOnClickListener(this);
        initView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wechat_pay:
                // These platform strings must match the checks in invokePayApi.
                createPayOrder("WEIXIN");
                break;
            case R.id.tv_alipay:
                createPayOrder("ALIPAY");
                break;

        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        initWeChat();
    }

    /**
     * 创建支付订单
     */
    private void createPayOrder(String mode) {
        // The dialog is dismissed in the doFinally callback, after the request has finished.
        mLoadingDialog.show();
        // expireTime is getMillisByNow(2, 86,400,000), which is now plus 2 × 86,400,000 ms, two
        // days ahead; the 3600 * 24 * 1000 product still fits in an int. A successful response is
        // handed to invokePayApi on the main thread.
        BaseRequest.postJson("/ocp-payment/payOrder/create")
                .addParam("bizType", "PACKAGE")
                .addParam("bizOrderNo", "RD-test20231007-1241-app")
                .addParam("thirdPlatform", mode)
                .addParam("payMode", "APP")
                .addParam("orderTitle", "示例-王的支付007-app")
                .addParam("payAmount", "1")
                .addParam("expireTime", TimeUtils.getMillisByNow(2, 3600 * 24 * 1000))
                .asClass(PayBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                        mLoadingDialog.dismiss();
                    }
                })
                .subscribe(payBean -> {
                    invokePayApi(payBean);
                }, new PayErrorHandler());
    }

    /**
     * 调用支付
     */
    private void invokePayApi(PayBean payBean) {
        // Dispatches on the platform returned in the response, not on the button that was tapped;
        // any other value does nothing.
        if (payBean.getThirdPlatform().equals("WEIXIN")) {
            //微信支付
            WeChatPayBean bean = GsonUtils.fromJson(payBean.getBody(), WeChatPayBean.class);
            // The body is a JSON string whose fields are copied one by one into the WeChat PayReq.
            PayReq req = new PayReq();
            req.appId = bean.getAppid();
            req.partnerId = bean.getPartnerid();
            req.prepayId = bean.getPrepayid();
            req.packageValue = bean.getPackages();
            req.nonceStr = bean.getNoncestr();
            req.timeStamp = bean.getTimestamp();
            req.sign = bean.getSign();
            // sendReq hands the request to WeChat and returns no payment outcome; the outcome
            // comes through RxBus instead.
            iwxapi.sendReq(req);

            // The subscription starts after sendReq, and the payment result is expected as an
            // Integer event.
            RxBus.getInstance().reset();
            RxBus.getInstance().toObservable(Integer.class)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Disposes the previous subscription so that repeated payments don't
                            // stack listeners that would each show a toast.
                            if (weChatResultDisposable != null) {
                                weChatResultDisposable.dispose();
                            }
                            weChatResultDisposable = d;
                        }

                        @Override
                        public void onNext(Integer result) {
                            LogUtils.e("---------result: " + result);
                            // A code of 0 means paid and -2 means cancelled; any other code is
                            // reported as a failure.
                            if (result == 0) {
                                Toast.makeText(getApplication(), "已成功付款！", Toast.LENGTH_SHORT).show();

                            } else if (result == -2) {
                                Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplication(), "支付失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });

        } else if (payBean.getThirdPlatform().equals("ALIPAY")) {
            //支付宝支付
            Observable.<Map<String, String>>create(emitter -> {
                        // payV2 blocks until the Alipay flow ends, so it runs on
                        // Schedulers.newThread while the result is observed on the main thread;
                        // onTerminateDetach drops the references once the stream ends.
                        PayTask alipay = new PayTask(mActivity);
                        Map<String, String> result = alipay.payV2(payBean.getBody(), true);
                        emitter.onNext(result);
                    })
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onTerminateDetach()
                    .subscribe(new Observer<Map<String, String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {}

                        @Override
                        public void onNext(Map<String, String> result) {
                            // Only "9000" and "6001" are told apart; any other resultStatus, null
                            // included, counts as a failure.
                            AlipayResult payResult = new AlipayResult(result);
                            // 判断resultStatus 为9000则代表支付成功
                            String resultStatus = payResult.getResultStatus();
                            if (TextUtils.equals(resultStatus, "9000")) {
                                Toast.makeText(getApplication(), "已成功付款！", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.equals("6001", resultStatus)) {
                                Toast.makeText(getApplication(), "取消支付！", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplication(), "支付失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {}

                        @Override
                        public void onComplete() {}
                    });


        }


    }

    private void initWeChat() {
        // The same app id is passed to both calls, and registration must happen before any
        // sendReq.
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onDestroy() {
        // Disposed before super.onDestroy, so a late WeChat result no longer reaches this
        // activity's observer.
        if (weChatResultDisposable != null) {
            weChatResultDisposable.dispose();
            weChatResultDisposable = null;
        }
        super.onDestroy();
    }

    static void onCreatePayOrderError(ErrorInfo info) {
        // Ignores the ErrorInfo and always shows the same fixed message.
        ToastUtils.showShort("创建订单失败！");
    }
}
