// Stand-in for the picture-selector library's result reader (not served): the pictures that the
// system's picker handed back, as files.
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelectorUtils {
    private PictureSelectorUtils() {
    }

    public static List<LocalMedia> getResults(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> media = new ArrayList<>();
        for (Uri uri : uris) {
            try {
                media.add(new LocalMedia(DocumentPathResolver.INSTANCE.resolve(AppState.getContext(), uri)));
            } catch (URISyntaxException | IOException e) {
                e.printStackTrace();
            }
        }
        return media;
    }
}
