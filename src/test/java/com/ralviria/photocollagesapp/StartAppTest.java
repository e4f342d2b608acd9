/*
 * Starts the app the way the launcher does and captures its first screen. The promo server and the
 * media provider are set up before the launch intent is resolved, and the server is stopped in the
 * finally block whatever the outcome. The test pumps the main looper until the list holds three
 * rows and the banner has a drawable. It then lays the window out at its current size, gathers the
 * visible texts, draws the window into a PNG and checks the first row's name.
 */
package com.ralviria.photocollagesapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

import static org.junit.Assert.assertEquals;

/**
 * The start: launches the activity that the manifest names as the launcher, with the promo server
 * and media store stand-ins running, waits for the app list and the banner, prints the texts on the screen and writes a picture
 * of it to target/screen.png. Run alone, it is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherShowsHomeWithServersApps() throws Exception {
        HttpServer server = Waits.startPromoServer();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        try {
            android.content.Context app = RuntimeEnvironment.getApplication();
            // The intent comes from the package manager, so the activity started is whichever one
            // the manifest declares as launcher rather than a class named here.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            ListView apps = (ListView) activity.findViewById(R.id.main_list);
            ImageView banner = (ImageView) activity.findViewById(R.id.banner_image);
            // Both conditions are needed because the screenshot and the row check mean something
            // only after the list and the banner have both arrived.
            Waits.waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getCount() == 3
                    && banner.getDrawable() != null);
            View screen = activity.getWindow().getDecorView();
            // Measuring with EXACTLY specs of the current decor size, then laying out, places the
            // rows that were added during the wait before texts are read and the window is drawn.
            screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, screen.getWidth(), screen.getHeight());
            StringBuilder texts = new StringBuilder();
            collectTexts(screen, texts);
            System.out.println("Screen texts:" + texts);
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The path is relative to the working directory, so a target folder must already exist
            // there or opening the stream fails.
            try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            assertEquals("Frame Studio", ((TextView) apps.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Walks the tree depth-first in child order and appends each non-empty TextView on its own
     * indented line. A view that is not VISIBLE returns at once, so its whole subtree adds
     * nothing.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
