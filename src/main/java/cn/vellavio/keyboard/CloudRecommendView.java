/*
 * Shows cloud candidate words in a horizontal list and commits the one the user taps.
 * onFinishInflate creates the words list and hands the same instance to the adapter, so
 * updateWords refills it in place and notifies the adapter. Calling updateWords before inflation
 * finishes would hit a null list. After any tap the view becomes INVISIBLE and the list is
 * emptied.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import cn.vellavio.ime.LatinIME;

import java.util.ArrayList;
import java.util.List;

import cn.vellavio.ime.SuggestedWords;

public class CloudRecommendView extends LinearLayout {
    public CloudRecommendView(Context context) {
        this(context, null, 0);
    }

    public CloudRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecyclerView wordsList;
    public CloudRecommendViewAdapter wordsAdapter;
    public List<String> words;

    public LatinIME latinIme;

    public void reset() {

    }

    /**
     * skipIcon hides the cloud icon and lays items out left to right; otherwise the icon is shown
     * and the order is right to left.
     */
    public void updateWords(List<String> newWords, boolean skipIcon) {
        words.clear();
        words.addAll(newWords);
        if (skipIcon) {
            wordsAdapter.showCloudIcon = false;
            wordsList.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else {
            wordsAdapter.showCloudIcon = true;
            wordsList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        wordsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        wordsList = (RecyclerView) findViewById(R.id.cloud_words_list);
        words = new ArrayList<>();
        wordsAdapter = new CloudRecommendViewAdapter(getContext(), words);
        wordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A single entry is taken as an expression result, so "1+2=3" commits "=3"; that
                // entry must contain '=' for parts[1] to exist.
                if (words.size() == 1) {
                    String[] parts = words.get(0).split("=");
                    getLatinIme(CloudRecommendView.this).commitResultText("=" + parts[1]);
                } else if (words.size() > position) {
                    getLatinIme(CloudRecommendView.this).pickSuggestionManually(getLatinIme(CloudRecommendView.this)
                            .getOneWordInfo(words.get(position), position, SuggestedWords.SuggestedWordInfo.FROM_CLOUD));
                }

                setVisibility(View.INVISIBLE);
                words.clear();
                adapter.notifyDataSetChanged();
            }
        });
        wordsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        wordsList.setAdapter(wordsAdapter);
    }

    public static LatinIME getLatinIme(CloudRecommendView view) {
        return view.latinIme;
    }

    public void setLatinIME(LatinIME latinIME) {
        this.latinIme = latinIME;
    }
}
