/*
 * Walks the app's screens the way a user who only waits would. Each round builds the activity
 * named by the current intent, runs the main looper for two seconds, renders and prints the
 * screen, then takes the next intent that screen asked to start. The walk ends when nothing is
 * started within five seconds. previous carries the last screen into the next round only so the
 * test can report whether it finished after its successor opened.
 */
package com.zenvidex.checkvisaonline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, not run by the plain test command: `mvn -B -ntp test -Dtest=LaunchApp`. Under
 * Robolectric it starts the launcher activity that the manifest names, starts each activity that
 * the app then asks for as the system would, prints each screen's title and texts, and saves each
 * screen as target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest declares no launcher activity, and then the loop never
        // runs.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity previous = null;
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, the lifecycle the system
            // gives a newly opened screen.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            if (previous != null) {
                // This is checked only once the next screen exists, because a screen that finishes
                // itself may do so in the same step that starts its successor.
                System.out.println(previous.getClass().getSimpleName() + (previous.isFinishing() ? " finished" : " stays"));
            }
            previous = activity;
            // Runs posted and delayed main-thread work that falls due within two seconds of
            // simulated time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            show(activity, "target/screen-" + screen + "-" + type.getSimpleName() + ".png");
            // Each started intent is removed from the shadow's queue when it is read, so the same
            // start is never taken twice.
            intent = nextStartedActivity(app);
        }
    }

    /** Waits up to five seconds for the app to start another activity, as the splash does after 3 s. */
    private static Intent nextStartedActivity(Application app) throws InterruptedException {
        // Fifty rounds of 100 ms give the five seconds. Real sleeps are needed because the splash
        // waits on its own thread, not on the paused main looper.
        for (int i = 0; i < 50; i++) {
            // Idling first runs whatever the other thread posted to the main thread, before
            // looking for a start.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void show(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Exact 480 by 800 measure specs give every screenshot the same size, whatever the
        // emulated device's screen is.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Drawing produces real pixels only under the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle()
                + ", saved as " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // Only text views whose whole chain of parents is visible are printed. Groups are walked
        // depth first in child order, so the lines follow the layout.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("   " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
