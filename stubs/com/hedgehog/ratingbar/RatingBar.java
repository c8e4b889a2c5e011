/*
 * Stand-in for the rating bar library (not served): five stars, filled up to the rating, halves
 * included.
 */
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RatingBar extends View {
    private static final int STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float star;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STARS, star));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getHeight(), getWidth() / (float) STARS);
        for (int i = 0; i < STARS; i++) {
            float fill = Math.max(0, Math.min(1, star - i));
            float cx = i * size + size / 2, cy = getHeight() / 2f;
            paint.setColor(0xFFDADCE0);
            // This stub draws each star as a grey circle and clips an amber circle over it up to
            // the rating, whereas the library shows star images.
            canvas.drawCircle(cx, cy, size * 0.4f, paint);
            if (fill > 0) {
                paint.setColor(0xFFFFB300);
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, getHeight());
                canvas.drawCircle(cx, cy, size * 0.4f, paint);
                canvas.restore();
            }
        }
    }
}
