/*
 * Checks the launcher under Robolectric. The base class has already set up the activity, so
 * onCreate has run. Most tests send an event through JsbHelper.doEvent, idle the main looper so
 * the handler processes it, and then check started intents, the clipboard, toasts, the finishing
 * state or the logged game events.
 */
package com.dradaza.vn88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.cynevex.helper.EventMessage;
import com.cynevex.helper.JsbHelper;
import com.miterix.login.PhoenixLoginActivity;
import com.miterix.login.PhoenixLoginSDK;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.service.UMGlobalContext;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AppActivityTest extends AppTestBase {
    @Test
    public void startInitialisesAnalyticsBridgeAndSdk() {
        // Activity setup alone must have started analytics, loaded the login SDK's intro strings
        // and set the bridge's version.
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("YOUR_UMENG_APPKEY", UMConfigure.sAppkey);
        assertEquals(string("plsdk_str_tip06"), PhoenixLoginSDK.sIntroduceArry[7]);
        assertEquals("1.0.0.3", JsbHelper.getVersionName());
    }

    @Test
    public void channelInfoCarriesManifestValuesAndStableIdentity() throws Exception {
        // Channel info is JSON built from the manifest metadata passed in onCreate.
        JSONObject info = new JSONObject(JsbHelper.getChannelInfo());
        assertEquals("1", info.getString("channelId"));
        assertEquals("Umeng", info.getString("channelName"));
        assertEquals("5", info.getString("loginId"));
        assertEquals("account", info.getString("loginType"));
        String identity = info.getString("identity");
        // The identity has the same shape as MD5Helper's output: 32 lowercase hex digits.
        assertTrue(identity, identity.matches("[0-9a-f]{32}"));

        // Initialising again with the same values must give the same identity, so it is not drawn
        // fresh on each init.
        JsbHelper.getInstance().init(app, "1", "Umeng", "5", "account", new Handler(Looper.getMainLooper()));
        assertEquals(identity, new JSONObject(JsbHelper.getChannelInfo()).getString("identity"));
    }

    @Test
    public void gameLoginWithoutSavedTokenOpensLoginScreen() {
        JsbHelper.doEvent(EventMessage.EventId_Login, "");
        // The handler runs on the main looper, so nothing happens until it is idled.
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PhoenixLoginActivity.class.getName(), next.getComponent().getClassName());
        // With no saved token, login opens the login screen and reports nothing to the game.
        assertTrue(gameEvents().isEmpty());
    }

    @Test
    public void analyticsCallsReachUmeng() throws Exception {
        // Umeng keeps the context of its first init, so its records are read through that one.
        Context umeng = UMGlobalContext.getAppContext();
        // The session id is written in the background after resume, so the test polls until it
        // appears.
        final SharedPreferences session = umeng.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
        await(() -> !session.getString("session_id", "").isEmpty());
        JsbHelper.DCInit("Umeng");
        idle();
        final SharedPreferences profile = umeng.getSharedPreferences("mobclick_agent_user_" + app.getPackageName(), Context.MODE_PRIVATE);
        JsbHelper.DCLogin("player1");
        // au_u holds the signed-in profile id; DCLogout must remove it.
        await(() -> "player1".equals(profile.getString("au_u", null)));
        JsbHelper.DCSetLevel(3);
        JsbHelper.DCLogout();
        await(() -> !profile.contains("au_u"));
    }

    @Test
    public void copyPutsTextOnClipboard() {
        JsbHelper.doEvent(EventMessage.EventId_Copy, "invite-123");
        idle();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the event's text unchanged, and the str_copy toast confirms the copy.
        assertEquals("invite-123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string("str_copy"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openUrlStartsViewIntent() {
        JsbHelper.doEvent(EventMessage.EventId_OpenURL, "http://www.game-portal.example/news");
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The event's text becomes the VIEW intent's data as given.
        assertEquals(Uri.parse("http://www.game-portal.example/news"), next.getData());
    }

    @Test
    public void exitFinishesActivity() {
        JsbHelper.doEvent(EventMessage.EventId_Exit, "");
        idle();
        // Exit ends with finish on the activity.
        assertTrue(app.isFinishing());
    }

    @Test
    public void payReachesSdkHelperAndAnswersNothing() {
        JsbHelper.doEvent(EventMessage.EventId_Pay, "{\"productId\":\"gold100\"}");
        idle();
        // Pay sends nothing back to the game and leaves the activity open.
        assertTrue(gameEvents().isEmpty());
        assertFalse(app.isFinishing());
    }
}
