/*
 * Each setter changes one Paint, created with anti-aliasing, and returns the builder for chaining.
 * build hands back that same Paint, so later setter calls still change a paint already in use.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** Builds the pen slider's paints: anti-aliased, then the colour, mode, style and width asked for. */
public final class PaintFactory {
    private PaintFactory() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public Builder setColor(int color) {
            paint.setColor(color);
            return this;
        }

        public Builder setXfermode(PorterDuff.Mode mode) {
            paint.setXfermode(new PorterDuffXfermode(mode));
            return this;
        }

        public Builder setStyle(Paint.Style style) {
            paint.setStyle(style);
            return this;
        }

        public Builder setStrokeWidth(float width) {
            paint.setStrokeWidth(width);
            return this;
        }

        public Paint build() {
            return paint;
        }
    }
}
