/*
 * Shows the account and password passed in the "AccountKey" and "PwdKey" extras after a fast
 * registration. The enter-game button asks PhoenixLoginSDK for a screenshot of this screen, shows
 * the tip07 toast, then calls sendCode with 2, the same code the login screen sends. Below the
 * fields, two string resources are joined into one text whose second part is a clickable link that
 * opens a web page in a browser. Back presses are ignored, so the button is the way forward.
 */
package com.miterix.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 描述: 快速注册
 */
public class PhoenixFastRegisterActivity extends Activity
{
	/**
	 * Set in onCreate and used as the context by the click listener, so it always refers to the
	 * most recently created instance.
	 */
	static PhoenixFastRegisterActivity m_MyActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout", "fastregisteractivity"));
		m_MyActivity = this;

		int tip07Id = MResource.getIdByName(getApplication(), "string", "plsdk_str_tip07");
		// Resolved once here and captured as final by the button listener.
		final String string_tip07 = getResources().getString(tip07Id);

		Intent intent = getIntent();
		String accountExtra = intent.getStringExtra("AccountKey");
		String pwdExtra = intent.getStringExtra("PwdKey");
		EditText etName = findViewById(MResource.getIdByName(getApplication(), "id", "accountEdittext"));
		EditText etPwd = findViewById(MResource.getIdByName(getApplication(), "id", "pwdEdittext"));

		// A missing extra gives null, which the EditText shows as empty text.
		etName.setText(accountExtra);
		etPwd.setText(pwdExtra);

		Button btnGoGame = findViewById(MResource.getIdByName(getApplication(), "id", "btnGoGame"));
		btnGoGame.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (PhoenixLoginSDK.getInstance() != null)
				{
					// Screenshot or toast failures are swallowed so that sendCode below still
					// runs.
					try{
						PhoenixLoginSDK.getInstance().screenshot(m_MyActivity);
						Tools.showToast(m_MyActivity, string_tip07);
					}catch (Exception ex){}
					PhoenixLoginSDK.getInstance().sendCode(m_MyActivity,  2);
				}
			}
		});

		TextView tvLoginRa = findViewById(MResource.getIdByName(getApplication(), "id", "TextUserRA"));

		int userProtocol = MResource.getIdByName(getApplication(), "string", "plsdk_str_tip01");
		String string1 = getResources().getString(userProtocol);
		int rechargeReturnNotice = MResource.getIdByName(getApplication(), "string", "plsdk_str_tip02");
		String string2 = getResources().getString(rechargeReturnNotice);

		SpannableStringBuilder sb = new SpannableStringBuilder();
		sb.append(string1);
		sb.append(string2);

		// The span covers only the second string: with lengths 10 and 6 it runs from index 10 to
		// 16.
		int length1 = string1.length();
		int length2 = string2.length();
		ClickableSpan clickable = new ClickableSpan()
		{
			@Override
			public void updateDrawState(TextPaint ds)
			{
				super.updateDrawState(ds);
				// Blue underline marks the linked part as clickable.
				ds.setColor(Color.BLUE);
				ds.setUnderlineText(true);
			}

			@Override
			public void onClick(View v)
			{
				Uri uri = Uri.parse("http://www.game-portal.example/privacy/");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		};
		// EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from joining the link.
		sb.setSpan(clickable, length1, length1 + length2, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvLoginRa.setText(sb);
		// Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
		tvLoginRa.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onBackPressed()
	{
		// 此界面屏蔽返回键
	}

}
