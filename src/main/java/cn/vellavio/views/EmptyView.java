/*
 * A LinearLayout that fills itself with the view_empty layout when constructed, whether from code
 * or from XML.
 */
package cn.vellavio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ViewEmptyBinding;

public class EmptyView extends LinearLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Data binding inflates the layout and attaches it to this view; the returned binding is not
     * kept after this call.
     */
    public final void initViews() {
        ViewEmptyBinding view= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_empty,this,true);
    }
}
