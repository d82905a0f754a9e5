/*
 * Sends data messages built from key-value pairs to the push service through onMessageReceived,
 * then checks TinyDB or the notification manager. Some titles are control messages: they set flags
 * and strings in TinyDB and post nothing. Any other title is posted with a tap intent chosen by
 * the title, and a message with no title changes nothing. The shadow and TinyDB fields are shared
 * by every receive in one test, so later messages see what earlier ones stored.
 */
package com.zenvidex.checkvisaonline.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvidex.checkvisaonline.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    /**
     * Reads the same default preferences the service writes, so a stored value shows up here as
     * soon as receive returns.
     */
    private final TinyDB tinyDB = new TinyDB(app);

    /** Hands the message to the service that the manifest declares for push messages. */
    private void receive(String... data) throws Exception {
        ResolveInfo declared = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // The cast to the app's own service class fails if the manifest declares another one.
        MyFirebaseMessagingService service = (MyFirebaseMessagingService) Robolectric
                .buildService(Class.forName(declared.serviceInfo.name).asSubclass(android.app.Service.class))
                .create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // data must alternate key and value; an odd count reads past the end of the array and
        // throws.
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        // Each message is handled by a newly built service instance.
        service.onMessageReceived(message.build());
    }

    @Test
    public void controlTitlesStoreTheirValuesAndPostNothing() throws Exception {
        // For the new-app alert, line1 becomes the message and line2 the URL.
        receive("title", "newappalertmessage", "line1", "A new app", "line2", "https://example.com/new");
        assertTrue(tinyDB.getBoolean(Constants.NewAppAlertMessage, false));
        assertEquals("A new app", tinyDB.getString(Constants.NewAppMessage));
        assertEquals("https://example.com/new", tinyDB.getString(Constants.NewVersionUrl));

        // The new-version alert writes the same two keys, so it overwrites what the new-app alert
        // stored.
        receive("title", "NewVersionForThisApp", "line1", "Update now", "line2", "https://example.com/v2");
        assertTrue(tinyDB.getBoolean(Constants.NewVersoinForThisApp, false));
        assertEquals("Update now", tinyDB.getString(Constants.NewAppMessage));
        assertEquals("https://example.com/v2", tinyDB.getString(Constants.NewVersionUrl));

        // FeedBack carries no lines; it only sets its flag.
        receive("title", "FeedBack");
        assertTrue(tinyDB.getBoolean(Constants.FeedBack, false));

        receive("title", "RatingAlert", "line1", "Rate us", "line2", "https://example.com/rate");
        assertTrue(tinyDB.getBoolean(Constants.RatingAlert, false));
        assertEquals("Rate us", tinyDB.getString(Constants.RateNowMessage));
        assertEquals("https://example.com/rate", tinyDB.getString(Constants.RateNowUrl));

        // None of the four control titles posted a notification.
        assertEquals(0, notifications.size());
    }

    @Test
    public void eachAdTitleLeavesExactlyItsOwnAdFlagTrue() throws Exception {
        // The three ad flags exclude one another: after each message exactly the matching one is
        // true and the other two are false.
        String[] titles = {Constants.isBannerAds, Constants.isInterstialAds, Constants.isBothAds};
        for (String title : titles) {
            // Sending the title in upper case checks that it is matched regardless of case.
            receive("title", title.toUpperCase());
            for (String flag : titles) {
                // The message names the title and flag, so a failure shows which pair broke.
                assertEquals(title + " / " + flag, flag.equals(title), tinyDB.getBoolean(flag, false));
            }
        }
    }

    @Test
    public void otherTitlesArePostedAndATapLeadsWhereTheTopicSays() throws Exception {
        // "Rate US" is posted, unlike "RatingAlert", and a tap opens this app's own store page.
        receive("title", "Rate US", "line1", "Do you like the app?");
        Notification notification = notifications.getNotification(0);
        assertEquals("Rate US", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Do you like the app?", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("market://details?id=com.zenvidex.checkvisaonline", tap().getDataString());

        // For "Whats New", line2 is a package name that becomes a store link for that package.
        receive("title", "Whats New", "line1", "Try it", "line2", "com.example.other");
        assertEquals(Intent.ACTION_VIEW, tap().getAction());
        assertEquals("market://details?id=com.example.other", tap().getDataString());

        receive("title", "Give US Your FeedBack", "line1", "Tell us");
        // The feedback title opens an email draft with a fixed address and subject.
        assertEquals(Intent.ACTION_SENDTO, tap().getAction());
        assertEquals("mailto:feedback@visaapp.example", tap().getDataString());
        assertEquals("Check Visa Online FeedBack", tap().getStringExtra(Intent.EXTRA_SUBJECT));

        receive("title", "News Alert", "line1", "Visa rules changed");
        // "News Alert" and any title not matched above open MainActivity.
        assertEquals(MainActivity.class.getName(), tap().getComponent().getClassName());

        receive("title", "Visa fees changed", "line1", "New fees from January");
        // Every posted message uses notification id 0, so the latest replaces the earlier ones and
        // the count stays at 1.
        assertEquals("Visa fees changed", notifications.getNotification(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MainActivity.class.getName(), tap().getComponent().getClassName());
        assertEquals(1, notifications.size());
    }

    @Test
    public void aMessageWithoutTitleIsDropped() throws Exception {
        receive("line1", "No title", "line2", "https://example.com");
        assertEquals(0, notifications.size());
        // Nothing is stored either: the flag stays false and the message string still reads as
        // empty.
        assertFalse(tinyDB.getBoolean(Constants.RatingAlert, false));
        assertEquals("", tinyDB.getString(Constants.NewAppMessage));
    }

    private Intent tap() {
        // Reads the intent wrapped by the current notification's PendingIntent without sending it.
        return shadowOf(notifications.getNotification(0).contentIntent).getSavedIntent();
    }
}
