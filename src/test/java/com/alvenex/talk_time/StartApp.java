/*
 * Runs a fresh install with native rendering and prints the title, the checked tab's resource name
 * and every text AppRunner.texts finds. It then draws the decor view into a bitmap and saves that
 * as a PNG.
 */
package com.alvenex.talk_time;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alvenex.talk_time.view.activity.BaseDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: `mvn -B test -Dtest=StartApp`. Prints the
 * screen it opens on and writes a screenshot of the whole window to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h820dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRunner.freshInstall();
        BaseDrawerActivity activity = AppRunner.start();
        View window = activity.getWindow().getDecorView();
        System.out.println("Title: " + AppRunner.title(activity));
        System.out.println("Checked tab: " + activity.getResources().getResourceEntryName(AppRunner.checkedTab(activity)));
        System.out.println("On screen: " + AppRunner.texts(window));

        // The bitmap matches the laid-out window size; NATIVE graphics mode is what lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
