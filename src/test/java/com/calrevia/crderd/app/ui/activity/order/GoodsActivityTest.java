/*
 * Tests the goods page, reached from the My tab's membership row or built directly, against the
 * server's data for each user. The buy test goes from the price and company to the payment sheet
 * and picks the second payment way. It sees the payment end unfinished, then reads back the order
 * the server keeps through rowsOf and order. Another test shows that a user with no company gets
 * an empty picker and is refused at the buy button. The last follows the help items, the dial
 * intent for the phone shown in one answer, and the two web pages the page opens.
 */
package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.data.model.order.OrderBean;
import com.calrevia.crderd.app.ui.activity.MainActivity;
import com.calrevia.crderd.app.ui.activity.web.WebPageActivity;
import com.calrevia.sdk.net.Url;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Buying the package from the goods page, its FAQ, benefits comparison and service agreement. */
public class GoodsActivityTest extends OrderJobTest {

    @Test
    public void anAdminBuysThePackageForItsCompanyAndLeavesItUnpaid() throws Exception {
        loginAs("13800000001");
        MainActivity main = myTab();
        mine(main).findViewById(R.id.ll_membership).performClick();
        Activity goods = open(started(main));
        // The company and the package fill in separately, so the wait covers both before either is
        // read.
        await(() -> text(goods, R.id.tv_company_name).length() > 0 && text(goods, R.id.tv_membership_name).length() > 0);
        assertEquals("专业版", text(goods, R.id.tv_membership_name));
        assertEquals("599.00", text(goods, R.id.tv_price));
        assertEquals("订购席位数：10个", text(goods, R.id.tv_order_seats));
        // The amount to pay equals the listed price here.
        assertEquals("599.00", text(goods, R.id.tv_money_pay));
        assertEquals("示例科技", text(goods, R.id.tv_company_name));

        goods.findViewById(R.id.ll_buy).performClick();
        // The buy tap opens a payment sheet, and the wait ends when its pay button exists.
        await(() -> find(R.id.tv_pay) != null);
        assertEquals("599.00", ((TextView) find(R.id.tv_price)).getText().toString());
        RecyclerView ways = find(R.id.recyclerView);
        assertEquals("微信支付", ((TextView) ways.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The second row is picked, not the first (WeChat Pay), and the order later records
        // ALIPAY.
        ways.getChildAt(1).performClick();
        find(R.id.tv_pay).performClick();
        await(goods::isFinishing);
        // The page then finishes and opens MyOrderActivity.
        assertEquals("取消支付！", lastToast());
        assertEquals(MyOrderActivity.class.getName(), started(goods).getComponent().getClassName());

        // The server holds the order unpaid, for the company, with the Alipay prepay asked.
        List<OrderBean> mine = rowsOf("UNPAID");
        // get(0) is taken as the order just placed, since rowsOf lists the newest first.
        OrderBean placed = order(mine.get(0).getBizOrderNo());
        assertEquals("UNPAID", placed.getOrderStatus());
        assertEquals("C1001", placed.getOrgCode());
        // The amount is held in cents: 599.00 becomes 59900.
        assertEquals(59900, placed.getPayAmount());
        assertEquals("ALIPAY", placed.getThirdPlatform());
    }

    @Test
    public void withoutACompanyToBuyForTheOrderIsRefused() {
        // 赵六 manages no company: the goods page has none to buy for.
        loginAs("13900000004");
        Activity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        await(() -> text(goods, R.id.tv_price).length() > 0);
        // No company name is shown for this user.
        assertEquals("", text(goods, R.id.tv_company_name));
        goods.findViewById(R.id.ll_company).performClick();
        await(() -> find(R.id.iv_close) != null);
        // The picker is the newest window, and its list is empty.
        assertTrue(texts(windows().get(windows().size() - 1)).contains("暂无数据"));
        find(R.id.iv_close).performClick();
        goods.findViewById(R.id.ll_buy).performClick();
        // The buy tap is refused at once, with no wait, and the page stays open.
        assertEquals("当前关联企业为空，请重新提交订单", lastToast());
        assertTrue(!goods.isFinishing());
    }

    @Test
    public void theFaqThePhoneInItTheComparisonAndTheAgreement() throws Exception {
        loginAs("13800000001");
        Activity goods = Robolectric.buildActivity(GoodsActivity.class).setup().get();
        await(() -> text(goods, R.id.tv_price).length() > 0);

        goods.findViewById(R.id.tv_help2).performClick();
        await(() -> find(R.id.tv_question) != null);
        assertEquals("用户数量和席位数量之间有什么区别？", ((TextView) find(R.id.tv_question)).getText().toString());
        // The phone card is hidden for this question.
        assertEquals(View.GONE, find(R.id.cv_phone).getVisibility());

        goods.findViewById(R.id.tv_help5).performClick();
        // The wait ends when the answer changes to the invoice one, for which the phone card
        // shows.
        await(() -> "开具发票请联系平台客服".equals(((TextView) find(R.id.tv_answer)).getText().toString()));
        assertEquals("客服电话\n400 000 0000\n", texts(find(R.id.cv_phone)));
        find(R.id.ll_phone).performClick();
        Intent dial = started(goods);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial URI's scheme-specific part is the number as shown, spaces kept.
        assertEquals("400 000 0000", dial.getData().getSchemeSpecificPart());
        find(R.id.iv_close).performClick();

        goods.findViewById(R.id.tv_look_more).performClick();
        Intent compare = started(goods);
        assertEquals(WebPageActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("权益对比", compare.getStringExtra("data_title"));
        // Both pages are URLs under Url.h5BaseUrl, passed as data_url along with a data_title.
        assertEquals(Url.h5BaseUrl + "/app2m/introductionInterest", compare.getStringExtra("data_url"));
        Activity page = open(compare);
        // The web page loads the passed URL unchanged.
        assertEquals(compare.getStringExtra("data_url"), ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getUrl());

        goods.findViewById(R.id.tv_agreement).performClick();
        Intent agreement = started(goods);
        assertEquals("平台服务协议", agreement.getStringExtra("data_title"));
        assertEquals(Url.h5BaseUrl + "/protocol.jhtml?type=register", agreement.getStringExtra("data_url"));
    }

    private static String text(Activity activity, int id) {
        // The id must name a TextView in this activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The orders of this status the server lists for the user, newest first. */
    private static List<OrderBean> rowsOf(String status) {
        // blockingFirst waits for the first page, so no await is needed. It asks for page 1 of 20
        // rows, filtered by orderStatus in the query.
        return request.BaseRequest.postJson("/pdm-organization/bizOrder/pageWithOrg").setRdUrl()
                .addParam("pageNum", 1).addParam("pageSize", 20).addQuery("query", "{\"orderStatus\":\"" + status + "\"}")
                .asPageList(OrderBean.class).blockingFirst().getDatas();
    }
}
