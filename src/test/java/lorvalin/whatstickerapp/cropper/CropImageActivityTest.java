/*
 * Drives CropImageActivity through picking, cropping and handing off to the editor under
 * Robolectric with native graphics, so bitmaps are really decoded and cropped. The activity starts
 * by asking for an image with ACTION_GET_CONTENT, and each test answers that request through the
 * shadow's receiveResult. One test follows a picked image through the square crop into
 * EditStickerImageActivity and relays the editor's result; the other cancels the pick.
 */
package lorvalin.whatstickerapp.cropper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.StickerPackDetailsMaker;
import lorvalin.whatstickerapp.TestSupport;
import lorvalin.whatstickerapp.makesticker.EditStickerImageActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {
    /**
     * setup() runs create, start, resume and visible, so the pick request is already queued when
     * this returns.
     */
    private CropImageActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("isStatus", false);
        return Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
    }

    @Test
    public void picksCropsSquareAndHandsTheEditorsResultBack() throws Exception {
        // A static field that the activity reads when it starts the editor; it comes back as the
        // sticker_pack extra.
        StickerPackDetailsMaker.categoryId = "pack1";
        CropImageActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A 300x200 PNG whose coloured rectangle is as tall as the image, so every pixel is red.
        Uri image = Uri.fromFile(TestSupport.pngFile("picked.png", 300, 200, 200, Color.RED));
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        activity.findViewById(R.id.iv_square).performClick();
        // Menu.FIRST is the item this flow takes as the crop action; it writes the crop and starts
        // the editor.
        shadow.clickMenuItem(Menu.FIRST);

        Intent edit = shadow.getNextStartedActivityForResult().intent;
        assertEquals(EditStickerImageActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("pack1", edit.getStringExtra("sticker_pack"));
        assertFalse(edit.getBooleanExtra("isStatus", true));
        Bitmap crop = BitmapFactory.decodeFile(Uri.parse(edit.getStringExtra("uri_img")).getPath());
        // The square crop of the 300x200 image comes out 160x160 in the file named by uri_img, and
        // its centre pixel (80, 80) comes from the red fill.
        assertEquals(160, crop.getWidth());
        assertEquals(160, crop.getHeight());
        assertEquals(Color.RED, crop.getPixel(80, 80));

        // The editor's result code 2 is passed back unchanged as this activity's own result, and
        // the activity finishes.
        shadow.receiveResult(edit, 2, null);
        assertTrue(activity.isFinishing());
        assertEquals(2, shadow.getResultCode());
    }

    @Test
    public void cancelledPickReturnsNothing() {
        CropImageActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // Idling runs any finish the cancel posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // A cancelled pick starts no editor.
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
