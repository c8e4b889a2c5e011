/*
 * A whitelist of fragment class names that the app's preference activities may load, checked by
 * exact, fully qualified name.
 */
package cn.vellavio.ime.utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.vellavio.ime.settings.CorrectionSettingsFragment;
import cn.vellavio.ime.settings.PreferencesSettingsFragment;
import cn.vellavio.ime.settings.ThemeSettingsFragment;
import unnamed.DictionarySettingsFragment;
import unnamed.LocaleHelper;
import unnamed.LocalePickerFragment;
import unnamed.SpellCheckerSettingsFragment;

/** The settings fragments that the app's preference activities may show. */
public final class FragmentUtils {
    /**
     * The names come from Class.getName, so renaming or moving a listed class keeps it valid; any
     * settings fragment not in this set is refused, so a new one has to be added here.
     */
    private static final Set<String> VALID_FRAGMENTS = new HashSet<>(Arrays.asList(
            PreferencesSettingsFragment.class.getName(),
            CorrectionSettingsFragment.class.getName(),
            LocaleHelper.class.getName(),
            LocalePickerFragment.class.getName(),
            ThemeSettingsFragment.class.getName(),
            SpellCheckerSettingsFragment.class.getName(),
            DictionarySettingsFragment.class.getName()));

    private FragmentUtils() {
    }

    /**
     * An exact string match: null, an empty name, or a subclass whose name is not listed all give
     * false.
     */
    public static boolean isValidFragment(String fragmentName) {
        return VALID_FRAGMENTS.contains(fragmentName);
    }
}
