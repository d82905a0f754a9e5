/*
 * Shows an animated splash screen, fills the app-wide "more apps" list, then opens MainActivity
 * after a pause. On the first run, detected by a TinyDB boolean under Constants.test, it builds
 * eleven MoreApps entries in code, appends them to BaseClass.list, serializes that list with Gson
 * and stores the JSON under Constants.moreAppListOnce. Later runs read that JSON back and replace
 * the shared list's contents with it. The list lives on the Application object, so it outlives
 * this activity. A background thread waits, then starts MainActivity and finishes this screen.
 */
package com.zenvidex.checkvisaonline.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvidex.checkvisaonline.R;
import com.zenvidex.checkvisaonline.baseclasses.BaseClass;
import com.zenvidex.checkvisaonline.models.MoreApps;
import com.zenvidex.checkvisaonline.utils.Constants;
import com.zenvidex.checkvisaonline.utils.TinyDB;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {
    
    private ImageView iv;
    private TextView tv;
    /**
     * Persists the first-run flag and the JSON of the list between launches.
     */
    private TinyDB tinyDB;
    /**
     * The Application instance; its public list is the process-wide store this screen fills.
     */
    private BaseClass baseClass;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        
        tinyDB = new TinyDB(this);
        // Throws ClassCastException unless the app's Application class is BaseClass.
        baseClass = (BaseClass) getApplicationContext();
        iv = findViewById(R.id.imageView);
        tv = findViewById(R.id.tvTitle);
        
        // One Animation object drives both views, so the logo and the title move in step.
        Animation myanim = AnimationUtils.loadAnimation(this, R.anim.splash_anim);
        iv.startAnimation(myanim);
        tv.startAnimation(myanim);
        
        // Built here so the thread's anonymous class can capture it; it must be final for that.
        final Intent i = new Intent(this, MainActivity.class);
        
        // First launch builds the "more apps" list and stores it; later launches load the stored list
        if (!tinyDB.getBoolean(Constants.test, false)) {
            // Set at once, so every later launch takes the else branch and reads the stored JSON
            // instead of rebuilding.
            tinyDB.putBoolean(Constants.test, true);
            
            MoreApps app1 = new MoreApps();
            app1.setAppName("UAE Radio Stations Online - UAE FM AM Music");
            app1.setAppIconUrl("https://lh3.googleusercontent.com/3BH2o9BUI0hpYrqbYJ94uXA-ejGXJ3riFurugkC5DGTpkJsw_-DE7G_F9BaLCmck5bvo=s360");
            app1.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.uaeradio");
            
            MoreApps app17 = new MoreApps();
            // Each add appends, so the list order follows the add calls: app1, app17, app19, app4,
            // app18, app20, app21, app22, app7, app8, app9, which makes app1 first even though
            // app17 was created before it.
            baseClass.list.add(app1);
            app17.setAppName("Dubai Radio Stations Online - Dubai FM AM Music");
            app17.setAppIconUrl("https://lh3.googleusercontent.com/U7l5f7KWce_tBGmogIxC5VBkH1HAMzy4ryIl1b3smDytoOD19usRIdsUTz-riyqJ86o=s360");
            app17.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.dubairadio");
            
            baseClass.list.add(app17);
            
            MoreApps app19 = new MoreApps();
            app19.setAppName("Arabic Radio Stations Online - Arabic FM AM Music");
            app19.setAppIconUrl("https://lh3.googleusercontent.com/n9N6CGLDle2sosw-d9pn3axsl5Vxektj615Qw4ei3qzkcF5Cm4qFTQ6HxjHj_N11zxDe=s360");
            app19.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.arabicradio");
            baseClass.list.add(app19);
            
            MoreApps app4 = new MoreApps();
            app4.setAppName("Arabic English Translator");
            app4.setAppIconUrl("https://lh3.googleusercontent.com/Dl30a60YeIIfQVGphpbxlZvTfIE3wOy96Zk6LxMcSkrm5kyrk0OhHXwHhHNlLqbiTVo=s360");
            app4.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.translatorapps.uaearabictranslator");
            baseClass.list.add(app4);
            
            MoreApps app18 = new MoreApps();
            // Same name as app4, but with a different icon and store link, so the two are separate
            // entries.
            app18.setAppName("Arabic English Translator");
            app18.setAppIconUrl("https://lh3.googleusercontent.com/d3hQpGigWYIBUx54lqiGfp9dKWKifxG8UwKlSZofn83KlNbgQyaiCl-urb5pzRxjX5Q=s360");
            app18.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.translatorapps.arabictranslator");
            baseClass.list.add(app18);
            
            MoreApps app20 = new MoreApps();
            app20.setAppName("USA Radio Stations Online - America FM AM Music");
            app20.setAppIconUrl("https://lh3.googleusercontent.com/HcvBDaucKwdYxuD-4de0ioKB9WbtVN_t4NI9_yOE51x9a1iYXEPzJHTe3o21t4rC3HM=s360");
            app20.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.usaradio");
            baseClass.list.add(app20);
            
            MoreApps app21 = new MoreApps();
            app21.setAppName("Turkey Radio Stations Online - Turkish FM AM Music");
            app21.setAppIconUrl("https://lh3.googleusercontent.com/5We4XKOfQxrFI2kl43VwpUJlgdJTAlufJWv6ZlqNbeaqqN2IpWxMiNsFJLs0b_RIfLY=s360");
            app21.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.turkradio");
            baseClass.list.add(app21);
            
            MoreApps app22 = new MoreApps();
            app22.setAppName("Germany Radio Stations Online - German FM AM Music");
            app22.setAppIconUrl("https://lh3.googleusercontent.com/nqCEK0MHdrYBkSiopnUzF0VsC8O8rdukl48Mx1iWP0f2WifNv00uNxsZS3gENyRDFWgI=s360");
            app22.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.radiolabs.germanradio");
            baseClass.list.add(app22);
            
            MoreApps app7 = new MoreApps();
            app7.setAppName("Kids Spelling Learning");
            app7.setAppIconUrl("https://lh3.googleusercontent.com/r09c3dWtGVhs42e4lazPRCNsiCjMgEI-v7eC21R-bYr2-Ej2h2XxEhO1ufrSjXe8U9p4=s360");
            app7.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.kidsapps.spellinglearning");
            baseClass.list.add(app7);
            
            MoreApps app8 = new MoreApps();
            app8.setAppName("Baby Sleep - White Noise");
            app8.setAppIconUrl("https://lh3.googleusercontent.com/JGQhyvEfZAUm6dKkWorKWnnI48-0d8VH4VJH4LVXBUmwaI3U0ql5-bbn5n6zF2EiRiZA=s360");
            app8.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.kidsapps.babysleepsounds");
            baseClass.list.add(app8);
            
            MoreApps app9 = new MoreApps();
            app9.setAppName("Baby Touch Sounds");
            app9.setAppIconUrl("https://lh3.googleusercontent.com/8dCRw224rFIRKrt-F3ylkCJ0AeLp4h2T6kp1yn_FO3YWUhilqMpnsN2OnSujqa_ltNM=s360");
            app9.setAppPlayStoreUrl("https://play.google.com/store/apps/details?id=com.example.kidsapps.babytouchsounds&hl=en");
            baseClass.list.add(app9);
            
            
            Gson gson = new Gson();
            // Gson writes each MoreApps from its fields, giving a JSON array of eleven objects in
            // list order.
            String moreAppsJson = gson.toJson(baseClass.list);
            Log.e("TAG", "moreAppsJson = " + moreAppsJson);
            // The saved copy lets later launches restore the same entries without running the code
            // above.
            tinyDB.putString(Constants.moreAppListOnce, moreAppsJson);
        }
        else {
            
            Log.e("test value", " "+tinyDB.getBoolean(Constants.test,false));
            
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<MoreApps>; with a
            // raw ArrayList.class Gson would build untyped maps instead of MoreApps objects.
            Type type = new TypeToken<ArrayList<MoreApps>>() {
            }.getType();
            // Reads the JSON that the first launch stored.
            ArrayList<MoreApps> list = gson.fromJson(tinyDB.getString(Constants.moreAppListOnce), type);
            
            Log.e("List Size", " "+list.size());
            
            // Clearing before addAll replaces any entries the Application already holds in this
            // process, so a second splash in the same process does not double the list.
            baseClass.list.clear();
            baseClass.list.addAll(list);
        }
        
        // Waits 3000 ms (3 s) off the main thread, so the animation stays visible without blocking
        // the UI. A splash left with back, or destroyed by a rotation, opens nothing.
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // This is Thread.sleep, since the anonymous class extends Thread.
                    sleep(3000);
                } catch (InterruptedException e) {
                    // An interrupt only cuts the wait short: the finally block below still runs
                    // and opens MainActivity.
                    e.printStackTrace();
                } finally {
                    if (!isFinishing() && !isDestroyed()) {
                        startActivity(i);
                        // Removing the splash means back from MainActivity does not return to it.
                        finish();
                    }
                }
            }
        };
        
        // No reference to the thread is kept, so the check in finally is the only thing that stops
        // a late launch.
        t.start();
    }
}
