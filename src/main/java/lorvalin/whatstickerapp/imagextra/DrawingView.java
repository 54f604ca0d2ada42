package lorvalin.whatstickerapp.imagextra;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

// Shortest compiling form until issue 10 makes it real.
public class DrawingView extends View {
    public DrawingView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
    }

    public void enableTouchClear(boolean enable) {
    }

    public void setMODE(int mode) {
    }

    public void setOffset(int offset) {
    }

    public int getOffset() {
        return 0;
    }

    public void setRadius(int radius) {
    }

    public void setThreshold(int threshold) {
    }

    public void updateThreshHold() {
    }

    public void enableInsideCut(boolean enable) {
    }

    public void undoChange() {
    }

    public void redoChange() {
    }

    public Bitmap getFinalBitmap() {
        return null;
    }
}
