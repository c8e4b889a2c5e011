/* Stand-in for the cloud speech SDK (not served): where its synthesizer puts the speech. */
package unnamed;

import android.net.Uri;

public interface SynthesisCallback {
    void onReady(Uri uri);

    void onError(String message);
}
