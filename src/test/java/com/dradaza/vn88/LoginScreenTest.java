/*
 * Drives the login and fast-register screens directly, without the server. It covers the
 * empty-field and forgotten-password toasts, the clickable privacy text and the storage permission
 * check made when the login screen opens.
 */
package com.dradaza.vn88;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.miterix.login.PhoenixFastRegisterActivity;
import com.miterix.login.PhoenixLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends AppTestBase {
    @Test
    public void loginWithEmptyFieldAsksForBoth() {
        PhoenixLoginActivity screen = loginScreen();
        // With both fields empty, only the tip08 toast appears and the screen stays open.
        screen.findViewById(R.id.btnLogin).performClick();
        assertEquals(string("plsdk_str_tip08"), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgotPasswordShowsTipAndCloses() {
        PhoenixLoginActivity screen = loginScreen();
        // Forgotten password shows tip05 and closes the screen.
        screen.findViewById(R.id.btnForgetpwd).performClick();
        assertEquals(string("plsdk_str_tip05"), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyLinkOpensPrivacyAddress() {
        // The fast-register screen is opened with the account and password it shows, under the
        // keys AccountKey and PwdKey.
        Intent intent = new Intent(app, PhoenixFastRegisterActivity.class).putExtra("AccountKey", "a1").putExtra("PwdKey", "p1");
        PhoenixFastRegisterActivity screen = Robolectric.buildActivity(PhoenixFastRegisterActivity.class, intent).setup().get();
        TextView text = screen.findViewById(R.id.TextUserRA);
        Spanned spanned = (Spanned) text.getText();
        // The text is tip01 trimmed, one space, then tip02; only the tip02 span is clickable.
        assertEquals(string("plsdk_str_tip01").trim() + " " + string("plsdk_str_tip02"), spanned.toString());
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(string("plsdk_str_tip02"), spanned.subSequence(spanned.getSpanStart(links[0]), spanned.getSpanEnd(links[0])).toString());
        // Clicking the span must start a VIEW intent for the privacy page.
        links[0].onClick(text);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://www.game-portal.example/privacy/"), view.getData());
    }

    @Test
    public void openingLoginScreenAsksForStorage() {
        // Denied before the screen is built, which undoes the base class's grant, so opening the
        // screen must request the permission.
        shadowOf(app.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(loginScreen()).getLastRequestedPermission();
        // 7 is READ_EXTERNAL_STORAGE's index in PermissionUtils' table.
        assertEquals(7, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
    }

    @Test
    public void storageGrantedAlreadyRunsGrantCallback() {
        PhoenixLoginActivity screen = loginScreen();
        // The base class granted storage, so no request is made and the grant callback's toast
        // shows right away.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertEquals("Result Permission Grant CODE_READ_EXTERNAL_STORAGE", ShadowToast.getTextOfLatestToast());
    }
}
