/*
 * Checks the splash's first-launch work, its reuse of the stored list on later launches, and that
 * a splash left early opens nothing. Each splash starts MainActivity from its own thread, so the
 * helper polls isFinishing with real sleeps, then drains the application's started-activity queue
 * and expects exactly one start per splash. The application is the app's BaseClass, whose list the
 * splash fills and the tests compare with the JSON in TinyDB.
 */
package com.zenvidex.checkvisaonline.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenvidex.checkvisaonline.baseclasses.BaseClass;
import com.zenvidex.checkvisaonline.utils.Constants;
import com.zenvidex.checkvisaonline.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * The cast holds only while the manifest names BaseClass as the application class.
     */
    private final BaseClass app = (BaseClass) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchStoresTheMoreAppsListThenOpensMainActivityAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TinyDB tinyDB = new TinyDB(app);
        assertTrue(tinyDB.getBoolean(Constants.test, false));
        JsonArray stored = JsonParser.parseString(tinyDB.getString(Constants.moreAppListOnce)).getAsJsonArray();
        // Eleven entries. The keys read below are the MoreApps field names that Gson wrote.
        assertEquals(11, stored.size());
        assertEquals("UAE Radio Stations Online - UAE FM AM Music",
                stored.get(0).getAsJsonObject().get("appName").getAsString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kidsapps.babytouchsounds&hl=en",
                stored.get(10).getAsJsonObject().get("appPlayStoreUrl").getAsString());
        // The stored JSON must equal a fresh serialization of the in-memory list, so both copies
        // agree entry for entry.
        assertEquals(tinyDB.getString(Constants.moreAppListOnce), new Gson().toJson(app.list));

        List<Intent> started = waitForSplashesToFinish(splash);
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
    }

    @Test
    public void laterLaunchesReadTheStoredListBackWithoutDoubling() throws Exception {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String stored = new TinyDB(app).getString(Constants.moreAppListOnce);

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The second splash finds the list already filled; equal JSON shows it neither appended
        // the stored entries again nor reordered them.
        assertEquals(stored, new Gson().toJson(app.list));

        // A new process starts with an empty list.
        app.list.clear();
        // With the list emptied, this splash must refill it from TinyDB to exactly the stored
        // content.
        SplashActivity third = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(stored, new Gson().toJson(app.list));
        // Waiting for all three also checks that each of them started MainActivity exactly once.
        waitForSplashesToFinish(first, second, third);
    }

    @Test
    public void aSplashLeftWithBackOrRotatedAwayOpensNothing() throws Exception {
        // Back finishes this splash before its timer thread fires.
        Robolectric.buildActivity(SplashActivity.class).setup().get().onBackPressed();
        ActivityController<SplashActivity> rotated = Robolectric.buildActivity(SplashActivity.class).setup();
        // recreate() destroys the first instance and builds a new one, which get() returns from
        // then on.
        rotated.recreate();

        // The recreated instance is live and must start MainActivity once, and the helper drains
        // that start.
        waitForSplashesToFinish(rotated.get());
        // The extra half second gives the back-pressed splash's thread and the destroyed
        // instance's thread time to fire if they were going to; neither may start anything.
        Thread.sleep(500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Each splash starts MainActivity from its own thread after 3 s, then finishes. */
    private List<Intent> waitForSplashesToFinish(SplashActivity... splashes) throws InterruptedException {
        // Up to 100 rounds of 100 ms, ten seconds in all, for splashes that finish three seconds
        // after creation.
        for (int i = 0; i < 100 && !Arrays.stream(splashes).allMatch(SplashActivity::isFinishing); i++) {
            Thread.sleep(100);
        }
        assertTrue(Arrays.stream(splashes).allMatch(SplashActivity::isFinishing));
        // Runs whatever the splash threads posted to the main thread, so every start is queued
        // before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so this loop empties the queue.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        assertEquals(splashes.length, started.size());
        return started;
    }
}
