package com.lanbelio.frame.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化工具，date为null时返回null。
 */
public final class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 格式化为 yyyy-MM-dd */
    public static String formatday(Date date) {
        return format(date, DAY);
    }

    /** 格式化为 yyyy-MM-dd HH:mm */
    public static String formatMinute(Date date) {
        return format(date, MINUTE);
    }

    /** 解析 yyyy-MM-dd HH:mm，格式不符时返回null */
    public static Date minuteToDate(String text) {
        try {
            return new SimpleDateFormat(MINUTE, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
