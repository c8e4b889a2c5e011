/*
 * Smooth scroller for RecyclerView that stops with the target item lined up at the start (top) of
 * the list.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopLinearSmoothScroller extends LinearSmoothScroller {
    public TopLinearSmoothScroller(Context context) {
        super(context);
    }

    //重写如下方法，让item置顶
    @Override
    public int getVerticalSnapPreference() {
        return  SNAP_TO_START;
    }
}
