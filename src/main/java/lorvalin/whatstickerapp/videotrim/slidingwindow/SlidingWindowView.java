/*
 * Draws shading outside a window given as fractions left and right of the view's width, with
 * handles at both edges, and lets touches drag either edge or the whole window. setRange sets the
 * state and listener without clamping. onTouchEvent picks a target on down, then updates left and
 * right on each move, keeping them within 0..1 and within MIN_SPAN and maxSpan of each other. It
 * reports once, when the gesture ends.
 */
package lorvalin.whatstickerapp.videotrim.slidingwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The window over VideoTrimmerView's row of frames. The span is the clear part between the two
 * handles, as fractions 0..1 of the width, at most maxSpan wide. Dragging a handle moves that
 * edge, dragging inside moves the whole window; the listener hears the span when the finger lifts.
 */
public class SlidingWindowView extends View {
    public interface Listener {
        void onDragRangeChanged(float left, float right);
    }

    /**
     * Smallest span that a handle drag may leave, as a fraction of the width.
     */
    private static final float MIN_SPAN = 0.02f;
    private final Paint shade = new Paint(), handle = new Paint();
    private final float handleWidth;
    private float left, right = 1f, maxSpan = 1f;
    /** 0 the left handle, 1 the right handle, 2 the window, -1 nothing. */
    private int dragging = -1;
    private float lastX;
    private Listener listener;

    public SlidingWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 dp converted to pixels for the handle width.
        handleWidth = 12 * getResources().getDisplayMetrics().density;
        shade.setColor(0xAA000000);
        handle.setColor(Color.WHITE);
    }

    public void setRange(float left, float right, float maxSpan, Listener listener) {
        this.left = left;
        this.right = right;
        this.maxSpan = maxSpan;
        this.listener = listener;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), l = left * w, r = right * w;
        canvas.drawRect(0, 0, l, getHeight(), shade);
        canvas.drawRect(r, 0, w, getHeight(), shade);
        canvas.drawRect(l, 0, l + handleWidth, getHeight(), handle);
        canvas.drawRect(r - handleWidth, 0, r, getHeight(), handle);
        // Thin bars, a quarter of the handle width high, close the window at top and bottom.
        canvas.drawRect(l, 0, r, handleWidth / 4, handle);
        canvas.drawRect(l, getHeight() - handleWidth / 4, r, getHeight(), handle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero width would make the fractions below divide by zero.
        if (getWidth() == 0) return false;
        // The grab distance is two handle widths, as a fraction of the width. A 960 px view at
        // density 2 gives handleWidth 24 and slop 0.05.
        float x = event.getX() / getWidth(), slop = 2 * handleWidth / getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The left handle is tested first, so when both edges are within reach the left
                // one wins. A touch outside the window and away from both handles returns false,
                // so the rest of that gesture does not come here.
                dragging = Math.abs(x - left) < slop ? 0 : Math.abs(x - right) < slop ? 1 : x > left && x < right ? 2 : -1;
                lastX = x;
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0) {
                    // For example, with right 0.6 and maxSpan 0.4, left stays within 0.2..0.58.
                    left = Math.max(Math.max(0f, right - maxSpan), Math.min(x, right - MIN_SPAN));
                } else if (dragging == 1) {
                    right = Math.min(Math.min(1f, left + maxSpan), Math.max(x, left + MIN_SPAN));
                } else if (dragging == 2) {
                    // The shift is clamped so the window stays within 0..1 and keeps its width.
                    float d = Math.max(-left, Math.min(1f - right, x - lastX));
                    left += d;
                    right += d;
                }
                lastX = x;
                invalidate();
                return true;
            default:
                // Any other action, such as up or cancel, ends the drag and reports the final
                // edges once.
                if (dragging >= 0 && listener != null) listener.onDragRangeChanged(left, right);
                dragging = -1;
                return true;
        }
    }
}
