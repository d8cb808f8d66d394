package com.lanbelio.frame.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanbelio.frame.app.WorkApplication;

/**
 * The camera-permission check made before a scan, and the way to the app's settings page.
 */
public class CameraCanUseUtils {

	public static boolean isCameraCanUse() {
		return AppPowerInfo.checkPower(WorkApplication.getInstance(), Manifest.permission.CAMERA);
	}

	/** Opens this app's detail page in the system settings, where permissions are granted. */
	public static void getAppDetailSettingIntent(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
