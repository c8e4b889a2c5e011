/*
 * Answers the video pages' language questions from the saved UI language code; both methods return
 * false while no app context is set.
 */
package unnamed;

import android.preference.PreferenceManager;

/** The UI language, for the video pages. */
public final class LanguageUtils {
    private LanguageUtils() {
    }

    public static boolean isRtl() {
        return LocaleUtils.isRtl();
    }

    public static boolean isChinese() {
        return AppState.getContext() != null && Language.CHINESE.getCode().equals(
                PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(AppState.getContext())));
    }
}
