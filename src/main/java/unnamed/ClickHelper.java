package unnamed;

import android.os.SystemClock;
import android.view.View;

/** Click listeners that ignore a second tap within half a second, so one tap opens one screen. */
public final class ClickHelper {
    private static final long INTERVAL = 500;

    private final View[] views;
    private long lastClick = -INTERVAL;

    private ClickHelper(View[] views) {
        this.views = views;
    }

    public static ClickHelper of(View... views) {
        return new ClickHelper(views);
    }

    public void onClick(View.OnClickListener listener) {
        for (View view : views) {
            view.setOnClickListener(v -> {
                long now = SystemClock.elapsedRealtime();
                if (now - lastClick >= INTERVAL) {
                    lastClick = now;
                    listener.onClick(v);
                }
            });
        }
    }
}
