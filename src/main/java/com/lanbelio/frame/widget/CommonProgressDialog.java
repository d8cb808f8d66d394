package com.lanbelio.frame.widget;

import com.lanbelio.frame.util.ProgressDialogUtil;

/**
 * 网络请求时的加载对话框，即ProgressDialogUtil（showMsgDialog / dismissDialog）。
 */
public final class CommonProgressDialog extends ProgressDialogUtil {

    private CommonProgressDialog() {
    }
}
