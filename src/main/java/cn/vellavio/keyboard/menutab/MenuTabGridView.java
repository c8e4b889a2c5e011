/*
 * Sizes the menu grid from global keyboard dimensions and ignores the measure specs its parent
 * passes.
 */
package cn.vellavio.keyboard.menutab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import cn.vellavio.ime.common.Configs;

import unnamed.DimenUtils;

public class MenuTabGridView extends GridView {
    public MenuTabGridView(Context context) {
        super(context);
    }

    public MenuTabGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuTabGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs so GridView measures its children, and the size is replaced
        // only afterwards. In landscape the LAND scales apply. With a scale of 0.9 and IME_WIDTH
        // of 1000, the product casts to 900 before the pixel value of 13 dp is subtracted.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(
                (int) ((Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale) * Configs.IME_WIDTH) - DimenUtils.dpToPx(getContext(), 13),
                (int) ((Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale) * Configs.IME_KEYBOARD_H) - DimenUtils.dpToPx(getContext(), 13)
        );

    }
}
