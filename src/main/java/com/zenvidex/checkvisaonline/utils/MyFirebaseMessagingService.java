/*
 * Handles incoming Firebase Cloud Messaging data messages, reading the data keys title, line1 and
 * line2. When title equals one of several Constants values, ignoring case, onMessageReceived only
 * records flags and texts in TinyDB for other screens to read later, and shows nothing. Any other
 * title is passed with line1 and line2 to sendNotificationNew, which posts a notification whose
 * tap action depends on the title. Each message is handled inside one try block, so any exception
 * stops processing of that message after its stack trace is printed.
 */
package com.zenvidex.checkvisaonline.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvidex.checkvisaonline.R;
import com.zenvidex.checkvisaonline.activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Android News App";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            Log.e(TAG, "From: " + remoteMessage.getFrom());
            Log.e(TAG, "Notification Message Body: " + remoteMessage.getData().get("title"));
            Log.e(TAG, "Notification Message title: " + remoteMessage.getData().get("line1"));
            Log.e(TAG, "Notification Message line 2: " + remoteMessage.getData().get("line2"));
            // Each branch compares title with a key's value, not its field name, ignoring case. A
            // message without a title makes get return null, and the call then throws
            // NullPointerException.
            if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewAppAlertMessage)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewAppAlertMessage, true);
                // line2 is stored as the URL and line1 as the message text; both new-version
                // branches write these same two keys, so a later message overwrites an earlier
                // one.
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.NewVersoinForThisApp)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.NewVersoinForThisApp, true);
                tinyDB.putString(Constants.NewVersionUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.NewAppMessage, remoteMessage.getData().get("line1"));
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.FeedBack)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Only the flag is stored; line1 and line2 are ignored for feedback.
                tinyDB.putBoolean(Constants.FeedBack, true);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBannerAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                // Each ad branch writes all three ad flags, so one mode is left true. For example,
                // a BannerAds title sets banner to true and sets interstitial and both to false.
                tinyDB.putBoolean(Constants.isBannerAds, true);
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isInterstialAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, true);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, false);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.isBothAds)) {
                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.isInterstialAds, false);
                tinyDB.putBoolean(Constants.isBannerAds, false);
                tinyDB.putBoolean(Constants.isBothAds, true);
            } else if (remoteMessage.getData().get("title").equalsIgnoreCase(Constants.RatingAlert)) {

                TinyDB tinyDB = new TinyDB(getApplicationContext());
                tinyDB.putBoolean(Constants.RatingAlert, true);
                // Same layout as the new-version branches: line2 holds the URL and line1 the
                // message text.
                tinyDB.putString(Constants.RateNowUrl, remoteMessage.getData().get("line2"));
                tinyDB.putString(Constants.RateNowMessage, remoteMessage.getData().get("line1"));

            } else {
                // title becomes the notification title and line1 its text; line2 is read only when
                // the title selects the Whats New branch.
                sendNotificationNew(remoteMessage.getData().get("title"), remoteMessage.getData().get("line1"), remoteMessage.getData().get("line2"));
            }
        } catch (Exception e) {
            // Every exception lands here, including a failed storage write or a missing title, so
            // the message is dropped instead of crashing the service.
            e.printStackTrace();
        }
    }

    private void sendNotificationNew(String topic, String message, String messageBody) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        // Lollipop and later get the small_letter icon; older versions get the app logo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.drawable.small_letter);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.applogo);
        }
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo_small_new));

        notificationBuilder.setContentTitle(topic);
        notificationBuilder.setContentText(message);
        // Tapping the notification also removes it.
        notificationBuilder.setAutoCancel(true);

        // Default target, kept when no topic below matches.
        Intent intent = new Intent(this, MainActivity.class);
        // Only this topic is an exact match, ignoring case. The topics below use contains, which
        // is case-sensitive, so "whats new" would not match and opens MainActivity.
        if (topic.equalsIgnoreCase("Rate US")) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.zenvidex.checkvisaonline"));
        } else if (topic.contains("Whats New")) {
            intent = new Intent(Intent.ACTION_VIEW);
            // line2 is appended after id= to form the store page URI, so it must hold a package
            // name.
            intent.setData(Uri.parse("market://details?id=" + messageBody));
        } else if (topic.contains("Happy Sunday")) {
            intent = new Intent(this, MainActivity.class);
        } else if (topic.contains("News Alert")) {
            intent = new Intent(this, MainActivity.class);
        } else if (topic.contains("Our Other Apps")) {
            intent = new Intent(Intent.ACTION_VIEW);
            // Opens a fixed developer page on the store.
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        } else if (topic.contains("Greetings")) {
            intent = new Intent(this, MainActivity.class);
        } else if (topic.contains("Give US Your FeedBack")) {

            // Opens an email composer addressed to a fixed recipient, with the subject and body
            // already filled in.
            intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@visaapp.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Check Visa Online FeedBack");
            intent.putExtra(Intent.EXTRA_TEXT, "Write Your ValueAble FeedBack.");

        } else if (topic.contains("CL Plus Light")) {
            intent = new Intent(this, MainActivity.class);
        }
        // Every notification uses request code 0. FLAG_CANCEL_CURRENT cancels an existing
        // PendingIntent with this request code and an equal intent before creating the new one, so
        // an older tap target with stale extras is not reused.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is fixed at 0, so each new notification replaces the one shown
        // before, and at most one from this service is visible at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }


    private void notificationFeedback(String tittle, String body) {
    }

    private void notificationUrl(String tittle, String body) {
    }
}
