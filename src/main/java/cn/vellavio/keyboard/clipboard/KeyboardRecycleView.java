/*
 * A RecyclerView that can be inflated from XML, with or without a default style attribute.
 * setHeightDif does nothing with its value, and measuring is left to RecyclerView.
 */
package cn.vellavio.keyboard.clipboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class KeyboardRecycleView extends RecyclerView {
    public KeyboardRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeightDif(int heightDif){

    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }
}
