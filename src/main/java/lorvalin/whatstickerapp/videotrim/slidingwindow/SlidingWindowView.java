package lorvalin.whatstickerapp.videotrim.slidingwindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

// Shortest compiling form until issue 11 makes it real.
public class SlidingWindowView extends View {
    public SlidingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
