package com.sdk.hepler;

/**
 * Result codes for SdkCallBack.onEvent, grouped by hundreds: 1xx init, 2xx login, 3xx logout, 4xx
 * exit, 5xx pay, 6xx dialog buttons. Keep the values distinct.
 */
public class SdkCode{
	
	//初始化
	/*** 初始化成功*/
	public final static int INIT_SUCCESS = 100;
	/**初始化失败*/
	public final static int INIT_FAILED = 101;
	
	//登陆
	/**登录成功*/
	public final static int LOGIN_SUCCESS = 200;
	/**登录失败*/
	public final static int LOGIN_FAILED = 201;
	/**登录等待*/
	public final static int LOGIN_WAITING = 202;
	/**登录取消*/
	public final static int LOGIN_CHANCEL = 203;
	
	//退出
	/**退出成功*/
	public final static int EXIT_OK = 400;
	/**退出取消*/
	public final static int EXIT_CANCEL = 401;
    /**切换账号*/
    public final static int LOGOUT_SUCCESS = 300;
    /**
     * Failure counterpart of LOGOUT_SUCCESS.
     */
    public final static int LOGOUT_FAILD = 301;

	
	//支付
	/**支付成功*/
    public final static int PAY_SUCCESS = 500;
	/**支付失败*/
    public final static int PAY_FAILED = 501;
	/**支付取消*/
    public final static int PAY_CANCEL = 502;
	/**支付进行中*/
	public final static int PAY_PAYING = 503;
		/**订单查询*/
    public final static int PAY_QUERY_ORDER = 504;
		/**订单查询*/
    public final static int PAY_CHECK_ORDER = 505;
	



    //自定义对话框
    public final static int DLG_LEFT = 600;
    public final static int DLG_RIGHT = 601;
	
	//发送参数
    public final static int SENDARGUMENTS = 701;
}
