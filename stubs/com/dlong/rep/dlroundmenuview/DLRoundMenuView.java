/*
 * Stand-in for the round menu library (JitPack, not served): a round pad of four sectors (up,
 * right, down, left from the top, clockwise) around a core button; a tap tells the listener which
 * (-1 for the core).
 */
package com.dlong.rep.dlroundmenuview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DLRoundMenuView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable[] sectorDrawables = new Drawable[4];
    private Drawable coreDrawable;
    private int coreNormalColor = 0xFFFFFFFF, coreSelectedColor = 0xFFB0BEC5, coreStrokeColor = 0xFFDADCE0;
    private int roundNormalColor = 0xFFFFFFFF, roundSelectedColor = 0xFFB0BEC5, roundStrokeColor = 0xFFDADCE0;
    private int pressed = -2;
    private OnMenuClickListener listener;

    public interface OnMenuClickListener {
        void onMenuClick(int index);
    }

    /**
     * XML attributes are not read here, unlike the library's view, which takes its colours and
     * pictures from them; only the setters below change the look.
     */
    public DLRoundMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public void setCoreMenuNormalBackgroundColor(int color) {
        coreNormalColor = color;
    }

    public void setCoreMenuSelectedBackgroundColor(int color) {
        coreSelectedColor = color;
    }

    public void setCoreMenuStrokeColor(int color) {
        coreStrokeColor = color;
    }

    public void setRoundMenuNormalBackgroundColor(int color) {
        roundNormalColor = color;
    }

    public void setRoundMenuSelectedBackgroundColor(int color) {
        roundSelectedColor = color;
    }

    public void setRoundMenuStrokeColor(int color) {
        roundStrokeColor = color;
    }

    public void setCoreMenuDrawable(Drawable drawable) {
        coreDrawable = drawable;
        invalidate();
    }

    /** The picture of sector index (0 up, 1 right, 2 down, 3 left). */
    public void d(int index, Drawable drawable) {
        sectorDrawables[index] = drawable;
        invalidate();
    }

    /** The part under a point: -1 the core (inner third), 0 to 3 the sectors, -2 outside. */
    private int partAt(float x, float y) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        double distance = Math.hypot(x - cx, y - cy);
        if (distance > radius) {
            return -2;
        }
        if (distance < radius / 3) {
            return -1;
        }
        double angle = Math.toDegrees(Math.atan2(x - cx, cy - y));
        return (int) (((angle + 360 + 45) % 360) / 90);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            pressed = partAt(event.getX(), event.getY());
            invalidate();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int part = partAt(event.getX(), event.getY());
            if (part == pressed && part != -2 && listener != null) {
                listener.onMenuClick(part);
            }
            pressed = -2;
            invalidate();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.FILL);
        // Pressing any sector tints the whole ring, where the library shades only the pressed
        // sector.
        paint.setColor(pressed >= 0 ? roundSelectedColor : roundNormalColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(roundStrokeColor);
        canvas.drawCircle(cx, cy, radius, paint);
        for (int i = 0; i < 4; i++) {
            if (sectorDrawables[i] != null) {
                double angle = Math.toRadians(i * 90);
                int sx = (int) (cx + Math.sin(angle) * radius * 2 / 3), sy = (int) (cy - Math.cos(angle) * radius * 2 / 3);
                int half = (int) (radius / 6);
                sectorDrawables[i].setBounds(sx - half, sy - half, sx + half, sy + half);
                sectorDrawables[i].draw(canvas);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(pressed == -1 ? coreSelectedColor : coreNormalColor);
        canvas.drawCircle(cx, cy, radius / 3, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(coreStrokeColor);
        canvas.drawCircle(cx, cy, radius / 3, paint);
        if (coreDrawable != null) {
            int half = (int) (radius / 6);
            coreDrawable.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            coreDrawable.draw(canvas);
        }
    }
}
