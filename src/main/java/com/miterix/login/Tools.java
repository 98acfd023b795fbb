/*
 * Helpers for the login SDK on top of Util: a connectivity check and one shared progress dialog.
 * The dialog is shown on the UI thread and can be dismissed from any thread. Only the last dialog
 * shown is tracked, so a second show replaces the reference, and a later dismiss reaches only the
 * newer dialog.
 */
package com.miterix.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cynevex.helper.Util;
import com.sdk.hepler.ProgressUtil;

/**
 * 描述: 登录SDK工具, LogE 与 showToast 来自 Util, 进度框由 ProgressUtil 显示
 */
public class Tools extends Util
{
	public static boolean isDebug = false;
	private static ProgressDialog sProgressDialog;

	public interface OnShowProgressDialogListener
	{
		void onShowProgressDialogEnd();
	}

	public static boolean isConnect(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// 在UI线程显示进度框, 显示后回调
	public static void showProgressDialog(final Activity activity, final String message, final OnShowProgressDialogListener listener)
	{
		activity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The reference is stored only when this Runnable runs; a dismiss that comes
				// earlier sees the older value.
				sProgressDialog = ProgressUtil.show(activity, null, message);
				// Called after the dialog is up, on the UI thread; a null listener throws here.
				listener.onShowProgressDialogEnd();
			}
		});
	}

	// 可在任意线程调用, Dialog.dismiss 会转到其UI线程
	public static void dismissProgressDialog()
	{
		ProgressUtil.dismiss(sProgressDialog);
	}
}
