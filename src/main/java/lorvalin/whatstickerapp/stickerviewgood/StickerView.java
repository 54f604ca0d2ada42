package lorvalin.whatstickerapp.stickerviewgood;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import lorvalin.whatstickerapp.makesticker.Sticker;

// Shortest compiling form until issue 10 makes it real.
public class StickerView extends FrameLayout {
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSticker(Sticker sticker) {
    }

    public void setLocked(boolean locked) {
    }
}
