/*
 * RelativeLayout subclass with the three standard view constructors and no added behavior, so it
 * lays out children exactly as RelativeLayout does.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MainInputViewLayout extends RelativeLayout {
    public MainInputViewLayout(Context context) {
        super(context);
    }

    public MainInputViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainInputViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
