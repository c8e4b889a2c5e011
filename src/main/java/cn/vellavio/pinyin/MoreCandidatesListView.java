/*
 * A RecyclerView for the candidate grid whose height is always the default keyboard height less
 * 5dp, whatever height the parent asks for, while the width spec passed in is reported back
 * unchanged.
 */
package cn.vellavio.pinyin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DimenUtils;
import cn.vellavio.ime.utils.ResourceUtils;

public class MoreCandidatesListView extends RecyclerView {
    public MoreCandidatesListView(@NonNull Context context) {
        super(context);
    }

    public MoreCandidatesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreCandidatesListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // super.onMeasure runs first so the layout manager measures the children before the final
        // size is set.
        super.onMeasure(widthSpec, heightSpec);
        setMeasuredDimension(widthSpec, ResourceUtils.getDefaultKeyboardHeight(this.getContext().getResources()) - DimenUtils.dpToPx(this.getContext(), 5));
    }
}
