package unnamed;

import android.preference.PreferenceManager;

/**
 * Features the user opens and closes, such as "fab", the floating window: off until the user opens
 * it, on while it runs.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String feature) {
        return PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).getBoolean("feature_" + feature, false);
    }

    public static void open(String feature) {
        PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).edit().putBoolean("feature_" + feature, true).apply();
    }

    public static void close(String feature) {
        PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).edit().putBoolean("feature_" + feature, false).apply();
    }
}
