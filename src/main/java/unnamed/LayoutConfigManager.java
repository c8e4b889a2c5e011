package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import cn.vellavio.ime.common.Configs;

/**
 * The keyboard's geometry: the sizes the panels take from the screen and the skin, and the height
 * and lift that the resize panel saves.
 */
public final class LayoutConfigManager {
    private static final String KEY_Y = "ime_y", KEY_V_SCALE = "ime_v_scale", KEY_BOTTOM_OFFSET = "ime_bottom_offset";
    private static final LayoutConfigManager INSTANCE = new LayoutConfigManager();
    /** How far the keyboard is lifted from the bottom of the screen. */
    public float bottomOffset;

    public static LayoutConfigManager getInstance() {
        return INSTANCE;
    }

    /** Reads the screen, the skin's keyboard and the saved height and lift into Configs. */
    public void loadLayout(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configs.Ori_Land = metrics.widthPixels > metrics.heightPixels;
        Configs.IME_WIDTH = metrics.widthPixels;
        Configs.IME_KEYBOARD_H = Configs.IME_WIDTH * Configs.skin.global.keyboardHeight / Configs.skin.global.keyboardWidth;
        Configs.IME_TOOLBAR_H = DimenUtils.dpToPx(context, 48);
        Configs.IME_HEIGHT = Configs.IME_KEYBOARD_H + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Configs.IME_Y = prefs.getInt(KEY_Y, 0);
        Configs.V_Scale = prefs.getFloat(KEY_V_SCALE, 1f);
        bottomOffset = prefs.getFloat(KEY_BOTTOM_OFFSET, 0f);
    }

    public void saveLayout(int imeY, float vScale, float bottomOffset) {
        this.bottomOffset = bottomOffset;
        PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).edit()
                .putInt(KEY_Y, imeY).putFloat(KEY_V_SCALE, vScale).putFloat(KEY_BOTTOM_OFFSET, bottomOffset).apply();
    }
}
