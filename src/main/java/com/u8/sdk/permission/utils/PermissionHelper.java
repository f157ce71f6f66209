/*
 * Reports whether the activity holds a runtime permission: on API 23 and up it asks the activity,
 * and below that it returns true.
 */
package com.u8.sdk.permission.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionHelper {

	public static boolean checkSelfPermission(Activity activity, String permission){

		return selfPermissionGranted(activity, permission);
	}

	private static boolean selfPermissionGranted(Activity activity, String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
		}

		// For Android < Android M, self permissions are always granted.
		return true;
	}
}
