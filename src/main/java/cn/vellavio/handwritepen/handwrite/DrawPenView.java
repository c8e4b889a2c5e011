package cn.vellavio.handwritepen.handwrite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.PenConfig;

/**
 * The pen canvas of the handwriting pads: strokes drawn by touch, kept in a picture the size of the
 * view. Canvas code 1 is the pen (a steady width), 2 the brush (thinner the faster it moves).
 */
public class DrawPenView extends View {

    public interface OnPenDrawListener {
        boolean onPenDraw(View view, MotionEvent event);
    }

    private Paint paint = new Paint();
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int canvasCode = 1;
    private float lastX, lastY;
    private long lastTime;
    private OnPenDrawListener onPenDrawListener;

    public DrawPenView(Context context) {
        super(context);
        init(context);
    }

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** A new round pen in the colour and width of PenConfig. */
    public void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        applyPenConfig();
    }

    public Paint getPaint() {
        return paint;
    }

    public void setCanvasCode(int canvasCode) {
        this.canvasCode = canvasCode;
    }

    /** The pen takes PenConfig's colour and width again (1, the pads' only configuration). */
    public void setPenconfig(int penConfig) {
        applyPenConfig();
    }

    private void applyPenConfig() {
        paint.setColor(PenConfig.penColor);
        paint.setStrokeWidth(PenConfig.penWidth);
    }

    /** The paint's new colour or width is used from the next stroke. */
    public void applyPaint() {
        invalidate();
    }

    public void setOnPenDrawListener(OnPenDrawListener listener) {
        onPenDrawListener = listener;
    }

    public void clear() {
        path.reset();
        if (bitmapCanvas != null) {
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    /** The strokes drawn so far (transparent where there are none), or null before the view has a size. */
    public Bitmap getBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onPenDrawListener != null) {
            onPenDrawListener.onPenDraw(this, event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                lastTime = event.getEventTime();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    Paint stroke = paint;
                    if (canvasCode == 2) {
                        // The brush: full width at rest, down to a third at one pixel a millisecond or more.
                        float speed = (float) Math.hypot(x - lastX, y - lastY) / Math.max(1, event.getEventTime() - lastTime);
                        stroke = new Paint(paint);
                        stroke.setStrokeWidth(paint.getStrokeWidth() * Math.max(1 / 3f, 1 - Math.min(1, speed) * 2 / 3));
                    }
                    bitmapCanvas.drawPath(path, stroke);
                }
                path.reset();
                path.moveTo(x, y);
                lastTime = event.getEventTime();
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
