package unnamed;

import android.preference.PreferenceManager;

/** Features the user can switch on and off, such as "fab", the floating button; on until switched off. */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled(String feature) {
        return PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).getBoolean("feature_" + feature, true);
    }

    public static void close(String feature) {
        PreferenceManager.getDefaultSharedPreferences(AppState.getContext()).edit().putBoolean("feature_" + feature, false).apply();
    }
}
