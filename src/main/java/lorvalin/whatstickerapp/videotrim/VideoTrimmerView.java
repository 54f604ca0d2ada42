package lorvalin.whatstickerapp.videotrim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// Shortest compiling form until issue 11 makes it real.
public class VideoTrimmerView extends FrameLayout {
    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
