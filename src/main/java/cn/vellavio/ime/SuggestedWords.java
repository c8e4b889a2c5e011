/*
 * Holds one list of strip entries with facts about the list: the typed-word entry, whether that
 * word is valid, whether auto-correction applies, whether the list is out of date, how it was
 * produced and which request it answers. Entries are SuggestedWordInfo records, whose kind codes
 * separate typed text, corrections, completions, punctuation, predictions and editor-given
 * completions. The field holding the main list is final, yet clear and addWord change the list's
 * contents, so one instance can be emptied and refilled in place.
 */
package cn.vellavio.ime;

import android.view.inputmethod.CompletionInfo;

import java.util.ArrayList;
import java.util.List;

/** The words the candidate strip shows, best first. */
public class SuggestedWords {
    /**
     * Codes for how a list was produced; getEmptyInstance uses INPUT_STYLE_NONE.
     */
    public static final int INPUT_STYLE_NONE = 0;
    public static final int INPUT_STYLE_TYPING = 1;
    public static final int INPUT_STYLE_UPDATE_BATCH = 2;
    public static final int INPUT_STYLE_TAIL_BATCH = 3;
    public static final int INPUT_STYLE_APPLICATION_SPECIFIED = 4;

    public final ArrayList<SuggestedWordInfo> mSuggestedWordInfoList;
    /**
     * May be null, as getEmptyInstance and Suggest both pass it.
     */
    public final ArrayList<SuggestedWordInfo> mRawSuggestions;
    public final SuggestedWordInfo mTypedWordInfo;
    public final boolean mTypedWordValid;
    public final boolean mWillAutoCorrect;
    public final boolean mIsObsoleteSuggestions;
    public final int mInputStyle;
    /**
     * Ties a list to the request that produced it; getEmptyInstance uses -1.
     */
    public final int mSequenceNumber;

    public SuggestedWords(ArrayList<SuggestedWordInfo> suggestedWordInfoList, ArrayList<SuggestedWordInfo> rawSuggestions,
                          SuggestedWordInfo typedWordInfo, boolean typedWordValid, boolean willAutoCorrect,
                          boolean isObsoleteSuggestions, int inputStyle, int sequenceNumber) {
        mSuggestedWordInfoList = suggestedWordInfoList;
        mRawSuggestions = rawSuggestions;
        mTypedWordInfo = typedWordInfo;
        mTypedWordValid = typedWordValid;
        mWillAutoCorrect = willAutoCorrect;
        mIsObsoleteSuggestions = isObsoleteSuggestions;
        mInputStyle = inputStyle;
        mSequenceNumber = sequenceNumber;
    }

    /** A new empty list: callers add words to what they get here. */
    public static SuggestedWords getEmptyInstance() {
        // Every flag is false and the sequence number is -1, so this list never claims a valid
        // word or an auto-correction.
        return new SuggestedWords(new ArrayList<>(), null, null, false, false, false, INPUT_STYLE_NONE, -1);
    }

    /** The editor's own completions, as words of the strip. */
    public static ArrayList<SuggestedWordInfo> getFromApplicationSpecifiedCompletions(CompletionInfo[] infos) {
        ArrayList<SuggestedWordInfo> result = new ArrayList<>();
        // infos itself must be non-null; null entries and entries without text are skipped, so the
        // result can be shorter than the array.
        for (CompletionInfo info : infos) {
            if (info != null && info.getText() != null) {
                // Each editor completion gets the top score Integer.MAX_VALUE and
                // KIND_APP_DEFINED, and the editor's order is kept.
                result.add(new SuggestedWordInfo(info.getText().toString(), "", Integer.MAX_VALUE,
                        SuggestedWordInfo.KIND_APP_DEFINED, Dictionary.DICTIONARY_RESUMED, -1, -1));
            }
        }
        return result;
    }

    public boolean isEmpty() {
        return mSuggestedWordInfoList.isEmpty();
    }

    public int size() {
        return mSuggestedWordInfoList.size();
    }

    public String getWord(int index) {
        // index must lie in 0 to size() - 1, or the list throws IndexOutOfBoundsException.
        return mSuggestedWordInfoList.get(index).mWord;
    }

    public SuggestedWordInfo getInfo(int index) {
        return mSuggestedWordInfoList.get(index);
    }

    public List<SuggestedWordInfo> getSuggestedWordInfoList() {
        return mSuggestedWordInfoList;
    }

    /** Punctuation the keyboard offers when nothing is typed. */
    public boolean isPunctuationSuggestions() {
        // Returns false at the first entry of another kind; the final check makes an empty list
        // false as well.
        for (SuggestedWordInfo info : mSuggestedWordInfoList) {
            if (info.mKind != SuggestedWordInfo.KIND_PUNCTUATION) {
                return false;
            }
        }
        return !mSuggestedWordInfoList.isEmpty();
    }

    public void clear() {
        mSuggestedWordInfoList.clear();
    }

    public void addWord(SuggestedWordInfo info) {
        mSuggestedWordInfoList.add(info);
    }

    /** One word of the strip: its text, score, kind and source. */
    public static class SuggestedWordInfo {
        /**
         * The kind codes are not consecutive, and mKind is compared only against these named
         * values.
         */
        public static final int KIND_TYPED = 0;
        public static final int KIND_CORRECTION = 1;
        public static final int KIND_COMPLETION = 2;
        public static final int KIND_PUNCTUATION = 5;
        public static final int KIND_PREDICTION = 7;
        public static final int KIND_APP_DEFINED = 9;
        /** mWordsFrom of a word that came from the cloud. */
        public static final int FROM_CLOUD = 1;

        public final String mWord;
        public final String mPrevWordsContext;
        /**
         * Higher ranks higher: Suggest gives the typed word Integer.MAX_VALUE and counts
         * completions down from MAX_SUGGESTIONS.
         */
        public final int mScore;
        public final int mKind;
        public final Dictionary mSourceDict;
        public final int mIndexOfTouchPointOfSecondWord;
        public final int mAutoCommitFirstWordConfidence;
        /** Where the word came from: FROM_CLOUD, or 0 for the keyboard's own dictionaries. */
        public int mWordsFrom;

        public SuggestedWordInfo(String word, String prevWordsContext, int score, int kind, Dictionary sourceDict,
                                 int indexOfTouchPointOfSecondWord, int autoCommitFirstWordConfidence) {
            mWord = word;
            mPrevWordsContext = prevWordsContext;
            mScore = score;
            mKind = kind;
            mSourceDict = sourceDict;
            mIndexOfTouchPointOfSecondWord = indexOfTouchPointOfSecondWord;
            mAutoCommitFirstWordConfidence = autoCommitFirstWordConfidence;
        }
    }
}
