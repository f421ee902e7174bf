/*
 * Drives the 我的 tab's membership card for three cases: an admin of a basic company whose card
 * opens the goods screen, a user who manages no company and sees no card, and a member whose card
 * offers renewal by phone. The renewal case switches the account's company on the server first.
 * Its finally block always switches back to C1001, so later tests start from that company again.
 */
package com.calrevia.crderd.app.ui.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.calrevia.crderd.R;
import com.calrevia.crderd.app.ui.activity.MainActivity;

import org.junit.Test;

import request.BaseRequest;

/** The membership card of the 我的 tab, renewing through the sales phone. */
public class MembershipTest extends OrderJobTest {

    @Test
    public void anAdminOfABasicCompanySeesTheBasicCardThatLeadsToTheGoods() {
        loginAs("13800000001");
        MainActivity main = myTab();
        assertEquals("张三", ((android.widget.TextView) mine(main).findViewById(R.id.tv_name)).getText().toString());
        View card = mine(main).findViewById(R.id.ll_membership);
        assertEquals("基础版\n满足工程师日常对图纸数据的管理\n升级立享10G存储空间、CAX应用等20余项权益 >\n升级套餐\n", texts(card));
        assertFalse(card.isSelected());
        card.performClick();
        assertEquals(GoodsActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void aUserWhoManagesNoCompanySeesNoCard() {
        loginAs("13800000002");
        MainActivity main = myTab();
        assertEquals("李四\n", texts(mine(main).findViewById(R.id.tv_name)));
        // INVISIBLE rather than GONE, so the hidden card still keeps its space in the layout.
        assertEquals(View.INVISIBLE, mine(main).findViewById(R.id.ll_membership).getVisibility());
    }

    @Test
    public void aMemberRenewsByCallingTheSalesPhone() {
        loginAs("13800000001");
        switchCompany("C1002");
        try {
            // Logging in again after the switch means the main screen below is built only once the
            // server holds the new company.
            loginAs("13800000001");
            MainActivity main = myTab();
            View card = mine(main).findViewById(R.id.ll_membership);
            assertEquals("专业版\n尊享10G存储空间、CAX应用等20余项权益\n到期时间： 2100-01-01\n立即续费\n", texts(card));
            card.performClick();
            await(() -> find(R.id.tv_phone) != null);
            // Tapping the card only opens the phone dialog; nothing is started until the number
            // itself is tapped.
            assertNull(started(main));
            find(R.id.tv_phone).performClick();
            Intent dial = started(main);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The dial Intent carries the number in the part of its data Uri after the scheme.
            assertEquals("100 0000 0000", dial.getData().getSchemeSpecificPart());
            // Once the dial Intent is sent, the phone dialog must close.
            await(() -> find(R.id.tv_phone) == null);
            assertNull(find(R.id.tv_phone));
        } finally {
            switchCompany("C1001");
        }
    }

    /**
     * blockingFirst waits for the server's answer, so the switch is done before the next step
     * runs; the reply is read as a plain String and never checked.
     */
    private static void switchCompany(String code) {
        BaseRequest.postJson("/pdm-organization/identity/change").setRdUrl().addParam("targetCompanyCode", code)
                .asClass(String.class).blockingFirst();
    }
}
