package lorvalin.whatstickerapp.imagextra;

import android.view.MotionEvent;
import android.view.View;

// Shortest compiling form until issue 10 makes it real.
public class MultiTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
