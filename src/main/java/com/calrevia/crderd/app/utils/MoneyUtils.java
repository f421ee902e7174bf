/*
 * Turns amounts in fen into yuan strings with two decimals, optionally prefixed with the yuan
 * sign.
 */
package com.calrevia.crderd.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @Description: 金额格式化，金额单位为分
 */
public class MoneyUtils {

    /**
     * 分转元，保留两位小数
     */
    public static String formatMoney(double fen) {
        // e.g. 12345 gives "123.45"; 12345.5 gives 123.455, rounded half up to "123.46".
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoneyWithRMB(int fen) {
        return "¥" + formatMoney(fen);
    }
}
