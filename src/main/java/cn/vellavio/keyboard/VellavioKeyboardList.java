/*
 * A vertical list of one-character symbol keys. The constructor fills it with a default set;
 * setItems, showSymbols and showChineseSymbols later replace the contents, and tapping an entry
 * sends its text to the input service's helper through selectPinyin. The adapter is only built in
 * onFinishInflate, so the methods that change the contents need it to have run first. Clicks also
 * need setKeyboardActionListener to have supplied the service.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class VellavioKeyboardList extends RecyclerView {
    public LatinIME imeService;
    public KeyboardListAdapter adapter;
    /**
     * The constructor splits this into single chars. "!" appears twice and both copies become
     * separate items, since nothing removes duplicates, so 20 chars give 20 items.
     */
    public String defaultSymbols = ",.?!\";!@#$%^&*()_+-=";
    public String chineseSymbols = "，。？！·~.…：；、@⊕";
    public String englishSymbols = "+-*/.:',#=%￥⊕";

    /**
     * Every content method clears and refills this list in place rather than replacing it, so the
     * list object handed to the adapter stays the same one.
     */
    public List<String> items = new ArrayList<>();

    /**
     * Requires onFinishInflate to have created the adapter; the given entries are added after the
     * old ones are cleared.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void showSymbols(String locale) {
        this.items.clear();
        // Only the exact string "zh" picks the Chinese set. Any other locale, such as "zh-CN" or
        // "en", gets the 13 English symbols, and a null locale throws NullPointerException.
        char[] symbols = locale.equals("zh") ? chineseSymbols.toCharArray() : englishSymbols.toCharArray();
        for (char c : symbols) {
            this.items.add(String.valueOf(c));
        }
        adapter.notifyDataSetChanged();
    }

    public void showChineseSymbols() {
        this.items.clear();
        for (char c : chineseSymbols.toCharArray()) {
            this.items.add(String.valueOf(c));
        }
        adapter.notifyDataSetChanged();
    }


    public class KeyboardListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public KeyboardListAdapter(@Nullable List<String> data) {
            super(R.layout.left_list_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        adapter = new KeyboardListAdapter(items);
        LayoutManager layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        // The item is converted with toString and passed with false. imeService is read at click
        // time, so it only has to be set before the first tap, not before inflation.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Object item = adapter.getItem(position);
            imeService.daNiuKBHelper.selectPinyin(item.toString(), false);
        });
        setAdapter(adapter);
    }

    public void setKeyboardActionListener(LatinIME imeService) {
        this.imeService = imeService;
    }

    public VellavioKeyboardList(@NonNull Context context) {
        this(context, null);
    }

    public VellavioKeyboardList(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VellavioKeyboardList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        char[] symbols = defaultSymbols.toCharArray();
        for (char c : symbols) {
            this.items.add(String.valueOf(c));
        }
    }
}
