/*
 * Application subclass that starts Firebase, subscribes this install to a messaging topic and
 * initializes Mobile Ads when the process starts. Its public list holds the MoreApps entries that
 * SplashActivity fills and keeps for the life of the process.
 */
package com.zenvidex.checkvisaonline.baseclasses;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvidex.checkvisaonline.models.MoreApps;

import java.util.ArrayList;
import java.util.List;

public class BaseClass extends Application {
    
    /**
     * Shared, unsynchronized state; it starts empty in each new process until SplashActivity fills
     * it.
     */
    public List<MoreApps> list = new ArrayList<MoreApps>();
    public boolean FirstTime = true;
    
    @Override
    public void onCreate() {
        super.onCreate();
        // On a phone Firebase's init provider has already started the app; this returns that one.
        FirebaseApp.initializeApp(this);
    
        FirebaseMessaging.getInstance().subscribeToTopic("com_zenvidex_checkvisaonline");
    
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }
}
