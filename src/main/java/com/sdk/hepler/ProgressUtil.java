/*
 * Shows non-cancelable progress dialogs from text or resource ids and hands back the dialog, or
 * null when creating or showing it throws. Callers keep that dialog and later pass it to setText
 * to change its wording or to dismiss to close it. Both of those return at once on null, so a
 * failed show flows through without extra checks.
 */
package com.sdk.hepler;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil{
	public static ProgressDialog show(Context context, String title, String message) {
		try {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			// With cancelable off, the back key does not cancel, so a listener given to the
			// overloads below runs only if code calls cancel() on the dialog.
			dialog.setCancelable(false);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static ProgressDialog show(Context context, int titleId, int messageId) {
		try {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setTitle(titleId);
			// getText keeps any styling in the string resource; setTitle resolves its id itself.
			dialog.setMessage(context.getText(messageId));
			dialog.setCancelable(false);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static void setText(ProgressDialog dlg, String title, String message) {
		// Null title or message leaves that part unchanged, so one can be updated alone.
		if (dlg == null) return;
		if (title != null) dlg.setTitle(title);
		if (message != null) dlg.setMessage(message);
	}
	public static void dismiss(ProgressDialog dlg) {
		if (dlg == null) return;
		// Skips dialogs already closed or without a window; a dismiss that still throws, for
		// example after its activity is gone, is only logged.
		if (dlg.isShowing() && dlg.getWindow() != null) {
			try {
				dlg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	public static ProgressDialog show(Context context, String title,
			String message, DialogInterface.OnCancelListener cancelOps) {
		try {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setTitle(title);
			dialog.setMessage(message);
			dialog.setCancelable(false);
			// Stays unused by the back key because the dialog is non-cancelable above.
			dialog.setOnCancelListener(cancelOps);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static ProgressDialog show(Context context, int titleId, int messageId,
			DialogInterface.OnCancelListener cancelOps) {
		try {
			ProgressDialog dialog = new ProgressDialog(context);
			dialog.setTitle(titleId);
			dialog.setMessage(context.getText(messageId));
			dialog.setCancelable(false);
			dialog.setOnCancelListener(cancelOps);
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	public static void setText(ProgressDialog dlg, String title,
			String message, DialogInterface.OnCancelListener cancelOps) {
		if (dlg == null) return;
		// A null listener keeps the one already set instead of clearing it.
		if (cancelOps != null) dlg.setOnCancelListener(cancelOps);
		if (title != null) dlg.setTitle(title);
		if (message != null) dlg.setMessage(message);
	}
}
