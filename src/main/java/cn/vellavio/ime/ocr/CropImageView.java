/*
 * Shows a picture stretched to fill the view, with a rectangular frame over it whose four edge
 * positions are kept on the ScanEdge constants rather than in the view. onSizeChanged sets a
 * default frame. onTouchEvent picks the edge nearest the finger on down and moves that edge on
 * each move. onDraw strokes the frame, and getCroppedImage scales the frame from view pixels to
 * bitmap pixels to cut out what lies inside it. The view must have been sized before a drag or
 * crop, since the edges get their first positions there.
 */
package cn.vellavio.ime.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ScanEdge;

/** The picture to read, with a frame the user drags by its nearest edge; the part inside the frame is what is read. */
public class CropImageView extends AppCompatImageView {
    private final Paint framePaint = new Paint();
    private ScanEdge dragged;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFF1E88E5);
        // FIT_XY stretches the bitmap over the whole view, so one x scale and one y scale map any
        // view point to bitmap pixels in getCroppedImage.
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Default frame, e.g. a 1000×800 view gives left 100, right 900, top 200, bottom 600;
        // every resize puts a dragged frame back here.
        ScanEdge.LEFT.setOffset(w / 10f);
        ScanEdge.RIGHT.setOffset(w * 9 / 10f);
        ScanEdge.TOP.setOffset(h / 4f);
        ScanEdge.BOTTOM.setOffset(h * 3 / 4f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // LEFT and RIGHT are measured along x, TOP and BOTTOM along y, and a tie keeps the
            // edge checked first; e.g. a down at (120, 500) in the default frame above gives LEFT
            // 20, RIGHT 780, TOP 300, BOTTOM 100, so LEFT is dragged.
            dragged = ScanEdge.LEFT;
            float best = Math.abs(x - ScanEdge.LEFT.getOffset());
            for (ScanEdge edge : new ScanEdge[]{ScanEdge.RIGHT, ScanEdge.TOP, ScanEdge.BOTTOM}) {
                float distance = Math.abs((edge == ScanEdge.RIGHT ? x : y) - edge.getOffset());
                if (distance < best) {
                    best = distance;
                    dragged = edge;
                }
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragged != null) {
            // The position is clamped to the view so the frame stays on the picture; edges may
            // still cross each other, which getCroppedImage handles with min and abs.
            float position = dragged == ScanEdge.LEFT || dragged == ScanEdge.RIGHT
                    ? Math.max(0, Math.min(getWidth(), x)) : Math.max(0, Math.min(getHeight(), y));
            dragged.setOffset(position);
            invalidate();
        }
        // Returning true for every event while enabled keeps the moves of the gesture coming to
        // this view after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(ScanEdge.LEFT.getOffset(), ScanEdge.TOP.getOffset(), ScanEdge.RIGHT.getOffset(),
                ScanEdge.BOTTOM.getOffset(), framePaint);
    }

    /** The part of the picture inside the frame. */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        // The cast needs the image to have been set as a BitmapDrawable; any other drawable throws
        // ClassCastException here.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Bitmap pixels per view pixel, e.g. a 2000-pixel-wide bitmap in a 1000-pixel-wide view
        // gives sx 2.
        float sx = (float) bitmap.getWidth() / getWidth();
        float sy = (float) bitmap.getHeight() / getHeight();
        int left = (int) (Math.min(ScanEdge.LEFT.getOffset(), ScanEdge.RIGHT.getOffset()) * sx);
        int top = (int) (Math.min(ScanEdge.TOP.getOffset(), ScanEdge.BOTTOM.getOffset()) * sy);
        // At least 1 pixel, so createBitmap never gets a zero size when two edges meet.
        int width = Math.max(1, (int) (Math.abs(ScanEdge.RIGHT.getOffset() - ScanEdge.LEFT.getOffset()) * sx));
        int height = Math.max(1, (int) (Math.abs(ScanEdge.BOTTOM.getOffset() - ScanEdge.TOP.getOffset()) * sy));
        // Width and height are cut to what is left after left and top, so the region cannot run
        // past the bitmap when the frame touches its far side.
        return Bitmap.createBitmap(bitmap, left, top, Math.min(width, bitmap.getWidth() - left),
                Math.min(height, bitmap.getHeight() - top));
    }
}
