/*
 * The app's start: the launcher Activity under Robolectric, with the login-server stand-in
 * running. The game engine is not here: the game's first call, its login, is made as its scripts
 * would make it, and what the app hands to the game is printed. Run: mvn -q test -Dtest=Start
 */
package com.dradaza.vn88;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cynevex.helper.EventMessage;
import com.cynevex.helper.JsbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // as on a device
        LoginServer.start();
        try {
            AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
            System.out.println("channel info: " + JsbHelper.getChannelInfo() + ", version " + JsbHelper.getVersionName());
            JsbHelper.doEvent(EventMessage.EventId_Login, "");
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            System.out.println("game login opened: " + (opened == null ? "nothing" : opened.getComponent().getClassName()));
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppActivity.TAG)) {
                System.out.println("to the game: " + item.msg);
            }
        } finally {
            LoginServer.stop();
        }
    }
}
