/*
 * Covers the app allocation screen reached in two ways. From a paid order's row in the order list,
 * a choice is saved once, and after that only additions are accepted. After a purchase on the
 * goods page, Alipay's answer is shadowed as paid by PaidAlipay, yet the server refuses the
 * allocation. Choices are read from the rows' selected marks through chosen(...). What the server
 * stored is read through order(...) and appsOf(...).
 */
package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.order.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Allocating apps to a paid order; a payment that succeeds leads there. */
public class SelectAppActivityTest extends OrderJobTest {

    /**
     * The paid order this account already holds on the server; both list lookups below search for
     * it by number.
     */
    private static final String PAID = "RD20250101000001";

    @Test
    public void appsAreAllocatedToAPaidOrderFromTheListAndThenStayFixed() throws Exception {
        loginAs("13800000001");
        Activity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView paid = list(orders, "PAID");
        await(() -> rows(paid).contains(PAID));
        // The last row of the list: rows ends with a space, so the length after split is the
        // number of orders.
        View row = paid.getChildAt(rows(paid).split(" ").length - 1);
        row.findViewById(R.id.tv_select_app).performClick();
        Intent intent = started(orders);
        assertEquals(PAID, intent.getStringExtra("data_id"));
        Activity select = open(intent);
        // The confirm button becomes visible once the screen has loaded, and the selections are
        // read only after that.
        await(() -> select.findViewById(R.id.tv_sure).getVisibility() == View.VISIBLE);
        assertEquals("2D应用（2选1）", ((TextView) select.findViewById(R.id.tv_2D_app)).getText().toString());
        assertEquals("中望CAD机械版 2022 中望3D 2021 数据管理 协同评审 ", chosen(select));

        ((RecyclerView) select.findViewById(R.id.rv2D)).getChildAt(1).performClick();
        ((RecyclerView) select.findViewById(R.id.rvOtherApp)).getChildAt(1).performClick();
        // The 2D pick moves to the second row, replacing the first, and the second row of other
        // apps is toggled off.
        await(() -> chosen(select).equals("二维绘图 中望3D 2021 数据管理 "));
        assertEquals("二维绘图 中望3D 2021 数据管理 ", chosen(select));
        select.findViewById(R.id.tv_sure).performClick();
        await(select::isFinishing);
        // The server now holds three app goods, compared as stored, in goodsList order.
        assertEquals("[2, 3, 5]", appsOf(order(PAID)).toString());
        // Once apps are allocated, the row's select-app button is hidden and the server no longer
        // offers adding apps.
        await(() -> paid.getChildAt(rows(paid).split(" ").length - 1).findViewById(R.id.tv_select_app).getVisibility() == View.GONE);
        assertFalse(order(PAID).isAddApp());

        // Opened again, the apps the order holds are chosen and cannot be changed.
        Activity again = Robolectric.buildActivity(SelectAppActivity.class, intent).setup().get();
        await(() -> again.findViewById(R.id.tv_sure).getVisibility() == View.VISIBLE);
        assertEquals("二维绘图 中望3D 2021 数据管理 ", chosen(again));
        ((RecyclerView) again.findViewById(R.id.rv3D)).getChildAt(1).performClick();
        // Changing an app the order already holds is refused with a toast.
        assertEquals("不允许更改已选择的应用", lastToast());
        ((RecyclerView) again.findViewById(R.id.rvOtherApp)).getChildAt(1).performClick();
        // Adding a further app from the other list is still accepted.
        await(() -> chosen(again).endsWith("协同评审 "));
        assertEquals("二维绘图 中望3D 2021 数据管理 协同评审 ", chosen(again));
        ((RecyclerView) again.findViewById(R.id.rvOtherApp)).getChildAt(0).performClick();
        await(() -> true);
        // Deselecting a held app is refused as well, and the choice stays as it was.
        assertEquals("不允许更改已选择的应用", lastToast());
        assertEquals("二维绘图 中望3D 2021 数据管理 协同评审 ", chosen(again));
    }

    @Test
    @Config(shadows = PaidAlipay.class)
    public void aPaidOrderLeadsToTheAppsWhichWaitForTheServerToSeeThePayment() throws Exception {
        loginAs("13800000001");
        Activity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        // Waits until the goods page shows the company name before buying.
        await(() -> ((TextView) goods.findViewById(R.id.tv_company_name)).length() > 0);
        goods.findViewById(R.id.ll_buy).performClick();
        await(() -> find(R.id.tv_pay) != null);
        ((RecyclerView) find(R.id.recyclerView)).getChildAt(1).performClick();
        // Row 1 is the Alipay way. With PaidAlipay in place the payment reports success, and the
        // goods page finishes after starting the allocation screen.
        find(R.id.tv_pay).performClick();
        await(goods::isFinishing);
        Intent intent = started(goods);
        assertEquals(SelectAppActivity.class.getName(), intent.getComponent().getClassName());
        String no = intent.getStringExtra("data_id");
        // The server recorded the pay way; the checks at the end show it did not record the
        // payment.
        assertEquals("ALIPAY", order(no).getThirdPlatform());

        // Alipay said paid, but its notice never reaches the stand-in server: the screen asks ten times, then is refused.
        Activity select = open(intent);
        await(() -> select.findViewById(R.id.tv_sure).getVisibility() == View.VISIBLE);
        select.findViewById(R.id.tv_sure).performClick();
        // Ten polls 3 s apart can outlast one await.
        for (int i = 0; i < 5 && !"订单未支付，不能分配应用".equals(lastToast()); i++) await(() -> "订单未支付，不能分配应用".equals(lastToast()));
        assertEquals("订单未支付，不能分配应用", lastToast());
        // After the refusal the screen stays open, and no apps are stored on the order.
        assertFalse(select.isFinishing());
        assertEquals("UNPAID", order(no).getOrderStatus());
        assertTrue(appsOf(order(no)).isEmpty());
    }

    /** The names of the chosen apps, 2D, 3D, then the others. */
    private static String chosen(Activity select) {
        // Only the rows each list currently holds as child views are read, so an app outside the
        // laid-out rows would not be counted.
        StringBuilder sb = new StringBuilder();
        for (int id : new int[] {R.id.rv2D, R.id.rv3D, R.id.rvOtherApp}) {
            RecyclerView list = select.findViewById(id);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.iv_select).isSelected()) sb.append(((TextView) row.findViewById(R.id.tv_name)).getText()).append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Collects the goodsVal of the order's APP goods in goodsList order; other goods types are
     * skipped, so an order without apps gives an empty list.
     */
    private static List<String> appsOf(OrderBean order) {
        List<String> ids = new ArrayList<>();
        for (OrderBean.GoodsListBean g : order.getGoodsList()) if ("APP".equals(g.getGoodsType())) ids.add(g.getGoodsVal());
        return ids;
    }
}
