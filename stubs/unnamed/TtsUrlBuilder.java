/* Stand-in for the Uyghur speech service's client (not served): the address of the speech of a text on the app's server. */
package unnamed;

import android.net.Uri;

public class TtsUrlBuilder {

    public String buildUrl(String text) {
        return AppState.serverUrl(ApiClient.HOST + "/api/public/tts?text=" + Uri.encode(text));
    }
}
