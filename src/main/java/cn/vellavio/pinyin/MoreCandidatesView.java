/*
 * Panel showing the input method's expanded candidates as a grid of words, with an optional left
 * column of pinyin or symbols. setKeyboardActionListener must run before any candidates are shown
 * or tapped, because the layout and every tap handler read the stored LatinIME. The showCandidates
 * overloads wrap strings or suggestion infos in MoreCandidatesItem rows. calcList measures each
 * text and packs the items into four-column rows. initWordListRecycler binds them to a reused grid
 * adapter, and the panel's buttons close it, delete, and page the grid.
 */
package cn.vellavio.pinyin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.Num2Pinyin;
import cn.vellavio.ime.PinyinListAdapter;
import cn.vellavio.ime.R;
import cn.vellavio.ime.SuggestedWords;
import unnamed.DimenUtils;
import cn.vellavio.ime.utils.ResourceUtils;
import cn.vellavio.ime.widget.VellavioRecyclerViewItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import skin.support.widget.SkinCompatRelativeLayout;

public class MoreCandidatesView extends SkinCompatRelativeLayout implements View.OnClickListener {
    public RecyclerView wordList;
    public RecyclerView pinyinList;
    public LatinIME mLatinIme;
    public MoreCandidatesAdapter moreCandidatesAdapter;
    /**
     * Backing list of newMoreCandidatesAdapter, refilled by initWordListRecycler with the rows
     * packed by calcList.
     */
    public List<MoreCandidatesItem> dataList;
    public Context mContext;
    public SuggestedWords mSuggestedWords;
    /**
     * 设置字号
     */
    public float FontSize = 18f;
    /**
     * 数据list
     */

    public List<String> chineseWordList = new ArrayList<>();
    /**
     * Backing list of pinyinListAdapter, created in onFinishInflate. showLeftPinyinList,
     * showSymbols and hidePinyinList change it in place and then notify the adapter.
     */
    public List<String> pinyinDataList;
    public PinyinListAdapter pinyinListAdapter;
    public boolean showPinyinList;
    public NewMoreCandidatesAdapter newMoreCandidatesAdapter;

    public MoreCandidatesView(Context context) {
        super(context);
        mContext = context;

    }

    public MoreCandidatesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MoreCandidatesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * 获取字符串宽度
     */
    private int getTextWidth(String str) {
        // Uses a new Paint with the default typeface per call; the measured width is truncated to
        // int.
        Paint paint = new Paint();
        paint.setTextSize(DimenUtils.dpToPx(getContext(), FontSize));
        return (int) paint.measureText(str);
    }

    /**
     * Finds the child views, routes the four buttons to onClick, and attaches the left list's
     * adapter. The show methods depend on this having run, since they use wordList, pinyinList and
     * pinyinListAdapter.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        wordList = findViewById(R.id.wordface_recycle);
        pinyinList = findViewById(R.id.pns_nav_return);
        findViewById(R.id.banner).setOnClickListener(this);
        findViewById(R.id.description).setOnClickListener(this);
        findViewById(R.id.parent).setOnClickListener(this);
        findViewById(R.id.parentPanel).setOnClickListener(this);

        pinyinDataList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        pinyinListAdapter = new PinyinListAdapter(pinyinDataList);
        pinyinListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String content = "--------" + adapter.getItem(position);
                mLatinIme.daNiuKBHelper.selectPinyin(adapter.getItem(position).toString(), true);

            }
        });
        pinyinList.setLayoutManager(linearLayoutManager);
        pinyinList.setAdapter(pinyinListAdapter);

    }


    /**
     * Discards the parent's measure specs after the super call. Width is the default keyboard
     * width plus horizontal padding. Height is the default keyboard height plus the suggestion
     * strip edge key width plus vertical padding.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Resources res = getContext().getResources();

        final int width = ResourceUtils.getDefaultKeyboardWidth(res) + getPaddingLeft()
                + getPaddingRight();
        final int height = ResourceUtils.getDefaultKeyboardHeight(res)
                + res.getDimensionPixelSize(R.dimen.config_suggestions_strip_edge_key_width)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
        viewWidth = width;

    }

    public int viewWidth;


    /**
     * 初始化候选词Recycler
     */
    private void initWordListRecycler(List<MoreCandidatesItem> list, String lang) {
        // A non-empty list is cleared and refilled in place; otherwise a new list is created.
        if (dataList != null && dataList.size() > 0) {
            dataList.clear();
        } else {
            dataList = new ArrayList<>();
        }
        // isPhone is true only when the current keyboard's id is 38, which makes calcList subtract
        // more width before dividing it into columns.
        dataList.addAll(calcList(list, mLatinIme.mKeyboardSwitcher.getKeyboard().mId.keyboardId == 38));
        // Layout direction 1 is right to left, used for "ug"; every other language gets left to
        // right.
        if (lang.equals("ug")) {
            wordList.setLayoutDirection(1);
        } else {
            wordList.setLayoutDirection(0);
        }
        // The adapter, grid manager and span lookup are built once. Later calls reuse them and
        // reattach the adapter only when the flexbox overload of showCandidates has swapped in
        // another one.
        if (newMoreCandidatesAdapter == null) {

            newMoreCandidatesAdapter = new NewMoreCandidatesAdapter(dataList, lang);
            wordList.setLayoutManager(new GridLayoutManager(getContext(), 4));
            // Each cell's width in grid columns is the span size calcList stored on its item, out
            // of 4.
            newMoreCandidatesAdapter.setSpanSizeLookup((gridLayoutManager, i) -> dataList.get(i).getSpanSize());
            wordList.setAdapter(newMoreCandidatesAdapter);
            // Added only when none is present yet, so repeated calls do not stack grid lines.
            if (wordList.getItemDecorationCount() == 0) {
                wordList.addItemDecoration(new VellavioRecyclerViewItemDecoration(2, getResources().getColor(R.color.keyboard_grid_line_color), 1));
            }
        } else {
            if (wordList.getAdapter() != newMoreCandidatesAdapter) {
                wordList.setLayoutManager(new GridLayoutManager(getContext(), 4));
                wordList.setAdapter(newMoreCandidatesAdapter);
            }
            newMoreCandidatesAdapter.notifyDataSetChanged();
        }
        // Set again on every call because the lambda captures this call's lang. Taps on "zh" go to
        // selectMoreCandidateWord and the rest to moreCandidatesChoice, both by position.
        newMoreCandidatesAdapter.setOnItemClickListener((adapter1, view, position) -> {
            if (lang.equals("zh")) {
                mLatinIme.daNiuKBHelper.selectMoreCandidateWord(position);
            } else {
                mLatinIme.moreCandidatesChoice(position);
            }
        });
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Packs items into rows of four grid columns. The usable width is the screen width minus 4dp,
     * minus a further 4dp and 65dp when isPhone, and it is split into four column widths w. Each
     * item's span is the number of columns that its text width plus 20px needs. For example, with
     * w = 250, a text measuring 300px (320 with the 20) gets span 2. Items needing more than four
     * columns keep whatever span they had.
     */
    public List<MoreCandidatesItem> calcList(List<MoreCandidatesItem> list, boolean isPhone) {
        int weith = getContext().getResources().getDisplayMetrics().widthPixels;
        weith = weith - DimenUtils.dpToPx(getContext(), 4);
        if (isPhone) {
            weith -= (DimenUtils.dpToPx(mContext, 4)+ DimenUtils.dpToPx(mContext, 65));
        }
        int mTotalColNum = 4;
        int w = weith / mTotalColNum;
        for (int i = 0; i < list.size(); i++) {
            MoreCandidatesItem bean = list.get(i);
            int textWith = getTextWidth(bean.getItemText()) + 20;
            if (textWith <= w) {
                bean.setSpanSize(1);
            } else if (textWith > w && textWith <= 2 * w) {
                bean.setSpanSize(2);
            } else if (textWith > 2 * w && textWith <= 3 * w) {
                bean.setSpanSize(3);
            } else if (textWith > 3 * w && textWith <= 4 * w) {
                bean.setSpanSize(4);
            }
        }
        List<MoreCandidatesItem> data = new ArrayList<>();
        for (int i = 0; i < list.size(); ) {
            int end = Math.min(list.size(), i + mTotalColNum);
            List<MoreCandidatesItem> list1 = list.subList(i, end);
            // shrink the row until its items fit into the columns
            int j = end - i;
            // Example: spans 2, 1, 2, 1 sum to 6, so the row shrinks to 2, 1, 2 (sum 5) and then
            // to 2, 1 (sum 3), leaving j = 2.
            while (!isFour(list1) && j > 0) {
                list1 = list.subList(i, i + --j);
            }
            data.addAll(adjustWidth(list1, mTotalColNum));
            // Advances only by the items actually placed, so dropped items start the next row.
            i += j;
        }
        return data;

    }

    /**
     * Widens one packed row to fill the columns, editing the items in place and returning the same
     * list. One item takes all 4 columns. Two items become 2 and 2 unless either already spans 3
     * (spanSize/2+1), so 1 and 1 become 2 and 2 while 3 and 1 stay. Three equal spans get the last
     * one raised to 2, so 1, 1, 1 becomes 1, 1, 2. Larger rows get spanSize minus their total
     * added one column per item, starting from the last.
     */
    public List<MoreCandidatesItem> adjustWidth(List<MoreCandidatesItem> list, int spanSize) {
        switch (list.size()) {
            case 1:
                list.get(0).setSpanSize(4);
                break;
            case 2:
                if (list.get(0).getSpanSize() == spanSize / 2 + 1 || spanSize / 2 + 1 == list.get(1).getSpanSize())
                    break;
                list.get(0).setSpanSize(2);
                list.get(1).setSpanSize(2);
                break;
            case 3:
                if (spanSize == 4) {
                    if (list.get(0).getSpanSize() == list.get(1).getSpanSize() && list.get(0).getSpanSize() == list.get(2).getSpanSize()) {
                        list.get(2).setSpanSize(2);
                    }
                    break;
                } else {
                    for (int j = 0; j < list.size(); j++) {
                        list.get(j).setSpanSize(2);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
                int totalSize = 0;
                for (int i = 0; i < list.size(); i++) {
                    totalSize += list.get(i).getSpanSize();
                }
                int s = spanSize - totalSize;
                for (int j = list.size(); j > list.size() - s; j--) {
                    list.get(j - 1).setSpanSize(list.get(j - 1).getSpanSize() + 1);
                }
                break;
            default:
                break;
        }
        // Applied again regardless of spanSize, so these size rules hold for any column count.
        if (list.size() == 3) {
            if (list.get(0).getSpanSize() == list.get(1).getSpanSize() && list.get(0).getSpanSize() == list.get(2).getSpanSize()) {
                list.get(2).setSpanSize(2);
            }
        } else if (list.size() == 2) {
            if (list.get(0).getSpanSize() != 3 && list.get(1).getSpanSize() != 3) {
                list.get(0).setSpanSize(2);
                list.get(1).setSpanSize(2);
            }
        } else if (list.size() == 1) {
            list.get(0).setSpanSize(4);
        }
        return list;
    }

    /**
     * True when the spans sum to at most 4, meaning the row fits the grid; an empty list sums to 0
     * and passes.
     */
    public boolean isFour(List<MoreCandidatesItem> list) {
        int totalSize = 0;
        for (int i = 0; i < list.size(); i++) {
            totalSize += list.get(i).getSpanSize();
        }
        return totalSize <= 4;
    }


    public void setKeyboardActionListener(LatinIME listener) {
        mLatinIme = listener;
    }

    /**
     * Shows plain strings with a new MoreCandidatesAdapter in a flexbox layout, replacing
     * wordList's grid manager and adapter; an empty list leaves the panel unchanged. Taps go to
     * moreCandidatesChoice by position. The left column shows num2Pinyin.firstPinyinList only when
     * isPinyin is set.
     */
    public void showCandidates(List<String> list, Num2Pinyin num2Pinyin, boolean isPinyin) {
        if (list.size() == 0) {
            return;
        }
        FlexboxLayoutManager lay = new FlexboxLayoutManager(getContext());
        moreCandidatesAdapter = new MoreCandidatesAdapter(list, getContext(), "zh", isPinyin);
        moreCandidatesAdapter.ClacList();
        wordList.setLayoutManager(lay);
        wordList.setAdapter(moreCandidatesAdapter);
        if (wordList.getItemDecorationCount() == 0) {
            wordList.addItemDecoration(new VellavioRecyclerViewItemDecoration(2, getResources().getColor(R.color.keyboard_grid_line_color), 1));
        }
        moreCandidatesAdapter.setonItemClickListener((view, position) -> {
            mLatinIme.moreCandidatesChoice(position);
            String content = "position=" + position;
        });
        if (isPinyin) {
            showLeftPinyinList(num2Pinyin.firstPinyinList);
        } else {
            pinyinList.setVisibility(View.GONE);
        }
        this.invalidate();
        this.requestLayout();
    }

    /**
     * Copies the given strings into pinyinDataList, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void showLeftPinyinList(List<String> list) {
        pinyinList.setVisibility(View.VISIBLE);
        pinyinDataList.clear();
        pinyinDataList.addAll(list);
        pinyinListAdapter.notifyDataSetChanged();

    }

    /**
     * Wraps each string in an item marked not from cloud and lays them out through the grid as
     * "zh". With isPinyin, the left column shows daNiuKBHelper's nine-key pinyin list, or its
     * Chinese symbols when that list is empty. An empty input returns before showPinyinList or
     * chineseWordList is updated.
     */
    public void showCandidates(List<String> list, boolean isPinyin) {
        String content = "--------list.size:" + list.size();
        if (list.size() == 0) {
            return;
        }
        List<MoreCandidatesItem> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MoreCandidatesItem bean = new MoreCandidatesItem();
            bean.setItemText(list.get(i));
            bean.setFromCloud(false);
            data.add(bean);
        }
        this.showPinyinList = isPinyin;
        this.chineseWordList = list;
        if (isPinyin) {
            List<String> newList=  mLatinIme.daNiuKBHelper.getNineKeyLeftPinyinList();

            showLeftPinyinList(newList.isEmpty()?mLatinIme.daNiuKBHelper.getCnSymbols():newList);
        } else {
            pinyinList.setVisibility(View.GONE);
        }
        initWordListRecycler(data, "zh");
    }

    /**
     * Flags an item as from cloud when its mWordsFrom is 1, hides the pinyin column, and removes
     * wordList's child views before the grid is rebuilt. An empty suggestion list returns early.
     */
    public void showCandidates(SuggestedWords suggestedWords, String lang) {
        if (suggestedWords.getSuggestedWordInfoList().size() == 0) {
            return;
        }
        pinyinList.setVisibility(View.GONE);
        if (wordList.getChildCount() > 0) {
            wordList.removeAllViews();
        }
        List<MoreCandidatesItem> data = new ArrayList<>();
        for (int i = 0; i < suggestedWords.getSuggestedWordInfoList().size(); i++) {
            MoreCandidatesItem bean = new MoreCandidatesItem();
            bean.setItemText(suggestedWords.getSuggestedWordInfoList().get(i).mWord);
            bean.setFromCloud(suggestedWords.getSuggestedWordInfoList().get(i).mWordsFrom == 1 ? true : false);
            data.add(bean);
        }
        initWordListRecycler(data, lang);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes the panel: it refreshes the grid adapter if one has been built, restores the
            // keyboard, and hides the switcher's candidate view.
            case R.id.banner:

                if (newMoreCandidatesAdapter != null) {
                    newMoreCandidatesAdapter.notifyDataSetChanged();
                }
                mLatinIme.mKeyboardSwitcher.restoreKeyboard();


                mLatinIme.mKeyboardSwitcher.candidateView.setVisibility(View.INVISIBLE);
                break;
            //delete
            case R.id.description:
                // Delete goes to daNiuKBHelper when the current subtype's locale language is "zh",
                // and to LatinIME otherwise; the grid adapter is refreshed afterwards.
                if (mLatinIme.mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("zh")) {
                    mLatinIme.daNiuKBHelper.moreCandidatesDeletePress();
                } else {
                    mLatinIme.MoreCandidatesDeletePress();

                }
                if (newMoreCandidatesAdapter != null) {
                    newMoreCandidatesAdapter.notifyDataSetChanged();
                }

                break;
            // scroll one page down
            case R.id.parent:
                // Scrolls by the list's own visible height, so each tap moves one screenful of
                // rows.
                wordList.scrollBy(0, wordList.getHeight());
                break;
            // scroll one page up
            case R.id.parentPanel:
                wordList.scrollBy(0, -wordList.getHeight());
                break;
        }
    }

    /**
     * Replaces the left column's entries with one entry per character of the fixed string.
     * Visibility is not changed, so the entries only appear if the column is already shown.
     */
    public void showSymbols() {
        pinyinDataList.clear();
        String str = "，。？！·~.…：；、@⊕";
        for (char s : str.toCharArray()) {
            pinyinDataList.add(String.valueOf(s));
        }
        pinyinListAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the left column, empties its data and notifies the adapter.
     */
    public void hidePinyinList() {
        pinyinList.setVisibility(View.GONE);
        pinyinDataList.clear();
        pinyinListAdapter.notifyDataSetChanged();

    }
}
