package cn.vellavio.ime.suggestions;

import cn.vellavio.ime.SuggestedWords;

/** The candidate strip's contract with the input method. */
public final class SuggestionStripView {
    private SuggestionStripView() {
    }

    /** What the strip asks of the input method. */
    public interface Listener {
        void pickSuggestionManually(SuggestedWords.SuggestedWordInfo word);

        void showImportantNoticeContents();

        /** Asks the cloud for words that follow the typed word. */
        void getCloudRecommendWord(String word);

        /**
         * Asks the cloud for a sentence that follows the text before the cursor, which the
         * listener reads itself (getContextWords) when its language asks the cloud at all; the
         * argument is the word being typed.
         */
        void getCloudRecommendSent(String contextSentence);

        /** The text before the cursor that cloud suggestions start from. */
        String getContextWords();
    }
}
