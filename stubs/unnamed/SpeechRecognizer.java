/*
 * Stand-in for the cloud speech SDK's recognizer (not served): it hands the listening to the
 * platform's speech recognizer, in the language chosen (0 Uyghur, 2 Chinese, else English).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.util.ArrayList;

public class SpeechRecognizer {
    public int language;
    private final android.speech.SpeechRecognizer recognizer;
    private RecognitionCallback listener;

    public SpeechRecognizer(Context context) {
        recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
                listener.onVolumeChanged((int) rmsdB);
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                listener.onEndOfSpeech();
            }

            @Override
            public void onError(int error) {
                listener.onError(error);
            }

            @Override
            public void onResults(Bundle results) {
                listener.onResult(first(results));
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                listener.onPartialResult(first(partialResults));
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
    }

    private static String first(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    public void setListener(RecognitionCallback listener) {
        this.listener = listener;
    }

    public void start() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language == 0 ? "ug-CN" : language == 2 ? "zh-CN" : "en-US")
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        recognizer.startListening(intent);
    }

    public void stop() {
        recognizer.stopListening();
    }

    /** Drops what was heard: no result comes. */
    protected void cancel() {
        recognizer.cancel();
    }
}
