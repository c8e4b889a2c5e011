package cn.vellavio.ime.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;

import unnamed.PrefUtils;

/**
 * The values of the key feedback sliders, kept where the keyboard reads them: the vibration in ms
 * (an int) and the key sound's volume in percent (a float from 0 to 1).
 */
final class SliderValueStore implements SeekBarDialogPreference.PreferenceValueStore {
    private final Context context;
    private final SharedPreferences prefs;
    private final boolean volume;
    private final int defaultValue;

    SliderValueStore(Context context, SharedPreferences prefs, boolean volume, int defaultValue) {
        this.context = context;
        this.prefs = prefs;
        this.volume = volume;
        this.defaultValue = defaultValue;
    }

    @Override
    public int getValue(String key) {
        return volume ? Math.round(prefs.getFloat(key, defaultValue / 100f) * 100) : prefs.getInt(key, defaultValue);
    }

    @Override
    public int getDefaultValue(String key) {
        return defaultValue;
    }

    @Override
    public void saveValue(int value, String key) {
        if (volume) {
            prefs.edit().putFloat(key, value / 100f).apply();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    @Override
    public void resetValue(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public String formatValue(int value) {
        return value + (volume ? "%" : " ms");
    }

    /** A key click at that volume, or a vibration that long. */
    @Override
    public void previewValue(int value) {
        if (volume) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, value / 100f);
        } else {
            ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(value);
        }
    }

    /** Gives the screen's two sliders their stores. */
    static void attach(android.preference.PreferenceFragment screen, SharedPreferences prefs) {
        ((SeekBarDialogPreference) screen.findPreference(PrefUtils.KEY_VIBRATION_DURATION)).valueStore =
                new SliderValueStore(screen.getActivity(), prefs, false, 20);
        ((SeekBarDialogPreference) screen.findPreference(PrefUtils.KEY_KEYPRESS_VOLUME)).valueStore =
                new SliderValueStore(screen.getActivity(), prefs, true, 50);
    }
}
