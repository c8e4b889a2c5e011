/*
 * Stand-in for the colour picker library's slider base (JitPack, not served): a bar drawn by the
 * subclass with a round handle at the value (0 to 1); dragging moves the handle and reports the value.
 */
package com.flask.colorpicker.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public abstract class AbsCustomSlider extends View {
    protected Bitmap bar;
    protected float value = 1;
    protected float handleRadius = 20;
    protected boolean showBorder = false;

    public AbsCustomSlider(Context context) {
        super(context);
    }

    public AbsCustomSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsCustomSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void drawBar(Canvas canvas);

    protected abstract void drawHandle(Canvas canvas, float cx, float cy);

    protected abstract void onValueChanged(float value);

    protected void createBitmaps() {
        bar = Bitmap.createBitmap(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()), Bitmap.Config.ARGB_8888);
    }

    protected void updateBar() {
        drawBar(new Canvas(bar));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        createBitmaps();
        updateBar();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bar == null) {
            return;
        }
        canvas.drawBitmap(bar, 0, 0, null);
        drawHandle(canvas, handleRadius + value * (getWidth() - 2 * handleRadius), getHeight() / 2f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float track = getWidth() - 2 * handleRadius;
        value = track > 0 ? Math.max(0, Math.min(1, (event.getX() - handleRadius) / track)) : 0;
        onValueChanged(value);
        invalidate();
        return true;
    }
}
