/*
 * Stand-in for the EasyNavigationBar library (JitPack, not served), under the obfuscated member
 * names the app calls: a row of text tabs (T titles, H and O the normal and selected colours,
 * S the text size, t() builds them, M selects one); a tap tells the tab listener. R, y and G set
 * looks of the library (its bar's shape) that the stand-in does not draw.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyNavigationBar extends LinearLayout {

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titles = new String[0];
    private int normalColor, selectedColor;
    private int textSize = 14;
    private int selected;
    private OnTabClickListener listener;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EasyNavigationBar T(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar H(int color) {
        normalColor = color;
        return this;
    }

    public EasyNavigationBar O(int color) {
        selectedColor = color;
        return this;
    }

    public EasyNavigationBar S(int size) {
        textSize = size;
        return this;
    }

    public EasyNavigationBar R(boolean flag) {
        return this;
    }

    public EasyNavigationBar y(boolean flag) {
        return this;
    }

    public EasyNavigationBar G(int value) {
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /** The tabs are made. */
    public EasyNavigationBar t() {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            int position = i;
            tab.setOnClickListener(v -> {
                if (listener != null && (position == selected ? listener.onTabReSelectEvent(v, position) : listener.onTabSelectEvent(v, position))) {
                    return;
                }
                M(position, false);
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        M(selected, false);
        return this;
    }

    /** The tab at the position shows as selected. */
    public void M(int position, boolean smooth) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? selectedColor : normalColor);
        }
    }
}
