package lorvalin.whatstickerapp.imagextra;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view it is set on with one finger, and zooms and turns it with two. Touch points are
 * in the view's own coordinates, which follow the view: after each step the fingers lie on the
 * same points of the view as when they went down, so each step compares with those.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private float downX, downY, downSpan, downAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = (event.getX(0) + event.getX(1)) / 2;
                downY = (event.getY(0) + event.getY(1)) / 2;
                downSpan = span(event);
                downAngle = angle(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                downX = event.getX(stays);
                downY = event.getY(stays);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                if (event.getPointerCount() > 1) {
                    x = (event.getX(0) + event.getX(1)) / 2;
                    y = (event.getY(0) + event.getY(1)) / 2;
                    if (downSpan > 0) {
                        float scale = Math.max(0.5f, Math.min(10f, view.getScaleX() * span(event) / downSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(view.getRotation() + angle(event) - downAngle);
                }
                // The move in the view's coordinates, turned and scaled into the parent's.
                float[] move = {x - downX, y - downY};
                view.getMatrix().mapVectors(move);
                view.setTranslationX(view.getTranslationX() + move[0]);
                view.setTranslationY(view.getTranslationY() + move[1]);
                break;
            default:
                break;
        }
        return true;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
