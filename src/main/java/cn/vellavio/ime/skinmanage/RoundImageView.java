/*
 * Draws its drawable clipped either to a circle or to a rounded rectangle that fills the padded
 * content area. The corner radius and the circle flag come from styled attributes. onDraw turns
 * the drawable into a bitmap with toBitmap and scales it with centerCrop for the circle or
 * stretchToFill for the rectangle. It then masks the result with cropToCircle or roundCorners
 * using SRC_IN compositing. onMeasure takes the spec sizes as they are, so the view takes whatever
 * size its parent offers.
 */
package cn.vellavio.ime.skinmanage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;

public class RoundImageView extends AppCompatImageView {
    /**
     * Decoded from the android:src resource given in XML, and returned by toBitmap when
     * getDrawable() is null.
     */
    public Bitmap fallbackBitmap;
    public Paint maskPaint;
    public Paint outlinePaint;
    public float cornerRadius;
    public boolean circle;

    public RoundImageView(Context ctx) {
        this(ctx, null);
    }

    public RoundImageView(Context ctx, AttributeSet aSet) {
        super(ctx, aSet);
        TypedArray arr = ctx.obtainStyledAttributes(aSet, R.styleable.RoundImageView);
        cornerRadius = arr.getDimension(1, 0.0f);
        circle = arr.getBoolean(0, false);
        // With the one-argument constructor aSet is null, so the resource id is 0 and no fallback
        // bitmap is decoded.
        final int fallbackResId = aSet != null
                ? aSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0) : 0;
        if (fallbackResId != 0) {
            fallbackBitmap = BitmapFactory.decodeResource(getResources(), fallbackResId);
        }
        arr.recycle();
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
    }

    /**
     * Paints an opaque circle, then draws src with SRC_IN, so only the source pixels inside that
     * circle stay. The circle's diameter is min(dstW, dstH).
     */
    public final Bitmap cropToCircle(Bitmap src, int dstW, int dstH) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        Bitmap dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dst);
        // Integer division truncates the centre and radius. For a 101x80 target: centre (50, 40),
        // radius 40.
        c.drawCircle(dstW / 2, dstH / 2, Math.min(dstW, dstH) / 2, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // src is centred and may overhang the target. A 120-wide source on a 100-wide target is
        // drawn at x = -10.
        c.drawBitmap(src, (dstW - src.getWidth()) / 2, (dstH - src.getHeight()) / 2, p);
        return dst;
    }

    /**
     * Clips with a rounded rectangle of cornerRadius the same way. src is drawn at the origin, so
     * it needs to already match the target size, which stretchToFill provides.
     */
    public final Bitmap roundCorners(Bitmap src, int dstW, int dstH) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        Bitmap dst = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(dst);
        RectF rect = new RectF(0, 0, dstW, dstH);
        c.drawRoundRect(rect, cornerRadius, cornerRadius, p);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(src, 0, 0, p);
        return dst;
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new bitmap
     * at its intrinsic size.
     */
    public final Bitmap toBitmap(Drawable img) {
        if (img == null) {
            if (fallbackBitmap != null) {
                return fallbackBitmap;
            }
            return null;
        }
        else if (img instanceof BitmapDrawable) {
            return ((BitmapDrawable)img).getBitmap();
        }
        Bitmap ret = Bitmap.createBitmap(img.getIntrinsicWidth(), img.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(ret);
        img.setBounds(0, 0, c.getWidth(), c.getHeight());
        img.draw(c);
        return ret;
    }

    public final Bitmap stretchToFill(Bitmap src, int dstW, int dstH) {
        final int srcW = src.getWidth();
        final int srcH = src.getHeight();
        Matrix m = new Matrix();
        // Width and height are scaled separately, so the aspect ratio is not kept. A 200x100
        // source into 100x100 uses factors 0.5 and 1.0.
        m.postScale(dstW / (float)srcW, dstH / (float)srcH);
        return Bitmap.createBitmap(src, 0, 0, srcW, srcH, m, true);
    }

    public final Bitmap centerCrop(Bitmap src, int dstW, int dstH) {
        final int srcW = src.getWidth();
        final int srcH = src.getHeight();
        // When the target is larger than the source by at least 2 pixels in both sizes, the source
        // is copied unscaled, and cropToCircle centres it. A 50x50 source in a 100x100 target
        // gives 25 > 0, so it is copied.
        if ((dstW - srcW) / 2 > 0 && (dstH - srcH) / 2 > 0) {
            return Bitmap.createBitmap(src, 0, 0, srcW, srcH, null, true);
        }
        float scale;
        // Scales by the longer side so that side fits exactly. A 200x100 source into 100x100 gets
        // scale 0.5 and becomes 100x50, and the circle mask then trims it.
        if (srcW > srcH) {
            scale = dstW / (float)srcW;
        }
        else {
            scale = dstH / (float)srcH;
        }
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        return Bitmap.createBitmap(src, 0, 0, srcW, srcH, m, true);
    }

    @Override
    public void onDraw(Canvas c) {
        // Padding is taken off the canvas size here, and added back below as the drawing offset.
        final int availableW = c.getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableH = c.getHeight() - getPaddingTop() - getPaddingBottom();
        Bitmap src = toBitmap(getDrawable());
        if (src == null) {
            return;
        }
        Bitmap dst;
        if (circle) {
            dst = cropToCircle(centerCrop(src, availableW, availableH), availableW, availableH);
        }
        else {
            dst = roundCorners(stretchToFill(src, availableW, availableH), availableW, availableH);
        }
        c.drawBitmap(dst, getPaddingLeft(), getPaddingTop(), null);
    }

    @Override
    public void onMeasure(int wSpec, int hSpec) {
        // The spec mode is ignored, so wrap_content measures at the full maximum the parent
        // allows.
        int wSize = MeasureSpec.getSize(wSpec);
        int hSize = MeasureSpec.getSize(hSpec);
        setMeasuredDimension(wSize, hSize);
    }
}
