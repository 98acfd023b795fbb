package com.dradaza.vn88;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import com.miterix.login.MResource;
import com.miterix.login.PhoenixLoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as its launcher does; helpers to wait for the request threads and read results. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected AppActivity app;

    @Before
    public void startApp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Granted, as by a player, so that the login screen asks nothing.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    protected static PhoenixLoginActivity loginScreen() {
        return Robolectric.buildActivity(PhoenixLoginActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds; the server calls run on their own threads. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** What the launcher handed to the game: "code message" per event. */
    protected static List<String> gameEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppActivity.TAG)) {
            events.add(item.msg.substring("onEvent ".length()));
        }
        return events;
    }

    protected String string(String name) {
        return app.getString(MResource.getIdByName(app, "string", name));
    }

    protected void awaitToast(String name) throws InterruptedException {
        String expected = string(name);
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }
}
