// Stand-in of Alipay's PayTask (com.alipay.sdk.app), written from the app's callers (PayActivity, PaymentDialog). Billing is not rebuilt: it always answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers as Alipay does when the user leaves the payment: resultStatus "6001", never the
     * paid status "9000". No payment is made.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
