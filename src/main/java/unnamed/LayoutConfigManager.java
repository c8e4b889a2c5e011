package unnamed;

import android.content.Context;

/** Keeps the keyboard's resized layout: its top, its vertical scale and its offset from the bottom. */
public final class LayoutConfigManager {
    private static final String PREFS = "keyboard_layout";
    private static final LayoutConfigManager sInstance = new LayoutConfigManager();

    public static LayoutConfigManager getInstance() {
        return sInstance;
    }

    public void saveLayout(int imeY, float verticalScale, float bottomOffset) {
        AppState.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putInt("ime_y", imeY)
                .putFloat("v_scale", verticalScale)
                .putFloat("bottom_offset", bottomOffset)
                .apply();
    }
}
