/*
 * Builds NewTips on a 360 by 640 dp xhdpi screen with native graphics, then waits for the match
 * list to fill from the default database file. It prints each row's texts joined by " | " and
 * saves a picture of the whole window as a PNG.
 */
package com.mitemex.fixed.HTFT.betting.tips.predictions.football.soccer2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app in Robolectric, its host here; not a test, run by name (see README). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        NewTips activity = Robolectric.buildActivity(NewTips.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.mitemex_matches_list);
        // Each row's children must all be TextViews. Any other view makes the cast fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            String texts = "";
            for (int j = 0; j < row.getChildCount(); j++) {
                texts += (j == 0 ? "" : " | ") + ((TextView) row.getChildAt(j)).getText();
            }
            System.out.println(texts);
        }
        View window = activity.getWindow().getDecorView();
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's density of 2, so the
        // picture covers the whole screen.
        window.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 720, 1280);
        Bitmap screenshot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // PNG is lossless, so the quality of 100 has no effect. The target directory must already
        // exist for the stream to open.
        screenshot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screenshot.png"));
    }
}
