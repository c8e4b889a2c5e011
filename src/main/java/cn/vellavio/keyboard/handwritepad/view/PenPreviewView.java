/*
 * Draws a sample pen stroke, one S-shaped wave across the padded area, using the current stroke
 * width and color. Each setter stores its value and invalidates so that onDraw redraws the wave.
 */
package cn.vellavio.keyboard.handwritepad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import unnamed.PenDefaults;

public class PenPreviewView extends View {
    public Paint paint;

    public PenPreviewView(Context context) {
        this(context, null);
    }

    public PenPreviewView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenPreviewView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();

        paint.setColor(PenDefaults.DEFAULT_COLOR);
        paint.setStrokeWidth(PenDefaults.STROKE_WIDTH);

        // 定义画笔为描边模式
        paint.setStyle(Paint.Style.STROKE);
        // 定义画笔风格为圆润
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        //设置画笔的透明度范围 0 - 255
        paint.setAlpha(255);
        //设置画笔的抗锯齿
        paint.setAntiAlias(true);
        //设置画笔的斜接
        paint.setStrokeMiter(1f);
    }

    // Draws one wave across the padded area as a sample of the stroke.
    public final void drawPreview(Canvas canvas, float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        Path path = new Path();
        // Example with a 200 x 100 area and no padding: start (0, 50), first control (50, 0)
        // ending at (100, 50) with a peak at y 25, then second control (150, 100) ending at (200,
        // 50).
        int height = getHeight() - (getPaddingTop() + getPaddingBottom());
        int width = getWidth() - (getPaddingLeft() + getPaddingRight());
        path.moveTo(getPaddingLeft(), getPaddingTop() + height / 2f);
        path.rQuadTo(width / 4f, -height / 2f, width / 2f, 0);
        path.rQuadTo(width / 4f, height / 2f, width / 2f, 0);
        // Half the stroke width extends beyond the path on each side, so a thick stroke can reach
        // past the padded area.
        canvas.drawPath(path, paint);
    }

    /**
     * The initial width equals PenDefaults.SIZE_SCALE, the same factor the size slider multiplies
     * its value by.
     */
    public float strokeWidth = PenDefaults.SIZE_SCALE;

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawPreview(canvas, strokeWidth);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
