/*
 * Builds the preference screen in code. For each file under assets/dicts, it counts the lines,
 * takes the name without ".txt" as a locale, and adds a row titled with that locale's display
 * name. The screen is set even if reading fails.
 */
package unnamed;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** The keyboard's dictionaries (the word lists in assets/dicts): one row each, with its language and word count. */
public final class DictionarySettingsFragment extends BasePreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
        try {
            for (String file : getActivity().getAssets().list("dicts")) {
                int words = 0;
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                        getActivity().getAssets().open("dicts/" + file), StandardCharsets.UTF_8))) {
                    // Each line counts as one word, so an empty file shows 0 words.
                    while (reader.readLine() != null) {
                        words++;
                    }
                }
                Preference row = new Preference(getActivity());
                // For example, "en.txt" becomes Locale("en"), shown in the device's language, such
                // as "English".
                row.setTitle(new Locale(file.replace(".txt", "")).getDisplayName());
                row.setSummary(words + " words");
                screen.addPreference(row);
            }
        } catch (IOException e) {
            AppLogger.e("DictionarySettings", String.valueOf(e));
        }
        setPreferenceScreen(screen);
    }
}
