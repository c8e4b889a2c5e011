/*
 * Chooses each row's view type from its entry: entries flagged isHeader get one reserved type and
 * the section head layout, while other entries get their own item type and the layout registered
 * for it through addItemType. Binding then splits on that same type, so headers go to a() and
 * items go to the base adapter.
 */
package cn.vellavio.keyboard.emoji;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.EntryBase;

/**
 * A sectioned grid's adapter: headers take the section head layout and are bound by a(), items take
 * their type's layout and are bound by convert().
 */
public abstract class BaseSectionMultiItemQuickAdapter<T extends EntryBase, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Reserved view type for headers; an item type registered with the same value would be laid
     * out and bound as a header.
     */
    protected static final int SECTION_HEADER_VIEW = 0x00000444;
    private final SparseIntArray layouts = new SparseIntArray();
    protected int mSectionHeadResId;

    public BaseSectionMultiItemQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        this.mSectionHeadResId = sectionHeadResId;
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    /** Binds a section's header. */
    protected abstract void a(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item.isHeader ? SECTION_HEADER_VIEW : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type that was never registered maps to 0, the SparseIntArray default.
        return viewType == SECTION_HEADER_VIEW ? mSectionHeadResId : layouts.get(viewType);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            a(holder, getItem(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
