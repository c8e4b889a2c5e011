package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** Glide's custom target for views that keep nothing to release when the load is cleared. */
public abstract class CustomTarget<T> extends com.bumptech.glide.request.target.CustomTarget<T> {
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
