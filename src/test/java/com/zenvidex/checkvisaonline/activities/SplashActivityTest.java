package com.zenvidex.checkvisaonline.activities;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final BaseClass app = (BaseClass) RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchStoresTheMoreAppsListThenOpensMainActivityAndFinishes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        TinyDB tinyDB = new TinyDB(app);
        assertTrue(tinyDB.getBoolean(Constants.test, false));
        JsonArray stored = JsonParser.parseString(tinyDB.getString(Constants.moreAppListOnce)).getAsJsonArray();
        assertEquals(11, stored.size());
        assertEquals("UAE Radio Stations Online - UAE FM AM Music",
                stored.get(0).getAsJsonObject().get("appName").getAsString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.kidsapps.babytouchsounds&hl=en",
                stored.get(10).getAsJsonObject().get("appPlayStoreUrl").getAsString());
        assertEquals(tinyDB.getString(Constants.moreAppListOnce), new Gson().toJson(app.list));

        List<Intent> started = waitForStartedActivities(1);
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchesReadTheStoredListBackWithoutDoubling() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        String stored = new TinyDB(app).getString(Constants.moreAppListOnce);

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(stored, new Gson().toJson(app.list));

        // A new process starts with an empty list.
        app.list.clear();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(stored, new Gson().toJson(app.list));
        waitForStartedActivities(3);
    }

    /** The splash starts MainActivity from its own thread after 3 s. */
    private List<Intent> waitForStartedActivities(int count) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < 100 && started.size() < count; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
        }
        assertEquals(count, started.size());
        return started;
    }
}
