/*
 * Runs the app once under Robolectric and asserts nothing. The intent the splash screen starts is
 * replayed into a new activity, and the main looper is drained so that screen's posted work runs.
 * Its decor view is then drawn into a bitmap and saved as a PNG.
 */
package com.brivofen.eventmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brivofen.eventmanagement.view.activity.SplashActivity;
import com.facebook.internal.FacebookInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import eventserver.EventServer;

/**
 * The start command (README): Robolectric hosts the app, this does the host's part. It starts the
 * stand-in server, opens the launcher, follows it to the screen it opens, and draws that screen
 * into target/start-screen.png. Not run by the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 takes any free port; pointAppHere must run before any activity is built, so that
        // the app's URLs already name this server.
        EventServer server = EventServer.start(0, new File("stubs/eventserver/data")).pointAppHere();
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.brivofen.eventmanagement.FacebookInitProvider");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the exact intent the splash started, so any extras it carries reach the next
        // screen.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Reached " + screen.getClass().getSimpleName());

        View root = screen.getWindow().getDecorView();
        // The qualifier gives a 360 by 640 dp screen at xhdpi's density of 2, so the decor view is
        // about 720 by 1280 pixels; NATIVE graphics mode makes drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start-screen.png");
        server.stop();
    }
}
