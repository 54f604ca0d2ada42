package lorvalin.whatstickerapp.cropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/**
 * Draws the sticker outline: a white band, a sixty-fourth of the image's width wide (2 px at
 * least), round the opaque pixels, under the image itself. Keeps the bitmap's size.
 */
public class Boradar {
    public Bitmap addBorder(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.max(2, width / 64);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] band = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (!opaque(pixels, width, height, x, y) || (opaque(pixels, width, height, x - 1, y)
                        && opaque(pixels, width, height, x + 1, y) && opaque(pixels, width, height, x, y - 1)
                        && opaque(pixels, width, height, x, y + 1))) {
                    continue;
                }
                // An edge pixel: a disc of white round it.
                for (int dy = -radius; dy <= radius; dy++) {
                    for (int dx = -radius; dx <= radius; dx++) {
                        int bx = x + dx;
                        int by = y + dy;
                        if (dx * dx + dy * dy <= radius * radius && bx >= 0 && by >= 0 && bx < width && by < height) {
                            band[by * width + bx] = Color.WHITE;
                        }
                    }
                }
            }
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(band, 0, width, 0, 0, width, height);
        new Canvas(out).drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    /** Outside the bitmap counts as opaque, so an image that fills an edge gets no band there. */
    private static boolean opaque(int[] pixels, int width, int height, int x, int y) {
        return x < 0 || y < 0 || x >= width || y >= height || Color.alpha(pixels[y * width + x]) >= 128;
    }
}
