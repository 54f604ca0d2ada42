/*
 * A Sticker backed by one Drawable, drawn at its intrinsic size through the matrix that the
 * Sticker base class keeps.
 */
package lorvalin.whatstickerapp.makesticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A {@link Sticker} that draws a picture (a decoration or a sticker from a pack) at its own size.
 */
public class StickerDrawable extends Sticker {
    private Drawable drawable;

    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // save and restore keep this sticker's matrix off the canvas, so stickers drawn later
        // start from the canvas's own transform.
        canvas.save();
        canvas.concat(getMatrix());
        // The bounds are set on every draw, so a drawable swapped in through setDrawable is drawn
        // at its own size. A drawable with no intrinsic size reports -1 for both sides, which
        // gives empty bounds.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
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
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public StickerDrawable setDrawable(@NonNull Drawable drawable) {
        // The matrix is kept, so the new picture takes the old one's place, scale and turn.
        this.drawable = drawable;
        return this;
    }
}
