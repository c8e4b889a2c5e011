/*
 * Stand-in for the cloud speech SDK's synthesizer (not served): the platform's text-to-speech
 * writes the speech to a file in the cache, handed back as a Uri.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.io.File;
import java.util.Locale;

public class SpeechSynthesizer {
    private final Context context;
    private SynthesisCallback callback;

    public SpeechSynthesizer(Context context) {
        this.context = context;
    }

    public void setCallback(SynthesisCallback callback) {
        this.callback = callback;
    }

    /** Speaks the text, in the language ("zh", "en"), into a file. */
    public void synthesize(String language, String text) {
        File file = new File(context.getCacheDir(), "speech_" + System.currentTimeMillis() + ".wav");
        TextToSpeech[] engine = new TextToSpeech[1];
        engine[0] = new TextToSpeech(context, status -> {
            if (status != TextToSpeech.SUCCESS) {
                callback.onError("text to speech unavailable");
                return;
            }
            engine[0].setLanguage(Locale.forLanguageTag(language));
            engine[0].setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    callback.onReady(Uri.fromFile(file));
                    engine[0].shutdown();
                }

                @Override
                public void onError(String utteranceId) {
                    callback.onError("speech failed");
                    engine[0].shutdown();
                }
            });
            engine[0].synthesizeToFile(text, null, file, file.getName());
        });
    }
}
