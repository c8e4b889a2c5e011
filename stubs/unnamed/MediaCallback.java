/* Stand-in for the Uyghur speech service's client (not served): the speech's clips as they become ready. */
package unnamed;

import com.google.android.exoplayer2.MediaItem;

import java.util.List;

public interface MediaCallback {
    void onReady(List<MediaItem> mediaItems);

    void onItemChanged(MediaItem item, boolean isLast);

    void onError(String message);
}
