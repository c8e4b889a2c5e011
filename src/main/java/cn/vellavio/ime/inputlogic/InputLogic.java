/*
 * Turns the keyboard's events into edits of the editor: onCodeInput and onTextInput sort each
 * event into delete, enter, space, letter, other character or function key. WordComposer holds the
 * word being typed, and RichInputConnection shows it as composing text. commitTyped commits that
 * word and adds it to user history. mSpaceCount links spaces typed in a row for the double-space
 * period, and onUpdateSelection ends the word when the cursor leaves it. Suggestions for the typed
 * word come from Suggest.
 */
package cn.vellavio.ime.inputlogic;

import android.inputmethodservice.InputMethodService;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import cn.vellavio.ime.DictionaryFacilitator;
import cn.vellavio.ime.RichInputConnection;
import cn.vellavio.ime.Suggest;
import cn.vellavio.ime.SuggestedWords;
import cn.vellavio.ime.WordComposer;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.settings.SettingsValues;
import cn.vellavio.ime.suggestions.SuggestionStripView;
import cn.vellavio.ime.suggestions.SuggestionStripViewAccessor;
import cn.vellavio.ime.common.InputPointers;
import unnamed.PrefUtils;
import unnamed.KeyboardSwitcher;
import unnamed.InputTransaction;
import unnamed.Keyboard;
import unnamed.Event;
import unnamed.Analytics;

/**
 * Turns key events into edits of the editor: letters make up the word being typed (shown as
 * composing text), separators commit it, delete removes the last letter or character, enter commits
 * and runs the editor's action. It also looks up the suggestions for the word being typed.
 */
public final class InputLogic {
    /** No recapitalization is going on. */
    public static final int NOT_A_RECAPITALIZE_MODE = -1;

    /**
     * Cast to SuggestionStripViewAccessor whenever the strip is reset or filled, so the service
     * passed in must implement that interface or those calls throw ClassCastException.
     */
    private final InputMethodService mLatinIME;
    private final SuggestionStripView.Listener mSuggestionStripViewListener;
    private final DictionaryFacilitator mDictionaryFacilitator;
    public final RichInputConnection mConnection;
    public final WordComposer mWordComposer = new WordComposer();
    public final Suggest mSuggest;
    public SuggestedWords mSuggestedWords = SuggestedWords.getEmptyInstance();
    /**
     * Counts spaces typed in a row. A space right after a word sets it to 1 and each further space
     * adds one. A pick also sets 1, since it ends with a space. Every other handled key resets it
     * to 0.
     */
    private int mSpaceCount;
    /** The Uyghur vowels, which begin a word with a hamza (ئ) in hamza mode. */
    private static final String UYGHUR_VOWELS = "اەوۇۆۈېى";
    /**
     * Put before a vowel that starts a word, only on the keyboard with script id 0 and only when
     * the hamza setting is on.
     */
    private static final int HAMZA = 'ئ';

    public InputLogic(InputMethodService latinIME, SuggestionStripView.Listener suggestionStripViewListener,
                      DictionaryFacilitator dictionaryFacilitator) {
        mLatinIME = latinIME;
        mSuggestionStripViewListener = suggestionStripViewListener;
        mDictionaryFacilitator = dictionaryFacilitator;
        mConnection = new RichInputConnection(latinIME);
        mSuggest = new Suggest(dictionaryFacilitator);
    }

    public void startInput(String combiningSpec, SettingsValues settingsValues) {
        mWordComposer.reset();
        mSpaceCount = 0;
        mSuggestedWords = SuggestedWords.getEmptyInstance();
    }

    /**
     * The composing region is finished only when a word is in progress, so the typed text stays in
     * the editor as it is.
     */
    public void finishInput() {
        if (mWordComposer.isComposingWord()) {
            mConnection.finishComposingText();
        }
        mWordComposer.reset();
    }

    public void onSubtypeChanged(String combiningSpec, SettingsValues settingsValues) {
        finishInput();
    }

    public void onOrientationChange(SettingsValues settingsValues) {
        finishInput();
    }

    public void recycle() {
        mWordComposer.reset();
    }

    public InputTransaction onCodeInput(SettingsValues settingsValues, Event event, int keyboardShiftMode, int currentKeyboardScriptId,
                          Handler handler) {
        InputTransaction inputTransaction = new InputTransaction(settingsValues, event, keyboardShiftMode);
        // Uses the event's code point when it has one and falls back to its key code, so both
        // kinds of key reach the same checks below.
        int code = event.codePoint != Event.NOT_A_CODE_POINT ? event.codePoint : event.keyCode;
        if (code == Constants.CODE_DELETE) {
            handleBackspace(inputTransaction);
        } else if (code == Constants.CODE_ENTER) {
            commitTyped(settingsValues, "");
            handleEnter();
            mSpaceCount = 0;
            inputTransaction.setDidAffectContents();
        } else if (code == Constants.CODE_SPACE) {
            handleSpace(settingsValues);
            inputTransaction.setDidAffectContents();
        } else if (code > 0 && Character.isLetter(code)) {
            // Only a vowel that would start a new word gets the hamza; a vowel inside a word in
            // progress gets nothing. For example, typing ا at a word start with the setting on
            // leaves ئا in the composer.
            if (currentKeyboardScriptId == 0 && !mWordComposer.isComposingWord() && UYGHUR_VOWELS.indexOf(code) >= 0
                    && PrefUtils.isHamzaEnabled(PreferenceManager.getDefaultSharedPreferences(mLatinIME))) {
                mWordComposer.add(HAMZA);
            }
            mWordComposer.add(code);
            mConnection.setComposingText(mWordComposer.getTypedWord(), 1);
            mSpaceCount = 0;
            inputTransaction.setDidAffectContents();
        } else if (code > 0) {
            // Any other printable character acts as a separator: it ends the word and is committed
            // after it, so a comma after cat commits cat and then the comma.
            commitTyped(settingsValues, new String(Character.toChars(code)));
            mSpaceCount = 0;
            inputTransaction.setDidAffectContents();
        } else {
            // a function key (shift, symbols, language...) changes the keyboard, not the text
            return inputTransaction;
        }
        // After a space, enter or separator the composer has already been reset, so the listener
        // receives an empty word. After a letter or delete it receives the word so far.
        if (settingsValues.mInputCalculator) {
            mSuggestionStripViewListener.getCloudRecommendSent(mWordComposer.getTypedWord());
        }
        // Reached by every handled key, even a backspace that deleted nothing, so suggestions and
        // shift state are refreshed after each one. Only function keys return earlier.
        inputTransaction.setRequiresUpdateSuggestions();
        inputTransaction.requireShiftUpdate(InputTransaction.SHIFT_UPDATE_NOW);
        return inputTransaction;
    }

    private void handleBackspace(InputTransaction inputTransaction) {
        mSpaceCount = 0;
        if (mWordComposer.isComposingWord()) {
            mWordComposer.deleteLast();
            mConnection.setComposingText(mWordComposer.getTypedWord(), 1);
        } else if (mConnection.canDeleteCharacters()) {
            CharSequence before = mConnection.getTextBeforeCursor(2, 0);
            // Two characters are read so that a character stored as a surrogate pair, such as an
            // emoji, is deleted whole: both chars go for an emoji, and one goes for a plain
            // letter.
            int length = before.length() == 2 && Character.isSurrogatePair(before.charAt(0), before.charAt(1)) ? 2 : 1;
            mConnection.deleteSurroundingText(length, 0);
        } else {
            return;
        }
        inputTransaction.setDidAffectContents();
    }

    /**
     * A space commits the word, and the word strip gives way; a second space after a word makes it
     * ". " when the user wants that.
     */
    private void handleSpace(SettingsValues settingsValues) {
        boolean wasComposing = mWordComposer.isComposingWord();
        commitTyped(settingsValues, " ");
        if (wasComposing) {
            ((SuggestionStripViewAccessor) mLatinIME).setNeutralSuggestionStrip();
        }
        mSpaceCount = wasComposing ? 1 : mSpaceCount + 1;
        // Trace with the setting on: typing hi and then two spaces gives a count of 2. The three
        // chars before the cursor are i and two spaces, so the two spaces become ". ", giving "hi.
        // ". A third space makes the count 3 and adds a plain space. After a comma the first of
        // the three chars is not a letter or digit, so nothing changes.
        if (mSpaceCount == 2 && settingsValues.mUseDoubleSpacePeriod) {
            CharSequence before = mConnection.getTextBeforeCursor(3, 0);
            if (before.length() == 3 && Character.isLetterOrDigit(before.charAt(0))) {
                mConnection.deleteSurroundingText(2, 0);
                mConnection.commitText(". ", 1);
            }
        }
    }

    /** Runs the editor's action (send, search, go...) when it has one, else starts a new line. */
    private void handleEnter() {
        EditorInfo editorInfo = mLatinIME.getCurrentInputEditorInfo();
        int action = editorInfo == null ? EditorInfo.IME_ACTION_UNSPECIFIED : editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION;
        boolean noEnterAction = editorInfo == null || (editorInfo.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
        // An action runs only when the editor names one and has not set IME_FLAG_NO_ENTER_ACTION.
        // NONE, UNSPECIFIED or that flag all give a newline.
        if (!noEnterAction && action != EditorInfo.IME_ACTION_NONE && action != EditorInfo.IME_ACTION_UNSPECIFIED) {
            mConnection.performEditorAction(action);
        } else {
            mConnection.commitText("\n", 1);
        }
    }

    public InputTransaction onTextInput(SettingsValues settingsValues, Event event, int keyboardShiftMode, Handler handler) {
        InputTransaction inputTransaction = new InputTransaction(settingsValues, event, keyboardShiftMode);
        // The text goes in as commitTyped's separator, so a word in progress is committed before
        // it.
        commitTyped(settingsValues, event.text.toString());
        mSpaceCount = 0;
        inputTransaction.setDidAffectContents();
        inputTransaction.setRequiresUpdateSuggestions();
        inputTransaction.requireShiftUpdate(InputTransaction.SHIFT_UPDATE_NOW);
        return inputTransaction;
    }

    /** The picked word replaces the word being typed, followed by a space. */
    public InputTransaction onPickSuggestionManually(SettingsValues settingsValues, SuggestedWords.SuggestedWordInfo suggestionInfo,
                                       int keyboardShiftState, int currentKeyboardScriptId, Handler handler) {
        InputTransaction inputTransaction = new InputTransaction(settingsValues, Event.pick(suggestionInfo.mWord), keyboardShiftState);
        // Setting the picked word as composing text replaces the typed letters in place, and
        // finishing keeps it as plain text. The composer is already empty, so the selection update
        // that follows ends nothing.
        mConnection.setComposingText(suggestionInfo.mWord, 1);
        mWordComposer.reset();
        mConnection.finishComposingText();
        mConnection.commitText(" ", 1);
        mDictionaryFacilitator.addToUserHistory(suggestionInfo.mWord);
        Analytics.getInstance().logEvent(1, "word");
        // The trailing space counts as the first of a run, so one more space can turn it into a
        // period under the double-space setting.
        mSpaceCount = 1;
        inputTransaction.setDidAffectContents();
        inputTransaction.setRequiresUpdateSuggestions();
        inputTransaction.requireShiftUpdate(InputTransaction.SHIFT_UPDATE_NOW);
        return inputTransaction;
    }

    /** Commits the word being typed, then the separator. */
    public void commitTyped(SettingsValues settingsValues, String separator) {
        if (mWordComposer.isComposingWord()) {
            String typedWord = mWordComposer.getTypedWord();
            // The composer is emptied before the editor is touched. When the editor then reports
            // the cursor move, onUpdateSelection sees no word in progress and leaves it alone.
            mWordComposer.reset();
            mConnection.setComposingText(typedWord, 1);
            mConnection.finishComposingText();
            mDictionaryFacilitator.addToUserHistory(typedWord);
            Analytics.getInstance().logEvent(1, "word");
        }
        // Null or empty separators are skipped, which is how enter, gesture starts and plain word
        // commits reuse this method.
        if (!TextUtils.isEmpty(separator)) {
            mConnection.commitText(separator, 1);
        }
    }

    /** The selection moved: a move away from the word being typed ends it. Returns whether it moved. */
    public boolean onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd,
                                     SettingsValues settingsValues) {
        if (oldSelStart == newSelStart && oldSelEnd == newSelEnd) {
            return false;
        }
        // The move counts as the word's own typing when the cursor is collapsed and the text right
        // before it equals the word. With cat in progress and the cursor after it, the three chars
        // are cat. A tap elsewhere finds other text there, so the word is ended.
        boolean expected = mWordComposer.isComposingWord() && newSelStart == newSelEnd
                && mConnection.getTextBeforeCursor(mWordComposer.getTypedWord().length(), 0)
                .toString().equals(mWordComposer.getTypedWord());
        if (!expected && mWordComposer.isComposingWord()) {
            mConnection.finishComposingText();
            mWordComposer.reset();
        }
        return true;
    }

    public boolean retryResetCachesAndReturnSuccess(boolean tryResumeSuggestions, int remainingTries, Handler handler) {
        return mConnection.resetCachesUponCursorMoveAndReturnSuccess(0, 0, false);
    }

    public void setSuggestedWords(SuggestedWords suggestedWords) {
        mSuggestedWords = suggestedWords;
    }

    /**
     * Only the typed word and the sequence number are used; the lookup always runs in the typing
     * input style.
     */
    public void getSuggestedWords(SettingsValues settingsValues, Keyboard keyboard, int keyboardShiftMode, int sessionId,
                                  int sequenceNumber, Suggest.OnGetSuggestedWordsCallback callback) {
        mSuggest.getSuggestedWords(mWordComposer.getTypedWord(), SuggestedWords.INPUT_STYLE_TYPING, sequenceNumber, callback);
    }

    /** Looks the suggestions up now and shows them in the strip; none while the menu's word-suggestion item is off. */
    public void performUpdateSuggestionStripSync(SettingsValues settingsValues, int inputStyle) {
        // The strip is emptied instead when settings need no lookup, when no word is in progress,
        // or when the word-suggestion preference is off.
        if (!settingsValues.needsToLookupSuggestions() || !mWordComposer.isComposingWord()
                || !PrefUtils.isSuggestionEnabled(PreferenceManager.getDefaultSharedPreferences(mLatinIME))) {
            ((SuggestionStripViewAccessor) mLatinIME).setNeutralSuggestionStrip();
            return;
        }
        mSuggest.getSuggestedWords(mWordComposer.getTypedWord(), inputStyle, 0,
                words -> ((SuggestionStripViewAccessor) mLatinIME).showSuggestionStrip(words));
    }

    /** Auto-capitalization of the next letter, when the user turned it on. */
    public int getCurrentAutoCapsState(SettingsValues settingsValues) {
        EditorInfo editorInfo = mLatinIME.getCurrentInputEditorInfo();
        // Returns 0, meaning no caps, when auto-cap is off, when there is no editor, or when its
        // input type is TYPE_NULL. Otherwise the editor's caps mode at the cursor decides.
        if (!settingsValues.mAutoCap || editorInfo == null || editorInfo.inputType == 0) {
            return 0;
        }
        return mConnection.getCursorCapsMode(editorInfo.inputType);
    }

    public int getCurrentRecapitalizeState() {
        return NOT_A_RECAPITALIZE_MODE;
    }

    /** The connection that sends the editor's app private commands. */
    public RichInputConnection getPrivateCommandPerformer() {
        return mConnection;
    }

    /** A gesture over the keys begins: the word being typed is committed first. */
    public void onStartBatchInput(SettingsValues settingsValues, KeyboardSwitcher keyboardSwitcher, Handler handler) {
        commitTyped(settingsValues, "");
    }

    /** The keyboard view reports no gesture points (gesture typing is off), so there is nothing to decode. */
    public void onUpdateBatchInput(InputPointers batchPointers) {
    }

    public void onEndBatchInput(InputPointers batchPointers) {
    }

    public void onCancelBatchInput(Handler handler) {
        setSuggestedWords(SuggestedWords.getEmptyInstance());
    }

    public void onUpdateTailBatchInputCompleted(SettingsValues settingsValues, SuggestedWords suggestedWords,
                                                KeyboardSwitcher keyboardSwitcher) {
        setSuggestedWords(suggestedWords);
    }

    /** Where the word being typed starts in the editor's text. */
    public int getComposingStart() {
        // Takes the text before the cursor and subtracts the word's length: with "hello wor"
        // before the cursor and wor being typed, 9 - 3 = 6.
        CharSequence before = mConnection.getTextBeforeCursor(Integer.MAX_VALUE / 2, 0);
        return (before == null ? 0 : before.length()) - getComposingLength();
    }

    public int getComposingLength() {
        return mWordComposer.getTypedWord().length();
    }
}
