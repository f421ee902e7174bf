/*
 * Calls the static helpers MoneyUtils, DateUtil and URLParamParser directly with fixed inputs and
 * expected strings; no test builds a view or calls a server.
 */
package com.calrevia.crderd.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/**
 * Amounts come in fen and show as yuan; dates show as day or minute; a share link carries its id as a parameter.
 */
@RunWith(RobolectricTestRunner.class)
public class FormatsTest {

    @Test
    public void moneyInFenShowsAsYuanWithTwoDecimals() {
        assertEquals("19.90", MoneyUtils.formatMoney(1990));
        assertEquals("0.05", MoneyUtils.formatMoney(5));
        // Half a fen, 0.005 yuan, is expected to show as 0.01 rather than 0.00.
        assertEquals("0.01", MoneyUtils.formatMoney(0.5));
        assertEquals("¥1200.00", MoneyUtils.formatMoneyWithRMB(120000));
    }

    @Test
    public void datesShowAsDayOrMinuteAndParseBack() {
        Calendar c = Calendar.getInstance();
        // set leaves the milliseconds that getInstance took from the current time; neither format
        // shows them, and both sides use the default time zone.
        c.set(2024, Calendar.MARCH, 5, 9, 7, 0);
        assertEquals("2024-03-05", DateUtil.getYyyyMmDd(c.getTimeInMillis()));
        assertEquals("2024-03-05 09:07", DateUtil.getYyyyMmDdHm(c.getTimeInMillis()));
        assertEquals("2024-03-05", DateUtil.getYyyyMmDd(DateUtil.parse2Date("2024-03-05")));
    }

    @Test
    public void urlIdParameterIsReadOrNull() {
        assertEquals("42", URLParamParser.getUrlParamId("http://h/share?x=1&id=42"));
        assertNull(URLParamParser.getUrlParamId("http://h/share?x=1"));
        // A null url gives null rather than an exception.
        assertNull(URLParamParser.getUrlParamId(null));
    }
}
