/*
 * Adapter that shows text replacement pairs, one row per inner list, with element 0 as the phrase
 * and element 1 as the shortcut. Each row's delete icon opens a confirmation dialog. The
 * DeleteItemCallback receives this adapter, the holder and the bound position so that it can carry
 * out the removal.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;

import java.util.List;

import unnamed.DeleteItemCallback;
import unnamed.GuideDialogs;
import unnamed.ClickHelper;

/**
 * 关键词替换的适配器
 */
public class RecyclerAdapterReplaceText extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each inner list needs at least two strings; with fewer, onBindViewHolder throws
     * IndexOutOfBoundsException.
     */
    public List<List<String>> items;
    public Context context;

    public RecyclerAdapterReplaceText(Context context,List<List<String>> items) {
        this.context=context;
        this.items=items;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemHolder instances.
        ItemHolder itemHolder=(ItemHolder)holder;
        itemHolder.phraseText.setText(items.get(position).get(0));
        itemHolder.shortcutText.setText(items.get(position).get(1));
        // The listener is registered again on every bind, so a recycled holder captures the
        // position it was most recently bound to.
        ClickHelper.of(itemHolder.deleteIcon)
                .onClick(v -> {
                    GuideDialogs.showConfirmDialog(context.getResources().getString(R.string.confirm_delete_item),
                            context.getResources().getString(R.string.confirm3),
                            false,
                            new DeleteItemCallback(this, itemHolder,position));
                });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.layout_replace_text_item,parent,false);
        return new ItemHolder(itemView);
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        public TextView phraseText;
        public TextView shortcutText;
        public ImageView deleteIcon;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            phraseText=itemView.findViewById(R.id.replace_tv_phrase);
            shortcutText=itemView.findViewById(R.id.replace_tv_shortcut);
            deleteIcon=itemView.findViewById(R.id.replace_text_iv);
        }
    }
}
