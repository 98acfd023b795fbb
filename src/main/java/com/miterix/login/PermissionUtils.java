/*
 * Asks for one runtime permission, picked by its index in a fixed table of nine. If it is already
 * held, the callback runs at once. Otherwise the answer arrives later through the activity's own
 * permission result, with the same request code.
 */
package com.miterix.login;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * 描述: 运行时权限申请, requestCode 是 PERMISSIONS 的下标
 */
public class PermissionUtils
{
	private static final String[] PERMISSIONS = {
			Manifest.permission.RECORD_AUDIO,
			Manifest.permission.GET_ACCOUNTS,
			Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.CALL_PHONE,
			Manifest.permission.CAMERA,
			Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	public interface PermissionGrant
	{
		void onPermissionGranted(int requestCode);
	}

	// 已授权时直接回调, 否则申请该权限
	public static void requestPermission(Activity activity, int requestCode, PermissionGrant permissionGrant)
	{
		// A requestCode outside 0..8 throws ArrayIndexOutOfBoundsException; for example, 7 selects
		// READ_EXTERNAL_STORAGE.
		String permission = PERMISSIONS[requestCode];
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
		{
			// The callback runs synchronously, on the caller's thread.
			permissionGrant.onPermissionGranted(requestCode);
		}
		else
		{
			activity.requestPermissions(new String[]{permission}, requestCode);
		}
	}
}
