package lorvalin.whatstickerapp.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the image fitted in the view under a crop frame: a free rectangle, a square or a circle.
 * Dragging inside the frame moves it; dragging a corner resizes it. The image turns by a quarter
 * and flips left to right; either sets the frame afresh.
 */
public class CropImageView extends View {
    public static final int RECT = 0, SQUARE = 1, CIRCLE = 2;
    private Bitmap bitmap;
    private int shape = RECT;
    /** Where the image lies in the view, and the frame, in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSize;
    /** 0 to 3 a corner (left top, right top, right bottom, left bottom), 4 the whole frame, -1 none. */
    private int dragged = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSize = 24 * getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placeImage();
    }

    public void setCropShape(int shape) {
        this.shape = shape;
        if (shape != RECT) {
            float side = Math.min(frame.width(), frame.height());
            frame.set(frame.centerX() - side / 2, frame.centerY() - side / 2, frame.centerX() + side / 2, frame.centerY() + side / 2);
        }
        invalidate();
    }

    public void rotate() {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public void flip() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1, 1);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The part of the image in the frame, at the image's own resolution; outside a circle frame transparent. */
    public Bitmap getCroppedImage() {
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, width, height);
        if (shape != CIRCLE) {
            return cropped;
        }
        Bitmap round = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(round).drawOval(new RectF(0, 0, width, height), paint);
        return round;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
    }

    /** Fits the image in the view and sets the frame over most of it. */
    private void placeImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        frame.set(imageRect);
        frame.inset(width / 10, height / 10);
        setCropShape(shape);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (shape == CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawOval(frame, linePaint);
        } else {
            outside.addRect(frame, Path.Direction.CW);
            canvas.drawPath(outside, dimPaint);
            canvas.drawRect(frame, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cornerX(i)) < touchSize && Math.abs(y - cornerY(i)) < touchSize) {
                        dragged = i;
                    }
                }
                if (dragged < 0 && frame.contains(x, y)) {
                    dragged = 4;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged == 4) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragged >= 0) {
                    resize(Math.max(imageRect.left, Math.min(imageRect.right, x)), Math.max(imageRect.top, Math.min(imageRect.bottom, y)));
                }
                invalidate();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        return dragged >= 0;
    }

    /** Moves the dragged corner to (x, y), the opposite one staying; a square or circle frame stays square. */
    private void resize(float x, float y) {
        float oppositeX = cornerX((dragged + 2) % 4);
        float oppositeY = cornerY((dragged + 2) % 4);
        if (shape != RECT) {
            float side = Math.min(Math.abs(x - oppositeX), Math.abs(y - oppositeY));
            x = oppositeX + Math.signum(x - oppositeX) * side;
            y = oppositeY + Math.signum(y - oppositeY) * side;
        }
        RectF resized = new RectF(Math.min(x, oppositeX), Math.min(y, oppositeY), Math.max(x, oppositeX), Math.max(y, oppositeY));
        // Never smaller than a corner's touch area, so the corners cannot cross.
        if (resized.width() >= touchSize * 2 && resized.height() >= touchSize * 2) {
            frame.set(resized);
        }
    }

    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? frame.left : frame.right;
    }

    private float cornerY(int corner) {
        return corner < 2 ? frame.top : frame.bottom;
    }
}
