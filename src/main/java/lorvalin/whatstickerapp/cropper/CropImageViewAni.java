package lorvalin.whatstickerapp.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The crop frame of GifEditActivity. It shows the GIF fitted to its centre, or lies over the
 * video's player, and frames a part of that content: a free frame (the default crop), a square,
 * or none (the whole content is kept). Dragging inside the frame moves it, dragging a corner
 * resizes it; it never leaves the content.
 */
public class CropImageViewAni extends AppCompatImageView {
    public static final int CROP_DEFAULT = 0, CROP_SQUARE = 1, CROP_NONE = 2;
    private final RectF content = new RectF(), frame = new RectF();
    private final Paint shade = new Paint(), border = new Paint();
    private final float touchSize;
    private int cropMode = CROP_DEFAULT;
    private int contentWidth, contentHeight;
    /** The corner being dragged (0 top left, 1 top right, 2 bottom right, 3 bottom left), 4 the whole frame, -1 none. */
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageViewAni(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        touchSize = 24 * getResources().getDisplayMetrics().density;
        shade.setColor(0x99000000);
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** The pixel size of what is shown (GIF frame or video); the frame starts anew on it. */
    public void setContentSize(int width, int height) {
        contentWidth = width;
        contentHeight = height;
        layoutFrame();
    }

    public void setCropMode(int cropMode) {
        this.cropMode = cropMode;
        layoutFrame();
    }

    /** The part of the view that is kept, in view coordinates. */
    public RectF getCropRect() {
        return new RectF(frame);
    }

    /** Where the content lies in the view. */
    public RectF getContentRect() {
        return new RectF(content);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    private void layoutFrame() {
        if (contentWidth <= 0 || contentHeight <= 0 || getWidth() == 0 || getHeight() == 0) return;
        float scale = Math.min((float) getWidth() / contentWidth, (float) getHeight() / contentHeight);
        float w = contentWidth * scale, h = contentHeight * scale;
        content.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        frame.set(content);
        if (cropMode == CROP_SQUARE) {
            float side = Math.min(w, h);
            frame.inset((w - side) / 2, (h - side) / 2);
        } else if (cropMode == CROP_DEFAULT) {
            frame.inset(w / 8, h / 8);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropMode == CROP_NONE || frame.isEmpty()) return;
        canvas.drawRect(0, 0, getWidth(), frame.top, shade);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
        canvas.drawRect(frame, border);
        float r = touchSize / 4;
        canvas.drawCircle(frame.left, frame.top, r, border);
        canvas.drawCircle(frame.right, frame.top, r, border);
        canvas.drawCircle(frame.right, frame.bottom, r, border);
        canvas.drawCircle(frame.left, frame.bottom, r, border);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cropMode == CROP_NONE || frame.isEmpty()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] cornersX = {frame.left, frame.right, frame.right, frame.left};
                float[] cornersY = {frame.top, frame.top, frame.bottom, frame.bottom};
                dragging = frame.contains(x, y) ? 4 : -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(x - cornersX[i]) < touchSize && Math.abs(y - cornersY[i]) < touchSize) dragging = i;
                }
                lastX = x;
                lastY = y;
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    frame.offset(Math.max(content.left - frame.left, Math.min(content.right - frame.right, x - lastX)),
                            Math.max(content.top - frame.top, Math.min(content.bottom - frame.bottom, y - lastY)));
                } else if (dragging >= 0) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragging = -1;
                return true;
        }
    }

    /** Moves the dragged corner to x, y; the opposite corner stays, and the square stays square. */
    private void resize(float x, float y) {
        boolean left = dragging == 0 || dragging == 3, top = dragging < 2;
        float fixedX = left ? frame.right : frame.left, fixedY = top ? frame.bottom : frame.top;
        float maxW = left ? fixedX - content.left : content.right - fixedX;
        float maxH = top ? fixedY - content.top : content.bottom - fixedY;
        float w = Math.min(Math.max(Math.abs(x - fixedX), touchSize), maxW);
        float h = Math.min(Math.max(Math.abs(y - fixedY), touchSize), maxH);
        if (cropMode == CROP_SQUARE) {
            w = h = Math.min(Math.max(w, h), Math.min(maxW, maxH));
        }
        frame.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY, left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }
}
