/*
 * Lays out an expanded candidate list as a grid whose rows fill the screen width. Words come from
 * a plain list or are copied out of SuggestedWords. ClacList must run before binding, because
 * onBindViewHolder reads useList, which ClacList builds. ClacList measures each word, rounds its
 * width up to whole cells, packs words into rows that fit and stretches each row with adjustWidth.
 * onBindViewHolder then sizes each cell from useList and from the keyboard height, and a click
 * hands the bound position to the registered listener.
 */
package cn.vellavio.pinyin;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.SuggestedWords;
import unnamed.DimenUtils;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreCandidatesAdapter extends RecyclerView.Adapter<MoreCandidatesAdapter.ViewHolder> implements View.OnClickListener {
    public List<String> mList;
    public List<MyStringObject> strList;
    public Context mContext;
    public List<MyStringObject> useList;
    public String lang = "zh";
    /**
     * When true and lang is neither "ug" nor "en", ClacList takes a further 65dp off the usable
     * row width.
     */
    public boolean fromT9 = false;
    /**
     * Text size in sp for the cells, and also the dp size getTextWidth measures words with, so
     * changing it changes how rows are packed.
     */
    public float FontSize = 18;
    public SuggestedWords mSuggestedWords;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //声明自定义的监听
    public OnItemClickListener monItemClickListener = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public ImageView cloud;

        public ViewHolder(View itemView) {
            super(itemView);
            this.content = (TextView) itemView.findViewById(R.id.copy_translate_button_view);
            this.cloud = (ImageView) itemView.findViewById(R.id.column_reverse);
        }
    }

    public MoreCandidatesAdapter(List<String> mList, Context context, String lang, boolean isFromT9) {
        this.mList = mList;
        this.mContext = context;
        this.lang = lang;
        this.fromT9 = isFromT9;
    }

    /**
     * Copies each word out of SuggestedWords in order and keeps the object, which onBindViewHolder
     * reads for the cloud icon when lang is "ug".
     */
    public MoreCandidatesAdapter(SuggestedWords mSuggestedWords, Context context, String lang, boolean isFromT9) {
        List<String> list = new ArrayList<>();
        this.mSuggestedWords = mSuggestedWords;
        for (int i = 0; i < mSuggestedWords.size(); i++) {
            list.add(mSuggestedWords.getWord(i));
        }
        this.mList = list;
        this.mContext = context;
        this.lang = lang;
        this.fromT9 = isFromT9;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.candidates_list_item, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Resources res = mContext.getResources();
        // Cell height is the keyboard height less the edge key width and 15dp, split by three in
        // landscape or by four in portrait; the width comes from the packed layout instead.
        int keyboardHeight = ResourceUtils.getDefaultKeyboardHeight(res)
                - res.getDimensionPixelSize(R.dimen.config_suggestions_strip_edge_key_width);
        int margin = DimenUtils.dpToPx(mContext, 1);

        int myHeight = keyboardHeight - DimenUtils.dpToPx(mContext, 15);
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            myHeight = myHeight / 3;
        else
            myHeight = myHeight / 4;

        int myWidth = useList.get(position).width;

        if (lang.equals("ug")) {
            holder.content.setTypeface(FontUtils.getSettingUITypeFace());
            // The cloud icon shows only for words whose info has mWordsFrom equal to 1; this path
            // reads mSuggestedWords, which only the SuggestedWords constructor sets.
            if (mSuggestedWords.getInfo(position).mWordsFrom == 1 && lang.equals("ug")) {
                holder.cloud.setVisibility(View.VISIBLE);
            } else
                holder.cloud.setVisibility(View.GONE);
        } else {
            holder.cloud.setVisibility(View.GONE);
        }


        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(myWidth, myHeight);
        lp.rightMargin = margin;
        lp.bottomMargin = margin;
        holder.content.setText(useList.get(position).text);
        holder.content.setGravity(4);
        holder.content.setLayoutParams(lp);
        holder.content.setTextSize(FontSize);

        holder.itemView.setTag(position);
        holder.content.setGravity(Gravity.CENTER);
    }

    /**
     * Stretches one row's items so they fill the row. The list is a subList view of strList, so
     * the widths change on the shared objects. The block after the switch applies only when
     * columnSize is 4, and there it overrides the switch for 1 to 3 items.
     */
    public List<MyStringObject> adjustWidth(List<MyStringObject> list, int myWidth, int columnSize) {
        switch (list.size()) {
            case 1:
                list.get(0).width = myWidth * columnSize;
                break;
            case 2:
                // Two items: unless one already spans columnSize/2+1 cells, the first keeps the
                // larger of its width and what the second leaves after taking at least half the
                // row, and the second gets the rest; e.g. 4 columns of 100 with widths 100 and 100
                // become 200 and 200.
                if (list.get(0).width != myWidth * (columnSize / 2 + 1) &&
                        myWidth * (columnSize / 2 + 1) != list.get(1).width) {
                    list.get(0).width = Math.max(list.get(0).width, myWidth * columnSize - Math.max(list.get(1).width, myWidth * columnSize / 2));
                    list.get(1).width = myWidth * columnSize - list.get(0).width;
                }
                break;
            case 3:
                if (columnSize != 4) {
                    // Counts whole free cells and gives one extra cell to each of the last left
                    // items; e.g. 6 columns of 100 with widths 100, 100, 200 leaves 2, giving 100,
                    // 200, 300.
                    int left = (myWidth * columnSize - list.get(0).width - list.get(1).width - list.get(2).width) / myWidth;
                    for (int i = list.size(); i > list.size() - left; i--)
                        list.get(i - 1).width += myWidth;
                } else if (list.get(0).width == list.get(1).width && list.get(0).width == list.get(2).width) {
                    list.get(2).width = list.get(2).width * 2;
                }
                break;
            case 4:
            case 5:
            case 6:
                int width = 0;
                for (int i = 0; i < list.size(); i++)
                    width += list.get(i).width;
                int extraLeft = (myWidth * columnSize - width);
                int extraNum = extraLeft / myWidth;
                String info = " size:" + list.size() + " extra:" + extraLeft + " extraCount:" + extraNum;

                // give the leftover cells to the last items of the row
                for (int i = list.size(); i > list.size() - extraNum; i--)
                    list.get(i - 1).width += myWidth;
                break;
            default:
                break;
        }
        if (columnSize != 4) return list;
        if (list.size() == 3) {
            if (list.get(0).width == list.get(1).width && list.get(0).width == list.get(2).width) {
                list.get(2).width = myWidth * 2;
            }
        } else if (list.size() == 2) {
            if (list.get(0).width != myWidth * 3 && list.get(1).width != myWidth * 3) {
                list.get(0).width = myWidth * 2;
                list.get(1).width = myWidth * 2;
            }
        } else if (list.size() == 1) {
            list.get(0).width = myWidth * 4;
        }
        return list;
    }

    /**
     * True when the widths add up to at most myWidth; ClacList passes the full row width here, not
     * the cell width.
     */
    public boolean isFour(List<MyStringObject> list, int myWidth) {
        int width = 0;
        for (int i = 0; i < list.size(); i++)
            width += list.get(i).width;
        return width <= myWidth;
    }

    /**
     * Measures the word in pixels with a new Paint whose text size is FontSize taken as dp.
     */
    private int getTextWidth(String word) {
        Paint paint = new Paint();
        paint.setTextSize(DimenUtils.dpToPx(mContext, FontSize));
        return (int) paint.measureText(word);
    }

    public void ClacList() {
        strList = new ArrayList<>();
        int width = 0;
        int count = 4;

        // Six columns in landscape, four in portrait; count is both the number of cells per row
        // and the most words a row can hold.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            count = 6;
        else
            count = 4;

        // Usable row width is the screen width less count dp, and less another 65dp only for T9
        // input in languages other than "ug" and "en".
        int parentWidth = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(mContext, count) - DimenUtils.dpToPx(mContext, 65);
        if (lang.equals("ug") || lang.equals("en") || !fromT9
        ) {
            parentWidth = mContext.getResources().getDisplayMetrics().widthPixels - DimenUtils.dpToPx(mContext, count);
        }
        int myWidth = parentWidth / count;

        String info = "------parentWidth=" + parentWidth + "   myWidth=" + myWidth;
        for (int i = 0; i < mList.size(); i++) {
            // Even an exact multiple gains a cell: with cells of 250, a 250-pixel word gets 500, a
            // 260-pixel word also 500 and a 100-pixel word 250.
            MyStringObject tmp = new MyStringObject();
            tmp.text = mList.get(i);
            // round the text width up to whole cells
            tmp.width = ((getTextWidth(mList.get(i)) / myWidth) + 1) * myWidth;
            strList.add(tmp);
        }

        useList = new ArrayList<>();

        int start = 0;
        // Each pass places width words, never fewer than one, so the loop always advances; a word
        // wider than the row still gets a row to itself.
        while (start < strList.size()) {
            int end = Math.min(strList.size(), start + count);

            List<MyStringObject> got = strList.subList(start, end);
            width = end - start;
            // drop items from the end of the row until it fits or one item is left
            while (!isFour(got, parentWidth) && width > 1) {
                width--;
                got = strList.subList(start, start + width);
            }

            // E.g. 4 cells of 250 in a 1000 row: widths 500, 250, 500, 250 shrink to the first two
            // (750 in all), which adjustWidth turns into 500 and 500.
            List<MyStringObject> addItem = adjustWidth(got, myWidth, count);
            useList.addAll(addItem);
            start += width;
        }
    }

    @Override
    public void onClick(View v) {
        if (mList != null) {
            // The listener must be set before any cell is clicked; the tag holds the position
            // bound in onBindViewHolder.
            monItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setonItemClickListener(OnItemClickListener listener) {
        this.monItemClickListener = listener;
    }

    public class MyStringObject {
        public String text;
        public int width;
        public boolean fromCloud;
    }
}
