/*
 * Runs the app under Robolectric as if it were opened from the launcher, following each screen's
 * next started screen until no more are started. It then lets the main looper run for three
 * seconds of real time, prints the visible texts depth first and draws the window into a PNG.
 * Native graphics mode makes that drawing produce real pixels.
 */
package com.solreren.workerhome;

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

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The start command (mvn -q test -Dtest=LaunchMain): starts the backend replacement, launches the
 * launcher intent, moves through the splash, prints the texts of the screen it reaches and saves
 * it as target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMain {

    @Test
    public void launch() throws Exception {
        TestBackend.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Picks the first activity that matches the launcher intent; setting its class lets
        // getIntentClass below name the activity to build.
        intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        Activity screen = null;
        // The splash fades in for 2 s, then opens the next screen and finishes.
        for (; intent != null; intent = shadowOf(screen).getNextStartedActivity()) {
            // setup runs the lifecycle from create to resume, and visible attaches the window so
            // it is laid out and drawable.
            screen = Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().visible().get();
            // 2100 ms of looper time is just past the 2000 ms splash, so its delayed start runs
            // before the next loop check.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        }
        // Idles the looper every 50 ms for 3 s of wall time, so work that other threads post to it
        // runs on the last screen.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Files.write(Paths.get("target/launch.png"), png.toByteArray());
        System.out.println("Saved target/launch.png");
    }

    private static void print(View view) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
