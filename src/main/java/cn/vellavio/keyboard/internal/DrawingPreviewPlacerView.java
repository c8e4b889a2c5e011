/*
 * Holds DrawingPlacer objects without duplicates and draws them on a RelativeLayout, shifted to a
 * stored keyboard origin. addPlacer adds each placer once. updatePosition stores the origin and
 * forwards it, with the size, to every placer. onDraw translates by the origin around their draw
 * calls, and every placer is detached when the view leaves the window.
 */
package cn.vellavio.keyboard.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import cn.vellavio.ime.common.CoordinateUtils;

import java.util.ArrayList;

import unnamed.DrawingPlacer;

/**
 * A view that draws the added placers, translated to the stored keyboard origin.
 */
public final class DrawingPreviewPlacerView extends RelativeLayout {

    public final ArrayList<DrawingPlacer> placers = new ArrayList<>();

    public final int[] position = CoordinateUtils.newInstance();

    public DrawingPreviewPlacerView(final Context context,
                                    final AttributeSet attrs) {
        super(context, attrs);
        // Needed so that this ViewGroup runs onDraw at all.
        setWillNotDraw(false);
    }

    public void addPlacer(DrawingPlacer placer) {
        // indexOf compares with equals, so a placer equal to one already listed is ignored.
        if (placers.indexOf(placer) < 0)
            placers.add(placer);
    }

    /**
     * Detach all placers.
     */
    public void detachAll() {
        final int placerCount = placers.size();
        for (int i = 0; i < placerCount; i++) {
            final DrawingPlacer placer = placers.get(i);
            placer.detach();
        }
    }


    public void updatePosition(final int[] newPos, final int width, final int height) {
        // The stored origin is read only by onDraw, and this call does not invalidate, so the new
        // origin shows on the next redraw.
        CoordinateUtils.copy(position, newPos);
        final int placerCount = placers.size();
        for (int i = 0; i < placerCount; i++) {
            final DrawingPlacer placer = placers.get(i);
            placer.updatePosition(newPos, width, height);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachAll();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int x = CoordinateUtils.x(position);
        final int y = CoordinateUtils.y(position);
        canvas.translate(x, y);
        final int placerCount = placers.size();
        for (int i = 0; i < placerCount; i++) {
            final DrawingPlacer placer = placers.get(i);
            placer.draw(canvas);
        }
        // Translating back restores the canvas before the children are drawn.
        canvas.translate(-x, -y);
    }

    public void setHardwareAcceleratedDrawingEnabled(final boolean enabled) {
        if (!enabled) return;
        // Use hardware accelerated drawing.
        final Paint layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        setLayerType(LAYER_TYPE_HARDWARE, layerPaint);
    }
}
