/*
 * Exercises the order list screen against the server that createOrder and order(...) talk to. It
 * covers the status tabs, cancelling from a row, a cancel and a payment refused for an order
 * cancelled outside the screen, and both pay ways. Each case places its own unpaid order with
 * createOrder and waits until the 待支付 list shows it first. It then acts on row 0 and reads the
 * outcome back from two sides: the list adapter through rows(...), and the server through
 * order(...).
 */
package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import request.BaseRequest;

/** My orders by status, cancelling from the list, paying from the list. */
public class MyOrderActivityTest extends OrderJobTest {

    @Test
    public void myOrdersByStatus() throws Exception {
        loginAs("13800000001");
        // A fresh order, so the checks below can find it by its number.
        String unpaid = createOrder("C1001");
        MainActivity main = myTab();
        mine(main).findViewById(R.id.tv_my_order).performClick();
        Activity orders = open(started(main));
        SlidingTabLayout tabs = orders.findViewById(R.id.slidingTabLayout);
        assertEquals("待支付", tabs.getTitleView(0).getText().toString());
        RecyclerView toPay = list(orders, "UNPAID");
        // rows joins the adapter's order numbers with spaces in list order, so the new order must
        // be the first entry of the 待支付 list.
        await(() -> rows(toPay).startsWith(unpaid));
        View row = toPay.getChildAt(0);
        // Only the start of the row's text is compared here, and its end on the next line; the
        // middle is left out.
        assertEquals("立即支付\n待支付\n专业版（季度）\n", texts(row).substring(0, "立即支付\n待支付\n专业版（季度）\n".length()));
        assertTrue(texts(row).endsWith("￥599.00\n取消订单\n"));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second tab title must move the pager to index 1.
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) orders.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView paid = list(orders, "PAID");
        await(() -> rows(paid).contains("RD20250101000001"));
        assertTrue(texts(paid.getChildAt(0)).startsWith("查看订单\n已支付\n专业版（季度）\n"));
        // The unpaid order must appear in neither the paid nor the cancelled list.
        assertTrue(!rows(paid).contains(unpaid) && !rows(list(orders, "CANCELED")).contains(unpaid));
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheListAndMovesToCancelled() {
        loginAs("13800000001");
        String no = createOrder("C1001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView toPay = list(orders, "UNPAID");
        await(() -> rows(toPay).startsWith(no));
        // Every tab's first page lands before the cancel: a first load that ends later stops the refresh the cancel starts.
        settle();
        toPay.getChildAt(0).findViewById(R.id.tv_cancel_order).performClick();
        await(() -> find(R.id.tv_ok) != null);
        assertEquals("取消订单\n确定取消订单吗？\n", texts(find(R.id.tv_title)) + texts(find(R.id.tv_desc)));
        find(R.id.tv_ok).performClick();
        await(() -> !rows(toPay).contains(no) && rows(list(orders, "CANCELED")).startsWith(no));
        // The server is checked as well as the lists: the order's status must now be CANCELED.
        assertEquals("CANCELED", order(no).getOrderStatus());
        assertTrue(!rows(toPay).contains(no));
        assertTrue(rows(list(orders, "CANCELED")).startsWith(no));
        assertTrue(texts(list(orders, "CANCELED").getChildAt(0)).startsWith("查看订单\n已取消\n"));
    }

    @Test
    public void cancellingOrPayingAnOrderCancelledElsewhereShowsTheServersRefusal() {
        loginAs("13800000001");
        String no = createOrder("C1001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView toPay = list(orders, "UNPAID");
        await(() -> rows(toPay).startsWith(no));
        // Cancels the order on the server directly, so the list still shows it as unpaid while the
        // server no longer does.
        BaseRequest.post("/pdm-organization/bizOrder/cancelWithOrg").setRdUrl().addParam("orderNo", no).asClass(String.class).blockingFirst();

        toPay.getChildAt(0).findViewById(R.id.tv_cancel_order).performClick();
        await(() -> find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        // The refusal comes back from the server's answer to the cancel call and is shown as a
        // toast.
        await(() -> "只能取消待支付的订单".equals(lastToast()));
        assertEquals("只能取消待支付的订单", lastToast());

        // The same stale row, now through the pay dialog: the payment is refused too.
        toPay.getChildAt(0).findViewById(R.id.tv_order).performClick();
        await(() -> find(R.id.tv_pay) != null);
        find(R.id.tv_pay).performClick();
        await(() -> "订单不是待支付状态".equals(lastToast()));
        assertEquals("订单不是待支付状态", lastToast());
        // Neither refusal changed the order, which stays cancelled.
        assertEquals("CANCELED", order(no).getOrderStatus());
    }

    @Test
    public void payingFromTheListWithAlipayLeavesTheOrderUnpaid() {
        loginAs("13800000001");
        String no = createOrder("C1001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView toPay = list(orders, "UNPAID");
        await(() -> rows(toPay).startsWith(no));
        toPay.getChildAt(0).findViewById(R.id.tv_order).performClick();
        await(() -> find(R.id.tv_pay) != null);
        assertEquals("599.00", ((TextView) find(R.id.tv_price)).getText().toString());
        RecyclerView ways = find(R.id.recyclerView);
        // Choosing row 1 must deselect row 0, because only one pay way can be selected at a time.
        ways.getChildAt(1).performClick();
        await(() -> ways.getChildAt(1).findViewById(R.id.tv_name).isSelected());
        assertTrue(!ways.getChildAt(0).findViewById(R.id.tv_name).isSelected());
        find(R.id.tv_pay).performClick();
        await(() -> "取消支付！".equals(lastToast()));
        // The cancelled payment opens no screen. The order stays unpaid even though the server
        // recorded ALIPAY as its platform.
        assertEquals(null, started(orders));
        assertEquals("UNPAID", order(no).getOrderStatus());
        assertEquals("ALIPAY", order(no).getThirdPlatform());
        // The unpaid order also keeps its place at the head of the list.
        assertTrue(rows(toPay).startsWith(no));
    }

    @Test
    public void weChatPayFindsNoWeChatAndTheOrderStaysUnpaid() {
        loginAs("13800000001");
        String no = createOrder("C1001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView toPay = list(orders, "UNPAID");
        await(() -> rows(toPay).startsWith(no));
        toPay.getChildAt(0).findViewById(R.id.tv_order).performClick();
        await(() -> find(R.id.tv_pay) != null);
        // Paying without choosing a way uses the way selected by default, which the server records
        // as WEIXIN.
        find(R.id.tv_pay).performClick();
        await(() -> "WEIXIN".equals(order(no).getThirdPlatform()));
        assertEquals("跳转支付中...", lastToast());
        assertEquals("UNPAID", order(no).getOrderStatus());
        // The pay dialog stays open and nothing is started, because no WeChat app is found here.
        assertTrue(find(R.id.tv_pay) != null);
        assertEquals(null, started(orders));
    }
}
