package lorvalin.whatstickerapp.makesticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

// Shortest compiling form until issue 10 makes it real.
public class StickerDrawable extends Sticker {
    private Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public StickerDrawable setAlpha(int alpha) {
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerDrawable setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }
}
