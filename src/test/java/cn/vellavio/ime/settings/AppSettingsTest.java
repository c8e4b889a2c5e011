/*
 * Builds each settings screen with Robolectric and acts on its views or preferences. It then reads
 * the result back the way the keyboard does, through a SettingsValues built from the application's
 * default preferences, or through PrefUtils, ThemeStore and the screens' adapters. Fragment
 * screens are hosted in TestFragmentActivity, named by the show_fragment extra. The tests share
 * one preferences file and the global Constants.user, so the login test puts the user back to
 * logged out with a null nickname when it ends.
 */
package cn.vellavio.ime.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cn.vellavio.ime.InputAttributes;
import unnamed.PrefUtils;

/** The settings screens: each change is kept where the keyboard and the other screens read it. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    private static SharedPreferences prefs() {
        // The default preferences file is the one both the screens here and keyboardSettings read.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The settings as the keyboard loads them. */
    private static SettingsValues keyboardSettings() {
        // A blank EditorInfo is enough here; the checks only read values taken from stored
        // preferences.
        return new SettingsValues(prefs(), RuntimeEnvironment.getApplication().getResources(),
                new InputAttributes(new EditorInfo(), false, null));
    }

    @Test
    public void theSwitchesAreKeptWhereTheKeyboardReadsThem() {
        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Each click flips a switch from its default: the asserts below expect auto-cap and the
        // double-space period to start off, and the calculator, key sound and prediction to start
        // on.
        screen.binding.checkAutoCap.performClick();
        screen.binding.checkDoubleSpace.performClick();
        screen.binding.checkCalculator.performClick();
        screen.binding.checkSound.performClick();
        // Prediction has its own screen, but its switch is expected to feed the keyboard's
        // suggestions flag.
        RecWordsSettings words = Robolectric.buildActivity(RecWordsSettings.class).setup().get();
        words.binding.checkPrediction.performClick();
        // Built only after every click, so it reflects what the screens have written.
        SettingsValues settings = keyboardSettings();
        assertTrue(settings.mAutoCap);
        assertTrue(settings.mUseDoubleSpacePeriod);
        assertFalse(settings.mInputCalculator);
        assertFalse(settings.mSoundOn);
        assertFalse(settings.mSuggestionsEnabledPerUserSettings);
    }

    @Test
    public void theAccountBlockShowsOnlyALoggedInUser() {
        // Login state is global and the screen reads it while it is set up, so it is changed
        // before each screen is built.
        cn.vellavio.ime.common.Constants.user.setLogin(false);
        AppSettingsActivity loggedOut = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        assertEquals(android.view.View.GONE, loggedOut.binding.accountLayout.getVisibility());
        cn.vellavio.ime.common.Constants.user.setLogin(true);
        cn.vellavio.ime.common.Constants.user.setNickName("Ali");
        try {
            AppSettingsActivity loggedIn = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
            assertEquals(android.view.View.VISIBLE, loggedIn.binding.accountLayout.getVisibility());
            assertEquals("Ali", loggedIn.binding.tvNickname.getText().toString());
        } finally {
            // Puts the shared user back so later tests start logged out.
            cn.vellavio.ime.common.Constants.user.setLogin(false);
            cn.vellavio.ime.common.Constants.user.setNickName(null);
        }
    }

    @Test
    public void theRowsOpenTheirScreensAndTheLanguageRowRestartsInTheOtherLanguage() {
        AppSettingsActivity screen = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        // Each row click should start its screen; getNextStartedActivity returns them in click
        // order.
        screen.binding.layoutRecWords.performClick();
        assertEquals(RecWordsSettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.binding.layoutFuzzyWords.performClick();
        assertEquals(FuzzyWordsSettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.binding.layoutReplaceText.performClick();
        assertEquals(ReplaceTextSettings.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.binding.layoutShortcuts.performClick();
        assertEquals(ShortCutsGroupsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.binding.layoutPrivacy.performClick();
        assertEquals(cn.vellavio.ime.setup.PrivacySettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The language is read before the click so the test works from either starting value: ug
        // switches to zh, and anything else switches to ug.
        String language = PrefUtils.getLanguage(prefs());
        screen.binding.layoutSwitchLanguage.performClick();
        assertEquals("ug".equals(language) ? "zh" : "ug", PrefUtils.getLanguage(prefs()));
        // The screen restarts itself in the new language by starting a fresh AppSettingsActivity
        // and finishing.
        assertEquals(AppSettingsActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Fills both fields of the add screen and taps save; the screen finishing means the pair was
     * accepted, and staying open means it was refused.
     */
    private static ActivityReplaceTextAdd addPair(String code, String text) {
        ActivityReplaceTextAdd screen = Robolectric.buildActivity(ActivityReplaceTextAdd.class).setup().get();
        screen.binding.evReplaceTextCode.setText(code);
        screen.binding.evReplaceTextText.setText(text);
        screen.binding.linearReplaceTextSave.performClick();
        return screen;
    }

    @Test
    public void aReplacePairNeedsALowercaseCodeAndAShortTextAndIsListed() {
        assertFalse(addPair("Ab", "text").isFinishing());
        // A text of 65 x characters is refused, so the accepted length sits below 65.
        assertFalse(addPair("ab", new String(new char[65]).replace('\0', 'x')).isFinishing());
        assertTrue(addPair("ab", "hello").isFinishing());
        // The same code a second time is refused, so each code holds only one text.
        assertFalse(addPair("ab", "again").isFinishing());

        // With replacing switched on, the list screen shows just the one accepted pair, as a code
        // and text list.
        PrefUtils.setReplaceTextEnabled(prefs(), true);
        ReplaceTextSettings list = Robolectric.buildActivity(ReplaceTextSettings.class).setup().get();
        assertEquals(Arrays.asList(Arrays.asList("ab", "hello")), list.adapter.items);
    }

    private static android.app.Fragment hosted(Class<?> fragment) {
        // The fragment's class name goes in the show_fragment extra, and the host exposes the
        // created fragment through its fragment field.
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), TestFragmentActivity.class)
                .putExtra("show_fragment", fragment.getName());
        return Robolectric.buildActivity(TestFragmentActivity.class, intent).setup().get().fragment;
    }

    @Test
    public void theKeyFeedbackSlidersKeepTheirValuesForTheKeyboard() {
        PreferencesSettingsFragment screen = (PreferencesSettingsFragment) hosted(PreferencesSettingsFragment.class);
        SeekBarDialogPreference vibration = (SeekBarDialogPreference) screen.findPreference("pref_vibration_duration_settings");
        // showDialog is not public, so it is called through reflection with a null saved state.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(vibration, "showDialog",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(android.os.Bundle.class, null));
        // Progress 35 is expected to come back as 40 ms, both for the keyboard and in the
        // preference summary.
        vibration.seekBar.setProgress(35);
        ((android.app.AlertDialog) vibration.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the OK click posted run before the value is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(40, keyboardSettings().mKeypressVibrationDuration);
        assertEquals("40 ms", vibration.getSummary().toString());
    }

    @Test
    public void aPickedThemeIsKeptWhenTheScreenPauses() {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), TestFragmentActivity.class)
                .putExtra("show_fragment", ThemeSettingsFragment.class.getName());
        org.robolectric.android.controller.ActivityController<TestFragmentActivity> host =
                Robolectric.buildActivity(TestFragmentActivity.class, intent).setup();
        ThemeSettingsFragment screen = (ThemeSettingsFragment) host.get().fragment;
        // The second preference on the theme screen is the one picked.
        ThemeSettingsFragment.ThemePreference dark = (ThemeSettingsFragment.ThemePreference) screen.getPreferenceScreen().getPreference(1);
        dark.onRadioClicked();
        assertTrue(dark.checked);
        // The choice is expected to reach ThemeStore when the host pauses, so the pause comes
        // before the check.
        host.pause();
        assertEquals(dark.themeId, unnamed.ThemeStore.getCurrentTheme(RuntimeEnvironment.getApplication()).themeId);
    }

    @Test
    public void theSpellCheckerScreenShowsItsSwitchInsteadOfRelaunchingAndTheDictionariesAreListed() {
        cn.vellavio.ime.spellcheck.SpellCheckerSettingsActivity spelling =
                Robolectric.buildActivity(cn.vellavio.ime.spellcheck.SpellCheckerSettingsActivity.class).setup().get();
        // The screen must stay open and must start nothing on its own.
        assertFalse(spelling.isFinishing());
        org.junit.Assert.assertNull(shadowOf(spelling).getNextStartedActivity());
        // The first fragment in the manager holds the spell checker preferences; unchecking the
        // contacts switch there must clear mUseContactsDict for the keyboard.
        android.preference.PreferenceFragment screen = (android.preference.PreferenceFragment)
                spelling.getFragmentManager().getFragments().get(0);
        ((android.preference.SwitchPreference) screen.findPreference("pref_key_use_contacts_dict")).setChecked(false);
        assertFalse(keyboardSettings().mUseContactsDict);

        cn.vellavio.dictionarypack.DictionarySettingsActivity dictionaries =
                Robolectric.buildActivity(cn.vellavio.dictionarypack.DictionarySettingsActivity.class).setup().get();
        android.preference.PreferenceFragment list = (android.preference.PreferenceFragment)
                dictionaries.getFragmentManager().getFragments().get(0);
        // The dictionary list is expected to hold two entries.
        assertEquals(2, list.getPreferenceScreen().getPreferenceCount());
    }

    @Test
    public void theCorrectionScreenAsksForContactsBeforeUsingThem() {
        CorrectionSettingsFragment screen = (CorrectionSettingsFragment) hosted(CorrectionSettingsFragment.class);
        // The contacts switch starts off, and this screen has no personal dictionary entry.
        assertFalse(screen.contactsPreference.isChecked());
        org.junit.Assert.assertNull(screen.findPreference("edit_personal_dictionary"));
        // Turning it on must make the hosting activity request READ_CONTACTS at runtime.
        screen.contactsPreference.setChecked(true);
        assertEquals("android.permission.READ_CONTACTS",
                shadowOf(screen.getActivity()).getLastRequestedPermission().requestedPermissions[0]);
    }
}
