/*
 * Starts the app from the launcher under Robolectric on a 360×640 dp screen, draws the shown
 * activity's window into a bitmap and saves it as a PNG. Native graphics mode is what makes the
 * drawing produce real pixels.
 */
package sg.com.brivazo.buyer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: the backend stand-in runs on a free loopback port and
 * the app points at it (AppTestCase), the app starts as a phone's launcher starts it, and a PNG
 * of the screen shown is written to target/start.png. Run: see README.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Start extends AppTestCase {

    @Test
    public void start() throws Exception {
        Activity shown = startFromLauncher();
        View screen = shown.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, which the configured screen
        // qualifiers set.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG compression is lossless, so Android ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + shown.getClass().getSimpleName() + " written to " + png.getAbsolutePath());
    }
}
