/*
 * Glide loads the address AppState.getFullUrl builds from url into the view, rounding the corners
 * by radius dp turned into pixels; a result below one pixel, as for a radius of 0, is raised to 1.
 */
package unnamed;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/** A video's cover, with rounded corners (in dp). */
public final class CoverImageLoader {
    private CoverImageLoader() {
    }

    public static void load(ImageView view, String url, int radius) {
        Glide.with(view).load(AppState.getFullUrl(url))
                .transform(new RoundedCorners(Math.max(1, DimenUtils.dpToPx(view.getContext(), radius))))
                .into(view);
    }
}
