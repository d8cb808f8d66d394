package com.lanbelio.frame.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * 统一的短时提示。
 */
public final class CommonToast {

    private CommonToast() {
    }

    public static void commonToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void commonToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
