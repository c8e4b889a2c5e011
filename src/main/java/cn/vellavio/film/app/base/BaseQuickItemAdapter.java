package cn.vellavio.film.app.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** The video pages' list adapter: rows of a bean, bound by the subclass. */
public abstract class BaseQuickItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseQuickItemAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
