/*
 * Draws a single-colour button shaped as a rectangle with a rounded top; setColor changes the fill
 * and redraws.
 */
package cn.vellavio.keyboard.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class VoiceInputButton extends View {
    public int fillColor = Color.RED;
    public VoiceInputButton(Context context) {
        super(context);
    }

    public VoiceInputButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        // A new Paint is created on each draw call, using the current fillColor.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(width / 2);
        paint.setColor(fillColor);
        // upper half-oval on top of a rectangle filling the lower half
        canvas.drawArc(new RectF(0, 0, width, height), 180, 180, false, paint);
        canvas.drawRect(0, height / 2, width, height, paint);
    }

    public int getColor() {
        return fillColor;
    }

    public void setColor(int fillColor) {
        this.fillColor = fillColor;
        // invalidate makes draw run again with the new colour.
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch handling stays with the default View behaviour.
        return super.onTouchEvent(event);
    }
}
