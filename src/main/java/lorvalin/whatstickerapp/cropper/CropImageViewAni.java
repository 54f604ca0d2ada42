package lorvalin.whatstickerapp.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Shortest compiling form until issue 11 makes it real.
public class CropImageViewAni extends FrameLayout {
    public CropImageViewAni(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
