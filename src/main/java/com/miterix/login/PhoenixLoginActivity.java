/*
 * Login screen that fills its fields with the account and password saved by PhoenixLoginSDK and
 * asks for read-storage permission when created. Login hands both values to the SDK and then sends
 * code 2 through sendCode. Fast register sends code 0, unless an account is already saved, in
 * which case it only refills the fields. Register passes event 0 to the static PhoenixEventCall,
 * so setPhoneCall must have been called before that button is tapped. Forgot password opens the
 * SDK's recovery screen and closes this one.
 */
package com.miterix.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 描述: 账号登录界面
 */

public class PhoenixLoginActivity extends Activity implements TextView.OnEditorActionListener
{
	/**
	 * Most recent instance; used as the context for toasts and for sendCode.
	 */
	static PhoenixLoginActivity m_MyActivity;
	/**
	 * True once a non-empty saved account exists; it turns fast register into a refill of the
	 * saved fields.
	 */
	private boolean m_isRegistOk = false;
	private String m_stSaveCount = "";
	private String m_stSavePwd = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "loginactivity"));
		m_MyActivity = this;

		int tip09Id = MResource.getIdByName(getApplication(), "string", "plsdk_str_tip09");
		final String string_tip09 = getResources().getString(tip09Id);
		int tip08Id = MResource.getIdByName(getApplication(), "string", "plsdk_str_tip08");
		final String string_tip08 = getResources().getString(tip08Id);

		final EditText etCount = findViewById(MResource.getIdByName(getApplication(), "id", "accountEdittext"));
		etCount.setOnEditorActionListener(this);
		final EditText etPwd = findViewById(MResource.getIdByName(getApplication(), "id", "pwdEdittext"));
		etPwd.setOnEditorActionListener(this);

		if (PhoenixLoginSDK.getInstance() != null)
		{
			m_stSaveCount = PhoenixLoginSDK.getInstance().getSavePhoen();
			m_stSavePwd = PhoenixLoginSDK.getInstance().getSavePwd();
			// Without an SDK instance both fields stay empty strings and the flag stays false.
			if (!m_stSaveCount.equals("")) m_isRegistOk = true;
		}

		etCount.setText(m_stSaveCount);
		etPwd.setText(m_stSavePwd);

		// The read-storage request is made on every creation, after the fields are filled.
		readExternalStorage();

		Button btnLogin = findViewById(MResource.getIdByName(getApplication(), "id", "btnLogin"));
		btnLogin.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String account = etCount.getText().toString();
				String pwd = etPwd.getText().toString();
				// If either field is empty, only the tip08 toast is shown and nothing is sent.
				if (account.equals("") || pwd.equals(""))
				{
					Tools.showToast(m_MyActivity, string_tip08);
					return;
				}

				if (PhoenixLoginSDK.getInstance() != null)
				{

					// Account and password are handed to the SDK before sendLogin triggers
					// sendCode.
					PhoenixLoginSDK.getInstance().setAccount(account);
					PhoenixLoginSDK.getInstance().setPwd(pwd);
					sendLogin(account);
				}
			}
		});

		TextView btnFgPwd = findViewById(MResource.getIdByName(getApplication(), "id", "btnForgetpwd"));
		btnFgPwd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Opens the forgot-password screen and then closes this one.
				PhoenixLoginSDK.getInstance().showFgPasswordUI();
				finish();
			}
		});

		Button btnRegist = findViewById(MResource.getIdByName(getApplication(), "id", "TextRegister"));
		btnRegist.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				if (PhoenixLoginSDK.getInstance() != null)
				{
					// Sends event 0 with empty data to the listener set by setPhoneCall, then
					// closes this screen.
					accoutKitCall();
					finish();
				}

			}
		});

		Button btnFastRegist = findViewById(MResource.getIdByName(getApplication(), "id", "btnFastRegister"));
		btnFastRegist.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// With a saved account, a second fast registration is refused: the saved values
				// are restored and tip09 is shown.
				if (m_isRegistOk)
				{
					etCount.setText(m_stSaveCount);
					etPwd.setText(m_stSavePwd);
					Tools.showToast(m_MyActivity, string_tip09);
					return;
				}
				if (PhoenixLoginSDK.getInstance() != null)
				{
					// Code 0 comes only from here; the login button and the fast register screen
					// send 2.
					PhoenixLoginSDK.getInstance().sendCode(m_MyActivity, 0);
				}
			}
		});

		View loginPanel = findViewById(MResource.getIdByName(getApplication(), "id", "login_view"));
		loginPanel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// A tap on the panel background hides the soft keyboard.
				keyBoardExit(view);
			}
		});

	}

	/**
	 * Request code 7 comes back to mPermissionGrant as case 7.
	 */
	public void readExternalStorage()
	{
		// 7: 读取外部存储权限
		PermissionUtils.requestPermission(this, 7, mPermissionGrant);
	}

	/**
	 * Request code 8 comes back to mPermissionGrant as case 8.
	 */
	public void writeExternalStorage()
	{
		// 8: 写入外部存储权限
		PermissionUtils.requestPermission(this, 8, mPermissionGrant);
	}

	private void keyBoardExit(View view)
	{
		/* 隐藏键盘 */
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was opened.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onBackPressed()
	{
		// Back only closes this screen, unlike the fast register screen, which ignores it.
		finish();
	}

	/**
	 * On a grant only a toast naming the permission is shown; codes 0 to 8 each have a message,
	 * other codes do nothing.
	 */
	private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant()
	{
		@Override
		public void onPermissionGranted(int requestCode)
		{
			switch (requestCode)
			{
				case 0:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_RECORD_AUDIO", Toast.LENGTH_SHORT).show();
					break;
				case 1:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_GET_ACCOUNTS", Toast.LENGTH_SHORT).show();
					break;
				case 2:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_READ_PHONE_STATE", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_CALL_PHONE", Toast.LENGTH_SHORT).show();
					break;
				case 4:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_CAMERA", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_ACCESS_FINE_LOCATION", Toast.LENGTH_SHORT).show();
					break;
				case 6:
					Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_ACCESS_COARSE_LOCATION", Toast.LENGTH_SHORT).show();
					break;
					case 7:
						Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_READ_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
						break;
					case 8:
						Toast.makeText(PhoenixLoginActivity.this, "Result Permission Grant CODE_WRITE_EXTERNAL_STORAGE", Toast.LENGTH_SHORT).show();
						break;
			}
		}
	};



	/**
	 * Static, so it outlives any single instance; set through setPhoneCall.
	 */
	public static PhoenixEventCall phoneCall;
	public static void accoutKitCall()
	{
		// phoneCall is used without a null check, so it must be set first.
		phoneCall.onResult(0,"");
	}

	public static void setPhoneCall(PhoenixEventCall eventCall)
	{
		phoneCall = eventCall;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Send, Done, or an Enter key-down hides the keyboard; event is null for plain IME
		// actions, so it is checked before its key code is read.
		if (actionId == EditorInfo.IME_ACTION_SEND
				|| actionId == EditorInfo.IME_ACTION_DONE   //  完成
				|| ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (KeyEvent.ACTION_DOWN == event.getAction())))
		{
			keyBoardExit(v);
		}
		// Returning false leaves the action unconsumed, so the editor's default handling still
		// runs.
		return false;
	}

	/**
	 * Login always goes through sendCode with 2, the same code the fast register screen uses.
	 */
	private void sendLogin(String account)
	{
		//最终还是要发 2
		PhoenixLoginSDK.getInstance().sendCode(m_MyActivity, 2);
	}
}
