package cn.vellavio.ime.define;

import android.content.SharedPreferences;

/** Debugging switches of the keyboard, read from its preferences. */
public final class DebugFlags {
    public static final String PREF_DEBUG_MODE = "debug_mode";
    public static boolean DEBUG_ENABLED;

    private DebugFlags() {
    }

    public static void init(SharedPreferences prefs) {
        DEBUG_ENABLED = prefs.getBoolean(PREF_DEBUG_MODE, false);
    }
}
