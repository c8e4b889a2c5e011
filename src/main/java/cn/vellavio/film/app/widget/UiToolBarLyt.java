/*
 * A horizontal bar whose first child is a back arrow built in code; pages add their own click
 * handling through backView.
 */
package cn.vellavio.film.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.vellavio.film.app.R;

/** The video pages' title bar, with its back button. */
public class UiToolBarLyt extends LinearLayout {
    /**
     * It is public and final so pages can set its click action; it fills the bar's height.
     */
    public final ImageView backView;

    public UiToolBarLyt(Context context, AttributeSet attrs) {
        super(context, attrs);
        backView = new ImageView(context);
        backView.setImageResource(R.drawable.more_candidates_back);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }
}
