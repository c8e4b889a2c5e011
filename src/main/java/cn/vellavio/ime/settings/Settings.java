/*
 * Process-wide singleton that holds the default shared preferences and the SettingsValues snapshot
 * built from them for the current input. init must run first: it stores the resources and
 * preferences and subscribes the singleton to preference changes. loadSettings then records the
 * editor's InputAttributes and builds a snapshot, and from then on every preference change
 * rebuilds the snapshot with those same attributes. The static read and write helpers take the
 * preferences as an argument and work without the singleton.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

import cn.vellavio.ime.InputAttributes;
import cn.vellavio.ime.R;
import cn.vellavio.ime.bean.SkinModel;
import cn.vellavio.ime.utils.RealmUtils;
import unnamed.PrefUtils;

/** The keyboard's settings: keys in the default preferences, and the values of the current input. */
public final class Settings implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final String PREF_AUTO_CORRECTION = "pref_key_auto_correction";
    public static final String PREF_NEXT_WORD_PREDICTION = "next_word_prediction";
    public static final String PREF_USE_PERSONALIZED_DICTS = "pref_key_use_personalized_dicts";
    public static final String PREF_USE_CONTACTS_DICT = "pref_key_use_contacts_dict";
    public static final String PREF_VIBRATE_ON = "vibrate_on";
    public static final String PREF_SOUND_ON = "sound_on";
    public static final String PREF_AUTO_CAP = "auto_cap";
    public static final String PREF_USE_DOUBLE_SPACE_PERIOD = "pref_key_use_double_space_period";
    public static final String PREF_INPUT_CALCULATOR = "input_calculator";
    public static final String PREF_POPUP_ON = "popup_on";
    public static final String PREF_COPY_TO_TRANSLATE = "copy_to_translate";
    public static final String PREF_COPY_TO_TRANSLATE_VOICE = "copy_to_translate_voice";
    public static final String PREF_CURRENT_SUBTYPE = "current_subtype";

    /**
     * Created eagerly, but its resources and preferences stay null until init runs.
     */
    private static final Settings INSTANCE = new Settings();

    private Resources mResources;
    private SharedPreferences mPrefs;
    private InputAttributes mInputAttributes;
    private SettingsValues mSettingsValues;

    public static Settings getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        INSTANCE.mResources = context.getResources();
        INSTANCE.mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        // SharedPreferences keeps change listeners only by weak reference; the static INSTANCE
        // field is what keeps this listener alive.
        INSTANCE.mPrefs.registerOnSharedPreferenceChangeListener(INSTANCE);
    }

    public void onDestroy() {
        mPrefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Changes before loadSettings are ignored, as there are no attributes to build with yet;
        // after that, a change to any key, related or not, rebuilds the whole snapshot.
        if (mInputAttributes != null) {
            mSettingsValues = new SettingsValues(prefs, mResources, mInputAttributes);
        }
    }

    public void loadSettings(Context context, Locale locale, InputAttributes inputAttributes) {
        mInputAttributes = inputAttributes;
        // Uses the resources of the context passed here, while rebuilds on preference changes use
        // the resources stored by init.
        mSettingsValues = new SettingsValues(mPrefs, context.getResources(), inputAttributes);
    }

    /** The values of the current input; loadSettings must have run. */
    public SettingsValues getCurrent() {
        return mSettingsValues;
    }

    public static boolean readHasHardwareKeyboard(Configuration conf) {
        // A hardware keyboard counts only when one is present and not hidden; a keyboard that is
        // attached but hidden gives false.
        return conf.keyboard != Configuration.KEYBOARD_NOKEYS
                && conf.hardKeyboardHidden != Configuration.HARDKEYBOARDHIDDEN_YES;
    }

    public static boolean readUseFullscreenMode(Resources res) {
        return res.getBoolean(R.bool.config_use_fullscreen_mode);
    }

    /** The language of the keyboard last used: "ug", "en" or "zh". */
    public static String readCurrentSubTypeName(SharedPreferences prefs, Resources res) {
        // Falls back to "ug" when no subtype has been saved yet.
        return prefs.getString(PREF_CURRENT_SUBTYPE, "ug");
    }

    public static void writeCurrentSubTypeName(SharedPreferences prefs, String subtypeName) {
        prefs.edit().putString(PREF_CURRENT_SUBTYPE, subtypeName).apply();
    }

    public static void writeUgKeyboardLayoutName(SharedPreferences prefs, int layout) {
        // The Uyghur layout goes to PrefUtils' first slot and the Chinese layout to its second;
        // SettingsValues reads them back as mUgKeyboardLayoutName and mCnKeyboardLayoutName.
        PrefUtils.putFirstPref(prefs, layout);
    }

    public static void writeCnKeyboardLayoutName(SharedPreferences prefs, int layout) {
        PrefUtils.putSecondPref(prefs, layout);
    }

    public static void writeCopyToTranslate(SharedPreferences prefs, boolean on) {
        prefs.edit().putBoolean(PREF_COPY_TO_TRANSLATE, on).apply();
    }

    /** Whether the copy-to-translate bubble reads translations aloud; on until switched off. */
    public static boolean readCopyToTranslateVoiceOn(SharedPreferences prefs, Resources res) {
        return prefs.getBoolean(PREF_COPY_TO_TRANSLATE_VOICE, true);
    }

    public static void writeCopyToTranslateVoiceOn(SharedPreferences prefs, boolean on) {
        prefs.edit().putBoolean(PREF_COPY_TO_TRANSLATE_VOICE, on).apply();
    }

    /** The skin in use, or the fallback while it is the built-in one. */
    public String readCurrentSkin(SharedPreferences prefs, String fallback) {
        String skinId = PrefUtils.getSkinId(prefs);
        // Only the id "default" is swapped for the fallback; any other id is returned as stored.
        return "default".equals(skinId) ? fallback : skinId;
    }

    /** Puts a downloaded skin in use: its id, and the package file its download recorded, which the keyboard loads. */
    public void writeCurrentSkin(SharedPreferences prefs, String skinId) {
        PrefUtils.setSkinId(prefs, skinId);
        RealmUtils realmUtils = new RealmUtils();
        // Looks up the stored SkinModel by its skinId field; when none is found only the id is
        // saved, and the skin file name saved before stays as it was.
        SkinModel model = (SkinModel) realmUtils.findById(SkinModel.class, "skinId", skinId);
        if (model != null) {
            PrefUtils.setSkinFileName(prefs, model.getSkinFileName());
        }
        // Closes the RealmUtils opened above, whether or not a model was found.
        realmUtils.Destroy();
    }
}
