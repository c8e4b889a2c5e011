/*
 * Shows text emoticon packs inside the keyboard as a sectioned four-column grid, with a tab strip
 * of pack names kept in step with the scroll position. After inflation, the built-in JSON is
 * parsed into a flat list of header and face entries. Each face's measured text width sets how
 * many of the four columns it spans, and the list is packed row by row so the spans fill rows
 * before the adapter and span lookup read it. Tapping a face commits its text through the keyboard
 * set by setKeyboardActionListener. The scrolling flag keeps tab-driven scrolls and scroll-driven
 * tab updates from fighting each other.
 */
package cn.vellavio.keyboard.emoji;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.ime.R;
import unnamed.DimenUtils;
import cn.vellavio.ime.utils.FontUtils;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EmotionFace;
import unnamed.EmotionEntry;
import unnamed.EntryBase;
import unnamed.Analytics;

public class TextEmotionView extends FrameLayout{

    /**
     * Set through setKeyboardActionListener; it must be set before any face is tapped, since the
     * click handler calls it without a check.
     */
    public LatinIME keyboard;

    /**
     * True while a tab selection is moving the grid, so onScrolled leaves the tab strip alone
     * instead of jumping to headers passed on the way; cleared when the list goes idle or right
     * after an instant jump.
     */
    public boolean scrolling = false;

    public TabLayout tabLayout;
    public EmotionRecyclerView recyclerView;

    /**
     * Emoticon text size in dp, read by measureTextWidth; changing it after inflation does not
     * recompute the spans already assigned.
     */
    public float textSize = 18;
    public TextEmotionView(@NonNull Context context) {
        this(context,null);
    }

    public TextEmotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextEmotionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the child views exist, so the tab layout and grid can be looked up here; entries
     * must be built before the adapter and span lookup are created because both index the same
     * list by adapter position.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        String inflateMessage = "TextEmotionView onFinishInflate------" + System.currentTimeMillis();
        tabLayout = findViewById(R.id.tabLayout);
        recyclerView = findViewById(R.id.recyclerView);
        List<EmotionEntry> entries = parseFacePacks(facePacksJson);
        // Replaces the parsed list with the packed one; every grid position below, tab tags
        // included, refers to this new list.
        entries = buildEntries(entries);
        TextEmotionAdapter textEmotionAdapter = new TextEmotionAdapter(R.layout.emotion_section_head,entries);
        // Four columns matches the 4 hard-coded in buildEntries, fitsOneRow and adjustSpanSizes;
        // the span lookup returns the size each entry was given there.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 4));

        // Effectively final copy so the lambdas and anonymous listeners can capture it.
        List<EmotionEntry> finalEntries = entries;
        textEmotionAdapter.setSpanSizeLookup((gridLayoutManager, position) -> finalEntries.get(position).getSpanSize());

        textEmotionAdapter.setOnItemClickListener((adapter, view, position) -> {
            EntryBase entry = finalEntries.get(position);
            // Header rows do nothing when tapped; only faces commit their text, log one event and
            // tell the keyboard switcher that text was committed.
            if(!entry.isHeader){
                keyboard.commitResultText(((EmotionFace) entry.t).getValue());
                Analytics.getInstance().logEvent(1, "emoji");
                keyboard.mKeyboardSwitcher.onTextCommitted();
            }
        });
        recyclerView.setAdapter(textEmotionAdapter);
        // One tab per header, in list order, so the tab at index n belongs to the header whose tab
        // index is n; the tag stores the header's adapter position for onTabSelected.
        for(int i = 0; i< entries.size(); i++){
            if(entries.get(i).isHeader){
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setTag(i);
                tab.setText(entries.get(i).header);
                tabLayout.addTab(tab);
            }
        }
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Idle marks the end of any tab-driven smooth scroll, so user scrolling may move
                // the tab strip again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    scrolling = false;
                }
            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tab strip moves only when the first visible row is a header, to that
                // header's tab index; scrolling inside a pack keeps the current tab.
                if (!scrolling) {
                    GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    EmotionEntry entry = finalEntries.get(firstItemPosition);
                    if(entry.isHeader){
                        int currentTabPosition = entry.getTabIndex();
                        tabLayout.setScrollPosition(currentTabPosition,0.0f,true);
                    }
                }

            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Set first so onScrolled ignores the scroll this selection triggers.
                scrolling = true;
                int tab_position =(int) tab.getTag();
                GridLayoutManager manager = (GridLayoutManager)recyclerView.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                int last = manager.findLastVisibleItemPosition();
                // Target below the visible range: smooth scroll with TopLinearSmoothScroller, and
                // the flag stays true until the scroll goes idle. Above the range: jump straight
                // there. Visible: scroll by the child's top offset so the header lands at the top;
                // getChildAt takes an index relative to the first visible child, e.g. a header at
                // 12 with 9 first visible is child 3.
                if (tab_position > last) {
                    RecyclerView.SmoothScroller scroller = new TopLinearSmoothScroller(TextEmotionView.this.getContext());
                    scroller.setTargetPosition(tab_position);
                    manager.startSmoothScroll(scroller);
                }else {
                    if (tab_position < first) {
                        recyclerView.scrollToPosition(tab_position);
                    } else {
                        int top = recyclerView.getChildAt(tab_position - first).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                    // Jumps and scrollBy finish at once, so the flag can be cleared right away.
                    scrolling = false;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Applies the font setting to the whole text_emotion view tree once the tabs exist.
        FontUtils fontUtils = new FontUtils(getContext());
        fontUtils.setSettingFont((ViewGroup) findViewById(R.id.text_emotion),0);
    }

    public void setKeyboardActionListener(LatinIME m_keyboard) {
        keyboard = m_keyboard;
    }

    /**
     * Evens out one packed row of entries in place and returns the same list. With spanCount 4,
     * one entry fills the row; two entries become 2 and 2 unless one already spans 3; three spans
     * of 1 become 1, 1, 2.
     */
    public List<EmotionEntry> adjustSpanSizes(List<EmotionEntry> entries,int spanCount){
        switch (entries.size()){
            case 1:
                entries.get(0).setSpanSize(4);
                break;
            case 2:
                // With four columns line+1 is 3, so spans 3 and 1 stay as they are while 1 and 1
                // become 2 and 2.
                int line = spanCount/2;
                if(entries.get(0).getSpanSize() == line+1 || line+1 == entries.get(1).getSpanSize()){
                   // 一行放得下
                }else{
                    entries.get(0).setSpanSize(2);
                    entries.get(1).setSpanSize(2);
                }
                break;
            case 3:
                if(spanCount == 4) {
                    if(entries.get(0).getSpanSize() == entries.get(1).getSpanSize() && entries.get(0).getSpanSize() == entries.get(2).getSpanSize()) {
                        entries.get(2).setSpanSize(2);
                    }
                }else{
                    for(int i=0;i<entries.size();i++){
                        entries.get(i).setSpanSize(2);
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
                // Unused columns are handed out one each to the last entries, e.g. with spanCount
                // 6 four spans of 1 leave 2 empty and become 1, 1, 2, 2; if the row is already
                // full, empty is zero or less and nothing changes.
                int totalSpan = 0;
                for(int i=0;i<entries.size();i++){
                    totalSpan += entries.get(i).getSpanSize();
                }
                int empty = spanCount - totalSpan;
                for(int i=entries.size();i>entries.size()-empty;i--){
                    entries.get(i-1).setSpanSize(entries.get(i-1).getSpanSize()+1);
                }
                break;
        }
        // Re-applies the three-, two- and one-entry rules with four columns assumed, whatever
        // spanCount was passed.
        if(entries.size() == 3){
            if(entries.get(0).getSpanSize() == entries.get(1).getSpanSize() && entries.get(0).getSpanSize() == entries.get(2).getSpanSize()) {
                entries.get(2).setSpanSize(2);
            }
        }else if(entries.size() == 2) {
            if(entries.get(0).getSpanSize() == 3 || entries.get(1).getSpanSize() == 3){
                // 一行一个
            }else{
                entries.get(0).setSpanSize(2);
                entries.get(1).setSpanSize(2);
            }
        }else if(entries.size() == 1){
            entries.get(0).setSpanSize(4);
        }
        return entries;
    }

    /**
     * Gives each face a span of 1 to 4 columns from its measured width. It then cuts the list into
     * rows: from each start it takes up to four entries and drops trailing ones until their spans
     * sum to at most 4. It evens out that row with adjustSpanSizes and moves on by the number of
     * entries kept.
     */
    public List<EmotionEntry> buildEntries(List<EmotionEntry> entries){
        //计算Span=1的文字宽度 = (屏幕宽度 - 分隔）/ 4
        int ww = (getContext().getResources().getDisplayMetrics().widthPixels-DimenUtils.dpToPx(getContext(),4))/4;
        //遍历数据，按照每一项文字宽度对齐设置spanSize
        for(int i=0;i<entries.size();i++){
            EmotionEntry entry = entries.get(i);
            EmotionFace face = entry.t;
            if(!entry.isHeader){
                // Ten pixels of slack on top of the measured text, e.g. 300 px with 267 px columns
                // gives span 2; a face wider than four columns keeps the span it already had.
                int wc = measureTextWidth(face.getValue()) + 10;
                if(wc <= ww){
                    entry.setSpanSize(1);
                }else if(wc > ww && wc <= ww*2){
                    entry.setSpanSize(2);
                }else if(wc > ww*2 && wc <= ww*3) {
                    entry.setSpanSize(3);
                }else if(wc > ww*3 && wc <= ww*4) {
                    entry.setSpanSize(4);
                }
            }
        }
        List<EmotionEntry> results = new ArrayList<>();
        //一行一行遍历
        int start = 0,lineSpan=0;
        while (start < entries.size()){
            int end = start + 4;
            if(end > entries.size()){
                end = entries.size();
            }
            // subList is a view of entries, so adjustSpanSizes changes the same entry objects that
            // go into results.
            List<EmotionEntry> linePartition = entries.subList(start,end);
            lineSpan = 4;
            // lineSpan counts entries, not columns. E.g. spans 1,2,2,1 sum to 6, then 1,2,2 to 5,
            // then 1,2 to 3, which fits; adjustSpanSizes turns that row into 2,2 and the next row
            // starts two entries later.
            while (!fitsOneRow(linePartition) && lineSpan > 0){
                lineSpan--;
                linePartition = entries.subList(start,start+lineSpan);
            }
            linePartition = adjustSpanSizes(linePartition,4);
            results.addAll(linePartition);
            start += lineSpan;
        }
        return results;
    }

    /**
     * Creates a fresh Paint per call, sized at textSize converted from dp to pixels, and truncates
     * the width to whole pixels.
     */
    public final int measureTextWidth(String text){
        Paint mPaint = new Paint();
        mPaint.setTextSize(DimenUtils.dpToPx(getContext(), textSize));
        return (int)mPaint.measureText(text);
    }

    /**
     * Sums the spans and compares the total with the four grid columns; an empty list sums to 0
     * and fits.
     */
    public boolean fitsOneRow(List<EmotionEntry> entries){
        boolean fit = false;
        int totalSpan = 0;
        for(int i=0;i<entries.size();i++){
            totalSpan += entries.get(i).getSpanSize();
        }
        if(totalSpan <= 4){
            fit = true;
        }else {
            fit = false;
        }
        return fit;
    }

    /**
     * Builds a flat list from the face-pack JSON. Each object in the facepacks array adds a header
     * named after its name, with tab index 0, 1, 2 in array order, then one entry per string in
     * its faceimages array, passed as both EmotionFace arguments. On a JSONException the stack
     * trace is printed and whatever was added so far is returned, so malformed input gives a
     * partial or empty list.
     */
    public static List<EmotionEntry> parseFacePacks(String facePacks){
        List<EmotionEntry> entries = new ArrayList<>();
        try {
            int packsIndex = 0;
            JSONObject jsonObject = new JSONObject(facePacks);
            JSONArray facepacks = jsonObject.getJSONArray("facepacks");
            for (int i = 0; i < facepacks.length(); i++){
                JSONObject facepackItem = facepacks.getJSONObject(i);
                String name = facepackItem.getString("name");
                EmotionEntry emotionPackEntry = new EmotionEntry(true,name,packsIndex++);
                entries.add(emotionPackEntry);
                JSONArray faceimages = facepackItem.getJSONArray("faceimages");
                for (int j = 0; j < faceimages.length(); j++) {
                    EmotionEntry emotionEntry = new EmotionEntry(2,new EmotionFace(faceimages.getString(j), faceimages.getString(j)),1);
                    entries.add(emotionEntry);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entries;
    }

    /**
     * Built-in data in the shape parseFacePacks reads: five packs, each with an id, a name used as
     * the tab and header text, and a faceimages array of emoticon strings; the id is never read.
     */
    public String facePacksJson = "{\n" +
            "\t\"facepacks\": [{\n" +
            "\t\t\t\"id\": \"1\",\n" +
            "\t\t\t\"name\": \"\u062e\u06c7\u0634 \u0686\u0649\u0631\u0627\u064a\",\n" +
            "\t\t\t\"faceimages\": [\"*.\u3002(\u0e51\uff65\u2200\uff65\u0e51)*.\u3002\",\"(\u02ca\u1d52\u0334\u0336\u0337\u0324 \ua1f4 \u1d52\u0334\u0336\u0337\u0324\u02cb)\",\"( \uff3e\u2200\uff3e\uff09\uff0f\u6b22\u8fce\uff3c( \uff3e\u2200\uff3e\uff09\",\"\u2514(\uffe3 \uffe3\u2514)(\u2518\uffe3 \uffe3)\u2518\",\"\u208d\u208d\u0669( \u141b )\u06f6\u208e\u208e\u266a\ufeff\",\"\u311f(\u2267\u25c7\u2266)\u310f\",\"o(^\u25bd^)o\",\"\u2026\u2026\\ ( > < ) /\",\"~\\(\u2265\u25bd\u2264)/~\",\"\uff3c(\uff20\uff3e\uff10\uff3e\uff20)/\",\"\u4e41( \u02d9 \u03c9\u02d9\u4e41)\",\"(\u25cd\u2022\u0348\u2314\u2022\u0348\u25cd)\",\"(\u0e51\u00af\u25e1\u00af\u0e51)\",\"\u030b(\u0e51\u02c3\u0301\ua1f4\u02c2\u0300\u0e51)\",\"\u1555(\u141b)\u1557\",\"\u30fe(\u2312\u2207\u2312*)See You\u266a\"]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"id\": \"2\",\n" +
            "\t\t\t\"name\": \"\u0645\u06c7\u06be\u06d5\u0628\u0628\u06d5\u062a\",\n" +
            "\t\t\t\"faceimages\": [\"(\uff61\uff65\u03c9\uff65\uff61)\uff89\u2661\",\"(=\u0334\u0336\u0337\u0324\u0304 \u2083 =\u0334\u0336\u0337\u0324\u0304)\u2661\",\"(\u0e51\u2022\u1d17\u2022\u0e51)\u2661\",\"(*\u0dc6\u00b4 \u02d8 `\u0dc6*)\u2661\",\"\\(\u2022\u3142\u2022)/\u2665\",\"\u03a3\uff1e\u2015(\u706c\u207a\u0434\u207a\u706c)\u2661\u2015\u2015\u2015\uff1e\",\"\u2665(\uff61\uffebv\uffe9\uff61)\u2665\",\"(*^\u03c9^*)\u2661\",\"(\u3000\uff9f\u2200\uff9f) \uff89\u2661\",\"\u2661(*\u00b4\u2200\uff40*)\u4eba(*\u00b4\u2200\uff40*)\u2661\",\"(*\u02d8\ufe36\u02d8*).\u3002.:*\u2661\",\"(\uff61\uff65\u03c9\uff65\uff61)\uff89\u2665\",\"(\u25cf'\u25e1'\u25cf)\uff89\u2665\",\"(\u25cf\u2661\u25e1\u2661\u25cf)\",\"\u309c(\u00b4\u2200\uff40)\u2661\",\"\u0f3e( \u02ca \u02c5 \u02cb )\u0f3f\u2764\ufe0e\u0f3e( \u02ca \u02c5 \u02cb )\u0f3f\",\"\u2661-(\u0e51\u02d9\u30fc\u02d9\u0e51)-\u2661\",\"(\uff61\uff65\u03c9\uff65\uff61)\uff89\u2661\",\"(\u25cf'\u25e1'\u25cf)\uff89\u2665\"]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"id\": \"3\",\n" +
            "\t\t\t\"name\": \"\u06be\u0627\u064a\u06cb\u0627\u0646\u0627\u062a\u0644\u0627\u0631\",\n" +
            "\t\t\t\"faceimages\": [\"~\u10ba(\u25cf\u10e2\u25cf)\u10c2~\",\"\u0e05( \u0333\u2022 \u25e1 \u2022 \u0333)\u0e05\",\"(=\uff34\u30a7\uff34=)\",\"\uff23\uff1a\u3002\u30df\",\"\uff5e\uff1e\u00b0\uff09m\u30cb\u30cb\u30cb\u30cb\uff1d\uff5e\",\"..\u2211^){=...\",\"o\u8206~\",\"\u13ca\uff65\ua20a\uff65\u13ca\",\"\u2282((\u03c5\u22a5\u03c5))\u2283\",\"\u2282((\u2267\u22a5\u2266))\u2283\",\"m( =\u2229\u738b\u2229= )m\",\"(:\uff13\u3063)\u220b\",\"(\u2022\u0c6a\u2022 )\",\"\ua4b0\u0e51\u00b4\u2022.\u032b \u2022 `\u0e51\ua4b1\",\"\u2211^)/\",\"(..)nnn\",\"(\u00b0\u00b0)\uff5e\u3000(\u00b0\u00b0)\uff5e\u3000(\u00b0\u00b0)\uff5e\",\"( \u0c20\u0d60\u0c20 )\uff89\",\"\uff08\uffe3\u3002\u3002\uffe3\uff09\"]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"id\": \"4\",\n" +
            "\t\t\t\"name\": \"\u0642\u0648\u0631\u0642\u06c7\u0634\",\n" +
            "\t\t\t\"faceimages\": [\"(/\u25bd\uff3c)\",\"\u250c(\u3002\u0414\u3002)\u2510\",\"\u00b0.\u00b0\u00b7(((p(\u2267\u25a1\u2266)q)))\u00b7\u00b0.\u00b0\",\"X\ufe4fX\",\"( >\ufe4f<\u3002)\",\"\uff08\uffe3\u25a1\uffe3\uff1b\uff09\",\"(,,#\uff9f\u0414\uff9f)\",\"(\u3064\ufe4f\u2282)\",\"\u30fd(*\u3002>\u0414<)o\u309c\",\"(*/\u03c9\uff3c*)\"]\n" +
            "\t\t},\n" +
            "\t\t{\n" +
            "\t\t\t\"id\": \"5\",\n" +
            "\t\t\t\"name\": \"\u06af\u06c7\u0645\u0627\u0646\",\n" +
            "\t\t\t\"faceimages\": [\"(\u201e\u0ca1\u03c9\u0ca1\u201e)\",\"( \ufe41 \ufe41 ) ~\u2192\",\"~~( \ufe41 \ufe41 ) ~~~\",\"(\u00b4\uff70\u2200\uff70`)\",\"\u0e51\u4e5b\u25e1\u4e5b\u0e51\",\"\u4e00 \u4e00\u2727\",\"///\u2022A\u2022///\",\"\u2190_\u2190\",\"\u2192_\u2192\",\"(\u00ac\u25e1\u00ac)\u2727\"]\n" +
            "\t\t}\n" +
            "\t]\n" +
            "}";
}
