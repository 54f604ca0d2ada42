package lorvalin.whatstickerapp.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Shortest compiling form until issue 10 makes it real.
public class CropImageView extends FrameLayout {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
