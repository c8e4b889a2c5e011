/*
 * Draws outlined text by stacking two text views. A second AppCompatTextView is built from the
 * same attributes, and its paint is set to a 1px black stroke. It is drawn onto the canvas first,
 * and this view's normal fill text is drawn over it. onMeasure copies the text into the inner
 * view, measures it with the same specs and stores its measured size. onDraw then shrinks the text
 * size of both views to fit that size, within minTextSize..maxTextSize. Layout bounds, layout
 * params, text size and typeface are copied to the inner view so both outlines line up.
 */
package cn.vellavio.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.vellavio.ime.R;

/**
 * 带有边框的TextView，为文字添加边框
 */
public class StrokeTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * The inner view is not added as a child. It is only measured, laid out and drawn by this
     * class.
     */
    public AppCompatTextView innerTextView = null;
    /**
     * These hold the inner view's measured size in px, set in onMeasure, and serve as the limits
     * in fitTextSize.
     */
    public int textHeight;
    public int textWidth;

    /**
     * Both limits are in px. The minimum may be replaced from XML attributes, while the maximum
     * stays at 35.
     */
    public float minTextSize = 8;
    public float maxTextSize = 35;


    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initInnerView(context, attrs, defStyleAttr);
    }

    /**
     * 根据指定画笔和文字，测量文字的的边框矩形
     *
     * @param paint 画笔
     * @param text  目标文字
     */
    public static Rect measureTextBounds(Paint paint, String text) {
        Rect bounds = new Rect();
        // The text must be non-null. The bounds are the tight box of the glyphs, not the line
        // height.
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    /**
     * 根据TextView的宽高自动修正TextSize
     */
    public final void fitTextSize(TextView textView) {
        // 获取文字高度，判断是否超出TextView高度
        TextPaint tp = textView.getPaint();
        float textSize = textView.getTextSize();
        String text = textView.getText().toString();
        Rect bounds = measureTextBounds(tp, text);

        int height = bounds.height();
        if (height > textHeight) {
            // The new size scales by the overflow ratio. For example, bounds 60px high at size 40
            // give 1.5 px per size unit, and with textHeight 45 the new size is 45/1.5 = 30, then
            // clamped to 8..35.
            float contentHeight = height / textSize;
            float newTextSize = textHeight / contentHeight;
            if (newTextSize < minTextSize) newTextSize = minTextSize;
            float reTextSize = Math.min(maxTextSize, newTextSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reTextSize);

        }

        // 获取实际宽度，判断是否超出TextView宽度
        float cWidth = tp.measureText(text);
        if (cWidth > textWidth) {
            // This uses the current size, not the one read earlier. For example, 300px wide at
            // size 30 with textWidth 200 gives 200/(300/30) = 20.
            float contentWidth = cWidth / textView.getTextSize();
            float newTextSize = textWidth / contentWidth;
            if (newTextSize < minTextSize) newTextSize = minTextSize;
            float reTextSize = Math.min(maxTextSize, newTextSize);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, reTextSize);
        }

        // When the text does not overflow both limits but is still larger than the maximum, it is
        // capped at maxTextSize.
        if (!(cWidth >= textWidth && height >= textHeight) && textView.getTextSize() > maxTextSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
        }
    }

    /**
     * 初始化内部相关View
     */
    public final void initInnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);

        // Index 0 is the first attribute of the StrokeTextView styleable, read as a dimension in
        // px, with the current value 8 as the fallback.
        minTextSize = typedArray.getDimension(0, minTextSize);
        typedArray.recycle();

        // The same attrs and style make the inner view take the XML text size, gravity and so on,
        // so both layers match.
        innerTextView = new AppCompatTextView(context, attrs, defStyleAttr);

        applyStrokeStyle();
    }

    public void applyStrokeStyle() {
        TextPaint layPaint = innerTextView.getPaint();
        layPaint.setStrokeWidth((float) 1.0);// 画笔宽度
        layPaint.setStyle(Paint.Style.STROKE);
        // The typeface is copied once here. Later changes reach the inner view through the
        // setTypeface override.
        innerTextView.setTypeface(getTypeface());
        innerTextView.setTextColor(Color.BLACK);// 边框颜色
        innerTextView.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke layer is drawn first so that the fill text covers its inner half.
        this.innerTextView.draw(canvas);
        super.onDraw(canvas);
        // Resizing after drawing affects the next frame, because setTextSize requests a new layout
        // and redraw.
        this.fitTextSize(innerTextView);
        this.fitTextSize(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The inner view gets the same bounds as this view, which it needs before it can draw its
        // text layout.
        innerTextView.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        CharSequence innerCs = innerTextView.getText();
        // The text is copied only when it differs, and postInvalidate redraws so the outline shows
        // the new text.
        if (innerCs == null || !innerCs.equals(getText())) {
            innerTextView.setText(getText());
            postInvalidate();
        }
        // Measuring with the outer view's specs makes textWidth and textHeight reflect the same
        // constraints.
        innerTextView.measure(widthMeasureSpec, heightMeasureSpec);
        textWidth = innerTextView.getMeasuredWidth();
        textHeight = innerTextView.getMeasuredHeight();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        innerTextView.setLayoutParams(params);
    }

    @Override
    public void setTextSize(float size) {
        // The size converts sp to px and caps it. For example, 30sp at density 2 gives 60px, which
        // is capped to 35px.
        float realSize = Math.min(maxTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize);
        // innerTextView is null until initInnerView runs, for instance if the superclass
        // constructor calls this method.
        if (innerTextView != null) {
            innerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize);
        }
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        super.setTypeface(tf);
        // The null check covers calls made before initInnerView has created the inner view.
        if (innerTextView != null) {
            innerTextView.setTypeface(tf);
        }
    }
}
