package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calrevia.crderd.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The test payment page. 关于我们 links to it only on the test and dev hosts, which these tests don't call, so the
 * page is opened as that link opens it.
 */
public class PayActivityTest extends OrderJobTest {

    @Test
    public void aTestPaymentWithAlipayIsLeftUnpaid() {
        loginAs("13800000001");
        Activity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.tv_alipay).performClick();
        await(() -> "取消支付！".equals(lastToast()));
        assertEquals("取消支付！", lastToast());

        pay.findViewById(R.id.tv_wechat_pay).performClick();
        settle();
        assertEquals("取消支付！", lastToast());
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aTestPaymentThatAlipayReportsPaid() {
        loginAs("13800000001");
        Activity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        pay.findViewById(R.id.tv_alipay).performClick();
        await(() -> lastToast() != null);
        assertEquals("已成功付款！", lastToast());
    }
}
