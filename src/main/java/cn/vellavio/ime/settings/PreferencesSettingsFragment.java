/*
 * Builds the keyboard preference screen from an XML resource, then removes entries that this build
 * or device cannot use: the voice key option when the config flag is off, vibration when no
 * vibrator is reported, and popups when they are unsupported. onCreate must initialise
 * AudioAndHapticFeedbackManager before asking its singleton about the vibrator, and it attaches
 * SliderValueStore before the first summary refresh. The vibration duration and keypress volume
 * summaries are recomputed on creation and after every preference change. A change to the popup
 * key also recomputes the preview dismiss-delay summary.
 */
package cn.vellavio.ime.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;

import cn.vellavio.ime.R;

import unnamed.BasePreferenceFragment;
import cn.vellavio.ime.AudioAndHapticFeedbackManager;
import cn.vellavio.ime.RichInputMethodManager;
import unnamed.PrefUtils;

/**
 * An extension of {@link BasePreferenceFragment} containing the user's keyboard preference screen,
 * including voice input, vibration, popup and keypress sound options.
 */
public final class PreferencesSettingsFragment extends BasePreferenceFragment {

    /**
     * Evaluated once, when the class loads; on earlier platforms onResume shows the voice input
     * entry disabled, with an explanatory summary.
     */
    public static final boolean isApi16OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

    /**
     * Recomputes both slider summaries from the values currently stored; it is called from
     * onCreate and again after each preference change.
     */
    public final void refreshSummaries() {
        final SharedPreferences prefs = getSharedPreferences();
        final Resources resources = getResources();
        updateSummary("pref_vibration_duration_settings",
                PrefUtils.vibrationDurationSummary(prefs, resources));
        updateSummary("pref_keypress_sound_volume",
                PrefUtils.keypressVolumeSummary(prefs, resources));
    }

    @Override
    public void onCreate(final Bundle icicle) {
        super.onCreate(icicle);
        addPreferencesFromResource(R.xml.prefs_screen_preferences);

        // Hide preferences as needed.
        final Resources resources = getResources();
        // Must run before getInstance below, because that call is what reports vibrator
        // availability.
        AudioAndHapticFeedbackManager.init(getActivity());
        // Remove voice input preference if disabled
        if (!resources.getBoolean(R.bool.config_enable_show_voice_key_option)) {
            removePreference("pref_voice_input_key");
        }
        // Remove vibrate on keypress if vibrator is unavailable
        if (!AudioAndHapticFeedbackManager.getInstance().isVibratorAvailable()) {
            removePreference("vibrate_on");
        }
        if (!PrefUtils.isPopupSupported(resources)) {
            removePreference("popup_on");
        }
        // Attached before refreshSummaries, so the first summaries are computed only once the
        // slider store is in place.
        SliderValueStore.attach(this, getSharedPreferences());
        refreshSummaries();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh the voice input preference when the user returns to the screen.
        Preference pref = findPreference("pref_voice_input_key");
        // findPreference returns null when onCreate removed the entry because the config flag was
        // off, so all voice-input work is skipped then.
        if (pref != null) {
            RichInputMethodManager.getInstance().refreshSubtypeCaches();
            pref.setEnabled(isApi16OrLater);
            pref.setSummary(isApi16OrLater ? null : getText(R.string.voice_input_disabled_summary));
        }
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences,
            final String key) {
        final Resources resources = getResources();
        // Only the popup key needs extra work here; every key, including this one, then falls
        // through to the general summary refresh.
        switch (key) {
            case "popup_on":
                updateSummary("pref_key_preview_popup_dismiss_delay",
                        PrefUtils.previewDismissDelaySummary(sharedPreferences, resources));
                break;
        }
        refreshSummaries();
    }
}
