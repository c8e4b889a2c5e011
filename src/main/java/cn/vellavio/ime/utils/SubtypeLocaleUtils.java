package cn.vellavio.ime.utils;

import android.view.inputmethod.InputMethodSubtype;

import java.util.Locale;

/** What an input-method subtype of res/xml/method.xml says: its locale and its extra values. */
public final class SubtypeLocaleUtils {
    private static final String COMBINING_RULES = "CombiningRules";

    private SubtypeLocaleUtils() {
    }

    public static Locale getSubtypeLocale(InputMethodSubtype subtype) {
        String tag = subtype.getLanguageTag();
        if (tag != null && !tag.isEmpty()) {
            return Locale.forLanguageTag(tag);
        }
        String[] parts = subtype.getLocale().split("_", 3);
        return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
    }

    /** The rules that combine key presses into letters (dead keys), or null. */
    public static String getCombiningRulesExtraValue(InputMethodSubtype subtype) {
        return subtype.getExtraValueOf(COMBINING_RULES);
    }
}
