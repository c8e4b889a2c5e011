/*
 * Shows an expanded list of input candidates as a four-column grid, with an optional side list of
 * pinyin choices and a bottom bar of delete, page and back buttons. showCandidateResult and
 * showPinyinCandidates turn raw words or pinyin strings into CandidateItem objects and pass them
 * to showCandidates. showCandidates measures each item's text, assigns a column span and packs the
 * items into rows of at most four spans. The result goes into the candidates list, which the grid
 * adapter and its span lookup both read. onFinishInflate must run and an ime must be set through
 * setKeyboardActionListener before any show method or button click is used.
 */
package cn.vellavio.ime.suggestions;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.PinyinListAdapter;
import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.widget.VellavioRecyclerViewItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import unnamed.CandidateItem;
import unnamed.DimenUtils;
import unnamed.KeyboardView;
import unnamed.SuggestionResult;

/**
 * Panel that lays out and shows the expanded candidate grid and routes its clicks and button
 * presses to the owning LatinIME.
 */
public class MoreCandidatesView extends LinearLayout implements View.OnClickListener{

    /**
     * Receives all selections, deletes and navigation requests; it is null until
     * setKeyboardActionListener is called.
     */
    public LatinIME ime;

    /**
     * Created in onFinishInflate and handed to the grid adapter, so it is refilled with clear and
     * addAll rather than replaced, and positions in it are the click positions.
     */
    public List<CandidateItem> candidates;

    public RecyclerView wordList,pinyinList;
    public MoreCandidatesAdapter wordAdapter;
    public PinyinListAdapter pinyinAdapter;
    /**
     * Backing list shared with pinyinAdapter; updatePinyinList copies new entries into it.
     */
    public List<String> pinyinItems;

    /**
     * Text size in dp used by measureTextWidth to decide how many grid columns each candidate
     * needs.
     */
    public float textSize = 18;

    public Context context;

    /**
     * Records the virtual9Key flag from the last showPinyinCandidates call.
     */
    public boolean nineKeyMode;

    public MoreCandidatesView(Context context) {
        super(context);
        this.context = context;
    }
    public MoreCandidatesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public MoreCandidatesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    /**
     * Colours come from the current skin, indexed by Configs.NightMode, so calling this again
     * after a mode change repaints the panel.
     */
    public final void applySkin(){
        setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        findViewById(R.id.bottom_line).setBackgroundColor(Configs.skin.global.lineColor[Configs.NightMode]);
        findViewById(R.id.bottom_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);

        // Each button gets its own StateListDrawable because a drawable tracks the pressed state
        // and bounds of one view only.
        StateListDrawable Drawable2 = new StateListDrawable();
        Drawable2.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]));
        Drawable2.addState(new int[]{}, new ColorDrawable(Configs.skin.global.buttonBgColor[Configs.NightMode]));
        findViewById(R.id.delete).setBackground(Drawable2);

        StateListDrawable Drawable4 = new StateListDrawable();
        Drawable4.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]));
        Drawable4.addState(new int[]{}, new ColorDrawable(Configs.skin.global.buttonBgColor[Configs.NightMode]));
        findViewById(R.id.page_down).setBackground(Drawable4);

        StateListDrawable Drawable5 = new StateListDrawable();
        Drawable5.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]));
        Drawable5.addState(new int[]{}, new ColorDrawable(Configs.skin.global.buttonBgColor[Configs.NightMode]));
        findViewById(R.id.page_up).setBackground(Drawable5);

        StateListDrawable Drawable6 = new StateListDrawable();
        Drawable6.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(Configs.skin.global.buttonPressedBgColor[Configs.NightMode]));
        Drawable6.addState(new int[]{}, new ColorDrawable(Configs.skin.global.buttonBgColor[Configs.NightMode]));
        findViewById(R.id.back).setBackground(Drawable6);

        ((ImageView) findViewById(R.id.delete_image)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.page_down_image)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.page_up_image)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.back_image)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);

    }

    // Widens the spans of a row's items so that the row fills the grid
    public List<CandidateItem> adjustSpans(List<CandidateItem> items,int maxSpans){
        // Spans in a row come from layoutCandidates and already total four or less; for example
        // two items of span 1 and 1 become 2 and 2, while spans 3 and 1 already fill the row and
        // stay.
        switch (items.size()){
            case 1:
                items.get(0).setSpan(4);
                break;
            case 2:
                // With four columns maxSpans/2 + 1 is 3, so a pair holding a span-3 item is left
                // alone.
                if(items.get(0).getSpan() != maxSpans/2 + 1 && maxSpans/2 + 1 != items.get(1).getSpan()){
                    items.get(0).setSpan(2);
                    items.get(1).setSpan(2);
                }
                break;
            case 3:
                // Three equal spans can only be 1, 1, 1 in a four-column row, so widening the last
                // gives 1, 1, 2 and fills it.
                if(maxSpans == 4){
                    if(items.get(0).getSpan() == items.get(1).getSpan() && items.get(0).getSpan() == items.get(2).getSpan())
                        items.get(2).setSpan(2);
                }else{
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setSpan(2);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
                // space is the unused column count; with four span-1 items it is 0 and nothing
                // changes, and otherwise the last space items each gain one column.
                int space = 0;
                for (int i = 0; i < items.size(); i++) {
                    space += items.get(i).getSpan();
                }
                space = maxSpans - space;
                for (int i = items.size(); i > items.size()-space; i--) {
                    items.get(i-1).setSpan(items.get(i-1).getSpan()+1);
                }
        }
        // Applies the three-, two- and one-item rules again with the values fixed for a
        // four-column grid.
        if(items.size()==3){
            if(items.get(0).getSpan() == items.get(1).getSpan() && items.get(0).getSpan() == items.get(2).getSpan())
                items.get(2).setSpan(2);
        }else if(items.size()==2){
            if(items.get(0).getSpan() != 3 && items.get(1).getSpan() != 3){
                items.get(0).setSpan(2);
                items.get(1).setSpan(2);
            }
        }else if(items.size()==1){
            items.get(0).setSpan(4);
        }

        return items;

    }

    /**
     * Returns the same item objects in their original order, with spans set so that each row of
     * the four-column grid fills up.
     */
    public final List<CandidateItem> layoutCandidates(List<CandidateItem> items,boolean is9key){
        int maxWidthPx = getContext().getResources().getDisplayMetrics().widthPixels;
        // Usable width is the screen width less 4dp, and in nine-key mode a further 69dp.
        maxWidthPx -= (DimenUtils.dpToPx(getContext(),4));
        if(is9key)maxWidthPx -= (DimenUtils.dpToPx(context,4) + DimenUtils.dpToPx(context,65));
        int maxSpan = 4;
        // One column's width; with 1000px usable each column is 250px.
        int minItemWidthPx = maxWidthPx / maxSpan;

        for(int i = 0;i < items.size();i++){
            CandidateItem item = items.get(i);
            int mWidth = measureTextWidth(item.getText()) + 20;//text width +padding

            // Measured width includes 20px of padding; with 250px columns a 230px text (250) takes
            // span 1 and a 260px text (280) takes span 2. Text wider than four columns matches no
            // branch and keeps whatever span the item already had.
            if(mWidth <= minItemWidthPx){
                item.setSpan(1);
            }else if(mWidth > minItemWidthPx && mWidth <= minItemWidthPx * 2){
                item.setSpan(2);
            }else if(mWidth > minItemWidthPx * 2 && mWidth <= minItemWidthPx * 3){
                item.setSpan(3);
            }else if(mWidth > minItemWidthPx * 3 && mWidth <= minItemWidthPx * 4){
                item.setSpan(4);
            }

        }

        List<CandidateItem> newResult = new ArrayList<>();


        // Greedy row packing: starts with the next four items and drops trailing ones until their
        // spans total four or less.
        for (int i = 0;i < items.size();) {
            List<CandidateItem> result;
            int span = maxSpan;
            result = items.subList(i, Math.min(items.size(), i + maxSpan));
            // Example: spans 2, 1, 2, 1 total 6, then 2, 1, 2 total 5, then 2, 1 total 3, which
            // fits; adjustSpans makes that row 2, 2 and i moves on by two.
            while(!fitsInOneRow(result) && span > 0) {
                span--;
                result = items.subList(i, Math.min(items.size(),i+span));
            }

            adjustSpans(result,maxSpan);
            // The sublist is a view of items, so adjustSpans changes the shared item objects; on
            // the last short row span can exceed the items left, which simply ends the loop.
            i += span;

            newResult.addAll(result);
        }

        return newResult;

    }

    /**
     * Creates a Paint on every call and converts textSize from dp to px before measuring.
     */
    public final int measureTextWidth(String text){
        Paint p = new Paint();
        p.setTextSize(DimenUtils.dpToPx(getContext(),textSize));
        return (int)p.measureText(text);
    }

    /**
     * An empty result resets Chinese input and hides the panel instead of showing an empty grid.
     */
    public final void showCandidates(List<CandidateItem> result,String languageCode){
        if(result.isEmpty()){
            ime.chineseInput.processChineseReset();
            ime.keyboardView.hideMoreCandidatesView();
            return;
        }
        // candidates is cleared before the keyboard check, so without a keyboard the grid is left
        // empty.
        candidates.clear();
        KeyboardView keyboardView = ime.keyboardView;
        if(keyboardView != null && keyboardView.getKeyboard() != null){
            // A keyboard mode id of 38 makes layoutCandidates use the narrower width.
            boolean is9Key = ime.keyboardView.getKeyboard().id.mode == 38;
            List<CandidateItem> candidateItems = layoutCandidates(result,is9Key);
            candidates.addAll(candidateItems);

            // Uyghur results are laid out right to left; every other language code uses left to
            // right.
            wordList.setLayoutDirection(languageCode.equals("ug") ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);

            // The adapter, grid manager, span lookup and divider decoration are created only on
            // the first call, so the decoration is not stacked; later calls only update the
            // language and refresh.
            if(wordAdapter == null){
                wordAdapter = new MoreCandidatesAdapter(candidates,languageCode);

                wordList.setLayoutManager(new GridLayoutManager(getContext(),4));

                // Each grid cell spans as many columns as layoutCandidates assigned to the
                // matching item.
                wordAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
                    return candidates.get(position).getSpan();
                });

                wordList.setAdapter(wordAdapter);

                wordList.addItemDecoration(new VellavioRecyclerViewItemDecoration(2,Configs.skin.global.lineColor[Configs.NightMode],1));
            }else{
                wordAdapter.language = languageCode;
                wordAdapter.notifyDataSetChanged();
            }



        }

        // The listener is set again on each call so that it uses the current languageCode: Chinese
        // picks go to the Chinese input path and all others to pickSuggestion, both by position in
        // candidates.
        wordAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(languageCode.equals("zh"))
                ime.chineseInput.processChineseSelect(position,true);
            else
                ime.pickSuggestion(position);
        });

        invalidate();
        requestLayout();

    }

    /**
     * Returns true when the spans total four or less, so an empty list counts as fitting.
     */
    public boolean fitsInOneRow(List<CandidateItem> items ){
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            total = total+items.get(i).getSpan();
        }
        if(total<=4)
            return true;
        else
            return false;
    }

    /**
     * Converts engine words to grid items and shows them with the pinyin side list hidden.
     */
    public void showCandidateResult(SuggestionResult result,String language){
        // An empty word list returns here, leaving the panel as it was instead of hiding it as
        // showCandidates would.
        if(result.getWords().size() == 0)
            return;

        pinyinList.setVisibility(GONE);

        // Clears old item views from the grid before the new data is bound.
        if(wordList.getChildCount() > 0)
            wordList.removeAllViews();

        List<CandidateItem> items = new ArrayList<>();
        for (int i = 0; i < result.getWords().size(); i++) {
            CandidateItem item = new CandidateItem();
            item.setText(((SuggestionResult.Word) result.getWords().get(i)).text);
            // A word whose type is 1 is marked flagged; every other type is not.
            item.setFlagged(((SuggestionResult.Word) result.getWords().get(i)).type == 1);
            items.add(item);
        }

        setVisibility(VISIBLE);

        showCandidates(items,language);
    }

    /**
     * Shows pinyin strings as grid items, always under the "zh" language so clicks reach the
     * Chinese selection path.
     */
    public void showPinyinCandidates(List<String> pinyins,boolean virtual9Key){

        List<CandidateItem> items = new ArrayList<>();
        for (int i = 0; i < pinyins.size(); i++) {
            CandidateItem item = new CandidateItem();
            item.setText(pinyins.get(i));
            item.setFlagged(false);
            items.add(item);
        }

        nineKeyMode = virtual9Key;

        // In virtual nine-key mode the side list is filled from the Chinese input's nine-key
        // pinyin list; otherwise it is hidden.
        if(virtual9Key){
            updatePinyinList(ime.chineseInput.getNineKeyLeftPinyinList());
        }else{
            pinyinList.setVisibility(GONE);
        }


        setVisibility(VISIBLE);

        showCandidates(items,"zh");

    }

    /**
     * Makes the side list visible and copies the entries into pinyinItems, which the adapter
     * reads, so the caller's list is not kept.
     */
    public final void updatePinyinList(List<String> list){

        pinyinList.setVisibility(VISIBLE);

        pinyinItems.clear();
        pinyinItems.addAll(list);
        pinyinAdapter.notifyDataSetChanged();
    }

    /**
     * Button clicks from the bottom bar, registered in onFinishInflate.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Deletion goes through the Chinese input when the current subtype's language is
            // Chinese and through ordinary backspace otherwise; the grid is then refreshed because
            // the candidates may have changed.
            case R.id.delete:
                if(ime.subtypeManager.getCurrentSubtype().getLocale().getLanguage().equals("zh")){
                    ime.chineseInput.moreCandidatesDeletePress();
                }else {
                    ime.handleBackspace();
                }
                wordAdapter.notifyDataSetChanged();
                break;
            case R.id.page_down:
                // Scrolling by the list's own height moves one visible page down; page_up does the
                // same upward.
                wordList.scrollBy(0,wordList.getHeight());
                break;
            case R.id.page_up:
                wordList.scrollBy(0,-wordList.getHeight());
                break;
            case R.id.back:
                ime.keyboardView.onMoreCandidatesBack();
                break;
        }
    }

    /**
     * Runs once the child views exist; it finds the lists, hooks up the buttons and creates the
     * shared lists before anything can show candidates.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        wordList = (RecyclerView) findViewById(R.id.word_list);
        pinyinList = (RecyclerView) findViewById(R.id.pinyin_list);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.page_down).setOnClickListener(this);
        findViewById(R.id.page_up).setOnClickListener(this);

        // pinyinItems must exist before PinyinListAdapter is built on it.
        pinyinItems = new ArrayList<>();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        pinyinAdapter = new PinyinListAdapter(pinyinItems);
        pinyinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String text = "--------"+adapter.getItem(position);

                ime.chineseInput.selectPinyin(position,true);
            }
        });

        pinyinList.setLayoutManager(mLayoutManager);
        pinyinList.setAdapter(pinyinAdapter);

        // candidates is created here, so showCandidates must not be called before inflation
        // finishes.
        candidates = new ArrayList<>();

        // Skin colours can only be applied once the child views exist.
        applySkin();
    }

    /**
     * Ignores the measured size from super and sets the panel size from the IME dimensions in
     * Configs.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Landscape uses the LAND_ scale factors, and realh scales the cloud offset only in
        // landscape.
        float hScale = Configs.Ori_Land ? Configs.LAND_H_Scale : Configs.H_Scale;
        float vScale = Configs.Ori_Land ? Configs.LAND_V_Scale : Configs.V_Scale;
        float realh = Configs.Ori_Land ? vScale : 1.0f;
        int width = (int)(Configs.IME_WIDTH * hScale);
        int height = (int)((Configs.IME_HEIGHT - Configs.IME_CLOUD_H) * vScale);
        // In portrait the height is the scaled keyboard height plus the toolbar, for example 800 ×
        // 1.0 + 120 = 920.
        if (!Configs.Ori_Land) {
            height = (int)(Configs.IME_KEYBOARD_H * Configs.V_Scale) + Configs.IME_TOOLBAR_H;
        }

        // Moves the panel down by the cloud height so it sits below that area.
        int cloudTop = (int)(Configs.IME_CLOUD_H * realh);

        setY(cloudTop);

        // Both lists take the full height less the bottom bar; with 920 and a 120 bar each gets
        // 800. The cast on the next line assumes wordList already has the GridLayoutManager
        // installed by the first showCandidates call.
        findViewById(R.id.word_list).getLayoutParams().height = height - findViewById(R.id.bottom_bar).getLayoutParams().height;
        findViewById(R.id.pinyin_list).getLayoutParams().height = height - findViewById(R.id.bottom_bar).getLayoutParams().height;
        ((GridLayoutManager)wordList.getLayoutManager()).setSpanCount(4);

        setMeasuredDimension(width, height);
    }

    /**
     * Must be called before any show method or click, since all of them use ime.
     */
    public void setKeyboardActionListener(LatinIME keyboardActionListener){
        this.ime = keyboardActionListener;
    }
}
