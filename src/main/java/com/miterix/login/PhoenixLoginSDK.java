/*
 * Runs a game's login flow against a remote login service: a server-generated "random" account,
 * Facebook and AccountKit checks, quick re-login from a saved token, and keeping the account and
 * password on the device. initPhoenixLoginSDK must run first, because it fills the static
 * activity, callback, URL table and tip strings, and the mFileUtils store, which later calls read.
 * A request goes through sendMsgForWait, which opens a progress dialog, then through sendMsg,
 * which posts on a new thread. A response switch keyed by the request ID then saves tokens through
 * mFileUtils and passes JSON to the PhoenixEventCall. Each successful login, and each quick login
 * that finds a token, blanks the other two token keys.
 */
package com.miterix.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoenixLoginSDK {	
	/**
	 * Sent as the "gameCode" string parameter in every request built here.
	 */
	public static int				m_nGameID 		= 0;				//此遊戲ID
	public static String			m_sApiKey   	= "";
	
	/**
	 * Names of the three token slots in the mFileUtils store; loginQuick reads them, while logout
	 * and the response handler write or blank them.
	 */
	private static final String SAVEKEY_RANDOM_TOKEN = "randomToken";			// 基本無登入的 token key
	private static final String SAVEKEY_FB_TOKEN = "fbToken";					// Facebook 登入的 token key	
	private static final String SAVEKEY_ACCOUNTKIT_TOKEN = "accountkitToken";	// Accountkit 登入的 token key	
    /**
     * Keys written by saveFile and read first by getSavePhoen and getSavePwd, before they fall
     * back to the SD file.
     */
    private static final String SAVEKEY_ACCOUNT = "accountCach";			// 记录帐号
	private static final String SAVEKEY_PWD = "pwdCach";				// 记录密码
	
	/* 错误码 */
	public static final int enError_Success								= 0;
    /**
     * Values the server returns in "errorCode", which showToastTip maps to string resources. The
     * random login check counts 8 as success, while the other request types count 0 as success.
     */
    public static final int enError_CodeWrong							= 1;
	public static final int enError_AccountOrPwdWrong					= 2;
	public static final int enError_AccountIsNotExist					= 3;
	public static final int enError_CreateAccountErrorOrHasRegister		= 4;
	public static final int enError_ParamWrong							= 5;
    public static final int enError_AccountHasBind						= 6;
    public static final int enError_AccountHasLocked					= 7;
    public static final int enError_AccountLoginSuccess					= 8;
    // 自定義錯誤碼
    public static final int enError_Timeout     = 3000; //連線逾時
    public static final int enError_NetError    = 3001; //網路異常
    //系統錯誤
     public static final int enError_SystemWrong								      = 999;

    /* ServerURL */
    public static final int enNetMsg_RandomAccount			        = 0;
    /**
     * Request IDs 0 to 4 serve as indexes into m_sSDKServerUrl and as the case keys of the
     * response switch, so a new ID needs both a URL entry and a case.
     */
    public static final int enNetMsg_RandomLoginCheckRegist         = 1;
    public static final int enNetMsg_RandomLoginCheck				= 2;
	public static final int enNetMsg_FBLoginCheckAuth				= 3;
    public static final int enNetMsg_AccountKitLoginCheck           = 4;
    
	/**
	 * Sent back as the "type" field of every result JSON and used by loginQuick to choose which
	 * token key to read.
	 */
	public static final int LOGINTYPE_RANDOM						= 0;	//基本的無登入
	public static final int LOGINTYPE_FB							= 1;	//FB 登入
	public static final int LOGINTYPE_ACCOUNTKIT					= 2;	//AccountKit 登入
	// 跳转语句	( Key )
	public static final String enKey_Account	= "AccountKey";
	/**
	 * Intent extra names under which showFastRegtsterUI passes the generated account and password.
	 */
	public static final String enKey_Pwd		= "PwdKey";

    /**
     * Created by getInstance. mFileUtils is an instance field set only by initPhoenixLoginSDK, so
     * calls must go through the instance that was initialised.
     */
    private static PhoenixLoginSDK sPhoenixLogin;
	private static PhoenixEventCall	m_Event;

	private static Activity			m_GameActivity;
	/**
	 * Both flags are reset to false by login(); IsRegTelCertify reports the first.
	 */
	private static boolean m_isRegTelCertify = false;
	private static boolean m_isModPwdNoCode = false;
	private static boolean			m_isDebug		= false;	//正式環境是FALSE
	/**
	 * Current credentials: filled from the RandomAccount response or by setAccount/setPwd, sent by
	 * sendCode type 2 and stored by saveFile.
	 */
	public static String			m_sAccount		= "";
	private static String			m_sPwd			= "";

	/**
	 * Cleared at the start of every sendCode call and read back through isReistOk.
	 */
	private static boolean			m_isRegistOk	= false;
	private static boolean			m_isTelRegist = false;
    /**
     * Ten entries set by initPhoenixLoginSDK: indexes 0 to 6 are empty strings and 7 to 9 hold the
     * plsdk_str_tip06 text.
     */
    public static String[] sIntroduceArry;

	private static HashMap<String, String> 	m_mapServerUrl;
	/**
	 * Indexed by request ID; it has ten slots, of which the init code fills 0 to 4.
	 */
	private static String[]			m_sSDKServerUrl;
	/**
	 * Index 0 is the toast shown by showFgPasswordUI; index 1 is the network-error toast shown by
	 * sendMsg when offline.
	 */
	private static String[]			m_tipString;

	private FileUtils mFileUtils = null;//保存数据到SD卡
	
	public static String    version = "1.0.0";
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static PhoenixLoginSDK getInstance() {
		if (null == sPhoenixLogin) {
			sPhoenixLogin = new PhoenixLoginSDK();
		}
		return sPhoenixLogin;
	}

	/**
	 * Stores the activity, key, game ID, debug flag and callback, builds the URL table, the file
	 * store and the tip strings, and copies the debug flag to Tools. When isDebug is true, it also
	 * shows a toast on the game activity.
	 */
	public void initPhoenixLoginSDK(final Activity activity, final String key, final int nNum,final boolean isDebug,final PhoenixEventCall event) {
		m_GameActivity			= activity;
		
		m_sApiKey     		= key;
		m_nGameID			= nNum;
		m_isDebug			= isDebug;
		
		m_Event				= event;
		
		Tools.isDebug = m_isDebug;
	
		m_sSDKServerUrl = new String[10];
		m_sSDKServerUrl[enNetMsg_RandomAccount]					="https://api.login.example/FBAccountKitAPI/RandomAccount";
		m_sSDKServerUrl[enNetMsg_RandomLoginCheck]				="https://api.login.example/FBAccountKitAPI/RandomLoginCheck";
		// Registration reuses the login-check URL. The server tells the two apart by the "status"
		// parameter ("Regist" or "Login"), and the client tells them apart by the request ID that
		// picks the response case.
		m_sSDKServerUrl[enNetMsg_RandomLoginCheckRegist]		= m_sSDKServerUrl[enNetMsg_RandomLoginCheck];

		m_sSDKServerUrl[enNetMsg_FBLoginCheckAuth]	    		= "https://api.login.example/FBAccountKitAPI/FBLoginCheckAuth";

		m_sSDKServerUrl[enNetMsg_AccountKitLoginCheck]    			= "https://api.login.example/FBAccountKitAPI/LoginCheck";

		mFileUtils = new FileUtils(m_GameActivity,m_isDebug);
		if (m_isDebug) Tools.showToast(activity, "測試環境");

        m_tipString 			= new String[2];

        // String resources are looked up by name through MResource and the application context.
        int idStr05 = MResource.getIdByName(m_GameActivity.getApplication(),"string","plsdk_str_tip05");
        m_tipString[0] 			= m_GameActivity.getResources().getString(idStr05);

        int idNetError = MResource.getIdByName(m_GameActivity.getApplication(),"string","plsdk_error_NetError");
        m_tipString[1] 			= m_GameActivity.getResources().getString(idNetError);

		int idStr06 = MResource.getIdByName(m_GameActivity.getApplication(),"string","plsdk_str_tip06");
		String str06Info = m_GameActivity.getResources().getString(idStr06);

        sIntroduceArry = new String[10];
        // For i from 0 to 9, each slot starts empty and only i = 7, 8 and 9 get str06Info.
        for(int i = 0 ; i < 10; i++){
            sIntroduceArry[i] = "";
            if(i>=7){
                sIntroduceArry[i] = str06Info;
            }

        }

	}
	/**
	 * Returns true only when a token is saved for the type; onResult is then called on the
	 * caller's thread with result true, errorCode 0, the type and the token. It returns false with
	 * no callback when the slot is empty, when the type is unknown (token stays null) or when
	 * building the JSON fails. Example: type 1 with an FB token saved blanks the random and
	 * AccountKit slots and reports type 1.
	 */
	public boolean loginQuick(int type) {
        String token = null;
        switch (type) {
	        case LOGINTYPE_RANDOM:
	            token = mFileUtils.getValue(SAVEKEY_RANDOM_TOKEN);
	        	break;
	        case LOGINTYPE_FB:
			    token = mFileUtils.getValue(SAVEKEY_FB_TOKEN);
				break;
	        case LOGINTYPE_ACCOUNTKIT:
	        	token = mFileUtils.getValue(SAVEKEY_ACCOUNTKIT_TOKEN);
				break;
	    }
        Tools.LogE("hasToken = " + !TextUtils.isEmpty(token) + ", type = " + type);
		if (!TextUtils.isEmpty(token)) {
            // 清空其他类型登录Tocken
            switch (type) {
                case LOGINTYPE_RANDOM:
                    mFileUtils.saveValue(SAVEKEY_FB_TOKEN, "");
                    mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, "");
                    break;
                case LOGINTYPE_FB:
                    mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, "");
                    mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, "");
                    break;
                case LOGINTYPE_ACCOUNTKIT:
                    mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, "");
                    mFileUtils.saveValue(SAVEKEY_FB_TOKEN, "");
                    break;
            }
            try {
                JSONObject Json = new JSONObject();
                Json.put("result", true);
                Json.put("errorCode", enError_Success);
                Json.put("type", type);
                Json.put("token", token);
                m_Event.onResult(0, Json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
	}
    /**
     * facebook登录验证
     * @param id  facebook 用户 id
     * @param accessToken  facebook 用户 accessToken
     */
	public void loginFB(String id, String accessToken) {
		// A LinkedHashMap keeps the parameters in the order they are put when iterated.
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		parameters.put("uid", id);
		parameters.put("accessToken", accessToken);
		parameters.put("APIKEY", "");
		parameters.put("gameCode", String.valueOf(m_nGameID));
		Tools.LogE("FB ==== uid:" + id);
		// The reply is handled by the enNetMsg_FBLoginCheckAuth case. On success it stores the FB
		// token and calls onResult, but it does not finish any activity.
		sendMsgForWait(m_GameActivity, enNetMsg_FBLoginCheckAuth, parameters);
	}

    /**
     * kit账号验证
     * @param code  kit 用户暗号
     */
    public void loginAccountKit(String code) {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        parameters.put("code", code);
        parameters.put("APIKEY", "");
        parameters.put("gameCode", String.valueOf(m_nGameID));
        parameters.put("lang", "");
        Tools.LogE("AccountKit ==== login check");
        // The reply is handled by the enNetMsg_AccountKitLoginCheck case, which behaves like the
        // FB case but stores the AccountKit token.
        sendMsgForWait(m_GameActivity, enNetMsg_AccountKitLoginCheck, parameters);
    }

	/**
	 * Blanks all three token slots, so loginQuick then returns false for every type. The saved
	 * account and password stay, so getSavePhoen still returns them.
	 */
	public void logout() {
        mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, "");
        mFileUtils.saveValue(SAVEKEY_FB_TOKEN, "");
        mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, "");
	}
    /**
     * 服务器消息请求监听
     */
    public interface OnSendMsgListener {
        /**
         * resMsgID echoes the request ID passed to sendMsg; resData is what HttpUtils.httpPost
         * returned.
         */
        void onSendMsgRes(int resMsgID, String resData);
    }
    /**
     * 服务器消息发送
     */
    private void sendMsg( final String strURL,
                          final int    nResMsgID,
                          final Map<String, String> paramMap,
                          final OnSendMsgListener listen ) {
        // When Tools.isConnect reports no connection, the dialog opened by sendMsgForWait is
        // dismissed and the net-error tip is shown. The listener is never called, so no result
        // event fires.
        if (Tools.isConnect(m_GameActivity)) {
            // The POST runs on a new thread, and the listener is called on that same thread, not
            // on the caller's.
            new Thread() {
                @Override
                public void run() {
                    String res = HttpUtils.httpPost( strURL, paramMap );
                    if (null != listen) {
                        listen.onSendMsgRes(nResMsgID, res);
                    }
                }
            }.start();
        } else {
            Tools.dismissProgressDialog();
            Tools.showToast(m_GameActivity, m_tipString[1]);
        }
    }
    /**
     * 打开进度转菊
     */
    public void sendMsgForWait( final Activity curActivity,
                                final int    msgID,
                                final Map<String, String> paramMap ) {
        // The request starts only when the progress dialog reports that it is shown. Every
        // response path dismisses it before parsing, and a chained request opens a new one.
        Tools.showProgressDialog( curActivity, "Loading...", new Tools.OnShowProgressDialogListener() {
            @Override
            public void onShowProgressDialogEnd() {
                // The request ID picks the URL from the table built in initPhoenixLoginSDK.
                final String strURL = m_sSDKServerUrl[msgID];
                sendMsg(strURL, msgID, paramMap, new OnSendMsgListener(){
                    @Override
                    public void onSendMsgRes(int resMsgID, String resData) {
                        Tools.dismissProgressDialog();
                        switch (resMsgID) {
                            case enNetMsg_RandomAccount: //0
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    Tools.LogE("enNetMsg_RandomAccount: result = " + result + ", errorCode = " + errorCode);
                                    // On success the generated credentials are kept in m_sAccount
                                    // and m_sPwd and sent straight back as a registration check
                                    // with status "Regist", which chains to case 1.
                                    if ( result && errorCode == enError_Success ) {
                                        m_sAccount = json.getString("account");
                                        m_sPwd = json.getString("pwd");
                                        Map<String, String> mapData = new HashMap<String, String>();
                                        mapData.put("account",  m_sAccount);
                                        mapData.put("pwd",      m_sPwd);
                                        mapData.put("gameCode", String.valueOf(m_nGameID));
                                        mapData.put("status",   "Regist");
                                        sendMsgForWait(curActivity, enNetMsg_RandomLoginCheckRegist, mapData);
                                    } else {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastTip(curActivity, enError_SystemWrong);
                                }
                                break;
                            case enNetMsg_RandomLoginCheckRegist: //1
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    Tools.LogE("enNetMsg_RandomLoginCheckRegist: result = " + result + ", errorCode = " + errorCode);
                                    if ( result && errorCode == enError_Success ) {
                                        // A successful registration opens the fast-register screen
                                        // with the generated credentials and closes curActivity.
                                        // No token is saved and no onResult is sent at this step.
                                        showFastRegtsterUI(m_sAccount, m_sPwd);
                                        curActivity.finish();
                                    } else {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastTip(curActivity, enError_SystemWrong);
                                }
                                break;
                            case enNetMsg_RandomLoginCheck: //2
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    Tools.LogE("enNetMsg_RandomLoginCheck: result = " + result + ", errorCode = " + errorCode);
                                    // Here success means errorCode 8
                                    // (enError_AccountLoginSuccess), not 0. saveFile stores the
                                    // credentials before the random token is written and the other
                                    // two slots are blanked.
                                    if ( result && errorCode == enError_AccountLoginSuccess ) {
                                        saveFile();
                                        mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, json.getString("token"));
                                        mFileUtils.saveValue(SAVEKEY_FB_TOKEN, "");
                                        mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, "");
                                        // Adds "type" to the server's own JSON, so m_Event
                                        // receives every server field plus the login type.
                                        json.put("type", LOGINTYPE_RANDOM);
                                        m_Event.onResult(0, json.toString());
                                        curActivity.finish();
                                    } else {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastTip(curActivity, enError_SystemWrong);
                                }
                                break;
                            case enNetMsg_FBLoginCheckAuth: //3
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    Tools.LogE("enNetMsg_FBLoginCheckAuth: result = " + result + ", errorCode = " + errorCode);
                                    // On success the FB token replaces the other two slots; the
                                    // activity stays open.
                                    if ( result && errorCode == enError_Success ) {
                                        mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, "");
                                        mFileUtils.saveValue(SAVEKEY_FB_TOKEN, json.getString("token"));
                                        mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, "");
                                        json.put("type", LOGINTYPE_FB);
                                        m_Event.onResult(0, json.toString());
                                    } else {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastTip(curActivity, enError_SystemWrong);
                                }
                                break;
                            case enNetMsg_AccountKitLoginCheck: //4
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    Tools.LogE("enNetMsg_AccountKitLoginCheck: result = " + result + ", errorCode = " + errorCode);
                                    // On success the AccountKit token replaces the other two
                                    // slots; the activity stays open.
                                    if ( result && errorCode == enError_Success ) {
                                        mFileUtils.saveValue(SAVEKEY_RANDOM_TOKEN, "");
                                        mFileUtils.saveValue(SAVEKEY_FB_TOKEN, "");
                                        mFileUtils.saveValue(SAVEKEY_ACCOUNTKIT_TOKEN, json.getString("token"));
                                        json.put("type", LOGINTYPE_ACCOUNTKIT);
                                        m_Event.onResult(0, json.toString());
                                    } else {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showToastTip(curActivity, enError_SystemWrong);
                                }
                                break;
                            // For any other ID, a toast is shown only when result is false, and
                            // parse errors are only printed.
                            default:
                                try {
                                    JSONObject json = new JSONObject(resData);
                                    boolean result = json.getBoolean("result");
                                    int errorCode = json.getInt("errorCode");
                                    if ( !result ) {
                                        showToastTip(curActivity, errorCode);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                });
            }
        });
    }
	/**
	 * Starts PhoenixLoginActivity from the game activity, then resets the two flags.
	 */
	public void login(){
		Intent loginActivity = new Intent();
		loginActivity.setClass(m_GameActivity, PhoenixLoginActivity.class);
		m_GameActivity.startActivity(loginActivity);
		m_isRegTelCertify = false;
		m_isModPwdNoCode = false;
	}
	
	/**
	 * Only shows the plsdk_str_tip05 toast on the game activity.
	 */
	public void showFgPasswordUI(){
		Tools.showToast(m_GameActivity, m_tipString[0]);
	}
	
	/**
	 * Started for a result with request code 0 from the game activity, carrying the credentials
	 * under enKey_Account and enKey_Pwd.
	 */
	public void showFastRegtsterUI(String show_sAccount, String show_sPwd){
		Intent loginActivity = new Intent();
		loginActivity.setClass(m_GameActivity, PhoenixFastRegisterActivity.class);
		loginActivity.putExtra(enKey_Account, show_sAccount);
		loginActivity.putExtra(enKey_Pwd, show_sPwd);
		m_GameActivity.startActivityForResult(loginActivity, 0);
	}
	
    /**
     * Sets the account that sendCode type 2 sends and saveFile stores.
     */
    public void setAccount(String newAccount) {
            m_sAccount = newAccount;
    }

    public void setPwd(String newPwd) {
            m_sPwd = newPwd;
    }
    
    /**
     * Writes the credentials both to the store and to the SD file as one line; account abc and
     * password 123 become "abc,123".
     */
    private void saveFile(){
    	// 保存到应用目录下
    	mFileUtils.saveValue(SAVEKEY_ACCOUNT, m_sAccount);
    	mFileUtils.saveValue(SAVEKEY_PWD, m_sPwd);

    	// 保存到 SD
    	String stringData = m_sAccount + "," + m_sPwd;
    	mFileUtils.saveFile(stringData);
    }
    
    /**
     * Returns the stored account when it is not empty; otherwise it returns the text before the
     * first comma of the SD file. For "abc,123" that is "abc", and it returns "" when the file
     * text is empty.
     */
    public String getSavePhoen() {
    	// 从应用目录获取
    	String strData = mFileUtils.getValue(SAVEKEY_ACCOUNT);
    	if (!TextUtils.isEmpty(strData)) {
    		return strData;
    	}
    	// 从SD卡获取
    	String stringData = mFileUtils.readSDFile();
    	if (!TextUtils.isEmpty(stringData)) {
    		String accountAndPwd[] = stringData.split(",");
    		return accountAndPwd[0];
    	} else {
    		return "";
    	}
    }
    
    /**
     * Same fallback as getSavePhoen but takes the second field; for "abc,123" it returns "123".
     */
    public String getSavePwd() {
    	// 从应用目录获取
    	String strData = mFileUtils.getValue(SAVEKEY_PWD);
    	if (!TextUtils.isEmpty(strData)) {
    		return strData;
    	}
    	// 从SD卡获取
    	String stringData = mFileUtils.readSDFile();
    	if (!TextUtils.isEmpty(stringData)) {
    		String accountAndPwd[] = stringData.split(",");
    		return accountAndPwd[1];
    	} else {
    		return "";
    	}
    }
    
    /**
     * Maps an error code to a string resource name. Codes without a case, such as 0, keep the
     * SystemWrong name. The resource is read through the given activity, but the toast is shown on
     * the game activity.
     */
    private void showToastTip(Activity activity, int err) {
        String strName = "plsdk_error_SystemWrong";
        switch (err) {
            case enError_ParamWrong:
                strName = "plsdk_error_ParamWrong";
                break;
            case enError_CreateAccountErrorOrHasRegister:
                strName = "plsdk_error_CreateAccountErrorOrHasRegister";
                break;
            case enError_CodeWrong:
                strName = "plsdk_error_CodeWrong";
                break;
            case enError_AccountHasBind:
                strName = "plsdk_error_AccountHasBind";
                break;
            case enError_AccountHasLocked:
                strName = "plsdk_error_AccountHasLocked";
                break;
            case enError_AccountIsNotExist:
                strName = "plsdk_error_AccountIsNotExist";
                break;
            case enError_AccountLoginSuccess:
                strName = "plsdk_error_AccountLoginSuccess";
                break;
            case enError_AccountOrPwdWrong:
                strName = "plsdk_error_AccountOrPwdWrong";
                break;
            case enError_SystemWrong:
                strName = "plsdk_error_SystemWrong";
                break;
            case  enError_Timeout: //3000 連線逾時
				strName = "plsdk_error_Timeout";
				break;
			case enError_NetError:   //3001 網路異常
				strName = "plsdk_error_NetError";
				break;
        }
        int idResult = MResource.getIdByName(activity.getApplication(), "string", strName);
        String strErro = activity.getResources().getString(idResult);
        Tools.showToast(m_GameActivity,strErro);
    }
    
	/**
	 * Type 0 asks the server for a random account, which then chains into registration. Type 2
	 * logs in with the current m_sAccount and m_sPwd. Other values send nothing, though
	 * m_isRegistOk is still cleared.
	 */
	public void sendCode(Activity activity,int nPhoenSDKOS){
		m_isRegistOk = false;
		Map<String, String> mapData = new LinkedHashMap<String, String>();
		String gameCode = String.valueOf(m_nGameID);
		switch (nPhoenSDKOS) {
			case 0:
				mapData.put("gameCode", gameCode);
				sendMsgForWait(activity, enNetMsg_RandomAccount, mapData);
				break;
			case 1:
				break;
			case 2:
				mapData.put("account",  m_sAccount);
				mapData.put("pwd", 		m_sPwd);
				mapData.put("gameCode", gameCode);
				mapData.put("status", "Login");
				sendMsgForWait(activity, enNetMsg_RandomLoginCheck, mapData);
				break;
			default:
				break;
		}
	}
	public boolean IsRegTelCertify() {	
	   	return m_isRegTelCertify;
	}
	public boolean isReistOk() {	
	   	return m_isRegistOk;
	}
	public boolean isTelReist() {//帳號是否為電話註冊
		return m_isTelRegist;
	}
	public void setTelReist (boolean isTelReist) {//設置帳號是否為電話註冊
		m_isTelRegist = isTelReist;
	}

    //第一位必須是字母
    public boolean isFirstLetter(String str) {
        // Only ASCII letters pass: "a1" gives true, while "1a" or a string starting with an
        // accented letter gives false.
        char cLetter = str.charAt(0);
        if (((cLetter >= 'a') && (cLetter <= 'z')) // 小寫英文
            || ((cLetter >= 'A') && (cLetter <= 'Z'))) // 大寫英文
        {
            return true;
        }
        return false;
    }
    //必须由字母或者数字组成
    public boolean isLetterOrNumber(String str) {
        // An empty string returns true because the loop never runs. The first character outside
        // ASCII letters and digits ends the loop, so "ab_1" gives false at '_'.
        boolean isLetter = true;
        for (int nLoop = 0; nLoop < str.length(); ++nLoop) {
            char cLetter = str.charAt(nLoop);
            if (((cLetter >= 'a') && (cLetter <= 'z')) // 小寫英文
                || ((cLetter >= 'A') && (cLetter <= 'Z')) // 大寫英文
                || ((cLetter >= '0') && (cLetter <= '9'))) // 數字
            {
                isLetter = true;
            } else {
                isLetter = false;
                break;
            }
        }
        return isLetter;
    }
 // 截屏保存
    public void screenshot(Activity activity) {
        // Takes the bitmap from the decor view's drawing cache; when it is null, nothing is
        // written.
        View rootView = activity.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();    
        if (bitmap != null) {
            try {
                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath(); //保存的地址
                long now = System.currentTimeMillis();
                // The name is the current time in whole seconds: now = 12345678 ms gives
                // 12345.png, so two shots in the same second write to the same file.
                File file = new File(dir+File.separator+(now / 1000)+".png"); //保存的图片名称
                FileOutputStream fOut = new FileOutputStream(file);
    
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                
                // Tells the media scanner about the new file so gallery apps can list it.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(file));
                activity.sendBroadcast(intent);
            } catch (Exception e) {
                // Any failure while writing or broadcasting is rethrown as an unchecked exception
                // to the caller.
                throw new RuntimeException(e);
            }
        }
    }
}
