/*
 * Builds MainActivity through its full lifecycle under Robolectric with native graphics. It prints
 * the title and the name of each grid item. It then draws the whole window into a bitmap and saves
 * it as a PNG.
 */
package org.zalbeto.englishbasic;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.zalbeto.englishbasic.activity.MainActivity;
import org.zalbeto.englishbasic.models.Lesson;

/** The start, not a test: prints the home screen's title and lessons and writes target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setup runs create, start, resume and visible, so views are laid out and have sizes
        // before they are read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(((TextView) activity.findViewById(R.id.title)).getText());
        GridView grid = activity.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getCount(); i++)
            System.out.println("- " + ((Lesson) grid.getItemAtPosition(i)).name);

        View screen = activity.getWindow().getDecorView();
        // The size comes from layout; createBitmap throws if the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
