/*
 * Helpers for sizing on screen: fitting a bitmap into a box, reading the display metrics, and
 * turning dp into pixels with the display density.
 */
package lorvalin.whatstickerapp.imagextra;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

public class ImageUtils {
    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        // The smaller of the two ratios makes the whole bitmap fit; 1000x500 into 512x512 gives
        // min(0.512, 1.024) = 0.512, so 512x256. A ratio above 1 enlarges a small bitmap.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        // The floor of 1 keeps a very thin side from rounding to 0: 2000x1 into 512x512 scales the
        // height to 0.256, which would round to 0. A size of 0 makes createScaledBitmap throw.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    public static DisplayMetrics getDeviceScreenInfo(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, int dp) {
        // With density 2.75, 10 dp is 27.5 pixels, rounded to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
