package lorvalin.whatstickerapp.imagextra;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The image being cut out, at its own size. With touch clearing on, a touch erases by mode: 1 by
 * hand (a round brush of the radius), 2 by colour (the area joined to the touched pixel whose
 * colours lie within the threshold of it), 3 by lasso (inside or outside the drawn loop). The
 * point worked on lies offset pixels above the finger, so the finger does not hide it. Mode 0
 * shows the image only; mode 5 is the overlay, which takes no touches. Each change can be undone
 * and redone.
 */
public class DrawingView extends View {
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path lasso = new Path();
    private final ArrayList<Bitmap> undo = new ArrayList<>();
    private final ArrayList<Bitmap> redo = new ArrayList<>();
    private int mode;
    private int offset;
    private int radius = 20;
    private int threshold = 30;
    private boolean touchClear;
    private boolean insideCut;
    private boolean touching;
    private float lastX, lastY;
    /** Where the last colour erase was made, while it is the last change; else -1. */
    private int autoX = -1, autoY;

    public DrawingView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        cursorPaint.setColor(Color.RED);
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmapCanvas = new Canvas(this.bitmap);
        undo.clear();
        redo.clear();
        autoX = -1;
        requestLayout();
        invalidate();
    }

    public void enableTouchClear(boolean enable) {
        touchClear = enable;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        touching = false;
        lasso.reset();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** Makes the last colour erase again with the current threshold. */
    public void updateThreshHold() {
        if (autoX < 0 || undo.isEmpty()) {
            return;
        }
        int x = autoX;
        int y = autoY;
        setBitmap(undo.get(undo.size() - 1).copy(Bitmap.Config.ARGB_8888, true));
        eraseColour(x, y);
        autoX = x;
        autoY = y;
    }

    /** True: the lasso erases what is inside the loop; false: what is outside it. */
    public void enableInsideCut(boolean enable) {
        insideCut = enable;
    }

    public void undoChange() {
        if (!undo.isEmpty()) {
            redo.add(bitmap);
            setBitmap(undo.remove(undo.size() - 1));
        }
    }

    public void redoChange() {
        if (!redo.isEmpty()) {
            undo.add(bitmap);
            setBitmap(redo.remove(redo.size() - 1));
        }
    }

    public Bitmap getFinalBitmap() {
        return bitmap;
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        bitmapCanvas = new Canvas(bitmap);
        autoX = -1;
        invalidate();
    }

    /** Keeps the image as it is before a change, for undo. */
    private void saveForUndo() {
        undo.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        redo.clear();
        autoX = -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        if (!touching) {
            return;
        }
        if (mode == 3) {
            canvas.drawPath(lasso, cursorPaint);
        } else {
            canvas.drawCircle(lastX, lastY, radius, cursorPaint);
            canvas.drawCircle(lastX, lastY + offset, 6, cursorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !touchClear || mode < 1 || mode > 3) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (mode == 1) {
                    saveForUndo();
                    erasePaint.setStyle(Paint.Style.FILL);
                    bitmapCanvas.drawCircle(x, y, radius, erasePaint);
                } else if (mode == 3) {
                    lasso.reset();
                    lasso.moveTo(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    erasePaint.setStyle(Paint.Style.STROKE);
                    erasePaint.setStrokeWidth(radius * 2);
                    bitmapCanvas.drawLine(lastX, lastY, x, y, erasePaint);
                } else if (mode == 3) {
                    lasso.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                if (mode == 2) {
                    saveForUndo();
                    eraseColour((int) x, (int) y);
                    autoX = (int) x;
                    autoY = (int) y;
                } else if (mode == 3) {
                    lasso.close();
                    lasso.setFillType(insideCut ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
                    saveForUndo();
                    erasePaint.setStyle(Paint.Style.FILL);
                    bitmapCanvas.drawPath(lasso, erasePaint);
                    lasso.reset();
                }
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Clears the pixels joined to (x, y) whose colour differs from it by threshold at most. */
    private void eraseColour(int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[y * width + x];
        if (Color.alpha(seed) == 0) {
            return;
        }
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        int top = 0;
        stack[top++] = y * width + x;
        seen[y * width + x] = true;
        while (top > 0) {
            int p = stack[--top];
            pixels[p] = Color.TRANSPARENT;
            int px = p % width;
            int[] next = {px > 0 ? p - 1 : -1, px < width - 1 ? p + 1 : -1, p - width, p + width};
            for (int q : next) {
                if (q >= 0 && q < pixels.length && !seen[q] && near(pixels[q], seed)) {
                    seen[q] = true;
                    stack[top++] = q;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private boolean near(int colour, int seed) {
        return Color.alpha(colour) != 0
                && Math.abs(Color.red(colour) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(colour) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(colour) - Color.blue(seed)) <= threshold;
    }
}
