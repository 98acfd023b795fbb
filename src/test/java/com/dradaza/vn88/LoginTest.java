/*
 * Runs the login flows against the login server, which is started before each test: registration,
 * account login, quick login with the saved token, logout, server error codes, server down, no
 * network, fast register, phone register and Facebook login. Server calls run on their own
 * threads, so results are awaited by polling the main looper. A LOGIN_SUCCESS is read back from
 * the launcher's log as code 200 followed by a JSON payload, and the log is cleared before later
 * events are read.
 */
package com.dradaza.vn88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.cynevex.helper.EventMessage;
import com.cynevex.helper.JsbHelper;
import com.miterix.login.HttpUtils;
import com.miterix.login.PhoenixFastRegisterActivity;
import com.miterix.login.PhoenixLoginActivity;
import com.miterix.login.PhoenixLoginSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The jobs that reach the login server, through its stand-in. */
public class LoginTest extends AppTestBase {
    /**
     * A counter that keeps account names apart within one run.
     */
    private static int sAccounts = 0;

    @Before
    public void startServer() throws Exception {
        LoginServer.start();
    }

    /** Registers a new account on the server as fast register does; returns {account, pwd}. */
    private static String[] registeredAccount() throws Exception {
        // For example, the third call gives "tester3" followed by nanoTime mod 100000 (up to five
        // digits), with password "pw3".
        String[] account = {"tester" + (++sAccounts) + System.nanoTime() % 100000, "pw" + sAccounts};
        Map<String, String> form = new HashMap<>();
        form.put("account", account[0]);
        form.put("pwd", account[1]);
        form.put("gameCode", "5");
        // Status "Regist" asks the server to create the account; errorCode 0 is taken as success.
        form.put("status", "Regist");
        String reply = HttpUtils.httpPost("https://api.login.example/FBAccountKitAPI/RandomLoginCheck", form);
        assertEquals(0, new JSONObject(reply).getInt("errorCode"));
        return account;
    }

    /**
     * Fills both fields and clicks login; it returns without waiting for the server.
     */
    private static PhoenixLoginActivity submitLogin(String account, String pwd) {
        PhoenixLoginActivity screen = loginScreen();
        ((EditText) screen.findViewById(R.id.accountEdittext)).setText(account);
        ((EditText) screen.findViewById(R.id.pwdEdittext)).setText(pwd);
        screen.findViewById(R.id.btnLogin).performClick();
        return screen;
    }

    /** Waits for LOGIN_SUCCESS and returns its session token. */
    private static String awaitLoginSuccess() throws Exception {
        // Waits for the first event, then requires exactly one, which must start with "200 ".
        await(() -> !gameEvents().isEmpty());
        List<String> events = gameEvents();
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("200 "));
        // substring(4) skips "200 " and leaves the JSON.
        JSONObject login = new JSONObject(events.get(0).substring(4));
        // The uid field is empty; the token is in "session".
        assertEquals("", login.getString("uid"));
        return login.getString("session");
    }

    private static String loggedIn() throws Exception {
        String[] account = registeredAccount();
        PhoenixLoginActivity screen = submitLogin(account[0], account[1]);
        String token = awaitLoginSuccess();
        // The screen finishes after success; clearing the log means the next awaitLoginSuccess
        // sees only new events.
        await(screen::isFinishing);
        ShadowLog.clear();
        return token;
    }

    private PhoenixFastRegisterActivity fastRegistered() throws Exception {
        PhoenixLoginActivity screen = loginScreen();
        screen.findViewById(R.id.btnFastRegister).performClick();
        // Fast register starts the next screen for a result, off the main thread, and then closes
        // the login screen; that intent carries the generated account.
        await(() -> shadowOf(app).peekNextStartedActivityForResult() != null);
        await(screen::isFinishing);
        Intent intent = shadowOf(app).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PhoenixFastRegisterActivity.class, intent).setup().get();
    }

    @Test
    public void accountLoginSavesAccountAndSendsFreshToken() throws Exception {
        String[] account = registeredAccount();
        // Port 80 on loopback is held open during the login; afterwards accept must time out after
        // 100 ms, showing no connection reached it.
        try (ServerSocket plainHttp = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
            PhoenixLoginActivity screen = submitLogin(account[0], account[1]);
            // A fresh session token: 32 lowercase hex digits.
            assertTrue(awaitLoginSuccess().matches("[0-9a-f]{32}"));
            await(screen::isFinishing);
            plainHttp.setSoTimeout(100);
            assertThrows("the password went over plain HTTP", SocketTimeoutException.class, plainHttp::accept);
        }
        // After success the SDK keeps both the account and the password.
        assertEquals(account[0], PhoenixLoginSDK.getInstance().getSavePhoen());
        assertEquals(account[1], PhoenixLoginSDK.getInstance().getSavePwd());
    }

    @Test
    public void gameLoginWithSavedTokenIsQuickLogin() throws Exception {
        String token = loggedIn();
        JsbHelper.doEvent(EventMessage.EventId_Login, "");
        idle();
        // Quick login reports the same token again and opens no screen.
        assertEquals(token, awaitLoginSuccess());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTokensSoNextLoginOpensScreen() throws Exception {
        loggedIn();
        JsbHelper.doEvent(EventMessage.EventId_Logout, "");
        JsbHelper.doEvent(EventMessage.EventId_Login, "");
        idle();
        // Logout reports "300 " with an empty message; the login that follows has no token, so it
        // opens the screen and reports nothing.
        assertEquals(List.of("300 "), gameEvents());
        assertEquals(PhoenixLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorCodesShowTheirToasts() throws Exception {
        String[] account = registeredAccount();
        // Wrong password and unknown account each give their own server-error toast.
        PhoenixLoginActivity screen = submitLogin(account[0], "wrong");
        awaitToast("plsdk_error_AccountOrPwdWrong");
        submitLogin("nobody" + System.nanoTime(), "pw");
        awaitToast("plsdk_error_AccountIsNotExist");
        // After errors the first screen stays open and the game gets nothing.
        assertFalse(screen.isFinishing());
        assertTrue(gameEvents().isEmpty());
    }

    @Test
    public void serverDownShowsNetError() throws Exception {
        // With the server down the request fails, which gives the network-error toast; the finally
        // block restarts the server whatever the outcome.
        LoginServer.stop();
        try {
            submitLogin("tester", "pw");
            awaitToast("plsdk_error_NetError");
        } finally {
            LoginServer.start();
        }
        assertTrue(gameEvents().isEmpty());
    }

    @Test
    public void noNetworkShowsNetErrorWithoutRequest() {
        // With no active network, isConnect is false, so the toast comes without a request; idle
        // alone is enough because no thread is started.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submitLogin("tester", "pw");
        idle();
        assertEquals(string("plsdk_error_NetError"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fastRegisterShowsNewServerAccount() throws Exception {
        PhoenixFastRegisterActivity screen = fastRegistered();
        String account = ((EditText) screen.findViewById(R.id.accountEdittext)).getText().toString();
        // The generated account starts with a letter and holds only letters and digits.
        assertTrue(account, PhoenixLoginSDK.getInstance().isFirstLetter(account) && PhoenixLoginSDK.getInstance().isLetterOrNumber(account));
        assertFalse(((EditText) screen.findViewById(R.id.pwdEdittext)).getText().toString().isEmpty());
    }

    @Test
    public void enterGameLogsInWithNewAccount() throws Exception {
        PhoenixFastRegisterActivity screen = fastRegistered();
        String account = ((EditText) screen.findViewById(R.id.accountEdittext)).getText().toString();
        // Enter game shows tip07 first, then logs in with the generated account, which becomes the
        // saved one.
        screen.findViewById(R.id.btnGoGame).performClick();
        assertEquals(string("plsdk_str_tip07"), ShadowToast.getTextOfLatestToast());
        awaitLoginSuccess();
        await(screen::isFinishing);
        assertEquals(account, PhoenixLoginSDK.getInstance().getSavePhoen());
    }

    @Test
    public void fastRegisterWithSavedAccountRefillsFields() throws Exception {
        loggedIn();
        PhoenixLoginActivity screen = loginScreen();
        EditText account = screen.findViewById(R.id.accountEdittext);
        // With a saved account, fast register refills the emptied field from it and shows tip09
        // instead of opening the register screen.
        account.setText("");
        screen.findViewById(R.id.btnFastRegister).performClick();
        assertEquals(PhoenixLoginSDK.getInstance().getSavePhoen(), account.getText().toString());
        assertEquals(string("plsdk_str_tip09"), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivityForResult());
    }

    @Test
    public void phoneRegisterLogsInAndNextGameLoginIsQuick() throws Exception {
        PhoenixLoginActivity screen = loginScreen();
        // Register closes the screen at once; the login result then arrives as for any other
        // login.
        screen.findViewById(R.id.TextRegister).performClick();
        assertTrue(screen.isFinishing());
        String token = awaitLoginSuccess();
        // Clearing the log lets the quick login's report be read alone; it must carry the same
        // token.
        ShadowLog.clear();
        JsbHelper.doEvent(EventMessage.EventId_Login, "");
        idle();
        assertEquals(token, awaitLoginSuccess());
    }

    @Test
    public void facebookLoginIsCheckedOnServer() throws Exception {
        // FacebookSignIn always returns fresh values, and the server's check must return a fresh
        // 32-digit hex token.
        JsbHelper.doEvent(EventMessage.EventId_LoginFB, "");
        idle();
        assertTrue(awaitLoginSuccess().matches("[0-9a-f]{32}"));
    }
}
