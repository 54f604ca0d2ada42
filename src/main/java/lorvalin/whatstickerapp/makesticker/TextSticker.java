package lorvalin.whatstickerapp.makesticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lorvalin.whatstickerapp.R;

/**
 * A {@link Sticker} implementation that provides drawing text on the sticker.
 */
public class TextSticker extends Sticker {

  public final Context context;
  /**
   * textPaintBorder renders the outline layout that draw() paints beneath the fill text.
   */
  public final TextPaint textPaint, textPaintBorder;
  public Drawable drawable;
  public final Rect realBounds;
  public final Rect textRect;
  public StaticLayout staticLayout, staticLayoutBorder;

  public String text;

  //Sticker Size
  int stickerWidth,stickerHeight;

  //For Stroke Styling
  boolean isStroke;

  public float minTextSizePixels;

  public float maxTextSizePixels;

  public Layout.Alignment alignment;

  /**
   * Line spacing multiplier.
   */
  public float lineSpacingMultiplier = 1.0f;

  /**
   * Additional line spacing.
   */
  public float lineSpacingExtra = 0.0f;

  /**
   * Creates a text sticker of the given size.
   *
   * @param drawable {@link Drawable} sticker's drawable.
   * @param stickerWidth width of the sticker
   * @param stickerHeight height of the sticker
   * @param isStroke whether the text is drawn with an outline
   */
  public TextSticker(Context context, Drawable drawable, int stickerWidth, int stickerHeight, boolean isStroke) {

    this.stickerWidth = stickerWidth;
    this.stickerHeight = stickerHeight;
    this.isStroke = isStroke;

    this.context = context;
    this.drawable = drawable;

    textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    textPaintBorder = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // Both rects start at full sticker size. textRect can later shrink to a region passed to
    // setDrawable.
    realBounds = new Rect(0, 0, this.stickerWidth, this.stickerHeight);
    textRect = new Rect(0, 0, this.stickerWidth, this.stickerHeight);
    // Default text size range is 6 to 32 sp, stored in pixels.
    minTextSizePixels = convertSpToPx(6);
    maxTextSizePixels = convertSpToPx(32);
    alignment = Layout.Alignment.ALIGN_CENTER;
  }

  public TextSticker(Context context) {
    this(context, null,0,0, true);
  }

  /**
   * Draws the {@link TextSticker} based on provided Canvas and Matrix.
   *
   * @param canvas {@link Canvas} the canvas on which the background will be drawn
   */
  @Override
  public void draw(@NonNull Canvas canvas) {
    // resizeText must run first: staticLayout must be non-null, and staticLayoutBorder too when
    // isStroke. The matrix is re-applied after restore so the text translation does not shift the
    // background.
    final Matrix matrix = getMatrix();
    canvas.save();
    canvas.concat(matrix);
    if (drawable != null) {
      drawable.setBounds(realBounds);
      drawable.draw(canvas);
    }
    canvas.restore();
    canvas.save();
    canvas.concat(matrix);
    // Integer division centers the text vertically. Full-width case, e.g. height 512 and layout
    // 100: y = 256 - 50 = 206. Otherwise it centers inside textRect, offset by its left and top.
    if(textRect.width() == stickerWidth)
      canvas.translate(0, (stickerHeight / 2) - staticLayout.getHeight() / 2);
    else
      canvas.translate(textRect.left, textRect.top + textRect.height() / 2 - staticLayout.getHeight() / 2);

    // The outline is drawn first so the fill covers the inner half of the stroke.
    if(isStroke)
      staticLayoutBorder.draw(canvas);

    staticLayout.draw(canvas);
    canvas.restore();
  }

  /**
   * Return width of the sticker
   * @return the sticker width
   */
  @Override
  public int getWidth() {
    return stickerWidth;
  }

  /**
   * Return height of the sticker
   * @return the sticker height
   */
  @Override
  public int getHeight() {
    return stickerHeight;
  }

  /**
   * Method that handles release of the {@link TextSticker}.
   */
  @Override
  public void release() {
    super.release();
    if (drawable != null) {
      drawable = null;
    }
  }

  /**
   * Method that handles Alpha of the {@link TextSticker}.
   */
  @Override
  public TextSticker setAlpha(int alpha) {
    // Only the fill paint gets the alpha; the outline keeps its own.
    textPaint.setAlpha(alpha);
    return this;
  }

  /**
   * Return the sticker's {@link Drawable}.
   *
   * @return {@link Drawable} current sticker's drawing.
   */
  @Override
  public Drawable getDrawable() {
    return drawable;
  }

  /**
   * Sets the sticker's {@link Drawable}.
   *
   * @param drawable {@link Drawable} sticker's new drawable.
   */
  @NonNull
  @Override
  public TextSticker setDrawable(@NonNull Drawable drawable) {
    this.drawable = drawable;
    // Bounds come from stickerWidth and stickerHeight; the drawable's intrinsic size is ignored.
    realBounds.set(0, 0, getWidth(), getHeight());
    textRect.set(0, 0, getWidth(), getHeight());
    return this;
  }

  @NonNull
  public TextSticker setDrawable(@NonNull Drawable drawable, @Nullable Rect region) {
    this.drawable = drawable;
    realBounds.set(0, 0, getWidth(), getHeight());
    if (region == null) {
      textRect.set(0, 0, getWidth(), getHeight());
    } else {
      // Copied field by field, so later changes to region do not affect textRect.
      textRect.set(region.left, region.top, region.right, region.bottom);
    }
    return this;
  }

  /**
   * Sets the typeface of the text.
   *
   * @param typeface {@link Typeface} in which text should be displayed.
   */
  @NonNull
  public TextSticker setTypeface(@Nullable Typeface typeface) {
    textPaint.setTypeface(typeface);
    textPaintBorder.setTypeface(typeface);
    return this;
  }

  @NonNull
  public TextSticker setTextColor(@ColorInt int color) {
    textPaint.setAntiAlias(true);
    textPaint.setColor(color);
    textPaint.setStyle(Paint.Style.FILL);
    // While a shader is set, it supplies the fill's RGB instead of color. The gradient spans the
    // sticker height, with both ends being AddTextActivity.color.
    if(isStroke){
      LinearGradient linearGradient= new LinearGradient(0, 0, 0, getHeight(),
              AddTextActivity.color, AddTextActivity.color, Shader.TileMode.CLAMP);
      textPaint.setShader(linearGradient);
    }
    return this;
  }

  @NonNull
  public TextSticker setTextAlign(@NonNull Layout.Alignment alignment) {
    this.alignment = alignment;
    return this;
  }

  @NonNull
  public TextSticker setMaxTextSize(float size) {
    // This also changes the paint's current size, not only the upper bound.
    textPaint.setTextSize(convertSpToPx(size));
    maxTextSizePixels = textPaint.getTextSize();
    return this;
  }

  @NonNull
  public TextSticker setMinTextSize(float minTextSize) {
    minTextSizePixels = convertSpToPx(minTextSize);
    return this;
  }

  @NonNull
  public TextSticker setLineSpacing(float add, float multiply) {
    lineSpacingMultiplier = multiply;
    lineSpacingExtra = add;
    return this;
  }

  @NonNull
  public TextSticker setText(@NonNull String text) {
    this.text = text;
    return this;
  }

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * Rebuilds the text layouts (and the stroke layout when enabled) with the given text size.
   */
  public float resizeText(int textSize, Context context) {
    final int targetHeight = textRect.height();
    final int targetWidth = textRect.width();
    final CharSequence text = getText();
    if (text == null || text.length() <= 0 || targetHeight <= 0 || targetWidth <= 0
            || maxTextSizePixels <= 0) {
      return 0;
    }

    textPaint.setTextSize(textSize);
    // Lines wrap at textRect's width, which draw() relies on when it offsets by textRect.left.
    staticLayout =
            new StaticLayout(this.text, textPaint, textRect.width(), alignment,
                    lineSpacingMultiplier, lineSpacingExtra, true);

    if(isStroke){
      textPaintBorder.setAntiAlias(true);
      textPaintBorder.setTextSize(textSize);
      textPaintBorder.setColor(AddTextActivity.strokeColor);
      textPaintBorder.setStyle(Paint.Style.STROKE);
      textPaintBorder.setStrokeJoin(Paint.Join.ROUND);
      // The stroke is centered on the glyph outline, so half of this width extends outside the
      // letters.
      float strokeWidth = context.getResources().getDimension(R.dimen.value_10);
      textPaintBorder.setStrokeWidth(strokeWidth);

      staticLayoutBorder =
              new StaticLayout(this.text, textPaintBorder, textRect.width(), alignment,
                      lineSpacingMultiplier, lineSpacingExtra, true);
    }
    return 0;
  }

  public float convertSpToPx(float sp) {
    // Example: with scaledDensity 3, 32 sp becomes 96 px.
    return sp * context.getResources().getDisplayMetrics().scaledDensity;
  }

  public static final String mEllipsis = "…";
}
