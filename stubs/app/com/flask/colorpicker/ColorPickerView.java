// Stand-in for the flask colorpicker's ColorPickerView (not served): a square grid of colour
// swatches, hues from left to right, white through the pure hue to black from top to bottom;
// a touch picks one, which is outlined.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private final Paint paint = new Paint();
    private int density = 10;
    private int selectedColor;
    private int selectedColumn = -1;
    private int selectedRow = -1;
    private OnColorSelectedListener onColorSelectedListener;

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(density, 2);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                // Only a colour equal to one of the grid's swatches gets outlined (the first
                // match, scanning column by column); any other colour is still what
                // getSelectedColor returns but marks nothing, unlike the library's wheel, which
                // marks the point nearest to it.
                if (selectedColumn < 0 && colorAt(column, row) == color) {
                    selectedColumn = column;
                    selectedRow = row;
                }
            }
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        onColorSelectedListener = listener;
    }

    private int colorAt(int column, int row) {
        float half = (density - 1) / 2f;
        return Color.HSVToColor(new float[]{360f * column / density,
                Math.min(1f, row / half), Math.min(1f, (density - 1 - row) / half)});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / density;
        paint.setStyle(Paint.Style.FILL);
        for (int column = 0; column < density; column++) {
            for (int row = 0; row < density; row++) {
                paint.setColor(colorAt(column, row));
                canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
            }
        }
        if (selectedColumn >= 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(cell / 6);
            paint.setColor(Color.GRAY);
            canvas.drawRect(selectedColumn * cell, selectedRow * cell, (selectedColumn + 1) * cell, (selectedRow + 1) * cell, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float cell = (float) getWidth() / density;
        selectedColumn = Math.min(density - 1, Math.max(0, (int) (event.getX() / cell)));
        selectedRow = Math.min(density - 1, Math.max(0, (int) (event.getY() / cell)));
        selectedColor = colorAt(selectedColumn, selectedRow);
        invalidate();
        if (onColorSelectedListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            onColorSelectedListener.onColorSelected(selectedColor);
        }
        return true;
    }
}
