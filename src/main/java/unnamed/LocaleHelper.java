/*
 * Builds a preference screen with one row for each language found in the system's personal
 * dictionary. A row's title is the locale's display name, or "All languages" for the empty tag.
 * Tapping a row opens LocalePickerFragment with the tag in the "locale" extra. The dictionary is
 * read once in onCreate, so languages added later appear only when the fragment is created again.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.provider.UserDictionary;

import java.util.Locale;
import java.util.TreeSet;

/** The languages of the personal dictionary: one row each, opening its words (LocalePickerFragment). */
public class LocaleHelper extends PreferenceFragment {

    /** The languages that have words in the personal dictionary ("" for all); null when the system has none. */
    public static TreeSet<String> getUserDictionaryLocales(Activity activity) {
        Cursor cursor = activity.getContentResolver().query(UserDictionary.Words.CONTENT_URI,
                new String[] {UserDictionary.Words.LOCALE}, null, null, null);
        if (cursor == null) {
            return null;
        }
        TreeSet<String> locales = new TreeSet<>();
        try {
            while (cursor.moveToNext()) {
                String locale = cursor.getString(0);
                // A null locale is stored as "", which sorts first in the TreeSet and becomes the
                // "All languages" row. Repeated locales collapse into one entry.
                locales.add(locale == null ? "" : locale);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return locales;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        TreeSet<String> locales = getUserDictionaryLocales(getActivity());
        if (locales != null) {
            for (String locale : locales) {
                Preference row = new Preference(getActivity());
                row.setTitle(locale.isEmpty() ? "All languages" : toLocale(locale).getDisplayName());
                row.setFragment(LocalePickerFragment.class.getName());
                row.getExtras().putString("locale", locale);
                screen.addPreference(row);
            }
        }
        setPreferenceScreen(screen);
    }

    private static Locale toLocale(String tag) {
        // Splits on at most two underscores, so anything after the second one stays in the
        // variant. For example "en_US" gives language "en" and country "US", and "de_DE_x_y" gives
        // variant "x_y".
        String[] parts = tag.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        return parts.length == 2 ? new Locale(parts[0], parts[1]) : new Locale(parts[0], parts[1], parts[2]);
    }
}
