package cn.vellavio.ime.suggestions;

import cn.vellavio.ime.SuggestedWords;

/** The candidate strip as the input logic fills it. */
public interface SuggestionStripViewAccessor {
    void setNeutralSuggestionStrip();

    void showSuggestionStrip(SuggestedWords suggestedWords);
}
