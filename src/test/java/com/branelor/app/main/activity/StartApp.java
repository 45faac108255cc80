/*
 * Starts a PortalServer built from its seed data, launches MainActivity through Robolectric and
 * waits until the first screen has loaded. It then prints that screen's texts and draws the window
 * into a PNG file. The server is stopped in the finally block, so a failed wait or a failed write
 * still releases it.
 */
package com.branelor.app.main.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.PortalServer;

/**
 * The app's start (README): the server stand-in on loopback, then the launcher activity from the
 * manifest; prints the first screen's texts and saves it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        PortalServer server = new PortalServer(PortalServer.seed()).start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View screen = activity.getWindow().getDecorView();
            // Both waits are needed. The loading view going away does not by itself mean the rows
            // are bound, so the second wait holds until more than two texts are on screen.
            Screens.waitUntil(() -> activity.binding.loading.getVisibility() == View.GONE);
            Screens.waitUntil(() -> Screens.texts(screen).size() > 2);
            System.out.println("First screen: " + Screens.texts(screen));
            // The bitmap takes the decor view's size as measured by setup(). Native graphics mode
            // makes the draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved target/start.png");
        } finally {
            server.stop();
        }
    }
}
