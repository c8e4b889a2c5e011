/* Stand-in for the Uyghur speech service's client (not served): the speech at an address becomes the player's clip. */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;

import java.util.Collections;

public class TextTranslator {
    private String url;

    public TextTranslator(Context context) {
    }

    public void setText(String url) {
        this.url = url;
    }

    public void translate(MediaCallback callback) {
        if (url == null || url.isEmpty()) {
            callback.onError("no speech address");
            return;
        }
        callback.onReady(Collections.singletonList(MediaItem.fromUri(url)));
    }
}
