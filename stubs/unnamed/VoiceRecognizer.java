/*
 * Stand-in for the cloud speech SDK's keyboard recognizer (not served): the translator's
 * recognizer, where finish() ends the speech and gives its result and stop() drops it.
 */
package unnamed;

import android.content.Context;

public class VoiceRecognizer extends SpeechRecognizer {

    public VoiceRecognizer(Context context) {
        super(context);
    }

    public void finish() {
        super.stop();
    }

    @Override
    public void stop() {
        cancel();
    }
}
