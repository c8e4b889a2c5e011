package cn.vellavio.ime.customskin;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The font-colour slider of the custom-skin editor: a strip of colours from black through the
 * hues to white; sliding along it reports the colour under the finger, letting go picks it.
 */
public class ColorSlider extends View {
    public interface ColorListener {
        void onColorChanged(int color);

        void onColorSelected(int color);
    }

    private static final int STEPS = 14;
    private final Paint paint = new Paint();
    private ColorListener listener;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(ColorListener listener) {
        this.listener = listener;
    }

    /** The colour at a fraction (0 to 1) of the strip. */
    public static int colorAt(float fraction) {
        int step = Math.max(0, Math.min(STEPS - 1, (int) (fraction * STEPS)));
        if (step == 0) {
            return Color.BLACK;
        }
        if (step == STEPS - 1) {
            return Color.WHITE;
        }
        return Color.HSVToColor(new float[]{360f * (step - 1) / (STEPS - 2), 1f, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / (float) STEPS;
        for (int i = 0; i < STEPS; i++) {
            paint.setColor(colorAt((i + 0.5f) / STEPS));
            canvas.drawRect(i * w, 0, (i + 1) * w, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getWidth() == 0) {
            return true;
        }
        int color = colorAt(event.getX() / getWidth());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onColorSelected(color);
        } else {
            listener.onColorChanged(color);
        }
        return true;
    }
}
