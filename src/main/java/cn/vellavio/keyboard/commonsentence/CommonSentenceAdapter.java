/*
 * A RecyclerView adapter that shows quick phrases, one text row each, and reports row taps to a
 * single listener. Every row view uses the adapter itself as its click handler. Binding stores the
 * row's position as the view tag, and onClick reads it back to tell the listener which row was
 * tapped. items and context are public fields with no setter, so they must be assigned before the
 * list is bound.
 */
package cn.vellavio.keyboard.commonsentence;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.QuickPhraseBean;
import cn.vellavio.ime.utils.FontUtils;

import java.util.List;

public class CommonSentenceAdapter
        extends RecyclerView.Adapter<CommonSentenceAdapter.CommonSentenceViewHolder>
        implements View.OnClickListener {

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * A raw list whose elements are cast to QuickPhraseBean when bound, so any other element type
     * fails with ClassCastException.
     */
    public List items;
    public Context context;
    public OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(@NonNull CommonSentenceViewHolder holder, int position) {
        QuickPhraseBean item = (QuickPhraseBean) items.get(position);
        String itemContent = item.getPhraseContent();
        holder.contentView.setText(itemContent);
        // A new FontUtils is built on every bind from the context field, which must therefore be
        // set.
        FontUtils fu = new FontUtils(context);
        holder.contentView.setTypeface(fu.getSettingUITypeFace());
        // The tag holds the position at bind time, and it is what onClick hands to the listener.
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public CommonSentenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_sentence_item, parent, false);
        view.setOnClickListener(this);
        return new CommonSentenceViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        if (items != null && itemClickListener != null) {
            // Taps are dropped silently while items or the listener is unset.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setonItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class CommonSentenceViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;

        public CommonSentenceViewHolder(View view) {
            super(view);
            contentView = view.findViewById(R.id.commonsentence_tv_content);
        }
    }

}
