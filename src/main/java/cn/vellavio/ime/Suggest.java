package cn.vellavio.ime;

import java.util.ArrayList;

/** Turns the letters typed so far into the words of the candidate strip. */
public final class Suggest {
    /** How many words the strip gets at most. */
    public static final int MAX_SUGGESTIONS = 18;

    /** Told the words found for one lookup. */
    public interface OnGetSuggestedWordsCallback {
        void onGetSuggestedWords(SuggestedWords suggestedWords);
    }

    private final DictionaryFacilitator dictionaryFacilitator;
    private float autoCorrectionThreshold;
    private float plausibilityThreshold;

    public Suggest(DictionaryFacilitator dictionaryFacilitator) {
        this.dictionaryFacilitator = dictionaryFacilitator;
    }

    public void setAutoCorrectionThreshold(float threshold) {
        autoCorrectionThreshold = threshold;
    }

    public void setPlausibilityThreshold(float threshold) {
        plausibilityThreshold = threshold;
    }

    /** The typed word first, then the dictionaries' words that start with it. */
    public void getSuggestedWords(String typedWord, int inputStyle, int sequenceNumber, OnGetSuggestedWordsCallback callback) {
        ArrayList<SuggestedWords.SuggestedWordInfo> words = new ArrayList<>();
        if (!typedWord.isEmpty()) {
            words.add(new SuggestedWords.SuggestedWordInfo(typedWord, "", Integer.MAX_VALUE,
                    SuggestedWords.SuggestedWordInfo.KIND_TYPED, Dictionary.DICTIONARY_RESUMED, -1, -1));
            int score = MAX_SUGGESTIONS;
            for (String word : dictionaryFacilitator.getSuggestions(typedWord, MAX_SUGGESTIONS - 1)) {
                words.add(new SuggestedWords.SuggestedWordInfo(word, "", score--,
                        SuggestedWords.SuggestedWordInfo.KIND_COMPLETION, Dictionary.DICTIONARY_RESUMED, -1, -1));
            }
        }
        callback.onGetSuggestedWords(new SuggestedWords(words, null, words.isEmpty() ? null : words.get(0),
                true, false, false, inputStyle, sequenceNumber));
    }
}
