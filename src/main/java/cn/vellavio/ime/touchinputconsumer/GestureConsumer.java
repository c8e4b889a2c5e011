package cn.vellavio.ime.touchinputconsumer;

import android.view.inputmethod.EditorInfo;

import java.util.Locale;

import cn.vellavio.ime.DictionaryFacilitator;
import cn.vellavio.ime.RichInputConnection;
import cn.vellavio.ime.SuggestedWords;
import cn.vellavio.ime.common.InputPointers;
import unnamed.Keyboard;

/**
 * Hands the gestures drawn over the keys to the editor's app, for editors that ask for them. This
 * keyboard has no gesture typing (its keyboard view reports no gestures), so every editor gets
 * the consumer that does nothing.
 */
public class GestureConsumer {
    public static final GestureConsumer NULL_GESTURE_CONSUMER = new GestureConsumer();

    private GestureConsumer() {
    }

    public static GestureConsumer newInstance(EditorInfo editorInfo, RichInputConnection privateCommandPerformer,
                                              Locale locale, Keyboard keyboard) {
        return NULL_GESTURE_CONSUMER;
    }

    public void onGestureStarted(Locale locale, Keyboard keyboard) {
    }

    public void onGestureCompleted(InputPointers batchPointers) {
    }

    public void onGestureCanceled() {
    }

    public void onImeSuggestionsProcessed(SuggestedWords suggestedWords, int composingStart, int composingLength,
                                          DictionaryFacilitator dictionaryFacilitator) {
    }
}
