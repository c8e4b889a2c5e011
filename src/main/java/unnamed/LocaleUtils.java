package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/** The app's UI language: applies it to resources and tells whether it is written right to left. */
public class LocaleUtils {

    public static void setLocale(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** True while the UI language is Uyghur. */
    public static boolean isRtl() {
        Context context = AppState.getContext();
        return context != null && Language.UYGHUR.getCode().equals(PrefUtils.getLanguage(
                PreferenceManager.getDefaultSharedPreferences(context)));
    }
}
