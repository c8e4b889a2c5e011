/*
 * Robolectric tests that drive the keyboard service end to end, from key touches through to the
 * text that lands in an EditText. setUp builds a fresh editor, starts an EditorLatinIME whose
 * input connection is that editor, creates and starts its input view the way the platform does,
 * and switches to Uyghur. Tests then tap keys by sending touch events to the centres of keys on
 * the laid-out MainKeyboardView, run the main looper, and check the editor's text, keyboard ids,
 * panel visibility, preferences and analytics counters. The static editor field and the
 * "vellavio.server" system property carry state between the test and the service, and tearDown
 * clears the property. Lists are laid out before their rows are read, because a RecyclerView binds
 * no view holders until it has been laid out.
 */
package cn.vellavio.ime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.bean.ShortCutsGroupsBean;
import cn.vellavio.ime.bean.skin.SkinKey;
import cn.vellavio.ime.utils.RealmUtils;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.keyboard.MainKeyboardView;
import cn.vellavio.pinyin.MoreCandidatesView;
import unnamed.KeyboardSwitcher;

/** The keyboard service starts, shows its keyboard over an editor and types what its keys say. */
@RunWith(RobolectricTestRunner.class)
public class LatinIMETest {
    /**
     * Static because Robolectric builds EditorLatinIME through its no-argument constructor, so the
     * nested class cannot capture a test instance and reads this field instead. setUp replaces it
     * for each test, and a service made later in the same test (the reload in the resize test)
     * binds to the same editor.
     */
    private static EditText editor;
    /**
     * The service under test. setUp assigns it, and aResizedKeyboardKeepsItsHeightAfterAReload
     * replaces it with a second service to check what survives a reload.
     */
    private LatinIME ime;

    /** The keyboard bound to the test's editor, as the system binds it to the focused one. */
    public static final class EditorLatinIME extends LatinIME {
        /**
         * One EditorInfo per service, handed back on every call, so tests that change its
         * packageName or inputType and then call onStartInputView are seen by the service.
         */
        private final EditorInfo editorInfo = new EditorInfo();
        /**
         * Null until the service first asks for a connection, then reused for the rest of the
         * service's life.
         */
        private InputConnection connection;

        {
            // Plain text class, so the field starts as an ordinary text editor.
            // aFieldRestartedAsAPasswordFieldShowsNoSuggestions later ORs in the password
            // variation on this same object.
            editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
        }

        /**
         * Stands in for the binding the system gives the focused editor: each commit, delete and
         * selection change the service makes goes to the test's EditText.
         */
        @Override
        public InputConnection getCurrentInputConnection() {
            // Created lazily, not in the constructor, because the static editor is set in setUp
            // before the service exists. Caching keeps one connection, so every commit reaches the
            // same editor.
            if (connection == null) {
                // EditText.onCreateInputConnection also fills in fields of the EditorInfo it is
                // given, as the platform method does, so the shared editorInfo is the one it
                // updates.
                connection = editor.onCreateInputConnection(editorInfo);
            }
            return connection;
        }

        /**
         * Returns the shared instance rather than a copy, so a test's changes to it are visible to
         * the service at once.
         */
        @Override
        public EditorInfo getCurrentInputEditorInfo() {
            return editorInfo;
        }

        @Override
        public android.view.inputmethod.InputBinding getCurrentInputBinding() {
            // Uses this process's uid and pid, the same uid the tests pass to setNameForUid when
            // they make the package manager report a package name.
            return new android.view.inputmethod.InputBinding(null, null, android.os.Process.myUid(), android.os.Process.myPid());
        }
    }

    /**
     * Null in tests that never call startServer; tearDown checks for that before stopping
     * anything.
     */
    private cn.vellavio.server.AppServer server;

    /** The server stand-in, in process, with the app's hosts pointed at it. */
    private void startServer() throws java.io.IOException {
        // Starts the server in this process; it has to be running before a test drives any feature
        // that fetches from it.
        server = cn.vellavio.server.AppServer.start();
        // Publishes the server's url under "vellavio.server", the property tearDown clears
        // afterwards.
        System.setProperty("vellavio.server", server.url());
    }

    @org.junit.After
    public void tearDown() {
        // Only tests that started a server have anything to undo here.
        if (server != null) {
            // Cleared before the server stops, so no later test in the same JVM reads the url of a
            // stopped server.
            System.clearProperty("vellavio.server");
            server.stop();
        }
    }

    @Before
    public void setUp() {
        // the picture provider keeps the folders of the first test that used it; each test has its own
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.content.FileProvider.class, "sCache")).clear();
        // A new editor for each test, so no test sees text left by an earlier one. It is assigned
        // before the service starts, because the service's first getCurrentInputConnection reads
        // this field.
        editor = new EditText(RuntimeEnvironment.getApplication());
        // setupService creates the service and runs its onCreate.
        ime = Robolectric.setupService(EditorLatinIME.class);
        // The platform's order when it shows a keyboard: create the input view, install it, start
        // input, then start the input view. Both start calls use the shared EditorInfo, and
        // restarting is false, as for a field focused for the first time.
        View inputView = ime.onCreateInputView();
        ime.setInputView(inputView);
        ime.onStartInput(ime.getCurrentInputEditorInfo(), false);
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        // Every test begins on Uyghur, so uyghurKeysTypeUyghurLetters can assert KEYBOARD_UG_26
        // without switching, and tests that need another language switch explicitly.
        switchTo("ug");
    }

    /** Switches the language, and tells the keyboard of its new subtype as the system does then. */
    private void switchTo(String language) {
        // changeKeyboardLayoutSet can post work to the main looper. Idling runs it before the
        // current subtype is read, so the callback gets the new language's subtype rather than the
        // old one.
        ime.changeKeyboardLayoutSet(language);
        shadowOf(Looper.getMainLooper()).idle();
        // Reports the subtype change back to the service, as the system does after a switch.
        ime.onCurrentInputMethodSubtypeChanged(ime.mRichImm.getCurrentSubtype().getRawSubtype());
    }

    private MainKeyboardView keyboardView() {
        // Measured at an exact width of 1080 and an unspecified height, so the keyboard picks its
        // own height. The resize test relies on that height being 708 times the vertical scale.
        MainKeyboardView view = ime.mKeyboardSwitcher.getKeyboardView();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Laying out on every call gives the keys their coordinates before touch events are aimed
        // at them, including after a switch that changed the keyboard.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private int keyboardId() {
        // The id of the keyboard now shown, compared against the KeyboardSwitcher constants.
        return ime.mKeyboardSwitcher.getKeyboard().mId.keyboardId;
    }

    /** The key of the shown keyboard that types the code. */
    private SkinKey key(int code) {
        // Linear search of the shown keyboard's keys; the first key with the code wins. A code
        // missing from the current layout fails the test with the keyboard id in the message,
        // which helps when a switch did not happen.
        for (SkinKey key : keyboardView().getKeyboard().keyboard.keys) {
            if (key.keyCode == code) {
                return key;
            }
        }
        throw new AssertionError("no key " + code + " on keyboard " + keyboardId());
    }

    /** A finger down on the key, held for the given time, then lifted. */
    private void press(int code, long heldMillis) {
        MainKeyboardView view = keyboardView();
        SkinKey key = key(code);
        // Aims at the key's centre. For example, a key at x 0 with width 108 is touched at x 54.
        float x = key.x + key.width / 2f;
        float y = key.y + key.height / 2f;
        // The down and up events share one downTime, so the view sees them as a single gesture.
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the looper clock by heldMillis lets long-press timers fire while the finger is
        // down. With 0, as in tap, nothing delayed fires before the lift.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(heldMillis));
        // The up event carries the clock's time after the hold, so the gesture lasts heldMillis.
        view.onTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Runs whatever the lift posted, such as commits and suggestion updates, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(int code) {
        press(code, 0);
    }

    private void type(String text) {
        // Each code point is used as a key code, so a character outside the basic plane still
        // gives one code. Every character must have a key on the keyboard now shown, or key()
        // throws.
        text.codePoints().forEach(this::tap);
    }

    @Test
    public void englishKeysTypeHello() {
        // Switches away from the Uyghur default set in setUp and checks the switch took effect
        // before typing.
        switchTo("en");
        assertEquals(KeyboardSwitcher.KEYBOARD_EN, keyboardId());
        type("hello");
        assertEquals("hello", editor.getText().toString());
    }

    @Test
    public void uyghurKeysTypeUyghurLetters() {
        assertEquals(KeyboardSwitcher.KEYBOARD_UG_26, keyboardId());
        type("سالام");
        assertEquals("سالام", editor.getText().toString());
    }

    @Test
    public void spaceDeleteEnterAndShiftAct() {
        switchTo("en");
        // Works through the trace "ab", delete removes b, space ends "a", shift capitalises the
        // next letter only, and enter ends "C". That gives "a C\n" and two counted words.
        type("ab");
        tap(Constants.CODE_DELETE);
        tap(Constants.CODE_SPACE);
        tap(Constants.CODE_SHIFT);
        type("c");
        tap(Constants.CODE_ENTER);
        assertEquals("a C\n", editor.getText().toString());
        assertEquals(2, unnamed.Analytics.getInstance().getStatistic().dayWordInputCount);
    }

    @Test
    public void eachSwitchShowsItsKeyboard() {
        // Each swipeLeft is idled before the check, so the switch has finished. UG moves to EN and
        // then to ZH_26, and the static mIschinese flag follows the Chinese keyboard.
        ime.swipeLeft();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_EN, keyboardId());
        ime.swipeLeft();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_ZH_26, keyboardId());
        assertEquals(true, LatinIME.mIschinese);
        // Two swipes right without idling in between still end on UG_26 once the looper runs, and
        // mIschinese is cleared again.
        ime.swipeRight();
        ime.swipeRight();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_UG_26, keyboardId());
        assertEquals(false, LatinIME.mIschinese);

        // The action bar's English button switches language the same way a swipe does.
        ime.mActionBarView.findViewById(R.id.acb_ib_en).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_EN, keyboardId());

        // The symbol key toggles, so two taps return to the English letters.
        tap(Constants.CODE_SWITCH_ALPHA_SYMBOL);
        assertEquals(KeyboardSwitcher.KEYBOARD_SYMBOLS, keyboardId());
        tap(Constants.CODE_SWITCH_ALPHA_SYMBOL);
        assertEquals(KeyboardSwitcher.KEYBOARD_EN, keyboardId());

        // After the Uyghur button, action code -27 followed by item 1 of the choose-keyboard grid
        // gives KEYBOARD_UG_32. theKeyboardKeyOpensTheChooseKeyboardPanel reaches the same grid
        // from a key.
        ime.mActionBarView.findViewById(R.id.acb_ib_uy).performClick();
        ime.onActionBarClick(-27);
        ime.mKeyboardSwitcher.chooseKeyboardView.gridView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_UG_32, keyboardId());
    }

    /** The Chinese keyboard, behind the engine's licence gate (its stand-in always refuses). */
    private void chineseBehindTheGate() {
        // Writes a login code and a session from beginSession(true) straight into the helper.
        // aChineseKeyStopsAtTheLicenceGate switches to zh without these writes, and there typing
        // yields no words at all.
        switchTo("zh");
        ime.daNiuKBHelper.loginCode = 0;
        ime.daNiuKBHelper.sessionCode = ime.daNiuKBHelper.chineseInputManager.beginSession(true);
    }

    /** Lays the candidate strip out, as the window would, so its list makes its rows. */
    private void layOutStrip() {
        // The strip gets an exact 1080 by 128 size and a layout. Without them its RecyclerView has
        // bound no rows, and findViewHolderForAdapterPosition returns null.
        View strip = ime.mVellavioCandidateView;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(128, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 128);
    }

    @Test
    public void pinyinBecomesChineseAndAssociationFollows() {
        chineseBehindTheGate();
        // While pinyin is being typed nothing reaches the editor; the words only fill the helper's
        // candidate list, first "你好".
        type("nihao");
        assertEquals("你好", ime.daNiuKBHelper.getChineseWords().get(0));
        assertEquals("", editor.getText().toString());
        layOutStrip();
        // A click on row 0 commits the first candidate. After idling, the association words for
        // it, such as "的", replace the list.
        ime.mVellavioCandidateView.candidateList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好", editor.getText().toString());
        assertEquals(true, ime.daNiuKBHelper.getChineseWords().contains("的"));
    }

    @Test
    public void wordsEndedByEnterAndChineseWordsAreCounted() {
        switchTo("en");
        // The first enter ends "ok" and counts one word. The second enter has no word before it,
        // so the count stays 1.
        type("ok");
        tap(Constants.CODE_ENTER);
        tap(Constants.CODE_ENTER);
        assertEquals(1, unnamed.Analytics.getInstance().getStatistic().dayWordInputCount);
        chineseBehindTheGate();
        type("nihao");
        // A space on the Chinese keyboard commits the first candidate with no space after it and
        // counts a second word.
        tap(Constants.CODE_SPACE);
        assertEquals(2, unnamed.Analytics.getInstance().getStatistic().dayWordInputCount);
        type("nihao");
        layOutStrip();
        // Picking from the strip also counts a word. Both commits join directly, giving
        // "ok\n\n你好你好" and a count of 3.
        ime.mVellavioCandidateView.candidateList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("ok\n\n你好你好", editor.getText().toString());
        assertEquals(3, unnamed.Analytics.getInstance().getStatistic().dayWordInputCount);
    }

    @Test
    public void aChineseKeyStopsAtTheLicenceGate() {
        // No gate setup here, unlike chineseBehindTheGate: the typed pinyin yields no words and
        // commits nothing.
        switchTo("zh");
        type("ni");
        assertEquals(0, ime.daNiuKBHelper.getChineseWords().size());
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void nineKeyDigitsGiveSyllablesAndCandidates() {
        chineseBehindTheGate();
        // Index 5 selects the nine-key Chinese layout; the letters typed next are the codes of its
        // digit keys.
        ime.SwitchKeyboard(5);
        assertEquals(KeyboardSwitcher.KEYBOARD_ZH_9, keyboardId());
        type("mggam"); // the keys 6 4 4 2 6: ni hao
        assertEquals(true, ime.daNiuKBHelper.getChineseWords().contains("你好"));
        // Besides whole words, the nine-key layout lists syllables such as "ni" in keyboardList.
        assertEquals(true, ime.mKeyboardSwitcher.keyboardList.items.contains("ni"));
    }

    @Test
    public void theMoreCandidatesPanelOpensDeletesAndPicks() {
        chineseBehindTheGate();
        type("nihao");
        // moreArea opens the full candidate panel, kept as candidateView on the switcher.
        ime.mVellavioCandidateView.moreArea.performClick();
        MoreCandidatesView panel = ime.mKeyboardSwitcher.candidateView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // After clicks on the panel's parent and description views, the shown pinyin is "niha",
        // one letter shorter than "nihao".
        panel.findViewById(R.id.parent).performClick();
        panel.findViewById(R.id.description).performClick();
        assertEquals("niha", ime.daNiuKBHelper.getDisplaySymbol());
        // The word list is read again after the deletion, so the expected text is the first
        // candidate for "niha", not for "nihao".
        String first = ime.daNiuKBHelper.getChineseWords().get(0);
        // Calls the adapter's click listener directly with position 0, as a tap on the first cell
        // would, then idles so the commit reaches the editor.
        panel.newMoreCandidatesAdapter.getOnItemClickListener().onItemClick(panel.newMoreCandidatesAdapter, panel, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, editor.getText().toString());
    }

    @Test
    public void aCandidateWiderThanThePanelTakesARowOfItsOwn() throws InterruptedException {
        // A 3000-character candidate sits between two short ones; the adapter is built for Uyghur.
        cn.vellavio.pinyin.MoreCandidatesAdapter adapter = new cn.vellavio.pinyin.MoreCandidatesAdapter(
                java.util.Arrays.asList("a", "x".repeat(3000), "b"), ime, "ug", false);
        // ClacList runs on its own daemon thread with a 10 second join, so a row computation that
        // never ends fails the isAlive check instead of hanging the run. Being a daemon, a stuck
        // thread does not keep the JVM alive.
        Thread rows = new Thread(adapter::ClacList);
        rows.setDaemon(true);
        rows.start();
        rows.join(10000);
        assertEquals(false, rows.isAlive());
        // Three entries in useList for three candidates matches the test's name: the wide word
        // sits on its own row instead of merging with "a" or "b".
        assertEquals(3, adapter.useList.size());
    }

    @Test
    public void englishSuggestionsFollowTheTypedPrefixAndAPickCommits() {
        switchTo("en");
        type("hel");
        // Suggestions update after a delay, so a second of looper time lets them arrive before
        // they are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Index 1 of the suggestions is expected to be "hello" for the prefix "hel".
        assertEquals("hello", ime.mInputLogic.mSuggestedWords.getWord(1));
        ime.pickSuggestionManually(ime.mInputLogic.mSuggestedWords.getInfo(1));
        // A manual pick replaces the typed prefix and adds a space, giving "hello ".
        assertEquals("hello ", editor.getText().toString());
    }

    /** Lays the panels out, as the window would, so their lists make their rows. */
    private void layOut(View view) {
        // Exactly 1080 by 900, tall enough for the panels' lists to bind their first rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 900);
    }

    @Test
    public void aCopyBeforeTheKeyboardIsShownIsKeptAndAClosedKeyboardStopsListening() {
        // A second service, created but never given an input view, so only what its onCreate sets
        // up is in play.
        org.robolectric.android.controller.ServiceController<EditorLatinIME> service = Robolectric.buildService(EditorLatinIME.class).create();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                ime.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy happens with no input view shown, yet isFastCopy turns true, so the clipboard
        // listener is registered from creation.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "early words"));
        assertTrue(service.get().isFastCopy);
        // After destroy the flag is reset by hand and a new copy leaves it false, which shows
        // destroy removed the listener.
        service.destroy();
        service.get().isFastCopy = false;
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "later words"));
        assertEquals(false, service.get().isFastCopy);
    }

    @Test
    public void aCopiedTextIsKeptAndTheClipboardPanelCommitsIt() {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                ime.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // Both services use the application's ClipboardManager; idling delivers the change to the
        // listener before the panel is opened.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(null, "copied words"));
        shadowOf(Looper.getMainLooper()).idle();
        // Action code -26 opens the clipboard panel, whose first row is expected to be the latest
        // copy.
        ime.onActionBarClick(-26);
        View panel = ime.mKeyboardSwitcher.clipBoardView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        layOut(panel);
        androidx.recyclerview.widget.RecyclerView list = panel.findViewById(R.id.clip_prent);
        // Committing a clip also bumps the clipboard counter, and the back button hides the panel
        // with GONE.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("copied words", editor.getText().toString());
        assertEquals(1, unnamed.Analytics.getInstance().getStatistic().dayClipboardInputCount);
        panel.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void theCommonSentencesPanelCommitsASentence() {
        // The sentence points at the group through parentId "g1". Both are stored in one
        // insertList call before the panel is opened, so the panel reads them from Realm.
        ShortCutsGroupsBean group = new ShortCutsGroupsBean();
        group.setGroupId("g1");
        group.setGroupName("Greetings");
        ShortCutSentencesBean sentence = new ShortCutSentencesBean();
        sentence.setItemId("s1");
        sentence.setParentId("g1");
        sentence.setContent("Good morning");
        new RealmUtils().insertList(java.util.Arrays.asList(group, sentence));
        // Action code -33 opens the common-sentences panel; its first row is the single stored
        // sentence.
        ime.onActionBarClick(-33);
        View panel = ime.mKeyboardSwitcher.commonSentence;
        assertEquals(View.VISIBLE, panel.getVisibility());
        layOut(panel);
        androidx.recyclerview.widget.RecyclerView list = panel.findViewById(R.id.rv_sentences);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Good morning", editor.getText().toString());
        assertEquals(1, unnamed.Analytics.getInstance().getStatistic().daySentenceInputCount);
    }

    @Test
    public void theMenuGridOpensItsPanelsAndFlipsItsSwitches() {
        ime.mActionBarView.findViewById(R.id.acb_ib_setting).performClick();
        cn.vellavio.keyboard.menutab.MenuTabView menu = ime.mKeyboardSwitcher.menuTabView;
        assertEquals(View.VISIBLE, menu.getVisibility());
        // Reads the current setting first, so the check holds whichever value the preferences
        // start with.
        boolean pinyin = unnamed.PrefUtils.isPinyinEnabled(android.preference.PreferenceManager.getDefaultSharedPreferences(ime));
        // Positions come from indexOf on the menu's items, so reordering the grid does not break
        // the test.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.pinyinItem), 0);
        assertEquals(!pinyin, unnamed.PrefUtils.isPinyinEnabled(android.preference.PreferenceManager.getDefaultSharedPreferences(ime)));
        // Opening a panel from the grid hides the menu with GONE.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.sentenceItem), 0);
        assertEquals(View.VISIBLE, ime.mKeyboardSwitcher.commonSentence.getVisibility());
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void theCaretPadMovesTheCaretAndSelects() {
        switchTo("en");
        // "hello " is 6 characters, so begin puts the caret at 0, select-all spans 6, and end
        // collapses the selection at 6.
        type("hello");
        tap(Constants.CODE_SPACE);
        // Action code -30 opens the caret pad.
        ime.onActionBarClick(-30);
        View pad = ime.mKeyboardSwitcher.caretControlView;
        assertEquals(View.VISIBLE, pad.getVisibility());
        pad.findViewById(R.id.cc_iv_begin).performClick();
        assertEquals(0, editor.getSelectionStart());
        pad.findViewById(R.id.cc_iv_selectall).performClick();
        assertEquals(6, editor.getSelectionEnd() - editor.getSelectionStart());
        pad.findViewById(R.id.cc_iv_end).performClick();
        assertEquals(6, editor.getSelectionStart());
        assertEquals(6, editor.getSelectionEnd());
    }

    @Test
    public void theKeyFeedbackPanelKeepsSoundAndVibration() {
        // Menu code -23 opens the sound and vibration panel.
        ime.onMenuTabClick(-23);
        cn.vellavio.keyboard.volumecontrol.VolumeControlView panel = ime.mKeyboardSwitcher.volumeControlView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        boolean sound = panel.volumeSwitch.isChecked();
        // Flipping the switch must update both the live settings and the stored "sound_on"
        // preference.
        panel.volumeSwitch.setChecked(!sound);
        assertEquals(!sound, ime.mSettings.getCurrent().mSoundOn);
        // The default passed to getBoolean is the old value, so if the key was never written the
        // read returns the old value and the assertion fails.
        assertEquals(!sound, android.preference.PreferenceManager.getDefaultSharedPreferences(ime).getBoolean("sound_on", sound));
    }
    private void touch(View view) {
        // Down and up at (10, 10) through dispatchTouchEvent, for items that react to touches
        // rather than to performClick.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** The keyboard's window shows, as the system shows it on a request to type: it gets its token, and its pages are made. */
    private void showWindow() {
        // Gives the keyboard's window a token through reflection, as the system would, so showing
        // it can proceed.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.IBinder.class, new android.os.Binder()));
        // Sets the same flag InputMethodService keeps when the system asks for input, before
        // showWindow(true) shows the window and creates its pages.
        org.robolectric.util.ReflectionHelpers.setField(ime, "mShowInputRequested", true);
        ime.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEmojiPanelCommitsAnEmojiAndAKaomoji() {
        // The emoji button opens the panel; the window is shown before layout so its pages are
        // created.
        ime.mActionBarView.findViewById(R.id.acb_ib_emoji).performClick();
        cn.vellavio.keyboard.emoji.EmotionView panel = ime.mKeyboardSwitcher.emotionView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        showWindow();
        layOut(panel);
        // Row 1 of the emoji page is touched rather than clicked, and commits its emoji.
        touch(panel.emojiView.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("\uD83D\uDE00", editor.getText().toString());
        // Tab 2 moves the pager to page 2, whose row 1 commits the kaomoji after the emoji. Both
        // commits count, so the emoji counter reaches 2.
        panel.tabRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, panel.viewPager.getCurrentItem());
        layOut(panel);
        panel.textEmotionView.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("\uD83D\uDE00*.\u3002(\u0e51\uff65\u2200\uff65\u0e51)*.\u3002", editor.getText().toString());
        assertEquals(2, unnamed.Analytics.getInstance().getStatistic().dayEmojiInputCount);
        // The back button hides the panel with GONE.
        panel.findViewById(R.id.back).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** The emoji panel's page of a tab, laid out. */
    private cn.vellavio.keyboard.emoji.EmotionView openEmojiTab(int tab) {
        ime.mActionBarView.findViewById(R.id.acb_ib_emoji).performClick();
        cn.vellavio.keyboard.emoji.EmotionView panel = ime.mKeyboardSwitcher.emotionView;
        showWindow();
        // Laid out before the tab click so the tab row has view holders to click.
        layOut(panel);
        panel.tabRecycler.findViewHolderForAdapterPosition(tab).itemView.performClick();
        // Idling lets the pager switch pages, and the second layout binds the rows of the new
        // page.
        shadowOf(Looper.getMainLooper()).idle();
        layOut(panel);
        return panel;
    }

    /** Waits (for pictures loaded or answers from the server) until the condition holds. */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checked once before sleeping, so a condition that already holds costs no wait.
        boolean met = condition.getAsBoolean();
        // At most 500 rounds of 20 ms, about 10 seconds. Sleeping gives other threads real time,
        // and idling runs whatever they posted to the main thread, since the looper does not
        // advance on its own here.
        for (int i = 0; i < 500 && !met; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            met = condition.getAsBoolean();
        }
        // Fails the test if the condition never held in time.
        org.junit.Assert.assertTrue(met);
    }

    private android.content.Intent startedActivity() throws InterruptedException {
        // A one-element array lets the lambda store the intent it found. getNextStartedActivity
        // removes what it returns, so each call of this helper yields the next activity started.
        android.content.Intent[] started = new android.content.Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void aBuiltInPictureGoesThroughTheShareSheet() throws InterruptedException {
        // Makes the package manager report a package name for this process's uid, the uid the
        // service's binding carries.
        shadowOf(ime.getPackageManager()).setNameForUid(android.os.Process.myUid(), "com.example.notes");
        // Tab 3 is expected to open page 3, the built-in pictures.
        cn.vellavio.keyboard.emoji.EmotionView panel = openEmojiTab(3);
        assertEquals(3, panel.viewPager.getCurrentItem());
        // Clicking picture 1 shows the share view; its system button starts a chooser.
        panel.picEmotionView.emotionRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.VISIBLE, ime.mEmotionShareView.getVisibility());
        ime.mEmotionShareView.findViewById(R.id.share_to_system).performClick();
        android.content.Intent chooser = startedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.getAction());
        // The send intent inside the chooser carries the picture as a content uri whose last
        // segment is vellavio_emotion_1.gif. After sharing, the share view turns INVISIBLE.
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        android.net.Uri picture = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        assertEquals("vellavio_emotion_1.gif", picture.getLastPathSegment());
        assertEquals(View.INVISIBLE, ime.mEmotionShareView.getVisibility());
    }

    @Test
    public void aLocalPackShowsItsPicturesAndSendsOne() throws Exception {
        // Builds a local pack on disk: a folder under files/face/7/ with one picture copied from
        // the app's assets and an info.ini listing it.
        java.io.File dir = new java.io.File(ime.getFilesDir(), "face/7/");
        dir.mkdirs();
        try (java.io.InputStream in = ime.getAssets().open("vellavio_emotion/vellavio_emotion_2.gif")) {
            java.nio.file.Files.copy(in, new java.io.File(dir, "a.gif").toPath());
        }
        // The info file's "pics" array names the pictures of the pack, here only a.gif.
        java.nio.file.Files.write(new java.io.File(dir, "info.ini").toPath(), "{\"pics\":[\"a.gif\"]}".getBytes());
        cn.vellavio.ime.bean.FaceModel pack = new cn.vellavio.ime.bean.FaceModel();
        pack.setFaceId("7");
        pack.setFaceName("Pack");
        pack.setFaceIcon("a.gif");
        // The pack's saveDir ends with "/", and picPaths is expected to be that folder plus the
        // file name.
        pack.setSaveDir(dir.getPath() + "/");
        new RealmUtils().insertSingle(pack);
        shadowOf(ime.getPackageManager()).setNameForUid(android.os.Process.myUid(), "com.example.notes");
        // Tab 4 opens pager page 1, so tab index and page index differ here.
        cn.vellavio.keyboard.emoji.EmotionView panel = openEmojiTab(4);
        assertEquals(1, panel.viewPager.getCurrentItem());
        assertEquals(java.util.Arrays.asList(dir.getPath() + "/a.gif"), panel.picPaths);
        panel.picRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.content.Intent send = startedActivity();
        // Tapping a picture sends it straight to the app with ACTION_SEND, and the type is
        // image/png even though the file is a gif.
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
    }

    /** Drags the resize frame's top edge up by the given pixels, and lets go. */
    private void dragResizeTopUp(float pixels) {
        cn.vellavio.keyboard.resize.KeyboardResizeView resize = ime.mKeyboardResizeView;
        // measure(0, 0) means unspecified in both directions, so the frame takes its wanted size
        // before it is laid out.
        resize.measure(0, 0);
        resize.layout(0, 0, resize.getMeasuredWidth(), resize.getMeasuredHeight());
        float x = resize.getWidth() / 2f;
        // The grab point is the top edge reported by getInputTopY, at the frame's horizontal
        // centre.
        float top = resize.getInputTopY();
        long now = SystemClock.uptimeMillis();
        resize.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, top, 0));
        // One move carries the edge up by the given pixels, then the finger lifts there.
        resize.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, top - pixels, 0));
        resize.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, top - pixels, 0));
    }

    @Test
    public void aResizedKeyboardKeepsItsHeightAfterAReload() {
        // Menu code -53 opens the resize frame.
        ime.onMenuTabClick(-53);
        assertEquals(View.VISIBLE, ime.mKeyboardResizeView.getVisibility());
        dragResizeTopUp(20);
        float scale = cn.vellavio.ime.common.Configs.V_Scale;
        // Raising the top by 20 pixels scales the height by 20 over IME_KEYBOARD_H. For example,
        // with a keyboard height of 400 the scale would be 1.05.
        assertEquals(1f + 20f / cn.vellavio.ime.common.Configs.IME_KEYBOARD_H, scale, 0.001f);
        // Resets the static scale so the check after the reload proves the value comes back from
        // storage rather than from memory.
        cn.vellavio.ime.common.Configs.V_Scale = 1f;
        ime = Robolectric.setupService(EditorLatinIME.class);
        ime.setInputView(ime.onCreateInputView());
        ime.onStartInputView(ime.getCurrentInputEditorInfo(), false);
        assertEquals(scale, cn.vellavio.ime.common.Configs.V_Scale, 0f);
        // The reloaded keyboard's measured height is 708 times the restored scale, truncated to an
        // int.
        assertEquals((int) (708 * scale), keyboardView().getMeasuredHeight());
    }

    @Test
    public void theNightItemDimsTheKeyboardAndUndimsIt() {
        showWindow();
        // Menu code -24 toggles the night mask, VISIBLE on the first call and INVISIBLE on the
        // second.
        ime.onMenuTabClick(-24);
        assertEquals(View.VISIBLE, ime.mMask.getVisibility());
        ime.onMenuTabClick(-24);
        assertEquals(View.INVISIBLE, ime.mMask.getVisibility());
    }

    @Test
    public void theAgreementShowsUntilAgreedAndTheShareDialogShares() throws InterruptedException {
        showWindow();
        // The first time the window is shown, the agreement dialog appears.
        ime.onWindowShown();
        android.app.AlertDialog agreement = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, agreement.isShowing());
        // Agreeing writes showAgreement false into the "agreementActivity" preferences.
        agreement.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, ime.getSharedPreferences("agreementActivity", 0).getBoolean("showAgreement", true));
        // Action code -38 opens a share dialog, which must be a different dialog from the
        // agreement.
        ime.onActionBarClick(-38);
        android.app.AlertDialog share = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        org.junit.Assert.assertNotSame(agreement, share);
        share.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        android.content.Intent chooser = startedActivity();
        android.content.Intent send = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        // The text shared through the chooser is the app's name string.
        assertEquals(ime.getString(R.string.app_name), send.getStringExtra(android.content.Intent.EXTRA_TEXT));
    }

    @Test
    public void theExtendsInputSendsShapedUyghurOnlyForVipInAVideoEditor() {
        showWindow();
        // Menu code -34 opens the extends input bar; its text is set directly rather than typed.
        ime.onMenuTabClick(-34);
        cn.vellavio.keyboard.extendsinput.ExtendsInputView bar = ime.mKeyboardSwitcher.extendsInputView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.textInput.setText("\u0633\u0627\u0644\u0627\u0645");
        shadowOf(ime.getPackageManager()).setNameForUid(android.os.Process.myUid(), "com.example.notes");
        // With this package name the send commits nothing.
        bar.sendIcon.performClick();
        assertEquals("", editor.getText().toString());
        shadowOf(ime.getPackageManager()).setNameForUid(android.os.Process.myUid(), "com.lemon.lv");
        // setIsVip is static, so it is reset in finally to keep the VIP state out of later tests
        // even when the click throws.
        cn.vellavio.keyboard.extendsinput.ExtendsInputView.setIsVip(true);
        try {
            bar.sendIcon.performClick();
        } finally {
            cn.vellavio.keyboard.extendsinput.ExtendsInputView.setIsVip(false);
        }
        // With the second package name and VIP on, the send commits text that differs from what
        // was typed.
        assertEquals("\uFEE1\uFEFB\uFE8E\uFEB3", editor.getText().toString());
    }

    @Test
    public void typedWordsBringTheServersDoutuPicturesAndATapSendsOne() throws Exception {
        startServer();
        // The doutu strip is tied to the editor's package name, set here on the shared EditorInfo.
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        cn.vellavio.keyboard.doutu.DoutuView strip = ime.mKeyboardSwitcher.doutuView;
        // Three letters, a space and one more letter. After a second of looper time for the
        // delayed request, the strip is expected to show the server's two pictures for Uyghur
        // words, marked key_ug.
        type("\u0642\u0627\u0631");
        tap(Constants.CODE_SPACE);
        tap('\u0646');
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> strip.getVisibility() == View.VISIBLE && strip.adapter.getItemCount() == 2);
        assertEquals("key_ug", strip.wordTypeKey);
        // Enter puts a newline into the text, so the English keyword later ends with "\ncat w".
        tap(Constants.CODE_ENTER);
        switchTo("en");
        type("cat");
        tap(Constants.CODE_SPACE);
        tap('w');
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> strip.getVisibility() == View.VISIBLE && strip.adapter.getKeyword().endsWith("\ncat w"));
        assertEquals("key_en", strip.wordTypeKey);
        assertEquals(2, strip.adapter.getItemCount());
        layOut(strip);
        // Tapping a picture opens a dialog; its positive button sends the picture with ACTION_SEND
        // to the editor's package.
        strip.doutuList.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.app.AlertDialog) strip.dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        android.content.Intent send = startedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
    }

    private int suggestion(String word) {
        // Index of the first suggestion equal to the word; the test fails if none matches.
        for (int i = 0; i < ime.mInputLogic.mSuggestedWords.size(); i++) {
            if (ime.mInputLogic.mSuggestedWords.getWord(i).equals(word)) {
                return i;
            }
        }
        throw new AssertionError("no suggestion " + word);
    }

    private void pickMoreCandidate(String word) {
        // Waits out the suggestion delay, opens the full panel and clicks it at the word's index
        // in mSuggestedWords, which relies on the panel listing the suggestions in that same
        // order.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ime.mVellavioCandidateView.moreArea.performClick();
        MoreCandidatesView panel = ime.mKeyboardSwitcher.candidateView;
        panel.newMoreCandidatesAdapter.getOnItemClickListener().onItemClick(panel.newMoreCandidatesAdapter, panel, suggestion(word));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCloudsNextWordsJoinTheCandidatesAndItsSumIsCommitted() throws Exception {
        startServer();
        // Two letters and a picked full word. The pick makes the service fetch next-word
        // predictions, waited for until cloudRecommendWordsList has entries.
        type("\u0633\u0627");
        pickMoreCandidate("\u0633\u0627\u0644\u0627\u0645");
        waitFor(() -> !ime.cloudRecommendWordsList.isEmpty());
        type("\u062F");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ime.mVellavioCandidateView.moreArea.performClick();
        String cloudWord = "\u062F\u06C7\u0646\u064A\u0627";
        // The predicted word is mixed into the suggestions for the next typed letter and marked
        // FROM_CLOUD.
        assertEquals(SuggestedWords.SuggestedWordInfo.FROM_CLOUD, ime.mInputLogic.mSuggestedWords.getInfo(suggestion(cloudWord)).mWordsFrom);
        pickMoreCandidate(cloudWord);
        // Both picks add a space, giving the first word, a space, the predicted word and a space.
        assertEquals("\u0633\u0627\u0644\u0627\u0645 " + cloudWord + " ", editor.getText().toString());

        // On the symbol keyboard an arithmetic expression brings the cloud view. Its first row
        // appends the result: 3*2 is 6, plus 12 is 18, hence "12+3*2=18" after the earlier space.
        tap(Constants.CODE_SWITCH_ALPHA_SYMBOL);
        type("12+3*2");
        waitFor(() -> ime.mCloudRecommendView.getVisibility() == View.VISIBLE);
        layOut(ime.mCloudRecommendView);
        ime.mCloudRecommendView.wordsList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(editor.getText().toString().endsWith(" 12+3*2=18"));
    }

    @Test
    public void theServersPacksShowTheirPicturesAndUseOpensThePack() throws Exception {
        startServer();
        // Tab 1 is opened first so the panel fetches the server's packs, two of them.
        cn.vellavio.keyboard.emoji.EmotionView panel = openEmojiTab(1);
        waitFor(() -> panel.remoteFaceItems.size() == 2);
        // showPanel rebuilds the tabs after the packs arrive; the pack's tab is second from the
        // end.
        panel.showPanel();
        layOut(panel);
        panel.tabRecycler.findViewHolderForAdapterPosition(panel.tabItems.size() - 2).itemView.performClick();
        waitFor(() -> !panel.picPaths.isEmpty());
        // The pack's pictures are listed by their server urls, in the server's order.
        assertEquals(java.util.Arrays.asList(server.url() + "/files/emoji_cat_1.png", server.url() + "/files/emoji_cat_2.png"), panel.picPaths);
        layOut(panel);
        panel.picRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, panel.useArea.getVisibility());
        // The use button opens EmojiDetailsActivity with the pack's id "1".
        panel.useButton.performClick();
        android.content.Intent details = startedActivity();
        assertEquals(cn.vellavio.ime.facemanage.EmojiDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("id"));
    }

    @Test
    public void aPickedBubbleCarriesTheTypedTextToTheChatAndStaysRecent() throws Exception {
        startServer();
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        // The input view is rebuilt after the package name is set, and only then is the chat
        // bubble bar opened with menu code -56.
        ime.setInputView(ime.onCreateInputView());
        showWindow();
        ime.onMenuTabClick(-56);
        cn.vellavio.keyboard.chatbubble.ChatBubbleView bar = ime.mKeyboardSwitcher.chatBubbleView;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The bubble switch opens the list, which is expected to load 3 categories from the
        // server.
        bar.findViewById(R.id.rl_switch_bubble).performClick();
        cn.vellavio.keyboard.chatbubble.ChatBubbleListView list = ime.mKeyboardSwitcher.chatBubbleListView;
        waitFor(() -> list.categories.size() == 3);
        list.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list);
        // The list's rows are whole pages, so holder 1 is the page of tab 1, which has its own
        // adapter and list.
        cn.vellavio.keyboard.chatbubble.ChatBubbleItemPageView page =
                (cn.vellavio.keyboard.chatbubble.ChatBubbleItemPageView) list.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        waitFor(() -> page.adapter.getData().size() == 2);
        layOut(list);
        // Picking the second background stores it as a preference bean titled "Green" and saves
        // its file to disk, and the bar stays visible.
        page.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(ime);
        waitFor(() -> unnamed.PrefUtils.getBackgroundBean(prefs) != null);
        assertEquals("Green", unnamed.PrefUtils.getBackgroundBean(prefs).getTitle());
        assertTrue(new java.io.File(unnamed.PrefUtils.getBackgroundBean(prefs).getSaveFilePath()).isFile());
        assertEquals(View.VISIBLE, bar.getVisibility());

        type("\u0633\u0627\u0644\u0627\u0645");
        // Sending wraps the editor's text in the bubble and sends it with ACTION_SEND to the
        // editor's package.
        bar.findViewById(R.id.tv_send_btn).performClick();
        android.content.Intent send = startedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());

        bar.findViewById(R.id.rl_switch_bubble).performClick();
        list.tabLayout.getTabAt(0).select();
        layOut(list);
        // Tab 0 lists recent backgrounds; after layout and a second of looper time, its first
        // entry is the one just used.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        layOut(list);
        cn.vellavio.keyboard.chatbubble.ChatBubbleItemPageView recent =
                (cn.vellavio.keyboard.chatbubble.ChatBubbleItemPageView) list.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Green", recent.adapter.getData().get(0).getTitle());
    }

    @Test
    public void theTranslateBarTakesTheKeysAndSendsTheServersTranslation() throws Exception {
        startServer();
        showWindow();
        ime.mActionBarView.findViewById(R.id.acb_ib_translate).performClick();
        // While the translate bar is open, the keys type into its input field, and the editor
        // stays empty.
        type("\u0631\u06D5\u06BE\u0645\u06D5\u062A");
        assertEquals("\u0631\u06D5\u06BE\u0645\u06D5\u062A", ime.mTranslateView.inputText.getText().toString());
        assertEquals("", editor.getText().toString());
        ime.mTranslateView.findViewById(R.id.translate_send).performClick();
        // The send fetches the translation from the server and commits it, then clears the input
        // field.
        waitFor(() -> editor.getText().length() > 0);
        assertEquals("\u8C22\u8C22", editor.getText().toString());
        assertEquals("", ime.mTranslateView.inputText.getText().toString());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndClosingItWaitsAnHour() throws Exception {
        // A temporary copy of the server's data in which apk_version.json reports a version one
        // above the installed one.
        java.io.File data = java.nio.file.Files.createTempDirectory("server").toFile();
        String version = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server-data/apk_version.json")), "UTF-8");
        int installed = ime.getPackageManager().getPackageInfo(ime.getPackageName(), 0).versionCode;
        // The regex replaces the version_code value: with 12 installed, "\"version_code\": 12"
        // becomes "\"version_code\": 13".
        java.nio.file.Files.write(new java.io.File(data, "apk_version.json").toPath(),
                version.replaceAll("\"version_code\": \\d+", "\"version_code\": " + (installed + 1)).getBytes("UTF-8"));
        server = cn.vellavio.server.AppServer.start(data);
        System.setProperty("vellavio.server", server.url());
        android.content.SharedPreferences agreement = ime.getSharedPreferences("agreementActivity", 0);
        // Turns the agreement off first, so the first dialog that appears is the update dialog.
        agreement.edit().putBoolean("showAgreement", false).commit();
        showWindow();
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof cn.vellavio.ime.update.UpdateAlertDialog);
        android.app.Dialog update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, update.isShowing());
        // Closing the dialog stores checkUpdateTime; showing the window again shortly after
        // creates no new dialog, so the latest dialog is still the closed one.
        update.findViewById(R.id.close).performClick();
        assertEquals(false, update.isShowing());
        assertTrue(agreement.getLong("checkUpdateTime", 0) > 0);
        ime.onWindowShown();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertSame(update, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void theEmojiSuggestItemAsksBeforeTurningTheDoutuStripOffAndTurnsItBackOn() {
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        showWindow();
        ime.mActionBarView.findViewById(R.id.acb_ib_setting).performClick();
        cn.vellavio.keyboard.menutab.MenuTabView menu = ime.mKeyboardSwitcher.menuTabView;
        cn.vellavio.keyboard.doutu.closeconfirm.DoutuCloseConfirmView confirm = ime.mKeyboardSwitcher.doutuCloseConfirmView;
        // With the strip on, the emoji item asks first. Closing the question with iv_close
        // cancels, and the strip stays on.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.emojiItem), 0);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        confirm.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, confirm.getVisibility());
        assertTrue(ime.mKeyboardSwitcher.doutuView.isDoutuEnabled());

        menu.gridView.performItemClick(null, menu.items.indexOf(menu.emojiItem), 0);
        // The second time, closeButton confirms: the strip is off and the item is deselected.
        confirm.closeButton.performClick();
        assertEquals(View.GONE, confirm.getVisibility());
        assertEquals(false, ime.mKeyboardSwitcher.doutuView.isDoutuEnabled());
        assertEquals(false, menu.emojiItem.isSelected());

        // Turning the strip back on asks nothing and selects the item again.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.emojiItem), 0);
        assertEquals(View.GONE, confirm.getVisibility());
        assertTrue(ime.mKeyboardSwitcher.doutuView.isDoutuEnabled());
        assertTrue(menu.emojiItem.isSelected());
    }

    @Test
    public void theMerchantSearchTakesTheKeysListsTheServersMerchantsAndCopiesAPick() throws Exception {
        startServer();
        ime.setInputView(ime.onCreateInputView());
        showWindow();
        ime.onMenuTabClick(Constants.CODE_MERCHANT);
        cn.vellavio.keyboard.merchantsearch.MerchantSearchView search = ime.mKeyboardSwitcher.merchantSearchView;
        assertEquals(View.VISIBLE, search.getVisibility());
        // The search field takes the skin's global text colour for the current night mode index.
        assertEquals(cn.vellavio.ime.common.Configs.skin.global.textColor[cn.vellavio.ime.common.Configs.NightMode], search.searchText.getCurrentTextColor());
        // The list first shows the server's 3 merchants. Typed letters go to the search field, and
        // the send narrows the list to one match.
        waitFor(() -> search.adapter.getData().size() == 3);
        type("\u0646\u0627\u0646");
        assertEquals("\u0646\u0627\u0646", search.searchText.getText().toString());
        assertEquals("", editor.getText().toString());
        search.sendButton.performClick();
        waitFor(() -> search.adapter.getData().size() == 1);
        layOut(search);
        // Clicking the phone view of a result copies the number to the clipboard.
        search.resultList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.merchant_phone).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) ime.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("0999-1112223", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aBubbleOnTheChineseKeyboardTakesAtMost42Characters() {
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        switchTo("zh");
        ime.onMenuTabClick(-56);
        // 43 copies of one character, one more than the limit.
        editor.setText(new String(new char[43]).replace('\0', '\u5B57'));
        ime.mKeyboardSwitcher.chatBubbleView.findViewById(R.id.tv_send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Over the limit, the send shows a toast naming 42 and starts no activity.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("42"));
        org.junit.Assert.assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The copy-to-translate service, started from the menu, showing its floating button for a copied text. */
    private cn.vellavio.ime.copytotranslate.FloatViewService copyToTranslate(String copied) {
        // Lets the service draw over other apps, so it can show its floating button.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        ime.onMenuTabClick(Constants.CODE_SHOW_COPY_TO_TRANSLATE);
        // The menu code starts FloatViewService; the intent it started is used to build and create
        // that service.
        android.content.Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        cn.vellavio.ime.copytotranslate.FloatViewService service = Robolectric.buildService(
                cn.vellavio.ime.copytotranslate.FloatViewService.class, started).create().get();
        // Hidden before the copy, so finding it VISIBLE afterwards shows that the copy revealed
        // it.
        service.mFloatLayout.setVisibility(View.INVISIBLE);
        ((android.content.ClipboardManager) ime.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(android.content.ClipData.newPlainText("", copied));
        shadowOf(Looper.getMainLooper()).idle();
        View button = service.mFloatLayout;
        assertEquals(View.VISIBLE, button.getVisibility());
        // Laid out at its measured size so the areas inside it have positions to aim at.
        button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
        return service;
    }

    /** A tap on one area of the floating button. */
    private static void tapFloatingArea(cn.vellavio.ime.copytotranslate.FloatViewService service, int areaId) {
        View area = service.mFloatLayout.findViewById(areaId);
        int[] screen = new int[2];
        // Finds the area's centre in screen coordinates and sends down and up there to the
        // floating layout, so the layout routes the touch to the area.
        area.getLocationOnScreen(screen);
        float x = screen[0] + area.getMeasuredWidth() / 2f;
        float y = screen[1] + area.getMeasuredHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        service.mFloatLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        service.mFloatLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void copiedTextIsTranslatedInTheFloatingDialogOnceTheMenuTurnsItOn() throws Exception {
        startServer();
        cn.vellavio.ime.copytotranslate.FloatViewService service = copyToTranslate("\u0645\u06d5\u0646 \u064a\u0627\u062e\u0634\u0649");
        // A tap on the translate area fetches the translation and shows it in a dialog, and counts
        // a floating translation.
        tapFloatingArea(service, R.id.translate_area);
        waitFor(() -> service.translateDialog.isShowing());
        android.view.ViewGroup content = service.translateDialog.findViewById(android.R.id.content);
        // The dialog's text is the first child of the first child of its content view.
        assertEquals("\u6211\u597d", ((android.widget.TextView) ((android.view.ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(1, unnamed.Analytics.getInstance().getStatistic().dayUseFloatTranslateCount);
    }

    @Test
    public void theFloatingReadButtonFetchesTheSpeechOfTheSpelledOutText() throws Exception {
        startServer();
        String copied = "5 \u0626\u0627\u0644\u0645\u0627";
        cn.vellavio.ime.copytotranslate.FloatViewService service = copyToTranslate(copied);
        // The read area spells out the numbers of the copied text before fetching speech, so the
        // expected size is computed from the spelled text. For example, 10 spelled code points
        // give 44 + 32000 = 32044 bytes.
        tapFloatingArea(service, R.id.speech_area);
        waitFor(() -> service.daniuTTSHelper.data.size() == 1);
        String spelled = new cn.vellavio.ime.translate.Number2Letter().parse(copied);
        // the stand-in's speech: a 44-byte header, then 3200 bytes a character
        assertEquals(44 + 3200 * spelled.codePointCount(0, spelled.length()), service.daniuTTSHelper.file.length());
    }

    /** What the speech recognizer heard, as it reports it. */
    private static void hear(String text) {
        // Packs the heard text as a one-item result list under RESULTS_RECOGNITION and hands it to
        // the last recognizer created, then idles so the result is committed.
        android.os.Bundle results = new android.os.Bundle();
        results.putStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION, new java.util.ArrayList<>(java.util.List.of(text)));
        shadowOf(org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The voice key held down and lifted at a point of the screen, as the input view hands the gesture on. */
    private void holdVoiceKeyAndLiftAt(int[] screenPoint) {
        MainKeyboardView view = keyboardView();
        // The first voice key found is pressed; a keyboard without one does nothing and returns.
        for (SkinKey key : view.getKeyboard().keyboard.keys) {
            if (key.keyCode == Constants.CODE_VOICE) {
                long now = SystemClock.uptimeMillis();
                view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, 0));
                // Idling after the down lets the voice panel open, and it is laid out so its areas
                // have positions.
                shadowOf(Looper.getMainLooper()).idle();
                layOut(ime.mKeyboardSwitcher.voiceInputView);
                // Walks up the parents to the InputView, which sees the lift first through
                // onInterceptTouchEvent. The keyboard view then gets the same event.
                View root = view;
                while (!(root instanceof InputView)) {
                    root = (View) root.getParent();
                }
                // The lift comes 500 ms after the down, at a screen point of the caller's
                // choosing.
                MotionEvent up = MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, screenPoint[0], screenPoint[1], 0);
                ((InputView) root).onInterceptTouchEvent(up);
                view.onTouchEvent(up);
                return;
            }
        }
    }

    @Test
    public void speechIsCommittedAndSpeechReleasedOverTranslateCommitsItsTranslation() throws Exception {
        startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        showWindow();
        cn.vellavio.keyboard.voice.VoiceInputView voice = ime.mKeyboardSwitcher.voiceInputView;
        // Lifting at (1, 1), outside the translate area, leaves plain speech, which is committed,
        // and the keyboard stays visible.
        holdVoiceKeyAndLiftAt(new int[]{1, 1});
        assertEquals(View.VISIBLE, voice.getVisibility());
        hear("\u064a\u0627\u062e\u0634\u0649");
        assertEquals("\u064a\u0627\u062e\u0634\u0649", editor.getText().toString());
        assertEquals(View.VISIBLE, keyboardView().getVisibility());

        editor.setText("");
        layOut(voice);
        int[] translate = new int[2];
        // One pixel in from the translate area's top-left corner puts the lift inside it. The
        // speech is then translated by the server before it is committed.
        voice.translateView.getLocationOnScreen(translate);
        translate[0]++;
        translate[1]++;
        holdVoiceKeyAndLiftAt(translate);
        hear("\u0645\u06d5\u0646 \u064a\u0627\u062e\u0634\u0649");
        waitFor(() -> editor.getText().toString().equals("\u6211\u597d"));
    }

    /** A stroke drawn on a pen view from one point to another. */
    private static void stroke(View pen, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        // A down, four moves at each quarter of the way, and an up 50 ms later. From 100 to 400
        // the moves pass x 175, 250, 325 and 400.
        pen.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            pen.onTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        pen.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    @Test
    public void theHandwritingPadSendsItsDrawingOnlyWhereAPictureCanGo() throws Exception {
        // Without a package name on the editor, the pad does not open and the keyboard stays.
        ime.onMenuTabClick(Constants.CODE_HAND_WRITE);
        cn.vellavio.keyboard.handwritepad.HandWritePadView pad = ime.mKeyboardSwitcher.handWritePad;
        assertEquals(View.GONE, pad.getVisibility());
        assertEquals(View.VISIBLE, keyboardView().getVisibility());

        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        // With the package name set, the pad opens. A drawn stroke is sent as a picture with
        // ACTION_SEND to that package.
        ime.onMenuTabClick(Constants.CODE_HAND_WRITE);
        assertEquals(View.VISIBLE, pad.getVisibility());
        layOut(pad);
        stroke(pad.drawPenView, 100, 100, 400, 300);
        pad.sendButton.performClick();
        android.content.Intent send = startedActivity();
        assertEquals(android.content.Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mm", send.getPackage());
        android.net.Uri picture = send.getParcelableExtra(android.content.Intent.EXTRA_STREAM);
        assertEquals("content", picture.getScheme());
        // The content uri must open, and the picture must have at least one byte.
        try (java.io.InputStream in = ime.getContentResolver().openInputStream(picture)) {
            assertEquals(true, in.read() >= 0);
        }
        // The back button returns the keyboard.
        pad.findViewById(R.id.back).performClick();
        assertEquals(View.VISIBLE, keyboardView().getVisibility());
    }

    @Test
    public void thePenDialogSetsThePensColourWidthAndBrush() {
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        ime.onMenuTabClick(Constants.CODE_HAND_WRITE);
        cn.vellavio.keyboard.handwritepad.HandWritePadView pad = ime.mKeyboardSwitcher.handWritePad;
        showWindow();
        // The pen button opens a dialog; the config view is the parent of its colour picker.
        pad.pickPenButton.performClick();
        cn.vellavio.keyboard.handwritepad.view.PenConfigView config = (cn.vellavio.keyboard.handwritepad.view.PenConfigView)
                org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_view).getParent();
        layOut(config);
        long now = SystemClock.uptimeMillis();
        // the wheel's right edge is red, full saturation
        config.colorPickerView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1080 - 16, 100, 0));
        // The lift at the wheel's right edge sets the pen's paint to opaque red.
        assertEquals(0xFFFF0000, pad.drawPenView.getPaint().getColor());
        // A move to the middle of the slider sets about 20 both on the paint and in the static
        // PenConfig.penWidth.
        config.penSizeView.sizeSlider.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, config.penSizeView.sizeSlider.getWidth() / 2f, 10, 0));
        assertEquals(20f, pad.drawPenView.getPaint().getStrokeWidth(), 1f);
        assertEquals(20, unnamed.PenConfig.penWidth, 1);
        // Choosing the brush selects its image and deselects the pen's.
        config.penSelectorView.findViewById(R.id.type_brush).performClick();
        assertEquals(true, config.penSelectorView.brushImage.isSelected());
        assertEquals(false, config.penSelectorView.penImage.isSelected());
    }

    /** The handwriting pad in a chat app, switched to its note. */
    private cn.vellavio.keyboard.handwritepad.HandWritePadView openHandwritingNote() {
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        ime.onMenuTabClick(Constants.CODE_HAND_WRITE);
        cn.vellavio.keyboard.handwritepad.HandWritePadView pad = ime.mKeyboardSwitcher.handWritePad;
        showWindow();
        layOut(pad);
        // The mode button switches the pad to its note, which shows the note view and the pad's
        // space button.
        pad.modeButton.performClick();
        return pad;
    }

    @Test
    public void theHandwrittenNoteTakesWrittenWordsSpacesAndAServerBackground() throws Exception {
        startServer();
        cn.vellavio.keyboard.handwritepad.HandWritePadView pad = openHandwritingNote();
        cn.vellavio.keyboard.handwritepad.HandWriteEditableView note = ime.mKeyboardSwitcher.handWriteEditableView;
        assertEquals(View.VISIBLE, note.getVisibility());
        assertEquals(View.VISIBLE, pad.spaceButton.getVisibility());
        // After a stroke and a second of looper time, the space adds a space behind the drawn
        // word. The note holds one object replacement character carrying an ImageSpan, followed by
        // the space.
        stroke(pad.drawPenView, 100, 100, 300, 200);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pad.spaceButton.performClick();
        android.text.Editable text = note.getEditText().getText();
        assertEquals("\uFFFC ", text.toString());
        assertEquals(1, text.getSpans(0, 1, android.text.style.ImageSpan.class).length);
        // Showing the note loads its backgrounds from the server.
        waitFor(() -> note.bubbleAdapter.getItemCount() > 0);

        // The mode button again hides the note and the space button.
        pad.modeButton.performClick();
        assertEquals(View.GONE, note.getVisibility());
        assertEquals(View.GONE, pad.spaceButton.getVisibility());
        // shown again, it lists each background once
        java.util.concurrent.atomic.AtomicInteger loaded = new java.util.concurrent.atomic.AtomicInteger();
        // Counts onChanged calls, so the wait ends once the reopened note has reloaded its
        // backgrounds.
        note.bubbleAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loaded.incrementAndGet();
            }
        });
        pad.modeButton.performClick();
        waitFor(() -> loaded.get() > 0);
        // Each background url may occur once; a second add of the same url returns false and fails
        // the test.
        java.util.Set<String> shown = new java.util.HashSet<>();
        for (cn.vellavio.ime.bean.ChatBubbleDataBean bubble : note.bubbleAdapter.getData()) {
            assertEquals(true, shown.add(bubble.getUrl()));
        }
    }

    @Test
    public void chineseHandwritingStopsAtTheLicenceGateAndPastItWritesCharacters() {
        // The latest toast is the one shown during setUp, when the handwriting engine was refused.
        assertEquals("\u6388\u6743\u5931\u8d25\uff01", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        switchTo("zh");
        // Index 8 selects the Chinese handwriting keyboard, whose drawing area is shown in the
        // keyboard's root view.
        ime.SwitchKeyboard(8);
        assertEquals(KeyboardSwitcher.KEYBOARD_HANDWRITE, keyboardId());
        View area = ime.mKeyboardSwitcher.getKeyboardView().getRootView().findViewById(R.id.chinese_handwrite_area);
        assertEquals(View.VISIBLE, area.getVisibility());
        layOut(area);
        View pen = ime.mKeyboardSwitcher.chineseHandWriteView.handwriteLayout.drawPenView;
        stroke(pen, 100, 200, 500, 200);
        // Before hwInit the decoder gives no candidates, and a second later nothing has been
        // committed.
        assertEquals(0, com.bradara.hw.IMDecoderService.getCandCount());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("", editor.getText().toString());

        // After hwInit a horizontal and a vertical stroke give a first candidate, which is
        // committed a second later.
        com.bradara.hw.IMDecoderService.hwInit(ime);
        stroke(pen, 100, 200, 500, 200);
        stroke(pen, 300, 50, 300, 450);
        assertEquals("\u5341", ime.mVellavioCandidateView.getCandidate(0).mWord);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("\u5341", editor.getText().toString());
        // A new stroke starts a fresh candidate list and leaves the committed text as it was.
        stroke(pen, 100, 200, 500, 200);
        assertEquals("\u5341", editor.getText().toString());
        assertEquals("\u4e00", ime.mVellavioCandidateView.getCandidate(0).mWord);
    }

    /** Holds a key past the long-press time, as a finger does, then lifts. */
    private void longPress(int code) {
        // 600 ms of looper time, long enough for the long-press handling to fire before the lift.
        press(code, 600);
    }

    private cn.vellavio.keyboard.menutab.MenuTabView openMenu() {
        ime.mActionBarView.findViewById(R.id.acb_ib_setting).performClick();
        return ime.mKeyboardSwitcher.menuTabView;
    }

    @Test
    public void aLongPressTypesTheKeysSubstituteLetter() {
        // A long press on 'ا' types 'ئ', and later ones on 'ز' and 'ك' type 'ژ' and 'گ', as the
        // expected text shows.
        longPress('ا');
        type("ۇيغۇر");
        tap(Constants.CODE_SPACE);
        longPress('ز');
        longPress('ك');
        assertEquals("ئۇيغۇر ژگ", editor.getText().toString());
    }

    @Test
    public void hamzaModePutsAHamzaBeforeAWordsFirstVowel() {
        // The expected text has the hamza on the word typed before the menu's vowel item was
        // clicked, and none on the letter typed after it.
        type("ا");
        tap(Constants.CODE_SPACE);
        cn.vellavio.keyboard.menutab.MenuTabView menu = openMenu();
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.vowelItem), 0);
        type("ا");
        assertEquals("ئا ا", editor.getText().toString());
    }

    @Test
    public void aDoubleTapOnShiftLocksCapitalsUntilShiftAgain() {
        switchTo("en");
        // Two quick shift taps lock capitals, so "abc" comes out as "ABC". A third tap releases
        // the lock, and "d" stays lowercase.
        tap(Constants.CODE_SHIFT);
        tap(Constants.CODE_SHIFT);
        type("abc");
        assertEquals(cn.vellavio.ime.bean.skin.SkinKeyboard.SHIFT_LOCK, ime.mKeyboardSwitcher.getKeyboardShiftMode());
        tap(Constants.CODE_SHIFT);
        type("d");
        assertEquals("ABCd", editor.getText().toString());
    }

    @Test
    public void chinesePunctuationKeysCommitFullWidthMarks() {
        chineseBehindTheGate();
        // On the 26-key Chinese keyboard '.' commits '。', and the space after it adds nothing. The
        // nine-key layout's punctuation keys then commit their own full-width marks.
        tap('.');
        tap(Constants.CODE_SPACE);
        ime.SwitchKeyboard(5);
        type("，？。");
        assertEquals("。，？。", editor.getText().toString());
    }

    @Test
    public void theMenusSuggestionAndPinyinItemsSwitchSuggestionsAndThePinyinTypeface() {
        cn.vellavio.keyboard.menutab.MenuTabView menu = openMenu();
        // With the suggestion item clicked, English typing yields no suggestions even after the
        // delay.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.suggestionItem), 0);
        switchTo("en");
        type("hel");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, ime.mInputLogic.mSuggestedWords.size());

        menu = openMenu();
        // With the pinyin item clicked, the text of the first candidate row uses the pinyin
        // typeface.
        menu.gridView.performItemClick(null, menu.items.indexOf(menu.pinyinItem), 0);
        chineseBehindTheGate();
        type("ni");
        layOutStrip();
        android.widget.TextView first = ime.mVellavioCandidateView.candidateList.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.textuuuuu);
        assertEquals(cn.vellavio.ime.utils.FontUtils.getPinyinTypeFace(), first.getTypeface());
    }

    @Test
    public void theKeyboardKeyOpensTheChooseKeyboardPanel() {
        // The keyboard key opens the same choose-keyboard grid as the action bar; item 1 gives
        // UG_32.
        tap(Constants.CODE_KEYBOARD);
        assertEquals(View.VISIBLE, ime.mKeyboardSwitcher.chooseKeyboardView.getVisibility());
        ime.mKeyboardSwitcher.chooseKeyboardView.gridView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(KeyboardSwitcher.KEYBOARD_UG_32, keyboardId());
    }

    @Test
    public void theSplitInputBarTakesTheKeysAndCloseGivesThemBack() {
        showWindow();
        openMenu();
        // Opening the bar from the menu hides the menu. Until the bar is closed, typed keys, the
        // space included, go into the bar's field and not the editor.
        ime.onMenuTabClick(-34);
        cn.vellavio.keyboard.extendsinput.ExtendsInputView bar = ime.mKeyboardSwitcher.extendsInputView;
        assertEquals(View.GONE, ime.mKeyboardSwitcher.menuTabView.getVisibility());
        type("سالام");
        tap(Constants.CODE_SPACE);
        assertEquals("سالام ", bar.textInput.getText().toString());
        assertEquals("", editor.getText().toString());
        // After close, keys reach the editor again.
        bar.closeLayout.performClick();
        assertEquals(View.GONE, bar.getVisibility());
        type("ب");
        assertEquals("ب", editor.getText().toString());
    }

    @Test
    public void aSecondResizeGoesOnFromTheFirstOnesHeight() {
        ime.onMenuTabClick(-53);
        dragResizeTopUp(20);
        cn.vellavio.keyboard.resize.KeyboardResizeView resize = ime.mKeyboardResizeView;
        long now = SystemClock.uptimeMillis();
        // The done button is a rectangle drawn in the frame, so it is tapped at its centre rather
        // than clicked.
        float doneX = resize.doneRect.centerX(), doneY = resize.doneRect.centerY();
        resize.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, doneX, doneY, 0));
        resize.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, doneX, doneY, 0));
        assertEquals(View.INVISIBLE, resize.getVisibility());
        // The second drag starts from the first one's height, so the two 20-pixel drags add up to
        // 40 over IME_KEYBOARD_H.
        ime.onMenuTabClick(-53);
        dragResizeTopUp(20);
        assertEquals(1f + 40f / cn.vellavio.ime.common.Configs.IME_KEYBOARD_H, cn.vellavio.ime.common.Configs.V_Scale, 0.001f);
    }

    @Test
    public void aTappedHandwritingCandidateIsCommitted() {
        switchTo("zh");
        ime.SwitchKeyboard(8);
        layOut(ime.mKeyboardSwitcher.getKeyboardView().getRootView().findViewById(R.id.chinese_handwrite_area));
        com.bradara.hw.IMDecoderService.hwInit(ime);
        // After one stroke, the second candidate is read, clicked in the laid-out strip and
        // committed after a second.
        stroke(ime.mKeyboardSwitcher.chineseHandWriteView.handwriteLayout.drawPenView, 100, 200, 500, 200);
        String second = ime.mVellavioCandidateView.getCandidate(1).mWord;
        layOutStrip();
        ime.mVellavioCandidateView.candidateList.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(second, editor.getText().toString());
    }

    @Test
    public void aFieldRestartedAsAPasswordFieldShowsNoSuggestions() {
        switchTo("en");
        EditorInfo field = ime.getCurrentInputEditorInfo();
        field.packageName = "com.example.notes";
        // The first start uses a plain text field. The second start passes restarting true with
        // the password variation set on the same EditorInfo, and the strip then stays INVISIBLE
        // while typing.
        ime.onStartInputView(field, false);
        field.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        ime.onStartInputView(field, true);
        type("cat");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, ime.mVellavioCandidateView.getVisibility());
    }

    @Test
    public void theNotesDeleteActsOnTheNoteOnTheChineseKeyboard() {
        switchTo("zh");
        cn.vellavio.keyboard.handwritepad.HandWritePadView pad = openHandwritingNote();
        cn.vellavio.keyboard.handwritepad.HandWriteEditableView note = ime.mKeyboardSwitcher.handWriteEditableView;
        stroke(pad.drawPenView, 100, 100, 300, 200);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // On the Chinese keyboard the note's delete removes only the space behind the drawn word,
        // and the editor stays empty.
        pad.spaceButton.performClick();
        pad.deleteButton.performClick();
        assertEquals("\uFFFC", note.getEditText().getText().toString());
        assertEquals("", editor.getText().toString());
    }

    /** The screen-capture request of the floating window, granted. */
    private void grantCapture() throws InterruptedException {
        // The floating window first asks for screen capture through
        // MediaProjectionStarterActivity.
        android.content.Intent start = startedActivity();
        assertEquals(cn.vellavio.ime.fab.MediaProjectionStarterActivity.class.getName(), start.getComponent().getClassName());
        cn.vellavio.ime.fab.MediaProjectionStarterActivity starter = Robolectric
                .buildActivity(cn.vellavio.ime.fab.MediaProjectionStarterActivity.class, start).setup().get();
        // The starter's own request is answered with RESULT_OK and an empty intent, as a granted
        // capture.
        shadowOf(starter).receiveResult(shadowOf(starter).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new android.content.Intent());
    }

    @Test
    public void theFloatingWindowOpensFromTheToolbarOrTheMeTabAndTheToolbarClosesIt() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        View handwrite = ime.mActionBarView.findViewById(R.id.acb_ib_handwrite);
        // The handwrite button turns the "fab" feature on once capture is granted, and a second
        // click turns it off.
        handwrite.performClick();
        grantCapture();
        assertEquals(true, unnamed.FeatureSwitch.isEnabled("fab"));
        handwrite.performClick();
        assertEquals(false, unnamed.FeatureSwitch.isEnabled("fab"));

        // The fourth fragment of the skin activity holds the same entry to the floating window.
        cn.vellavio.ime.ucenter.FragmentMine mine = (cn.vellavio.ime.ucenter.FragmentMine) Robolectric
                .buildActivity(cn.vellavio.ime.skinmanage.SkinMainActivity.class).setup().get().fragments.get(3);
        // Clears older started activities, so grantCapture finds the one this click starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        mine.binding.menuItemSecond.performClick();
        grantCapture();
        assertEquals(true, unnamed.FeatureSwitch.isEnabled("fab"));
    }

    @Test
    public void aKeywordAndASpaceBringTheServersPicturesInAChatApp() throws Exception {
        startServer();
        ime.getCurrentInputEditorInfo().packageName = "com.tencent.mm";
        showWindow();
        switchTo("en");
        cn.vellavio.keyboard.doutu.DoutuView strip = ime.mKeyboardSwitcher.doutuView;
        type("cat");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The typed word shows in the strip before the space. After the space, the doutu strip
        // fetches the server's pictures for the keyword "cat".
        assertEquals(View.VISIBLE, ime.mVellavioCandidateView.getVisibility());
        tap(Constants.CODE_SPACE);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> strip.getVisibility() == View.VISIBLE && strip.adapter.getItemCount() > 0);
        assertEquals("cat", strip.adapter.getKeyword().trim());
    }

    @Test
    public void aSavedReplaceTextComesFirstForItsCodeWhileTheSwitchIsOn() {
        cn.vellavio.ime.settings.ActivityReplaceTextAdd add = Robolectric.buildActivity(cn.vellavio.ime.settings.ActivityReplaceTextAdd.class).setup().get();
        // Saves the code "xm" with its replacement text through the add screen, then turns
        // replacement on in the preferences.
        add.binding.evReplaceTextCode.setText("xm");
        add.binding.evReplaceTextText.setText("Xiao Ming");
        add.binding.linearReplaceTextSave.performClick();
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(ime);
        unnamed.PrefUtils.setReplaceTextEnabled(prefs, true);
        chineseBehindTheGate();
        type("xm");
        // While replacement is on, the saved text is the first candidate for its code and is
        // committed when picked.
        assertEquals("Xiao Ming", ime.daNiuKBHelper.getChineseWords().get(0));
        layOutStrip();
        ime.mVellavioCandidateView.candidateList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Xiao Ming", editor.getText().toString());

        // With replacement off, the same code no longer offers the saved text.
        unnamed.PrefUtils.setReplaceTextEnabled(prefs, false);
        type("xm");
        assertEquals(false, ime.daNiuKBHelper.getChineseWords().contains("Xiao Ming"));
    }
}
