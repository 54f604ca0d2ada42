/*
 * Keeps stickers in a list whose order is also the drawing order, with the last one on top. Each
 * sticker's placement lives in the Matrix it returns, which first placement, the outline, hit
 * testing and gestures all read or change. New stickers are placed on the next draw. Between touch
 * events the view remembers the previous finger position, distance and angle, so each move applies
 * only the change since the last event.
 */
package lorvalin.whatstickerapp.stickerviewgood;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import lorvalin.whatstickerapp.makesticker.Sticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds movable stickers over an image. A touch on a sticker selects it (outlined, brought to the
 * front); one finger moves it, two fingers scale and turn it. A touch that misses every sticker
 * passes to the views below. Locked, it only draws the stickers.
 */
public class StickerView extends View {
    /**
     * Drawn from the start and searched from the end, so moving a sticker to the end puts it on
     * top for both drawing and touch.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /** Added but not placed yet: placed in the middle once the view has a size. */
    private final List<Sticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker, outlined and moved by gestures; null after a touch that hit nothing.
     */
    private Sticker current;
    private boolean locked;
    /**
     * State from the previous event: the single finger or two-finger midpoint, the distance
     * between the fingers, and the angle between them in degrees.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two density-independent pixels, e.g. a 4 px stroke on a screen with density 2.0.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        unplaced.add(sticker);
        current = sticker;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : unplaced) {
            // Fitted into half the view, in its middle.
            float scale = Math.min(getWidth() * 0.5f / Math.max(1, sticker.getWidth()), getHeight() * 0.5f / Math.max(1, sticker.getHeight()));
            // setScale discards any earlier transform. Example: a 200x100 sticker in a 1000x800
            // view gives min(500/200, 400/100) = 2.5, so it is drawn at 500x250 with its corner at
            // (250, 275); Math.max(1, ...) avoids dividing by a zero size.
            sticker.getMatrix().setScale(scale, scale);
            sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        // Cleared so that each sticker is centered only once and later draws keep the user's
        // moves.
        unplaced.clear();
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            // The sticker's corners in its own space, clockwise from top-left, are mapped through
            // its matrix so the outline follows its scale and rotation.
            float[] corners = {0, 0, current.getWidth(), 0, current.getWidth(), current.getHeight(), 0, current.getHeight()};
            current.getMatrix().mapPoints(corners);
            Path outline = new Path();
            outline.moveTo(corners[0], corners[1]);
            for (int i = 2; i < 8; i += 2) {
                outline.lineTo(corners[i], corners[i + 1]);
            }
            outline.close();
            canvas.drawPath(outline, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // Not claiming the touch while locked lets it reach the views below.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(event.getX(), event.getY());
                invalidate();
                if (current == null) {
                    // Declining ACTION_DOWN means the rest of this gesture is not delivered here.
                    return false;
                }
                stickers.remove(current);
                stickers.add(current);
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                lastX = (event.getX(0) + event.getX(1)) / 2;
                lastY = (event.getY(0) + event.getY(1)) / 2;
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the sticker.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // Re-basing on the remaining finger stops the next one-finger move from jumping by
                // the gap between that finger and the old midpoint.
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return false;
                }
                Matrix matrix = current.getMatrix();
                // Moves by the shift of the midpoint, then scales and turns about the new
                // midpoint; e.g. a span growing from 100 to 150 scales by 1.5 around (x, y). Only
                // pointers 0 and 1 count.
                if (event.getPointerCount() > 1) {
                    float x = (event.getX(0) + event.getX(1)) / 2;
                    float y = (event.getY(0) + event.getY(1)) / 2;
                    float span = span(event);
                    float angle = angle(event);
                    matrix.postTranslate(x - lastX, y - lastY);
                    // Skips scaling when the previous span was zero, which would otherwise divide
                    // by zero.
                    if (lastSpan > 0) {
                        matrix.postScale(span / lastSpan, span / lastSpan, x, y);
                    }
                    // A wrap from 179 to -179 degrees gives -358, which turns the sticker the same
                    // as +2.
                    matrix.postRotate(angle - lastAngle, x, y);
                    lastX = x;
                    lastY = y;
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                return true;
            default:
                // Other actions, such as the last finger lifting, are consumed without change.
                return true;
        }
    }

    /** The topmost sticker under the point, or null. */
    private Sticker findSticker(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            // A matrix that cannot be inverted, such as one scaled to zero, leaves its sticker
            // impossible to hit.
            if (sticker.getMatrix().invert(inverse)) {
                inverse.mapPoints(point);
                // Mapping the touch back into the sticker's own space turns the test against a
                // rotated rectangle into a plain bounds check.
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    /**
     * Distance and, below, direction from pointer 0 to pointer 1; the event must hold at least two
     * pointers.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
