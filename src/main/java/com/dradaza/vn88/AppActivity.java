/*
 * Hosts the launcher screen that connects the game to its SDKs. onCreate reads channel and login
 * values from manifest metadata and gives them, with the main-thread handler, to JsbHelper, then
 * starts SdkHelper with a callback whose only effect is one log line. Requests from the game
 * arrive as messages on that handler, keyed by EventMessage ids, and each id is routed to login,
 * logout, payment, clipboard, browser, exit, analytics setup or Facebook login. The analytics
 * session follows the activity's resume and pause.
 */
package com.dradaza.vn88;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cynevex.helper.EventMessage;
import com.cynevex.helper.JsbHelper;
import com.cynevex.helper.Util;
import com.miterix.login.PhoenixEventCall;
import com.miterix.login.PhoenixLoginActivity;
import com.miterix.login.PhoenixLoginSDK;
import com.sdk.hepler.AnalyticsHelper;
import com.sdk.hepler.SdkCallBack;
import com.sdk.hepler.SdkCode;
import com.sdk.hepler.SdkHelper;

/**
 * The launcher: starts the SDK's parts and carries the game's events. The game engine is not
 * here, so every event that would go to the game's scripts is logged under TAG instead.
 */
public class AppActivity extends Activity {
    /**
     * Tests read what was handed to the game by filtering the log on this tag.
     */
    public static final String TAG = "Game";

    /**
     * Each SDK result becomes the log line "onEvent <code> <msg>"; tests strip the prefix and
     * parse the rest, e.g. "200 {json}" for a login.
     */
    private final SdkCallBack mCallBack = new SdkCallBack() {
        @Override
        public void onEvent(int code, String msg) {
            Log.i(TAG, "onEvent " + code + " " + msg);
        }
    };

    /**
     * Bound to the main looper, so every case below runs on the UI thread, whichever thread posted
     * the message.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The cast runs before the switch, so msg.obj must be a String or null for every id,
            // even ids that ignore it.
            String data = (String) msg.obj;
            switch (msg.what) {
                case EventMessage.EventId_Login:
                    SdkHelper.getInstance().login();
                    break;
                case EventMessage.EventId_Logout:
                    PhoenixLoginSDK.getInstance().logout();
                    // Success is reported right after the logout call, without waiting for any
                    // result; the game sees "300 " with an empty message.
                    mCallBack.onEvent(SdkCode.LOGOUT_SUCCESS, "");
                    break;
                case EventMessage.EventId_Pay:
                    SdkHelper.getInstance().pay(data);
                    break;
                case EventMessage.EventId_Copy:
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", data));
                    Util.showToast(AppActivity.this, getString(R.string.str_copy));
                    break;
                case EventMessage.EventId_OpenURL:
                    // Uri.parse does no checking; if no installed activity handles the parsed
                    // address, startActivity throws ActivityNotFoundException.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data)));
                    break;
                case EventMessage.EventId_Exit:
                    SdkHelper.getInstance().onExit();
                    AnalyticsHelper.exit(AppActivity.this);
                    // The SDK exit and the analytics exit run before finish, while the activity is
                    // still valid.
                    finish();
                    break;
                case EventMessage.EventId_AnalyticsInit:
                    // The game's payload is the third argument; the app key always comes from the
                    // manifest.
                    AnalyticsHelper.init(AppActivity.this, Util.getMetaDataString(AppActivity.this, "UMENG_APPKEY"), data);
                    break;
                case EventMessage.EventId_LoginFB:
                    // FacebookSignIn.logIn returns at once with a fresh user id and token, so
                    // loginFB runs in the same handler call.
                    FacebookSignIn signIn = FacebookSignIn.logIn();
                    PhoenixLoginSDK.getInstance().loginFB(signIn.userId, signIn.accessToken);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is passed here, before SdkHelper.init.
        JsbHelper.getInstance().init(this, Util.getMetaDataString(this, "CHANNEL_ID"), Util.getMetaDataString(this, "CHANNEL_NAME"),
                Util.getMetaDataString(this, "LOGIN_ID"), Util.getMetaDataString(this, "LOGIN_TYPE"), mHandler);
        SdkHelper.getInstance().init(this, mCallBack);
        // Event 0 opens the account system: phone sign-in, then the code is checked on the server.
        PhoenixLoginActivity.setPhoneCall(new PhoenixEventCall() {
            @Override
            public void onResult(int event_id, String alert_data) {
                // Only event id 0 is acted on; any other id, and alert_data, are ignored.
                if (event_id == 0) {
                    // phoneLogIn returns the code synchronously, and the code goes straight to the
                    // login SDK.
                    PhoenixLoginSDK.getInstance().loginAccountKit(FacebookSignIn.phoneLogIn());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so the analytics session covers only the time the screen is in
        // front.
        AnalyticsHelper.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsHelper.onPause(this);
    }
}
