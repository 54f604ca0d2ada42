/*
 * Renders sticker text with a drop shadow, a white outline and a two-color vertical gradient fill,
 * and can export the result as an image file. The font and gradient come from
 * CustomTextViewDataNew, either picked at random by randomizeStyle or set directly with setFont
 * and setGradient. A gradient must be chosen before the first draw, because onDraw reads
 * gradient[0] and gradient[1]. saveImage takes the view's drawing cache, or a fresh render if
 * there is none, and can add padding. It then scales the bitmap to 512x512, writes it as WEBP at
 * quality 90 and returns a file Uri.
 */
package lorvalin.whatstickerapp.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import lorvalin.whatstickerapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class CustomTextView extends AppCompatTextView {

    public boolean isLargeText = false;
    Boolean isRandomized = false;
    /**
     * Holds the start and end colors of the fill; it stays null until setGradient or
     * randomizeStyle runs.
     */
    Integer[] gradient;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void randomizeGradient() {
        isRandomized = true;
        gradient = CustomTextViewDataNew.gradients.get(new Random().nextInt(CustomTextViewDataNew.gradients.size()));
    }

    private void randomizeFont() {
        setTypeface(CustomTextViewDataNew.fonts[new Random().nextInt(CustomTextViewDataNew.fonts.length)]);
    }

    public void setFont(Typeface typeface) {
        setTypeface(typeface);
    }

    public void setGradient(int index) {
        gradient = CustomTextViewDataNew.gradients.get(index);
    }

    /**
     * Picks the gradient and the font together, then invalidates so the next draw uses both.
     */
    public void randomizeStyle() {
        randomizeGradient();
        randomizeFont();
        invalidate();
    }

    /**
     * Sets max lines to the token count, for example 2 for "hello world", so each word can take
     * its own line.
     */
    public void updateText(CharSequence character) {
        String newText = character.toString();
        int lines = newText.split("\\s+").length;

        this.setMaxLines(lines);
        this.setText(character);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The first pass draws with no shader and a black shadow (radius 10, diagonal offset)
        // whose size depends on isLargeText.
        getPaint().setShadowLayer(10f, (isLargeText) ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), (isLargeText) ? getContext().getResources().getDimension(R.dimen.shadow_big) : getContext().getResources().getDimension(R.dimen.shadow_small), 0xbf000000);

        getPaint().setShader(null);
        super.onDraw(canvas);

        // After the shadow pass, the shadow is cleared so the outline and fill passes do not cast
        // it again.
        getPaint().clearShadowLayer();
        getPaint().setStyle(Paint.Style.STROKE);
        getPaint().setStrokeJoin(Paint.Join.ROUND);
        getPaint().setStrokeWidth((isLargeText) ? getContext().getResources().getDimension(R.dimen.stroke_big) : getContext().getResources().getDimension(R.dimen.stroke_samll));


        // The outline pass uses a white-to-white gradient, which gives a solid white stroke.
        getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), 0xFFFFFFFF,
                0xFFFFFFFF, Shader.TileMode.CLAMP));
        super.onDraw(canvas);

        // The fill pass runs last, so the gradient covers the inner half of the white stroke.
        getPaint().setStyle(Paint.Style.FILL);
        getPaint().setShader(new LinearGradient(0, 0, 0, this.getHeight(), gradient[0],
                gradient[1], Shader.TileMode.CLAMP));
        super.onDraw(canvas);

    }


    /**
     * Pads equally on all four sides in two steps. For a 100x50 source with padding 35, the first
     * bitmap is 135x85 with the source at (35,35). The second is 170x120 with the first at (0,0),
     * which leaves 35 pixels on every side.
     */
    public Bitmap pad(Bitmap src, int paddingX, int paddingY) {
        Bitmap outputimage = Bitmap.createBitmap(src.getWidth() + paddingX, src.getHeight() + paddingY, Bitmap.Config.ARGB_8888);
        Canvas can = new Canvas(outputimage);
        can.drawBitmap(src, paddingX, paddingY, null);

        Bitmap magicBackgroud = Bitmap.createBitmap(outputimage.getWidth() + paddingX, outputimage.getHeight() + paddingY, Bitmap.Config.ARGB_8888);
        can = new Canvas(magicBackgroud);
        can.drawBitmap(outputimage, 0, 0, null);

        return magicBackgroud;
    }

    /**
     * Falls back to a fresh render when the drawing cache is null. Returns null if an exception
     * escapes or the file cannot be written.
     */
    public Uri saveImage(String filename, boolean includePaddings) {

        // Building the drawing cache before reading it gives getDrawingCache a chance to return a
        // bitmap; when it returns null, the view is rendered afresh instead.
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();

        Uri url = null;
        Bitmap b = null;

        try {

            b = this.getDrawingCache();
            if (b == null) {
                b = generateBitmapFromText();
            }
            if (includePaddings) {
                // The padding is fixed at 35 pixels per side, and it is added before
                // saveBitmapMaker scales the image to 512x512.
                b = pad(b, 35, 35);
            }

            url = saveBitmapMaker(b, filename);
            b.recycle();
            this.destroyDrawingCache();

        } catch (Exception ex) {
            ex.printStackTrace();
        } catch (Throwable ignored) {
        }

        return url;
    }

    private Uri saveBitmapMaker(Bitmap bmp, final String filename) {

        Uri url = null;
        FileOutputStream out = null;

        try {

            out = new FileOutputStream(filename);

            // The scale goes to exactly 512x512 with filtering, so a padded 170x120 image is
            // stretched to a square.
            Bitmap newBmp = Bitmap.createScaledBitmap(bmp, 512,
                    512, true);

            newBmp.compress(Bitmap.CompressFormat.WEBP, 90, out);
            out.flush();
            out.close();
            newBmp.recycle();
            // Only a written file gets a Uri; a failed write returns null.
            url = Uri.fromFile(new File(filename));

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * This render is used when the drawing cache is null; it throws if the view is 0 wide or 0
     * high.
     */
    private Bitmap generateBitmapFromText() {

        Bitmap b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        draw(c);
        return b;
    }

}
