package com.lanbelio.frame.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanbelio.frame.widget.CommonToast;

import java.io.File;

/**
 * Opens a local file (an apk installs) with the app the system has for its type.
 */
public class FileOpenUtil {
	private static final String APK_TYPE = "application/vnd.android.package-archive";

	/**
	 * @param extName the extension without the dot; null takes it from the path
	 * @param fileName the file's display name (not needed to open it)
	 */
	public static void openFile(Context context, String path, String extName, String fileName) {
		String ext = extName != null ? extName : FileTypeUtil.getExtraName(path);
		String type = "apk".equalsIgnoreCase(ext) ? APK_TYPE : FileTypeUtil.getMimeType(ext);
		openFile(context, getFileIntent(path, type != null ? type : "*/*"));
	}

	public static Intent getImageFileIntent(String path) {
		return getFileIntent(path, "image/*");
	}

	public static void openFile(Context context, Intent intent) {
		// The context may be the application (after a download), which needs a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			CommonToast.commonToast(context, "没有可以打开该文件的应用");
		}
	}

	private static Intent getFileIntent(String path, String type) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), type);
		return intent;
	}
}
