/*
 * Draws its text in up to three passes on one shared Paint, reading the colors and the stroke
 * switch from static fields of AddTextActivity on every draw. When AddTextActivity.isStroke is
 * set, a shadowed pass runs first and the paint is then switched to a round-joined stroke. Next
 * comes a pass in strokeColor, then a fill pass in color, so the last pass lies on top. Call
 * invalidate after changing those static fields so the view redraws. generateBitmapFromText
 * renders the finished view into a bitmap.
 */
package lorvalin.whatstickerapp.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.makesticker.AddTextActivity;

import java.util.Random;

public class CustomTextNoStroke extends AppCompatTextView {

    /**
     * Picks the big shadow and stroke dimensions when true and the small ones when false.
     */
    public boolean isLargeText = false;
    Boolean isRandomized = false;
    Integer[] gradient;

    public CustomTextNoStroke(Context context) {
        super(context);
    }

    public CustomTextNoStroke(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextNoStroke(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Random.nextInt throws if the gradients collection is empty.
     */
    private void randomizeGradient() {
        isRandomized = true;
        gradient = CustomTextViewDataNew.gradients.get(new Random().nextInt(CustomTextViewDataNew.gradients.size()));
    }

    public void randomizeStyle() {
        randomizeGradient();
        invalidate();
    }

    /**
     * Caps the line count at the number of whitespace-separated tokens, so "big red text" allows 3
     * lines; a leading space adds an empty token, and an empty string still gives 1.
     */
    public void updateText(CharSequence character) {
        String newText = character.toString();
        int lines = newText.split("\\s+").length;

        this.setMaxLines(lines);
        this.setText(character);
    }


    @Override
    protected void onDraw(Canvas canvas) {

        if (AddTextActivity.isStroke) {

            // Shadow radius is 10, and the x and y offsets use the same dimension, so the shadow
            // falls diagonally down-right in black at alpha 0xbf.
            getPaint().setShadowLayer(10f, (isLargeText) ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), (isLargeText) ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), 0xbf000000);
            // The shader is cleared so the shadow pass draws in the paint's own color rather than
            // a gradient left over from the last draw.
            getPaint().setShader(null);
            super.onDraw(canvas);

            // The shadow is removed here so that only the first pass casts it.
            getPaint().clearShadowLayer();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeJoin(Paint.Join.ROUND);
            getPaint().setStrokeWidth((isLargeText) ? getContext().getResources().getDimension(R.dimen.stroke_big) : getContext().getResources().getDimension(R.dimen.value_10));

        }

        // Both gradient ends share one color, so the shader paints a solid color; with isStroke
        // off, the paint keeps whatever style it already had.
        getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), AddTextActivity.strokeColor,
                AddTextActivity.strokeColor, Shader.TileMode.CLAMP));
        super.onDraw(canvas);

        // Filling after the stroke covers the inner half of the outline, so the outline only shows
        // outside the glyph edges.
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), AddTextActivity.color,
                AddTextActivity.color, Shader.TileMode.CLAMP));
        super.onDraw(canvas);

    }

    /**
     * Bitmap.createBitmap throws if the view has not been laid out yet and its width or height is
     * 0.
     */
    public Bitmap generateBitmapFromText() {

        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(c);
        return b;
    }


}
