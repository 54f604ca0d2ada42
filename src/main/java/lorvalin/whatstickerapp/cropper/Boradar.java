package lorvalin.whatstickerapp.cropper;

import android.graphics.Bitmap;

// Shortest compiling form until issue 10 makes it real: no library is linked, so the call throws
// UnsatisfiedLinkError and EditStickerImageActivity falls back to ImageProcessGood.doBorder.
public class Boradar {
    public native Bitmap mo26543a(Bitmap bitmap);
}
