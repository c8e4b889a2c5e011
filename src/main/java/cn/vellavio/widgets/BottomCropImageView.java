/*
 * Shows a drawable scaled to cover the whole view and anchored to the bottom edge, then clips it
 * to a shape with rounded corners. onMeasure builds the image matrix from the drawable's intrinsic
 * size and the content box. onLayout records the view size, and onDraw uses that size to build the
 * clip path. Each corner radius comes from a styled attribute and falls back to a shared corner
 * radius when it is zero.
 */
package cn.vellavio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import cn.vellavio.ime.R;

public class BottomCropImageView extends AppCompatImageView {
    /**
     * Reused for every measure, with reset() called before each rebuild.
     */
    public Matrix drawMatrix = new Matrix();
    public int defaultValue = 0;
    public int cornerRadius;
    public int topLeftRadius;
    public int topRightRadius;
    public int bottomRightRadius;
    public int bottomLeftRadius;
    public int viewWidth;
    public int viewHeight;
    public ImageView.ScaleType scaleType;
    public BottomCropImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public BottomCropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public BottomCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The five indices read below map to the shared radius and the four per-corner radii, as
        // their assignments show.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        cornerRadius = typedArray.getDimensionPixelOffset(2, defaultValue);
        topLeftRadius = typedArray.getDimensionPixelOffset(1, defaultValue);
        topRightRadius = typedArray.getDimensionPixelOffset(4, defaultValue);
        bottomRightRadius = typedArray.getDimensionPixelOffset(3, defaultValue);
        bottomLeftRadius = typedArray.getDimensionPixelOffset(0, defaultValue);

        // A corner left at 0 inherits the shared radius. With a cornerRadius of 8, a top-left of 0
        // becomes 8, while a top-left of 4 stays 4.
        if (defaultValue == topLeftRadius) topLeftRadius = cornerRadius;
        if (defaultValue == topRightRadius) topRightRadius = cornerRadius;
        if (defaultValue == bottomRightRadius) bottomRightRadius = cornerRadius;
        if (defaultValue == bottomLeftRadius) bottomLeftRadius = cornerRadius;
        typedArray.recycle();
        // MATRIX scale type is needed for setImageMatrix in onMeasure to take effect.
        scaleType = ScaleType.MATRIX;
        setScaleType(scaleType);
    }
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Drawable d = getDrawable();
        if (d != null) {
            if(scaleType ==ScaleType.MATRIX) {
                float dwidth = d.getIntrinsicWidth();
                float dheight = d.getIntrinsicHeight();
                float scale;
                float dx = 0, dy = 0;
                // Drawables that report no intrinsic size (a value of 0 or less) keep the previous
                // matrix.
                if (dwidth > 0 && dheight > 0) {
                    drawMatrix.reset();
                    int cwidth = getMeasuredWidth() - getPaddingLeft() -  getPaddingRight();
                    int cheight = getMeasuredHeight() - getPaddingTop() -  getPaddingBottom();

                    // Compares aspect ratios without dividing. A drawable that is taller in
                    // proportion than the box is scaled to the box width and shifted up by the
                    // overflow. For a 200×100 box and a 100×100 image, the scale is 2 and dy is
                    // -100, so only the bottom half shows.
                    if (dwidth * (float) cheight < (float) cwidth * dheight) {
                        scale = (float) cwidth / (float) dwidth;
                        dx = 0;
                        dy = cheight - dheight * scale;
                    } else {
                        // Otherwise the image is scaled to the box height and centred
                        // horizontally. For a 100×200 box and a 100×100 image, the scale is 2 and
                        // dx is -50.
                        scale = cheight / dheight;
                        dx = (cwidth - dwidth * scale) * 0.5f;
                        dy = 0;
                    }
                    drawMatrix.postScale(scale, scale);
                    drawMatrix.postTranslate(dx, dy);
                    setImageMatrix(drawMatrix);
                }
            }
        }
    }
    //绘制
    @Override
    public void onDraw(Canvas canvas) {
        // topSpace adds up the radii along the horizontal extent and is checked against the width;
        // leftSpace does the same for the vertical extent against the height.
        int topSpace = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int leftSpace = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        //确保View宽和高大于圆角
        if (viewWidth >= topSpace && viewHeight > leftSpace) {
            //路径, 顺时针方向, 默认起点在左上角圆角之后的位置
            Path path = new Path();
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            // Each quadTo uses the corner point as its control point, which rounds that corner
            // with the given radius.
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius); // 右上角弧度
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight); // 右下角弧度
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius); // 左下角弧度
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0); // 左上角弧度
            // 裁剪
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}
