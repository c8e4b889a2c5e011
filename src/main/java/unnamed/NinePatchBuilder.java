/*
 * Set a bitmap and the two stretch ranges, then call build. The setRegion methods just forward to
 * the setStretch ones, and unset fractions stay 0, which gives an empty stretch range.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Makes a stretchable drawable from a plain bitmap: one stretch region across and one down, given
 * as fractions of the width and height, written as the nine-patch chunk Android draws with.
 */
public class NinePatchBuilder {
    private static final int NO_COLOR = 0x00000001;
    private final Resources resources;
    private Bitmap bitmap;
    private float xStart, xEnd, yStart, yEnd;

    public NinePatchBuilder(Resources resources) {
        this.resources = resources;
    }

    public void setXStretch(float start, float end) {
        xStart = start;
        xEnd = end;
    }

    public void setYStretch(float start, float end) {
        yStart = start;
        yEnd = end;
    }

    public void setXRegion(float start, float end) {
        setXStretch(start, end);
    }

    public void setYRegion(float start, float end) {
        setYStretch(start, end);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public NinePatchDrawable build() {
        // setBitmap must come first; the bitmap's size turns the fractions into pixel positions.
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // 32 header bytes, four ints for the two x and two y stretch bounds, and nine ints for the
        // region colours.
        ByteBuffer chunk = ByteBuffer.allocate(32 + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
        // Declares two x bounds, two y bounds and nine colours, matching the ints written below.
        chunk.put((byte) 1).put((byte) 2).put((byte) 2).put((byte) 9);
        chunk.putInt(0).putInt(0);
        // Padding on all four sides is zero.
        chunk.putInt(0).putInt(0).putInt(0).putInt(0);
        chunk.putInt(0);
        // For example, xStart 0.25 and xEnd 0.75 on a 100-pixel-wide bitmap stretch pixels 25 to
        // 75.
        chunk.putInt(Math.round(xStart * w)).putInt(Math.round(xEnd * w));
        chunk.putInt(Math.round(yStart * h)).putInt(Math.round(yEnd * h));
        for (int i = 0; i < 9; i++) {
            // One entry for each cell of the 3x3 grid; NO_COLOR marks a cell as not one solid
            // colour, so it is drawn from the bitmap.
            chunk.putInt(NO_COLOR);
        }
        return new NinePatchDrawable(resources, bitmap, chunk.array(), new Rect(), null);
    }
}
