/*
 * A snapshot of the keyboard preferences and the device configuration, built in a single
 * constructor call from SharedPreferences, Resources and the editor's InputAttributes. Each
 * preference falls back to a fixed default when unset, so on a fresh install sound is on,
 * vibration off and next-word prediction on. The query methods combine these values with the
 * editor's attributes. A new instance must be built to see later preference changes, while
 * vibration, sound and the two layout fields stay writable on an existing one.
 */
package cn.vellavio.ime.settings;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.inputmethod.EditorInfo;

import cn.vellavio.ime.InputAttributes;
import unnamed.PrefUtils;

/** The keyboard's settings as read at the start of an input, for the editor of that input. */
public class SettingsValues {
    public static final float AUTO_CORRECTION_THRESHOLD = 0.185f;
    public static final float PLAUSIBILITY_THRESHOLD = 0.065f;

    public final InputAttributes mInputAttributes;
    public final boolean mAutoCorrectionEnabledPerUserSettings;
    public final float mAutoCorrectionThreshold = AUTO_CORRECTION_THRESHOLD;
    public final float mPlausibilityThreshold = PLAUSIBILITY_THRESHOLD;
    public final boolean mSuggestionsEnabledPerUserSettings;
    public final boolean mUsePersonalizedDicts;
    public final boolean mUseContactsDict;
    public final String mAccount = null;
    public boolean mVibrateOn;
    public boolean mSoundOn;
    public final boolean mAutoCap;
    public final boolean mUseDoubleSpacePeriod;
    /** Sums typed are sent to the cloud, which answers with their result. */
    public final boolean mInputCalculator;
    public final int mKeypressVibrationDuration;
    public final float mKeypressSoundVolume;
    public final boolean mKeyPreviewPopupOn;
    public final int mKeyPreviewPopupDismissDelay;
    public final boolean mSlidingKeyInputPreviewEnabled = true;
    public final boolean mGestureInputEnabled = false;
    public final boolean mGestureTrailEnabled = false;
    public final boolean mGestureFloatingPreviewTextEnabled = false;
    public final boolean mIncludesOtherImesInLanguageSwitchList = false;
    public final boolean mCopyToTranslate;
    public final int mDisplayOrientation;
    public final boolean mHasHardwareKeyboard;
    /** 1 the Uyghur 26-key, 2 the 32-key keyboard. */
    public int mUgKeyboardLayoutName;
    /** 1 the full Chinese, 3 the 9-key keyboard. */
    public int mCnKeyboardLayoutName;

    public SettingsValues(SharedPreferences prefs, Resources res, InputAttributes inputAttributes) {
        mInputAttributes = inputAttributes;
        mAutoCorrectionEnabledPerUserSettings = prefs.getBoolean(Settings.PREF_AUTO_CORRECTION, false);
        mSuggestionsEnabledPerUserSettings = prefs.getBoolean(Settings.PREF_NEXT_WORD_PREDICTION, true);
        mUsePersonalizedDicts = prefs.getBoolean(Settings.PREF_USE_PERSONALIZED_DICTS, true);
        mUseContactsDict = prefs.getBoolean(Settings.PREF_USE_CONTACTS_DICT, true);
        mVibrateOn = prefs.getBoolean(Settings.PREF_VIBRATE_ON, false);
        mSoundOn = prefs.getBoolean(Settings.PREF_SOUND_ON, true);
        mAutoCap = prefs.getBoolean(Settings.PREF_AUTO_CAP, false);
        mUseDoubleSpacePeriod = prefs.getBoolean(Settings.PREF_USE_DOUBLE_SPACE_PERIOD, false);
        mInputCalculator = prefs.getBoolean(Settings.PREF_INPUT_CALCULATOR, true);
        // -1 marks a value the feedback sliders never saved; they store the vibration in ms as an
        // int and the volume as a 0 to 1 float under these keys, and their reset removes the key,
        // which brings -1 back.
        mKeypressVibrationDuration = prefs.getInt(PrefUtils.KEY_VIBRATION_DURATION, -1);
        mKeypressSoundVolume = prefs.getFloat(PrefUtils.KEY_KEYPRESS_VOLUME, -1f);
        // When the user never set it, the popup follows the default that PrefUtils derives from
        // the resources.
        mKeyPreviewPopupOn = prefs.getBoolean(Settings.PREF_POPUP_ON, PrefUtils.isPopupSupported(res));
        // Stored as a string; a saved value that is not a whole number makes parseInt throw
        // NumberFormatException and the snapshot is not built.
        mKeyPreviewPopupDismissDelay = Integer.parseInt(prefs.getString(PrefUtils.KEY_PREVIEW_DISMISS_DELAY, "100"));
        mCopyToTranslate = prefs.getBoolean(Settings.PREF_COPY_TO_TRANSLATE, false);
        // The orientation is captured at construction; hasSameOrientation compares later
        // configurations against it.
        mDisplayOrientation = res.getConfiguration().orientation;
        mHasHardwareKeyboard = Settings.readHasHardwareKeyboard(res.getConfiguration());
        mUgKeyboardLayoutName = PrefUtils.getUyghurKeyboardType(prefs, res);
        mCnKeyboardLayoutName = PrefUtils.getChineseKeyboardType(prefs, res);
    }

    public boolean isSuggestionsEnabledPerUserSettings() {
        return mSuggestionsEnabledPerUserSettings;
    }

    /** Suggestions are looked up when the editor shows them and the user wants them. */
    public boolean needsToLookupSuggestions() {
        // E.g. an editor that shows suggestions with auto-correction off and prediction on gives
        // true; with both off, or an editor that hides suggestions, it gives false.
        return mInputAttributes.mShouldShowSuggestions
                && (mAutoCorrectionEnabledPerUserSettings || mSuggestionsEnabledPerUserSettings);
    }

    /** In fullscreen the editor's own completions are shown in the strip. */
    public boolean isApplicationSpecifiedCompletionsOn() {
        return mInputAttributes.mIsFullscreen;
    }

    public boolean isLanguageSwitchKeyEnabled() {
        return true;
    }

    public boolean isSameInputType(EditorInfo editorInfo) {
        // A null editorInfo gives false; the whole inputType int is compared, so its class,
        // variation and flags must all match.
        return editorInfo != null && mInputAttributes.mInputType == editorInfo.inputType;
    }

    public boolean hasSameOrientation(Configuration configuration) {
        return mDisplayOrientation == configuration.orientation;
    }

    public String dump() {
        return "autoCorrection=" + mAutoCorrectionEnabledPerUserSettings + " suggestions=" + mSuggestionsEnabledPerUserSettings
                + " vibrate=" + mVibrateOn + " sound=" + mSoundOn + " popup=" + mKeyPreviewPopupOn
                + " ug=" + mUgKeyboardLayoutName + " cn=" + mCnKeyboardLayoutName + " " + mInputAttributes;
    }
}
