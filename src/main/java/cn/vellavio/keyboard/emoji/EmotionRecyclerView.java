/*
 * A RecyclerView subclass with the three standard view constructors, so it can be built in code or
 * inflated from XML with attributes and a default style; its measurement is RecyclerView's own.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class EmotionRecyclerView extends RecyclerView {
    public EmotionRecyclerView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        getContext().getResources();
    }

    public EmotionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmotionRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
