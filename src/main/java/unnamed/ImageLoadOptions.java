package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/** How the keyboard's pictures load: cached on disk, cropped to their views. */
public final class ImageLoadOptions {
    public static final RequestOptions DEFAULT = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    public static final RequestOptions DEFAULT_OPTIONS = DEFAULT;
    /** A list item: its cell cropped to fill. */
    public static final RequestOptions ITEM_OPTIONS = DEFAULT.clone().centerCrop();
    /** A background: the whole picture inside the view. */
    public static final RequestOptions SETTING_BG_OPTIONS = DEFAULT.clone().fitCenter();

    private ImageLoadOptions() {
    }
}
