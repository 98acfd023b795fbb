/*
 * Connects the game to PhoenixLoginSDK and reports results as SdkCode events through an
 * SdkCallBack. init stores the context and callback and registers one listener with the login SDK.
 * login only starts a login, and every outcome arrives later through that listener, so init must
 * run first. The context given to init has to be an Activity.
 */
package com.sdk.hepler;

import android.app.Activity;
import android.content.Context;

import com.miterix.login.PhoenixEventCall;
import com.miterix.login.PhoenixLoginSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkHelper{
	private static int APP_REQUEST_CODE = 99;
	private static final String TAG = "SdkHelper";

	private Context mContext;
	/**
	 * Static, so every instance reports to the callback from the latest init.
	 */
	private static SdkCallBack mCallBack;
		
	private static SdkHelper sSdkHelper = null;

	/**单例*/
	static public SdkHelper getInstance()
	{
		// Created on first call and reused afterwards.
		if(sSdkHelper == null)
		{
			sSdkHelper = new SdkHelper();
		}

		return sSdkHelper;
	}

    public SdkHelper(){

    }
 
    public void init(Context context, SdkCallBack callBack)
    {
        mContext = context;
        mCallBack = callBack;
        // The listener passed here receives the results of every login attempt made by login().
        PhoenixLoginSDK.getInstance().initPhoenixLoginSDK(getActivity(), "", 5, false, new PhoenixEventCall() {
            @Override
            public void onResult(int code, String message) {
                // Any nonzero code is reported as a login failure without reading the message.
                if(code == 0){
                    try
                    {
                        JSONObject jsonObject = new JSONObject(message);
                        // The message must be JSON with a boolean "result"; a "token" is read only
                        // when it is true.
                        boolean result = jsonObject.getBoolean("result");
                        if(result)
                        {
                            JSONObject obj = new JSONObject();
                            obj.put("uid", "");
                            // A token "abc" gives the payload {"uid":"","session":"abc"} for
                            // LOGIN_SUCCESS.
                            obj.put("session", jsonObject.getString("token"));
                            mCallBack.onEvent(SdkCode.LOGIN_SUCCESS, obj.toString());
                        }
                        else {
                            mCallBack.onEvent(SdkCode.LOGIN_FAILED, "登录失败");
                        }
                    }
                    catch (JSONException e)
                    {
                        // A missing key or bad JSON still sends LOGIN_FAILED, so the caller always
                        // gets an event.
                        e.printStackTrace();
                        mCallBack.onEvent(SdkCode.LOGIN_FAILED, "登录失败");
                    }

                }else{
                    mCallBack.onEvent(SdkCode.LOGIN_FAILED, "登录失败");
                }
            }
        });
    }

    // 登录账号
    public void login()
    {
        // 先尝试快速登录，都失败时打开sdk登录界面
        if (!PhoenixLoginSDK.getInstance().loginQuick(PhoenixLoginSDK.LOGINTYPE_RANDOM)){
            // Tried only when the first quick login returns false; the login screen opens only if
            // both fail.
            if(!PhoenixLoginSDK.getInstance().loginQuick(PhoenixLoginSDK.LOGINTYPE_ACCOUNTKIT)){
                //此接口的返回值统一经上面定义的PhoenixEventCall接口回调
                PhoenixLoginSDK.getInstance().login();
            }
        }
    }

    //购买
    public void pay(String jsonInfo)
    {

    }

    public void onExit()
    {

    }

	private Activity getActivity()
	{
		// Throws ClassCastException if init was given a non-Activity context.
		return (Activity)mContext;
	}
}
