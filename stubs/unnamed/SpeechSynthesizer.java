/*
 * Stand-in for the cloud speech SDK's synthesizer (not served): the speech of the text is made by
 * the TTS stand-in of the app's server, whose address is handed back as a Uri, as the cloud's is.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    private SynthesisCallback callback;

    public SpeechSynthesizer(Context context) {
    }

    public void setCallback(SynthesisCallback callback) {
        this.callback = callback;
    }

    /** Speaks the text, in the language ("zh", "ug", "en"). */
    public void synthesize(String language, String text) {
        Uri speech = Uri.parse(new TtsUrlBuilder().buildUrl(text)).buildUpon().appendQueryParameter("lang", language).build();
        new Handler(Looper.getMainLooper()).post(() -> callback.onReady(speech));
    }
}
