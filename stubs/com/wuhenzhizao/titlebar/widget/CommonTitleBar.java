/*
 * Stand-in for the CommonTitleBar library (not served): a bar with a back button on the left, a
 * title in the centre and a custom view on the right.
 */
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout {
    private final ImageView leftView;
    private final TextView centerTextView;
    private final View rightCustomView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are not read: the bar always gets this platform back icon, an empty title and
        // an empty plain right view, where the library builds them from its XML attributes.
        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_menu_revert);
        LayoutParams left = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        left.addRule(ALIGN_PARENT_START);
        addView(leftView, left);
        centerTextView = new TextView(context);
        centerTextView.setGravity(Gravity.CENTER);
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(centerTextView, center);
        rightCustomView = new View(context);
        LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        right.addRule(ALIGN_PARENT_END);
        addView(rightCustomView, right);
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public View getLeftView() {
        return leftView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }
}
