/*
 * A RecyclerView subclass that adds no behavior: onMeasure passes straight through, setHeightDif
 * ignores its argument, and the three constructors call the matching super constructors so the
 * view can be built in code or inflated from XML.
 */
package cn.vellavio.ime.suggestions;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MoreCandidatesListView extends RecyclerView {

    public MoreCandidatesListView(@NonNull Context context) {
        super(context);
    }

    public void setHeightDif(int diff) {
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    public MoreCandidatesListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreCandidatesListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
