// Stand-in for the title bar library (com.hjq.bar, not served): a bar with a back arrow, a centred title
// (the android:text of the layout) and a right-hand action.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final ImageView leftView;
    private final TextView centerTextView;
    private final TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_media_previous);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        centerTextView = new TextView(context);
        centerTextView.setTextSize(18);
        centerTextView.setTextColor(0xFF212121);
        if (attrs != null) {
            // This stub reads the title only from the layout's android:text, whereas the library
            // reads its own title attribute.
            centerTextView.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        }
        addView(centerTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rightView = new TextView(context);
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        leftView.setOnClickListener(listener::onLeftClick);
        centerTextView.setOnClickListener(listener::onTitleClick);
        rightView.setOnClickListener(listener::onRightClick);
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightCustomView() {
        return rightView;
    }
}
