/*
 * Thin wrappers that format timestamps or Dates as day or day-plus-minute strings and parse day
 * strings back, all through TimeUtils with fixed patterns.
 */
package com.calrevia.crderd.app.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Date;

/**
 * @Description: 日期格式化
 */
public class DateUtil {

    private static final String YYYY_MM_DD = "yyyy-MM-dd";

    public static String getYyyyMmDd(long millis) {
        return TimeUtils.millis2String(millis, YYYY_MM_DD);
    }

    public static String getYyyyMmDd(Date date) {
        return TimeUtils.date2String(date, YYYY_MM_DD);
    }

    /**
     * Uses 24-hour hours (HH) with minutes but no seconds.
     */
    public static String getYyyyMmDdHm(long millis) {
        return TimeUtils.millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Gives the same result as getYyyyMmDd(long); it only delegates.
     */
    public static String strFormatTimeStrYyyyMmDd(long millis) {
        return getYyyyMmDd(millis);
    }

    /**
     * "yyyy-MM-dd" 转 Date，格式不符返回 null
     */
    public static Date parse2Date(String time) {
        return TimeUtils.string2Date(time, YYYY_MM_DD);
    }
}
