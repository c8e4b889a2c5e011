/* Stand-in for the cloud speech SDK (not served): what its recognizer reports. */
package unnamed;

public interface RecognitionCallback {
    void onPartialResult(String partial);

    void onResult(String result);

    void onEndOfSpeech();

    void onError(int code);

    void onVolumeChanged(int volume);
}
