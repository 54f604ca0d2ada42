package lorvalin.whatstickerapp.makesticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * An item that StickerView places: it draws itself through its matrix, which StickerView moves,
 * scales and turns.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();

    public abstract void draw(@NonNull Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Sticker setAlpha(int alpha);

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(@NonNull Drawable drawable);

    public Matrix getMatrix() {
        return matrix;
    }

    public void release() {
    }
}
