/*
 * Image button that keeps its selection in its own field rather than in View's selected state, and
 * can paint a small badge over its image. isSelected and setSelected read and write that field,
 * setShow toggles the badge, and both setters redraw through invalidate.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import cn.vellavio.ime.R;

public class ActionBarButton extends AppCompatImageButton {
	public ActionBarButton(Context context) {
        super(context);
        initPaint();
    }

    public ActionBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ActionBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Field initializers run before the constructor body, so the paint already exists when
     * initPaint sets its color.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean showBadge = false;
    public boolean selected = false;

    public void initPaint() {
        paint.setFilterBitmap(true);
        paint.setColor(getContext().getResources().getColor(R.color.fontRed));
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBadge) {
            // Radius 10px, centered 10px from the right edge and 25px from the top, so the circle
            // touches the right edge.
            canvas.drawCircle(this.getMeasuredWidth() - 10, 25, 10, paint);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    public void setShow(boolean baged) {
        this.showBadge = baged;
        invalidate();
    }

}
