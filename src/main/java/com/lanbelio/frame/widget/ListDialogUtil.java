package com.lanbelio.frame.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanbelio.frame.callback.ListDialogListener;

import java.util.List;

/**
 * A dialog listing strings to pick one from; the listener gets the position of the picked row.
 * One dialog at a time, kept static so that the listener can close it with dismissDialog().
 */
public class ListDialogUtil {
	private static AlertDialog dialog;

	public static void showMsgDialog(String title, List<String> list, Context context,
			final ListDialogListener listener) {
		dismissDialog();
		dialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setItems(list.toArray(new String[list.size()]), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						listener.click(which);
					}
				})
				.create();
		dialog.show();
	}

	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
