/*
 * Checks ImageProcessGood's border and shadow effects on a 40x40 transparent bitmap holding an
 * opaque red square, with Robolectric's native graphics so pixels are really drawn. Each test
 * samples a pixel inside the square, one just outside it where the effect should appear, and one
 * near a corner that must stay transparent.
 */
package lorvalin.whatstickerapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageProcessGoodTest {
    /** A transparent 40x40 bitmap with an opaque red square from 10 to 30. */
    private static Bitmap redSquare() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Clipping before drawColor limits the red fill to the square from 10 to 30; without the
        // clip drawColor would cover the whole bitmap.
        canvas.clipRect(10, 10, 30, 30);
        canvas.drawColor(Color.RED);
        return bitmap;
    }

    @Test
    public void borderOutlinesTheShapeInWhite() {
        Bitmap out = ImageProcessGood.doBorder(redSquare());
        assertEquals(40, out.getWidth());
        // (33, 20) lies three pixels right of the square's edge at 30, so the white outline must
        // reach at least that far.
        assertEquals(Color.WHITE, out.getPixel(33, 20));
        assertEquals(Color.RED, out.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, out.getPixel(1, 1));
    }

    @Test
    public void shadowDarkensTheOffsetArea() {
        // (32, 32) sits just past the square's lower-right corner at 30, where the test expects
        // the darkened area.
        Bitmap out = ImageProcessGood.doShadow(redSquare(), 40, 40, Color.BLACK, 2, 5f, 5f);
        int shadow = out.getPixel(32, 32);
        assertTrue(Color.alpha(shadow) > 100);
        assertTrue(Color.red(shadow) < 50 && Color.green(shadow) < 50);
        // The shadow is drawn behind the shape, so the square's own pixels stay pure red.
        assertEquals(Color.RED, out.getPixel(20, 20));
        // (5, 5) is above and to the left of the square and must stay untouched.
        assertEquals(Color.TRANSPARENT, out.getPixel(5, 5));
    }
}
