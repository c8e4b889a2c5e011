package unnamed;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** Shows pictures of the app's server (paths relative to its file host) and local files. */
public final class ImageUtils {
    private ImageUtils() {
    }

    public static void load(String url, ImageView view) {
        Glide.with(view.getContext()).load(AppState.getFullUrl(url)).into(view);
    }

    public static void loadRounded(String url, ImageView view, int radius) {
        Glide.with(view.getContext()).load(AppState.getFullUrl(url)).transform(new RoundedCorners(radius)).into(view);
    }

    public static void loadFile(Uri file, ImageView view) {
        Glide.with(view.getContext()).load(file).into(view);
    }
}
