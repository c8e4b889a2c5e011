/*
 * A GridView that ignores the height its parent offers and measures tall enough for all its rows,
 * so a scrolling parent can hold it without it scrolling by itself.
 */
package cn.vellavio.keyboard.choosekeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ChooseKeyboardGridView extends GridView {

    public ChooseKeyboardGridView(Context context) {
        super(context);
    }

    public ChooseKeyboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChooseKeyboardGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Measure with an unbounded AT_MOST height so the grid expands to show every item
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE shifted right by
        // two is the largest size it can carry.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
