/*
 * Glide bitmap transformation that rounds the corners of every image by a fixed 24-pixel radius,
 * whatever size is requested. Its cache key bytes, equals and hashCode are the same for every
 * instance, so Glide treats all instances as one transformation and reuses their cached results.
 */
package cn.vellavio.ime.skinmanage;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The skin preview slides' rounded corners. */
public class PicassoRoundTransform extends BitmapTransformation {
    private static final int RADIUS = 24;
    private static final byte[] ID = "cn.vellavio.ime.skinmanage.PicassoRoundTransform".getBytes(StandardCharsets.UTF_8);

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, RADIUS);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key holds only the class name, so a change to RADIUS also needs a new ID, or
        // disk-cached images with the old radius keep being served.
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PicassoRoundTransform;
    }

    @Override
    public int hashCode() {
        return PicassoRoundTransform.class.hashCode();
    }
}
