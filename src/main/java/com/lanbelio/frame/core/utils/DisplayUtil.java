package com.lanbelio.frame.core.utils;

import android.content.Context;

/**
 * dp与px换算。
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
