package com.cynevex.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.sdk.hepler.SdkCallBack;
import com.sdk.hepler.SdkCode;

public class Util {

    /**
     * Returns any meta-data type as text, so an integer entry of 100 comes back as "100". Gives
     * null for a null activity, an empty key, a missing key or missing package info.
     */
    public static String getMetaDataString(Activity activity, String key) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return null;
        }
        Object val = null;
        try {
            PackageManager packageManager = activity.getPackageManager();
            if (null != packageManager) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (null != applicationInfo && null != applicationInfo.metaData) {
                    val = applicationInfo.metaData.get(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (null != val) {
            return val.toString();
        }

        return null;
    }

    /**
     * Bundle.getInt yields 0 for a missing key or a non-integer value, so that 0 cannot be told
     * apart from a stored 0.
     */
    public static int getMetaDataInt(Activity activity, String key) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return 0;
        }
        int val = 0;
        try {
            PackageManager packageManager = activity.getPackageManager();
            if (null != packageManager) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                if (null != applicationInfo && null != applicationInfo.metaData) {
                    val = applicationInfo.metaData.getInt(key);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return val;
    }

    public static void LogE(String msg) {
    }

    /**
     * Posts to the UI thread, so it may be called from any thread. The toast uses the application
     * context.
     */
    public static void showToast(final Activity activity, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static String getAppVersionName(Context context) {
        String appVersionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            appVersionName = pi.versionName;
            if (appVersionName != null && appVersionName.length() > 0) {
                return appVersionName;
            }
            return "1.0.0.0";
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return appVersionName;
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap, so one of the two buttons always
     * ends it. Positive sends SdkCode.DLG_LEFT and negative sends DLG_RIGHT, both with null data, before
     * dismissing. With a null callBack a button only dismisses.
     */
    public static AlertDialog createDialog(Context context, CharSequence title, CharSequence desc, CharSequence positiveName, CharSequence negativeName, final SdkCallBack callBack) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(desc)
                .setCancelable(false)
                .setPositiveButton(positiveName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onEvent(SdkCode.DLG_LEFT, null);
                        }
                        dialog.dismiss();
                    }
                }).setNegativeButton(negativeName, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onEvent(SdkCode.DLG_RIGHT, null);
                        }
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
