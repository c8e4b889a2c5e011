/*
 * Builds a tab button from an inflated layout that holds a TextView and an ImageView, and fills
 * them from XML attributes. setSelected swaps the text colour and the icon tint between the normal
 * and selected colours. setShow toggles a small red dot that onDraw paints over the children.
 * Setters that touch a child view or the dot also call invalidate so the button redraws.
 */
package cn.vellavio.keyboard.menutab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.vellavio.ime.R;

public class MenuTabButton extends LinearLayout {
    /**
     * The constructor runs refreshViews, which sets this paint to red, so the dot colour is ready
     * before the first draw.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean show = false;
    public ImageView imageView;
    public int imageResId;
    public int textColor;
    public int selectedTextColor;
    public String text;
    public Typeface typeface;
    public float textSize;
    public TextView textView;
    public boolean selected = false;

    public MenuTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuTabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating must come first because readAttributes writes straight into textView and
        // imageView, and those fields would still be null otherwise.
        View view = inflate(context, R.layout.menu_tab_button_view, this);

        textView = (TextView) view.findViewById(R.id.textView);
        imageView = (ImageView) view.findViewById(R.id.imageView);

        readAttributes(context, attrs);
        refreshViews();
        // A layout skips onDraw unless told otherwise, and onDraw paints the badge dot.
        setWillNotDraw(false);
    }

    public void refreshViews() {
        paint.setFilterBitmap(true);
        paint.setColor(Color.RED);
        if (imageResId > 0) {
            imageView.setImageResource(imageResId);
        }
        textView.setText(text);
        textView.setTextColor(textColor);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The literal indexes 0 to 5 are positions in the menuTabButton styleable array, so they
        // depend on the order in which its attributes are declared. Missing values fall back to
        // black for both colours, -1 for the image id, null text and a size of 10 pixels.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.menuTabButton);
        textColor = typedArray.getColor(4, Color.BLACK);
        selectedTextColor = typedArray.getColor(2, Color.BLACK);
        imageResId = typedArray.getResourceId(1, -1);
        typedArray.getResourceId(0, -1);
        text = typedArray.getString(3);
        textSize = typedArray.getDimension(5, 10);
        // recycle hands the array back to the system, so every read has to happen before it.
        typedArray.recycle();

        textView.setText(text);
        textView.setTextColor(textColor);
        if (imageResId != -1) {
            imageView.setImageResource(imageResId);
        }
    }

    public String getText() {
        return text;
    }

    public float getTextSize() {
        return textSize;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The dot's centre sits 10 px in from the right edge and 15 px down, with radius 5. On a
        // button 120 px wide it covers x 105 to 115 and y 10 to 20.
        super.onDraw(canvas);
        // small badge dot in the top right corner
        if (show)
            canvas.drawCircle(getMeasuredWidth() - 10, 15, 5, paint);
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        imageView.setImageResource(imageResId);
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection lives in the selected field, which the isSelected override returns, and not in
        // the View's own selected flag. The colour filter tints the whole icon with the same
        // colour as the text.
        this.selected = selected;
        if (selected) {
            imageView.setColorFilter(selectedTextColor);
            textView.setTextColor(selectedTextColor);
        } else {
            imageView.setColorFilter(textColor);
            textView.setTextColor(textColor);
        }
        invalidate();
    }

    public void setSelectedImageResId(int selectedImageResId) {
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public void setShow(boolean show) {
        // invalidate is needed because the dot is drawn in onDraw and not by a child view.
        this.show = show;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(textSize);
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        textView.setTypeface(typeface);
        invalidate();
    }
}
