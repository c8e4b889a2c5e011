/*
 * Drives the app's first-run path under Robolectric: the splash screen, the set-up screen, the
 * privacy and agreement choices, the older splash and wizard, the keyboard chooser and the home
 * screen. Each test builds activities with Robolectric, then taps views or calls methods on them.
 * It learns where the flow went by reading the next started Intent from the activity's shadow.
 * setUpKeyboard fakes the input-method state through the shadowed InputMethodManager and the
 * secure settings, so it has to run before the screen under test checks that state. RxJava
 * computation work is set to run inline for each test and is reset afterwards.
 */
package cn.vellavio.ime.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Collections;

import cn.vellavio.ime.R;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.bean.ExperienceMode;
import cn.vellavio.ime.bean.ShortCutSentencesBean;
import cn.vellavio.ime.utils.RealmUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import unnamed.PrefUtils;

/** The app's start: the launcher, the keyboard set-up and the privacy choice. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Set in setUp to the Robolectric application; one test casts it to IMEApplication, which
     * works only if that is the application class Robolectric created.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The trampoline scheduler runs computation-scheduled work on the calling thread, so its
        // results are in place when the call returns. Without it that work would finish on another
        // thread, possibly after the assertions.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Removes the scheduler handler so it cannot carry over into other tests run in the same
        // JVM.
        RxJavaPlugins.reset();
    }

    /** Makes this keyboard enabled, and current when asked. */
    private void setUpKeyboard(boolean current) {
        // Describes this app's keyboard service; its getId() is the value written to
        // DEFAULT_INPUT_METHOD when the keyboard should be current.
        InputMethodInfo imi = new InputMethodInfo(context.getPackageName(), "cn.vellavio.ime.LatinIME", "Vellavio", null);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both the installed list and the enabled list hold just this one keyboard.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(imi));
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(imi));
        // With current false, another id is stored, so the keyboard counts as enabled but not
        // selected.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, current ? imi.getId() : "other/.Ime");
    }

    /** Lets the splash animation load and play to its end; returns the screen it opened. */
    private Intent nextFromSplash(ShadowActivity splash) throws InterruptedException {
        // Polls at most 100 rounds: each round advances the main looper by 100 ms and then sleeps
        // 20 ms of real time. That is up to 10 s of looper time, and the sleep gives
        // off-main-thread work time to progress. Returns null if nothing started, which callers
        // catch with assertNotNull.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = splash.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void applicationStartsWithItsFonts() {
        IMEApplication app = (IMEApplication) context;
        assertNotNull(IMEApplication.getIns());
        assertNotNull(app.getUiFont());
        assertNotNull(app.getPinYinFont());
    }

    @Test
    public void splashOpensSetupWhileTheKeyboardIsNotSetUp() throws InterruptedException {
        // No setUpKeyboard call here, so the shadowed manager lists no keyboard, and the splash is
        // expected to lead to set-up.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextFromSplash(shadowOf(splash.get()));
        assertNotNull(next);
        assertEquals(AppSetupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void setupWritesDefaultsAndOpensPrivacySettingsOnceTheKeyboardIsCurrent() {
        // Only create() runs before the keyboard is made current; start and resume follow, so the
        // check made on those steps sees the current keyboard.
        ActivityController<AppSetupActivity> setup = Robolectric.buildActivity(AppSetupActivity.class).create();
        setUpKeyboard(true);
        setup.start().resume();
        // Runs the tasks posted to the main thread, so the next activity's start is queued before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(setup.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PrivacySettingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(setup.get().isFinishing());
        String[] defaults = context.getResources().getStringArray(R.array.default_shortcut_contents);
        // One shortcut sentence must be stored in Realm under this parentId for each entry of the
        // default_shortcut_contents array.
        assertEquals(defaults.length, new RealmUtils().findWhereinList(ShortCutSentencesBean.class, "parentId", "1414454279174881280").size());
    }

    @Test
    public void setupShowsTheStepStillToDo() {
        AppSetupActivity setup = Robolectric.buildActivity(AppSetupActivity.class).setup().get();
        // A fresh set-up screen is on step 1. Once the keyboard is enabled but not current,
        // checkImeStatus moves it to step 2 and starts nothing.
        assertEquals(1, setup.setupUi.getStepIndex());
        setUpKeyboard(false);
        setup.checkImeStatus();
        assertEquals(2, setup.setupUi.getStepIndex());
        assertNull(shadowOf(setup).getNextStartedActivity());
    }

    @Test
    public void privacyChoiceIsKept() {
        PrivacySettingActivity privacy = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        // The click picks the basic mode; saveModeAndExit then stores it in the default shared
        // preferences and finishes the screen.
        privacy.findViewById(R.id.rl_basic_btn).performClick();
        privacy.saveModeAndExit();
        assertEquals(ExperienceMode.Basic, PrefUtils.getExperienceMode(PreferenceManager.getDefaultSharedPreferences(context)));
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void splashGoesHomeWhenTheKeyboardIsSetUp() throws InterruptedException {
        // The keyboard is made current before the splash is built, so the same polling now ends on
        // the home screen.
        setUpKeyboard(true);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextFromSplash(shadowOf(splash.get()));
        assertNotNull(next);
        assertEquals(SkinMainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeOpensItsPagesWithoutAServer() {
        SkinMainActivity home = Robolectric.buildActivity(SkinMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No server address is set in this class, yet after the main looper idles the home screen
        // holds four fragments.
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theOlderSplashAndWizardLeadToTheKeyboardChooserOnceTheKeyboardIsCurrent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(SetupWizardActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        ActivityController<SetupWizardActivity> wizard = Robolectric.buildActivity(SetupWizardActivity.class).setup();
        // Tapping step 1's label starts two activities, which are read off the shadow's queue in
        // order: first the guide, then the system input-method settings.
        assertTrue(wizard.get().step1.mStepView.isEnabled());
        wizard.get().step1.mActionLabel.performClick();
        assertEquals(GuidActivity.class.getName(), shadowOf(wizard.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(wizard.get()).getNextStartedActivity().getAction());
        setUpKeyboard(true);
        // Focus returning to the wizard makes it check the keyboard again; now that it is current,
        // the chooser is started.
        wizard.get().onWindowFocusChanged(true);
        assertEquals(cn.vellavio.ime.personalization.KeyBoardChooseActivity.class.getName(),
                shadowOf(wizard.get()).getNextStartedActivity().getComponent().getClassName());

        // A new wizard built while the keyboard is already current goes straight to the home
        // screen.
        SetupWizardActivity again = Robolectric.buildActivity(SetupWizardActivity.class).setup().get();
        assertEquals(SkinMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theKeyboardChooserEnablesNextOnAChoiceAndSavesWhatTheKeyboardShows() {
        cn.vellavio.ime.personalization.KeyBoardChooseActivity chooser =
                Robolectric.buildActivity(cn.vellavio.ime.personalization.KeyBoardChooseActivity.class).setup().get();
        // findButton yields null when the root has no direct Button child, and the next line would
        // then throw.
        android.widget.Button next = findButton((android.view.ViewGroup) chooser.binding.getRoot());
        assertEquals(false, next.isEnabled());
        // A choice on the secondary card enables Next. Pressing Next disables it again until a
        // primary choice is made, and the second press finishes the chooser.
        chooser.binding.cardSecondary.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, next.isEnabled());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, next.isEnabled());
        chooser.binding.cardPrimary.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.performClick();
        assertTrue(chooser.isFinishing());
        cn.vellavio.ime.settings.SettingsValues settings = new cn.vellavio.ime.settings.SettingsValues(
                PreferenceManager.getDefaultSharedPreferences(context), context.getResources(),
                new cn.vellavio.ime.InputAttributes(new android.view.inputmethod.EditorInfo(), false, null));
        // SettingsValues reads the saved layout values back from the default preferences, as the
        // keyboard itself would.
        assertEquals(2, settings.mUgKeyboardLayoutName);
        assertEquals(3, settings.mCnKeyboardLayoutName);
    }

    @Test
    public void theAgreementIsKeptOnlyWhenAgreed() {
        // The agreement keeps its own preferences file; reading with a default of true treats a
        // missing key as still to show.
        android.content.SharedPreferences agreement = context.getSharedPreferences("agreementActivity", Context.MODE_PRIVATE);
        AgreementActivity first = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // Cancel finishes without writing, so the flag still reads true. Agree then writes false
        // and opens the home screen.
        first.cancel.performClick();
        assertTrue(first.isFinishing());
        assertEquals(true, agreement.getBoolean("showAgreement", true));
        AgreementActivity second = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        second.agree.performClick();
        assertEquals(false, agreement.getBoolean("showAgreement", true));
        assertEquals(SkinMainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Looks only at direct children, in order, and returns the first Button it finds; nested
     * buttons are not searched.
     */
    private static android.widget.Button findButton(android.view.ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof android.widget.Button) {
                return (android.widget.Button) group.getChildAt(i);
            }
        }
        return null;
    }
}
