/*
 * Draws a list of DrawingPlacer objects on a RelativeLayout, shifted to a stored origin.
 * updatePosition records the new origin and passes it, with the given size, to each placer. onDraw
 * translates the canvas by that origin, lets each placer draw, then translates back. Placers are
 * detached when the view leaves the window.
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
 * A view that draws its placers, translated to the stored keyboard origin.
 */
public final class DrawingAnimationPlacerView extends RelativeLayout {

    /**
     * Callers edit this list directly; its order is the draw order.
     */
    public final ArrayList<DrawingPlacer> placers = new ArrayList<>();


    public final int[] position = CoordinateUtils.newInstance();

    public DrawingAnimationPlacerView(final Context context,
                                      final AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this flag makes onDraw run.
        setWillNotDraw(false);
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
        // Detaching does not empty the list, so onDraw still iterates the same placers if the view
        // is attached again.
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
        // Undoing the shift leaves the canvas unshifted for the children drawn after onDraw.
        canvas.translate(-x, -y);
    }

    public void setHardwareAcceleratedDrawingEnabled(final boolean enabled) {
        // Passing false leaves the current layer type as it is; it does not switch back to
        // software.
        if (!enabled) return;
        // Use hardware accelerated drawing.
        final Paint layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        setLayerType(LAYER_TYPE_HARDWARE, layerPaint);
    }
}
