package lorvalin.whatstickerapp.imagextra;

import android.graphics.Bitmap;

/**
 * The bitmap being edited, handed between the editing steps.
 */
public class Glob {
    public static Bitmap bitmap;
}
