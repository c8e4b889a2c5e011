package unnamed;

import android.content.Context;

public final class DimenUtils {
    private DimenUtils() {
    }

    /** dp to whole pixels for this context's screen density, rounded. */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
