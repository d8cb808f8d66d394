/*
 * Keeps one shared loading dialog in a static field. Every show call goes through
 * showMsgDialog(String, Context), which does nothing while that dialog is showing. dismissDialog
 * cancels the dialog and clears the field, so the next show builds a new one.
 */
package com.lanbelio.frame.util;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.lanbelio.suyuan.R;

public class ProgressDialogUtil {
    private static final int COLOR = 0;
    private static AlertDialog progressDialog;

    /**
     * Returns the dialog if it is showing; otherwise creates a new one for the given context.
     */
    private static AlertDialog getMsgDialog(Context activity) {
        if (progressDialog != null && progressDialog.isShowing())
            return progressDialog;

        progressDialog = new AlertDialog.Builder(activity).create();
        return progressDialog;
    }

    public static void showMsgDialogSingle(int messageId, Context activity) {
        if (progressDialog != null && progressDialog.isShowing())
            return;
        showMsgDialog(activity.getString(messageId), activity);
    }

    public static void showMsgDialog(int messageId, Context activity) {
        showMsgDialog(activity.getString(messageId), activity);
    }

    public static void showMsgDialog(Context activity) {
        showMsgDialog(activity.getString(R.string.loading), activity);
    }

    public static void showMsgDialog(String message, Context activity) {
        AlertDialog dialog = getMsgDialog(activity);
        if (progressDialog != null && progressDialog.isShowing())
            return;
        // The progress layout replaces the window content only after show(), and the message goes
        // into its dialog_text view; touches outside the dialog do not close it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(COLOR));
        window.setContentView(R.layout.progress_dialog);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv = (TextView) window.findViewById(R.id.dialog_text);
        tv.setText(message);
    }

    public static void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        progressDialog = null;
    }

}
