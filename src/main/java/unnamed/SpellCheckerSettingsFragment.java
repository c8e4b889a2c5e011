package unnamed;

import android.os.Bundle;

import cn.vellavio.ime.R;

/** The spell checker's settings: whether contact names count as words, as the keyboard reads it. */
public final class SpellCheckerSettingsFragment extends BasePreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.spell_checker_settings);
    }
}
