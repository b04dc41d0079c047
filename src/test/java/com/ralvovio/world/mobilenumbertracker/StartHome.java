/*
 * Renders the launched home screen off-screen into a PNG so it can be inspected without a device.
 * The server is stopped in the finally block, so a failed launch or write still shuts it down.
 */
package com.ralvovio.world.mobilenumbertracker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ralvovio.world.mobilenumbertracker.Activity.HomeActivity;

import api.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): starts the stand-in server with the JVM's http proxy pointed at
 * it, launches HomeActivity under Robolectric and writes the home screen to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHome {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Lets queued and delayed main-thread work run before drawing, so content that arrives
            // after creation appears in the image.
            Screens.idle(3500);
            View screen = home.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size. ARGB_8888 keeps full colour and
            // alpha, and PNG ignores the quality 100 because it is lossless.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
