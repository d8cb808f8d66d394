package com.lanbelio.frame.core.utils;

import android.util.Log;

/**
 * 日志输出，null消息按"null"输出。
 */
public final class DebugLog {

    private DebugLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
