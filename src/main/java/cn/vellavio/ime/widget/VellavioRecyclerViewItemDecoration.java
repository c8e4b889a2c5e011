/*
 * Draws grid lines under each cell, to its right, or both. It first reserves a strip as wide as
 * thickness in each item's offsets, then paints that strip in onDraw, which runs before the items
 * themselves are drawn.
 */
package cn.vellavio.ime.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Grid lines between a list's cells: under each cell (LINES_HORIZONTAL), right of it (LINES_VERTICAL), or both (LINES_BOTH). */
public class VellavioRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Any value other than these three acts as LINES_BOTH, because the code only ever compares
     * against VERTICAL and HORIZONTAL.
     */
    public static final int LINES_VERTICAL = 0, LINES_HORIZONTAL = 1, LINES_BOTH = 2;
    private final int lines;
    private final int thickness;
    private final Paint paint = new Paint();

    public VellavioRecyclerViewItemDecoration(int lines, int color, int thickness) {
        this.lines = lines;
        this.thickness = thickness;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A right gap for vertical lines and a bottom gap for horizontal ones; for example,
        // LINES_BOTH with thickness 2 gives (0, 0, 2, 2).
        outRect.set(0, 0, lines != LINES_HORIZONTAL ? thickness : 0, lines != LINES_VERTICAL ? thickness : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only the children laid out at this moment get lines, placed at each child's layout
        // bounds.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (lines != LINES_VERTICAL) {
                // The bottom line runs on by thickness past the right edge, so it meets the
                // vertical line in the corner.
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + thickness, child.getBottom() + thickness, paint);
            }
            if (lines != LINES_HORIZONTAL) {
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + thickness, child.getBottom(), paint);
            }
        }
    }
}
