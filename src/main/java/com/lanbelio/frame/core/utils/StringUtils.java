package com.lanbelio.frame.core.utils;

/**
 * 字符串判断工具。
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** null、""或"null"视为空 */
    public static boolean isNull(String value) {
        return value == null || value.length() == 0 || "null".equals(value);
    }

    /** null或长度为0 */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
