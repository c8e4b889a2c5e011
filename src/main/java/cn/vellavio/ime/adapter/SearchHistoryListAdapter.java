/*
 * Shows past search terms as chips, each with a delete icon. The icon removes the chip from the
 * adapter's list, then erases the matching stored entries from the Realm database.
 */
package cn.vellavio.ime.adapter;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SearchInputBean;
import cn.vellavio.ime.utils.FontUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ClickHelper;
import unnamed.RealmManager;

public class SearchHistoryListAdapter extends BaseQuickAdapter<SearchInputBean, BaseViewHolder> {

    public SearchHistoryListAdapter(@Nullable List<SearchInputBean> data) {
        super(R.layout.search_hot_recycler_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchInputBean item) {
        helper.setText(R.id.textContent,item.getName());
        helper.setTypeface(R.id.textContent, FontUtils.getSettingUITypeFace());


        ClickHelper.of(helper.getView(R.id.iv_delete)).onClick(v -> {
            int position = helper.getAdapterPosition();
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or its
            // position is pending, and remove cannot take a negative index.
            if (position < 0) {
                return;
            }
            remove(position);
            RealmManager.getDefaultInstance().executeTransaction(realm -> {
                // Every stored row with this name is deleted, not just one, so duplicate history
                // entries go together.
                realm.where(SearchInputBean.class).equalTo("name", item.getName()).findAll().deleteAll();
                notifyDataSetChanged();
            });
        });
    }

}
