/*
 * Opens the order detail screen in three situations: a paid order reached from the list, a fresh
 * unpaid order that is then cancelled from its detail, and an order belonging to another user. It
 * checks the status text, which blocks of the page are shown, the end date of the quarter bought
 * and the copy button. Expected dates come from the server's own pay and end times formatted with
 * DateUtil, so they follow whatever the server holds.
 */
package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An order's detail, cancelling it there. */
public class OrderDetailActivityTest extends OrderJobTest {

    @Test
    public void aPaidOrdersDetailFromTheList() throws Exception {
        loginAs("13800000001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView paid = list(orders, "PAID");
        await(() -> rows(paid).contains("RD20250101000001"));
        // rows ends with a space, so split drops the empty last piece and its length counts the
        // orders. For "A B " the length is 2, giving index 1, the last row, where the paid order
        // is expected.
        int row = rows(paid).split(" ").length - 1;
        paid.getChildAt(row).performClick();
        Activity detail = open(started(orders));
        OrderBean held = order("RD20250101000001");
        String day = DateUtil.strFormatTimeStrYyyyMmDd(held.getPayTime());
        await(() -> text(detail, R.id.tv_status_desc).equals("已支付"));
        // Matches the whole page text in one string, read from the parent of the top app bar. 周期
        // is followed by an empty line, and the amount paid (599.00) differs from the package
        // price (899.00).
        assertEquals("已支付\n订单信息\n订单详情\n套餐\n专业版（季度）\n订单类型：套餐购买\n到期时间\n"
                + DateUtil.strFormatTimeStrYyyyMmDd(held.getBizEndTime()) + "\n套餐价格\n¥899.00\n订单编号：RD20250101000001\n复制\n下单时间：" + day
                + "\n周期\n\n支付方式\n微信\n支付时间\n" + day + "\n实付金额\n¥599.00\n", texts(detail.findViewById(R.id.app_bar_topic).getParent() instanceof View
                ? (View) detail.findViewById(R.id.app_bar_topic).getParent() : null));
        // A paid order hides the pay bar.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay).getVisibility());

        detail.findViewById(R.id.tv_copy).performClick();
        assertEquals("RD20250101000001", ClipboardUtils.getText().toString());
        assertEquals("已复制到剪贴板", lastToast());
    }

    @Test
    public void anUnpaidOrderIsCancelledFromItsDetail() throws Exception {
        loginAs("13800000001");
        String no = createOrder("C1001");
        // detailOf carries only the order number. The status below appears only once the screen
        // has fetched the rest of the order.
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailOf(no)).setup().get();
        await(() -> text(detail, R.id.tv_status_desc).equals("待支付"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_info).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_payment).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pay_time).getVisibility());
        detail.findViewById(R.id.tv_cancel_order).performClick();
        await(() -> find(R.id.tv_ok) != null);
        find(R.id.tv_ok).performClick();
        // Confirming the cancel closes the detail screen.
        await(detail::isFinishing);
        assertEquals("CANCELED", order(no).getOrderStatus());

        // Reopened on the same number, the cancelled order shows neither the pay bar nor the app
        // selection button.
        Activity again = Robolectric.buildActivity(OrderDetailActivity.class, detailOf(no)).setup().get();
        await(() -> text(again, R.id.tv_status_desc).equals("已取消"));
        assertEquals(View.GONE, again.findViewById(R.id.ll_pay).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.tv_select_app).getVisibility());
    }

    @Test
    public void anUnpaidOrderShowsTheEndOfTheQuarterItBuys() {
        loginAs("13800000001");
        // Taken before the order is placed: now plus 90 days, that is 90 * 24 * 3600_000L =
        // 7,776,000,000 ms. The L keeps the product in long, since in int it would pass
        // Integer.MAX_VALUE.
        String end = DateUtil.strFormatTimeStrYyyyMmDd(System.currentTimeMillis() + 90 * 24 * 3600_000L);
        String no = createOrder("C1001");
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailOf(no)).setup().get();
        await(() -> text(detail, R.id.tv_status_desc).equals("待支付"));
        assertEquals(end, text(detail, R.id.tv_biz_end_time));
    }

    @Test
    public void anOrderThatIsNotTheUsersShowsTheServersAnswer() {
        loginAs("13800000002");
        // The second user asks for the first user's paid order. The server answers 订单不存在 and the
        // status text stays empty.
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailOf("RD20250101000001")).setup().get();
        await(() -> "订单不存在".equals(lastToast()));
        assertEquals("订单不存在", lastToast());
        assertEquals("", text(detail, R.id.tv_status_desc));
    }

    /**
     * Builds the Intent the detail screen is opened with: an OrderBean holding only the order
     * number, under the data_bean extra.
     */
    private static Intent detailOf(String no) {
        OrderBean bean = new OrderBean();
        bean.setBizOrderNo(no);
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("data_bean", bean);
    }

    /**
     * Reads the text of the view with this id; the id must name a TextView or the cast fails.
     */
    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
