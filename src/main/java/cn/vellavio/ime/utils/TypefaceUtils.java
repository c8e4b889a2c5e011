/*
 * Font measurements of a paint, taken from the capital letter M.
 */
package cn.vellavio.ime.utils;

import android.graphics.Paint;
import android.graphics.Rect;

/** Measures of a paint's font taken from a reference character. */
public final class TypefaceUtils {
    private static final String REFERENCE_CHAR = "M";

    private TypefaceUtils() {
    }

    public static float getReferenceCharHeight(Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(REFERENCE_CHAR, 0, 1, bounds);
        // The height of the ink bounds of M, which in effect is the cap height, not the font's
        // line height.
        return bounds.height();
    }

    public static float getReferenceCharWidth(Paint paint) {
        // The advance width, which includes side bearings, unlike the ink bounds used for the
        // height.
        return paint.measureText(REFERENCE_CHAR);
    }
}
