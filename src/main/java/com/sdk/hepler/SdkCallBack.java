package com.sdk.hepler;

/**
 * code is an SdkCode value; msg is JSON on login success, otherwise plain text.
 */
public interface SdkCallBack
{
	/** 当SDK事件返回时回调
	 *
	 * @param code - 回调类型
	 * @param msg - 回调内容
	 */
	public void onEvent(int code, String msg);
}
