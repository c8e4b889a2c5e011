package unnamed;

import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;

/**
 * A settings screen built from a preference XML: its preferences (the app's default ones, which the
 * keyboard reads), summaries and removals, and the changes made while it shows.
 */
public abstract class BasePreferenceFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    public SharedPreferences getSharedPreferences() {
        return getPreferenceManager().getSharedPreferences();
    }

    /** The preference's summary, when it is on the screen. */
    public void updateSummary(String key, String summary) {
        Preference preference = findPreference(key);
        if (preference != null) {
            preference.setSummary(summary);
        }
    }

    public void removePreference(String key) {
        Preference preference = findPreference(key);
        if (preference != null) {
            getPreferenceScreen().removePreference(preference);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }
}
