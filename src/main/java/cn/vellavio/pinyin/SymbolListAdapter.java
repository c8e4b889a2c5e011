/*
 * Shows strings in a RecyclerView through BaseQuickAdapter, with one inflated item layout per
 * string.
 */
package cn.vellavio.pinyin;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SymbolListAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public SymbolListAdapter(List<String> data) {
        super(R.layout.picface_recyclerview,data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, String item) {
        // Writes each bound row's string into that layout's text view.
        viewHolder.setText(R.id.copy_translate_button_view,item);
    }
}
