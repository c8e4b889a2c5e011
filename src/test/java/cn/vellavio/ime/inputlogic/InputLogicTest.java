/*
 * Feeds key codes through InputLogic into a real EditText, as the keyboard would, and checks the
 * editor's text afterwards. EditorIme hands InputLogic the EditText's own input connection and
 * editor info. The strip listener is a proxy that answers null to every call. Each test gets fresh
 * objects from setUp, and type turns each code point of a string into one software keypress.
 */
package cn.vellavio.ime.inputlogic;

import static org.junit.Assert.assertEquals;

import android.inputmethodservice.InputMethodService;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.vellavio.ime.DictionaryFacilitator;
import cn.vellavio.ime.InputAttributes;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.settings.SettingsValues;
import unnamed.Event;

/** Typing through the input logic into an editor: letters, space, delete, enter. */
@RunWith(RobolectricTestRunner.class)
public class InputLogicTest {
    private EditText editor;
    private InputLogic inputLogic;
    private SettingsValues settings;

    /** An input method whose editor is the test's EditText; it has no candidate strip to show. */
    private static final class EditorIme extends InputMethodService implements cn.vellavio.ime.suggestions.SuggestionStripViewAccessor {
        final EditText editor;
        final EditorInfo editorInfo = new EditorInfo();
        final InputConnection connection;

        EditorIme(EditText editor) {
            this.editor = editor;
            // The connection is created once from the EditText and returned on every call, so
            // every commit lands in that editor's text.
            connection = editor.onCreateInputConnection(editorInfo);
        }

        @Override
        public InputConnection getCurrentInputConnection() {
            return connection;
        }

        @Override
        public EditorInfo getCurrentInputEditorInfo() {
            return editorInfo;
        }

        /**
         * Both strip calls do nothing, since there is no strip to draw.
         */
        @Override
        public void setNeutralSuggestionStrip() {
        }

        @Override
        public void showSuggestionStrip(cn.vellavio.ime.SuggestedWords suggestedWords) {
        }
    }

    @Before
    public void setUp() {
        editor = new EditText(RuntimeEnvironment.getApplication());
        EditorIme ime = new EditorIme(editor);
        // The strip's listener (the keyboard service in the app) answers nothing here.
        cn.vellavio.ime.suggestions.SuggestionStripView.Listener listener = (cn.vellavio.ime.suggestions.SuggestionStripView.Listener)
                java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                        new Class<?>[] {cn.vellavio.ime.suggestions.SuggestionStripView.Listener.class}, (proxy, method, args) -> null);
        inputLogic = new InputLogic(ime, listener, new DictionaryFacilitator());
        // SettingsValues reads the application's default preferences and resources, and its input
        // attributes use the same EditorInfo the service returns.
        settings = new SettingsValues(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication().getResources(), new InputAttributes(ime.editorInfo, false, null));
    }

    private void type(int code) {
        // Each code becomes one software keypress event; the tests assert right after typing, so
        // the editor text is expected to be up to date when this returns.
        inputLogic.onCodeInput(settings, Event.createSoftwareKeypressEvent(code, code, 0, 0, false), 0, 0, null);
    }

    private void type(String text) {
        // Works by code point, so each Arabic-script letter of the Uyghur test goes in as a single
        // key.
        text.codePoints().forEach(this::type);
    }

    @Test
    public void lettersAndSpacesReachTheEditor() {
        type("hello world");
        assertEquals("hello world", editor.getText().toString());
        // After the space the composer holds only the word being typed, world, while hello has
        // already been committed to the editor.
        assertEquals("world", inputLogic.mWordComposer.getTypedWord());
    }

    @Test
    public void uyghurLettersAreTyped() {
        type("سالام");
        assertEquals("سالام", editor.getText().toString());
    }

    @Test
    public void deleteRemovesTheLastLetterOfTheWordOrTheLastCharacter() {
        // Trace: delete right after the space removes the space, leaving hi; typing x gives hix,
        // the first delete removes x and the second removes i, leaving h.
        type("hi ");
        type(Constants.CODE_DELETE);
        assertEquals("hi", editor.getText().toString());
        type("x");
        type(Constants.CODE_DELETE);
        type(Constants.CODE_DELETE);
        assertEquals("h", editor.getText().toString());
    }

    @Test
    public void enterCommitsTheWordAndStartsANewLine() {
        type("ok");
        // Enter commits ok and inserts a newline, so go starts a new word on the next line.
        type(Constants.CODE_ENTER);
        type("go");
        assertEquals("ok\ngo", editor.getText().toString());
    }

    @Test
    public void aPickedSuggestionReplacesTheTypedWord() {
        type("hel");
        // The picked word replaces the composing hel, and a space follows it in the editor.
        inputLogic.onPickSuggestionManually(settings, new cn.vellavio.ime.SuggestedWords.SuggestedWordInfo(
                "hello", "", 1, 2, cn.vellavio.ime.Dictionary.DICTIONARY_RESUMED, -1, -1), 0, 0, null);
        assertEquals("hello ", editor.getText().toString());
    }
}
