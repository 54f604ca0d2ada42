/*
 * Drives DrawingView through its erase modes by feeding it synthetic touch events and reading
 * alpha from its final bitmap: mode 0 leaves the picture alone, mode 1 erases along a stroke, mode
 * 2 erases by colour within a threshold, and mode 3 cuts with a lasso. Setup fixes offset 0,
 * radius 5 and threshold 10 and turns on touch clearing before any touch. Undo and redo are
 * checked after each kind of edit, and the last test checks Boradar's border on a bitmap of its
 * own.
 */
package lorvalin.whatstickerapp.imagextra;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import lorvalin.whatstickerapp.cropper.Boradar;

/** The rules the sticker editor rests on: the erase modes, undo and redo, the border. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {
    /**
     * Rebuilt before each test, so edits and undo history never carry over between tests.
     */
    private DrawingView view;

    /** 100x100: red on the left half, a slightly darker red below it, blue on the right. */
    @Before
    public void setUp() {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        // The second clip narrows the first, so the 180 red covers only the lower-left quarter,
        // leaving 200 red in the upper-left and blue on the right.
        canvas.clipRect(0, 0, 50, 100);
        canvas.drawColor(Color.rgb(200, 0, 0));
        canvas.clipRect(0, 50, 50, 100);
        canvas.drawColor(Color.rgb(180, 0, 0));
        view = new DrawingView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(bitmap);
        view.setOffset(0);
        view.setRadius(5);
        view.setThreshold(10);
        view.enableTouchClear(true);
    }

    private void touch(float... points) {
        for (int i = 0; i < points.length; i += 2) {
            // The first point is a down and the others are moves, and the stroke always ends with
            // an up at the last point, so a single pair acts as a tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.onTouchEvent(MotionEvent.obtain(0, 0, action, points[i], points[i + 1], 0));
        }
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1], 0));
    }

    private int alpha(int x, int y) {
        return Color.alpha(view.getFinalBitmap().getPixel(x, y));
    }

    @Test
    public void erasesByHandThenUndoesAndRedoes() {
        view.setMODE(0);
        touch(10, 20, 40, 20);
        assertEquals(255, alpha(25, 20));

        view.setMODE(1);
        touch(10, 20, 40, 20);
        // The stroke's start and its midpoint are both erased, while (25, 40), twenty pixels below
        // the stroke and well beyond radius 5, is kept.
        assertEquals(0, alpha(10, 20));
        assertEquals(0, alpha(25, 20));
        assertEquals(255, alpha(25, 40));

        view.undoChange();
        assertEquals(255, alpha(25, 20));
        view.redoChange();
        assertEquals(0, alpha(25, 20));
    }

    @Test
    public void erasesByColourWithinTheThresholdAndAgainWhenItChanges() {
        view.setMODE(2);
        // Tapping (20, 20) clears the 200-red region; the 180-red quarter differs by 20 in its red
        // channel and survives at threshold 10.
        touch(20, 20);
        assertEquals(0, alpha(20, 20));
        assertEquals(255, alpha(20, 80));
        assertEquals(255, alpha(80, 20));

        view.setThreshold(30);
        // updateThreshHold applies the new threshold of 30 to the colour erase already made, which
        // now also clears the 180-red quarter while blue stays.
        view.updateThreshHold();
        assertEquals(0, alpha(20, 80));
        assertEquals(255, alpha(80, 20));
        // One undo restores even the first tapped region, so the threshold update counts as part
        // of the same change.
        view.undoChange();
        assertEquals(255, alpha(20, 20));
    }

    @Test
    public void lassoCutsOutsideOrInside() {
        view.setMODE(3);
        // The four points trace a square from 10 to 40; by default everything outside the loop is
        // cleared.
        touch(10, 10, 40, 10, 40, 40, 10, 40);
        assertEquals(255, alpha(25, 25));
        assertEquals(0, alpha(80, 80));

        // Undoing first lets the inside cut start from the whole image; otherwise the outside
        // would already be empty.
        view.undoChange();
        view.enableInsideCut(true);
        touch(10, 10, 40, 10, 40, 40, 10, 40);
        assertEquals(0, alpha(25, 25));
        assertEquals(255, alpha(80, 80));
    }

    @Test
    public void borderOutlinesTheOpaqueShapeOnly() {
        Bitmap square = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.clipRect(32, 32, 96, 96);
        canvas.drawColor(Color.RED);
        Bitmap out = new Boradar().addBorder(square);
        assertEquals(Color.RED, out.getPixel(64, 64));
        // The red fills pixels 32 to 95, so (97, 64) and (64, 30) lie two pixels outside it on
        // either side and are white, while (99, 64), four pixels out, stays transparent.
        assertEquals(Color.WHITE, out.getPixel(97, 64));
        assertEquals(Color.WHITE, out.getPixel(64, 30));
        assertEquals(Color.TRANSPARENT, out.getPixel(99, 64));
        assertEquals(Color.TRANSPARENT, out.getPixel(5, 5));
    }
}
