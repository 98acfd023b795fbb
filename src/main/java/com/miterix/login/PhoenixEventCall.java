package com.miterix.login;

/**
 * 描述:  事件类回调
 */

public interface PhoenixEventCall
{
	//event_id 0.打开账号管理系统，alert_data返回空串
	void onResult(int event_id, String alert_data);
}
