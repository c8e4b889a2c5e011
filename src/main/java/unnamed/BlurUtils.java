package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** A blurred copy of a picture, for a page's background: shrunk by the radius and scaled back. */
public final class BlurUtils {
    private BlurUtils() {
    }

    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        int factor = Math.max(1, radius / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / factor), Math.max(1, bitmap.getHeight() / factor), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
