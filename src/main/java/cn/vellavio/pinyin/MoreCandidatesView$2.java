/*
 * Click listener for candidate items: a tap forwards the position to moreCandidatesChoice on the
 * owning view's LatinIME. It then checks whether that suggestion's mWordsFrom is 1 and stores the
 * answer under "fromCloud" in a local map.
 */
package cn.vellavio.pinyin;

import android.view.View;

import cn.vellavio.ime.SuggestedWords;

import java.util.HashMap;
import java.util.Map;

public class MoreCandidatesView$2 implements MoreCandidatesAdapter.OnItemClickListener {
    public final MoreCandidatesView this$0;
    /**
     * Suggestion set given at construction; getInfo looks up the tapped position in it.
     */
    public final SuggestedWords val$suggestedWords;

    public MoreCandidatesView$2(MoreCandidatesView moreCandidatesView, SuggestedWords suggestedWords) {
        this.this$0 = moreCandidatesView;
        this.val$suggestedWords = suggestedWords;
    }

    @Override
    public void onItemClick(View view, int i) {
        MoreCandidatesView moreCandidatesView = this.this$0;
        SuggestedWords suggestedWords = this.val$suggestedWords;
        moreCandidatesView.mLatinIme.moreCandidatesChoice(i);
        boolean z = suggestedWords.getInfo(i).mWordsFrom == 1;
        Map<String, String> props = new HashMap<>();
        props.put("fromCloud", z + "");
    }
}
