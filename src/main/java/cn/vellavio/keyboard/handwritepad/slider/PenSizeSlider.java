/*
 * Draws a slider from the color picker library as a pen-size control. The bar is painted in one
 * current color and the handle is a filled circle in that color. Each value change is scaled by
 * PenDefaults.SIZE_SCALE and sent to the one registered SizeChangeListener. setColor feeds both
 * drawBar and drawHandle through the shared color field. createBitmaps must run before drawHandle
 * takes its value-below-1 path, because that path draws into clearBitmap.
 */
package cn.vellavio.keyboard.handwritepad.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import com.flask.colorpicker.slider.AbsCustomSlider;

import unnamed.PaintFactory;
import unnamed.PenDefaults;
import unnamed.SizeChangeListener;

public class PenSizeSlider extends AbsCustomSlider {
    public Paint thumbPaint = PaintFactory.newBuilder().build();
    public Paint trackPaint = PaintFactory.newBuilder().build();
    public Paint haloPaint;
    public Paint strokePaint;
    public Bitmap clearBitmap;
    public Canvas clearBitmapCanvas;
    public int color;
    public SizeChangeListener sizeChangeListener;

    public PenSizeSlider(Context context) {
        super(context);
        PaintFactory.Builder haloBuilder = PaintFactory.newBuilder();
        haloBuilder.setColor(0xffffffff);
        // CLEAR mode makes anything drawn with this paint erase pixels, so the halo punches a
        // transparent disc around the handle rather than painting white.
        haloBuilder.setXfermode(PorterDuff.Mode.CLEAR);
        haloPaint = haloBuilder.build();
        strokePaint = PaintFactory.newBuilder().build();
    }

    public PenSizeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        PaintFactory.Builder haloBuilder = PaintFactory.newBuilder();
        haloBuilder.setColor(0xffffffff);
        haloBuilder.setXfermode(PorterDuff.Mode.CLEAR);
        haloPaint = haloBuilder.build();
        strokePaint = PaintFactory.newBuilder().build();
    }

    public PenSizeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        PaintFactory.Builder haloBuilder = PaintFactory.newBuilder();
        haloBuilder.setColor(0xffffffff);
        haloBuilder.setXfermode(PorterDuff.Mode.CLEAR);
        haloPaint = haloBuilder.build();
        strokePaint = PaintFactory.newBuilder().build();
    }

    @Override
    public void createBitmaps() {
        super.createBitmaps();
        // Sized to the whole measured view so handle coordinates can be used unchanged when the
        // bitmap is drawn back at 0,0.
        clearBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        clearBitmapCanvas = new Canvas(clearBitmap);
    }


    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    // Fills the bar with the current color in segments of at least 10 px.
    @Override
    public void drawBar(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Segment width is never below 10 px. Because pos is an int, pos += wPerPos drops the
        // fraction each step: with 12.5 px segments pos runs 0, 12, 24, and each 12.5 px rect
        // overlaps the next instead of leaving a gap.
        float wPerPos = Math.max(10.0F, width / PenDefaults.SIZE_SCALE);
        int pos = 0;
        while (pos <= width) {
            trackPaint.setColor(color);
            float position = pos;
            canvas.drawRect(position, 0, position + wPerPos, height, trackPaint);
            pos += wPerPos;
        }
    }

    @Override
    public void drawHandle(Canvas canvas, float cx, float cy) {
        thumbPaint.setColor(color);
        if (showBorder) {
            canvas.drawCircle(cx, cy, handleRadius, haloPaint);
        }
        // This branch draws the disc into the offscreen bitmap: a fill of radius 0.75r + 4, then a
        // 6 px CLEAR stroke centered at 0.75r + 3 that erases radii 0.75r to 0.75r + 6, leaving a
        // disc of radius 0.75r.
        if (value < 1) {
            clearBitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            clearBitmapCanvas.drawCircle(cx, cy, handleRadius * 0.75f + 4, thumbPaint);
            // A new stroke paint is built on every such draw and stored in strokePaint, replacing
            // the one from the constructor.
            PaintFactory.Builder strokeBuilder = PaintFactory.newBuilder();
            strokeBuilder.setColor(0xffffffff);
            strokeBuilder.setStyle(Paint.Style.STROKE);
            strokeBuilder.setStrokeWidth(6);
            strokeBuilder.setXfermode(PorterDuff.Mode.CLEAR);
            strokePaint = strokeBuilder.build();
            clearBitmapCanvas.drawCircle(cx, cy, handleRadius * 0.75f + strokePaint.getStrokeWidth() / 2, strokePaint);
            canvas.drawBitmap(clearBitmap, 0, 0, null);
        } else {
            canvas.drawCircle(cx, cy, handleRadius * 0.75f, thumbPaint);
        }
    }

    @Override
    public void onValueChanged(float v) {
        // Example: a v of 0.5 reports half of PenDefaults.SIZE_SCALE; nothing is sent while no
        // listener is set.
        if (sizeChangeListener != null)
            sizeChangeListener.onSizeChanged(v * PenDefaults.SIZE_SCALE);
    }

    public void setColor(int color) {
        this.color = color;
        // Before the bar bitmap exists only the field is stored; drawBar reads color each time the
        // bar is drawn, so the value is used then.
        if (bar != null) {
            updateBar();
            invalidate();
        }
    }
}
