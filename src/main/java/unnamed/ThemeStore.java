package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import cn.vellavio.ime.R;

/** The keyboard theme chosen on the theme screen (an id of R.array.keyboard_theme_ids), kept in the default preferences. */
public final class ThemeStore {
    public static final String KEY_THEME_ID = "pref_keyboard_theme_id";

    public final int themeId;

    private ThemeStore(int themeId) {
        this.themeId = themeId;
    }

    /** The saved theme, else the first of the list. */
    public static ThemeStore getCurrentTheme(Context context) {
        int first = context.getResources().getIntArray(R.array.keyboard_theme_ids)[0];
        return new ThemeStore(PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_THEME_ID, first));
    }

    public static void saveThemeId(int themeId, SharedPreferences prefs) {
        prefs.edit().putInt(KEY_THEME_ID, themeId).apply();
    }
}
