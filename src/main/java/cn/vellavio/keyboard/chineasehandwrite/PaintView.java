/*
 * A handwriting surface that records each finger stroke twice: as a Path drawn onto a backing
 * bitmap, and as comma-separated coordinates in strokeData. handler, path, paint, canvas, bitmap,
 * clearTask and strokeData are public and left null by the constructor, so all must be assigned
 * before the view draws or receives touches. Lifting the finger schedules clearTask after 500 ms
 * and a new touch cancels it, so the task only runs once writing pauses.
 */
package cn.vellavio.keyboard.chineasehandwrite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ViewConstructor")
public class PaintView extends View {

    public Handler handler;
    public Path path;
    public Paint paint;
    public Canvas canvas;
    public Bitmap bitmap;
    public Runnable clearTask;
    public StringBuilder strokeData;

    public PaintView(Context context) {
        super(context);
    }

    public interface WriteDialogListener {
    }

    public void setWriteDialogListener(WriteDialogListener writeDialogListener) {
    }

    /**
     * Scales each axis independently, so the aspect ratio is not kept. A 640x1000 source gets
     * factors 0.5 and 0.5, while a 640x640 source gets 0.5 and about 0.78. The true flag turns on
     * filtering.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    public void cancelClear() {
        handler.removeCallbacks(clearTask);
    }

    public Bitmap getPaintBitmap() {
        // Returns a 320 by 500 copy of the backing bitmap, whatever the view's size.
        Bitmap bmp = scaleBitmap(bitmap, 320, 500);
        return bmp;
    }

    public Path getPath() {
        return path;
    }

    public StringBuilder getStringBuilder() {
        return strokeData;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draws the committed strokes first, then the path in progress on top.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                // Down writes "x,y" with no leading comma; it follows the trailing comma left by
                // the previous stroke's end marker.
                strokeData.append(x).append(",").append(y);
                cancelClear();
                break;
            case MotionEvent.ACTION_MOVE:
                // The control point and end point are the same, so each move adds what is
                // effectively a straight segment to the new point.
                path.quadTo(x, y, x, y);
                strokeData.append(",").append(x).append(",").append(y);
                break;
            case MotionEvent.ACTION_UP:
                canvas.drawPath(path, paint);
                // Ends the stroke with the marker -1,0 and a trailing comma; the lift point itself
                // is not recorded. A touch at (1,2), a move to (3,4) and a lift give
                // "1.0,2.0,3.0,4.0,-1,0,".
                strokeData.append(",").append("-1").append(",").append("0").append(",");
                handler.postDelayed(clearTask, 500);
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the later move and up events arrive here.
        return true;
    }
}
