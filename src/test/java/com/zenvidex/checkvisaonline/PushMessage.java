/*
 * Finds the push service by resolving the messaging action against the manifest, builds it, and
 * calls onMessageReceived directly with a message built from system properties. Afterwards it asks
 * the notification manager's shadow what was posted. A posted notification is printed with its
 * title, text and tap intent; otherwise the stored preferences are printed, because some titles
 * store values instead of posting.
 */
package com.zenvidex.checkvisaonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the part of Google Play services and the push server, which can't be had here, and no more;
 * not run by the plain test command:
 * `mvn -B -ntp test -Dtest=PushMessage -Dtitle="News Alert" -Dline1="..." -Dline2="..."`.
 * It hands a data message with those values to the service that the manifest declares for push
 * messages, then prints the notification posted, or what was stored in TinyDB.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessage {

    @Test
    public void deliver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving by action ties the run to whichever class the manifest declares; if none is
        // declared the result is null and the next statement fails.
        ResolveInfo declared = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        // create() runs the service's onCreate before any message arrives, as a real start would.
        FirebaseMessagingService service = (FirebaseMessagingService) Robolectric
                .buildService(Class.forName(declared.serviceInfo.name).asSubclass(Service.class)).create().get();

        // RemoteMessage.Builder needs a destination address; the service under test is driven by
        // the data map added below.
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        for (String key : new String[] {"title", "line1", "line2"}) {
            // Unset properties are left out rather than sent empty, so a run without -Dtitle
            // delivers a message with no title key at all.
            if (System.getProperty(key) != null) {
                message.addData(key, System.getProperty(key));
            }
        }
        service.onMessageReceived(message.build());

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        if (notification != null) {
            System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
            // The PendingIntent's shadow keeps the intent it wraps, so the tap target can be
            // printed without firing it.
            Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
            System.out.println("A tap sends: " + tap + " " + tap.getExtras());
        } else {
            System.out.println("No notification; TinyDB holds: "
                    + PreferenceManager.getDefaultSharedPreferences(app).getAll());
        }
    }
}
