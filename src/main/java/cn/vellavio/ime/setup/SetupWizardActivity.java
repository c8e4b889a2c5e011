/*
 * Guides the user through enabling this input method and then making it the current keyboard,
 * before handing off to the keyboard chooser or the skin manager. Step 1 opens the system
 * input-method settings and starts a 200 ms poll that brings the wizard back once the IME is
 * enabled. Step 2 opens the system input-method picker. The shared mStepNumber (welcome 0, setup
 * 1–3, launching 4, back 5) and the mNeedsToAdjustStepNumberToSystemState flag decide what
 * onResume and onWindowFocusChanged do when the user returns. Two language buttons switch the step
 * labels between Chinese left-to-right and Uyghur right-to-left.
 */
package cn.vellavio.ime.setup;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.LayoutDirection;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.vellavio.base.ViewManager;
import cn.vellavio.ime.Base2Activity;
import cn.vellavio.ime.R;
import unnamed.PrefUtils;
import cn.vellavio.ime.aliemsa.IMEApplication;
import cn.vellavio.ime.databinding.SetupWizardBinding;
import unnamed.DimenUtils;
import cn.vellavio.ime.personalization.KeyBoardChooseActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.utils.FontUtils;
import cn.vellavio.ime.utils.LeakGuardHandlerWrapper;
import cn.vellavio.ime.utils.UncachedInputMethodManagerUtils;

import javax.annotation.Nonnull;

import unnamed.AppConfig.AppConfigKeys;
import unnamed.Language;
import unnamed.LocaleUtils;
import unnamed.PrefsManager;

/**
 * Defines the Android activity implementation for the step-by-step IME setup wizard.
 */
public class SetupWizardActivity extends Base2Activity implements
        OnClickListener {
    /**
     * Debug flag to force to show the welcome screen every time the activity
     * starts.
     */
    public static final boolean FORCE_TO_SHOW_WELCOME_SCREEN = false;

    /**
     * Step numbers for the IME setup steps.
     */
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;


    /**
     * Bundle key under which onSaveInstanceState stores mStepNumber and onRestoreInstanceState
     * reads it back.
     */
    public static final String STATE_STEP = "step";

    /**
     * Clickable containers for the Uyghur and Chinese language choices; this activity handles both
     * in onClick.
     */
    public RelativeLayout lang_uy;
    public RelativeLayout lang_zh;
    public SetupStep step1;
    public SetupStep step2;

    /**
     * Label inflated from setup_start_indicator_label in onCreate; a click on it resets
     * mStepNumber to STEP_1 in onClick.
     */
    public View mActionStart;
    
    /**
     * Current wizard position, one of STEP_WELCOME, STEP_1..STEP_3, STEP_LAUNCHING_IME_SETTINGS or
     * STEP_BACK_FROM_IME_SETTINGS.
     */
    public int mStepNumber;
    /**
     * Set whenever the user is sent to system UI (settings, picker, relaunch), so the next window
     * focus gain recomputes the step from the real IME state.
     */
    public boolean mNeedsToAdjustStepNumberToSystemState;

    public InputMethodManager mImm;
    public SetupWizardBinding binding;
    public SettingsPoolingHandler mHandler;

    /**
     * This is a handler to poll the system settings to determine the current
     * IME enabled status every 200 ms after the IME settings activity is
     * launched.
     */
    public static final class SettingsPoolingHandler extends LeakGuardHandlerWrapper<SetupWizardActivity> {
        public static final int MSG_POLLING_IME_SETTINGS = 0;
        public static final long IME_SETTINGS_POLLING_INTERVAL = 200;

        /**
         * Manager used for every enabled check while polling.
         */
        public final InputMethodManager mImmInHandler;

        public SettingsPoolingHandler(@Nonnull SetupWizardActivity ownerInstanceInHandler,
                               InputMethodManager immInHandler) {
            super(ownerInstanceInHandler);
            mImmInHandler = immInHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            // When getOwnerInstance yields null the message is dropped and no new one is
            // scheduled, so polling ends.
            final SetupWizardActivity setupWizard = getOwnerInstance();
            if (setupWizard == null) {
                return;
            }
            switch (msg.what) {
                case MSG_POLLING_IME_SETTINGS:
                    if (UncachedInputMethodManagerUtils.isThisImeEnabled(
                            setupWizard, mImmInHandler)) {
                        // Successfully enabled the IME and returned to this
                        // activity. Proceed to the next step.
                        setupWizard.invokeSetupWizardOfThisIme();
                        return;
                    }
                    // Not enabled yet, so the next check is queued 200 ms later; the chain only
                    // ends on success, a missing owner or cancelPollingImeSettings.
                    startPollingImeSettings();
                    break;
            }
        }

        public void startPollingImeSettings() {
            sendMessageDelayed(obtainMessage(MSG_POLLING_IME_SETTINGS),
                    IME_SETTINGS_POLLING_INTERVAL);
        }

        public void cancelPollingImeSettings() {
            // Removes every pending poll message; determineSetupStepNumber calls this so polling
            // stops once the wizard re-evaluates its step.
            removeMessages(MSG_POLLING_IME_SETTINGS);
        }
    }

    /**
     * One tappable setup row: the label runs the step's action, and the row's background, text
     * colour and arrow show whether it is enabled.
     */
    public final class SetupStep implements OnClickListener {
        public final int mStepNo;
        public final View mStepView;
        public final TextView mActionLabel;
        public final ImageView arrow;
        public Runnable mAction;

        public SetupStep(int stepNo, String language, View stepBody,
                         int textInstruction, int textAction,
                         int descriptionIntentChooser) {
            mStepNo = stepNo;
            mStepView = stepBody;
            final Resources res = mStepView.getResources();
            mActionLabel = (TextView) mStepView.findViewById(R.id.setup_step_action_label);
            arrow = (ImageView) mStepView.findViewById(R.id.imageview);
            // The label text comes from the descriptionIntentChooser resource id.
            mActionLabel.setText(res.getString(descriptionIntentChooser));

        }

        public SetupStep(int stepNo, View stepBody, String content) {
            mStepNo = stepNo;
            mStepView = stepBody;
            mActionLabel = (TextView) mStepView.findViewById(R.id.setup_step_action_label);
            arrow = (ImageView) mStepView.findViewById(R.id.imageview);
            mActionLabel.setText(content);
        }


        @Override
        public void onClick(View v) {
            // Only clicks on the label itself run the action, and only after setAction has
            // supplied one.
            if (v == mActionLabel && mAction != null) {
                mAction.run();
            }
        }

        public void setAction(Runnable action) {
            // Registers this step as the label's click listener, so a label click reaches onClick
            // above and runs the stored action.
            mActionLabel.setOnClickListener(this);
            mAction = action;
        }

        public void setEnabled(boolean enabled, boolean shouldSetDefaultFromVisibility) {
            mStepView.setEnabled(enabled);
            // Enabled rows get the gradient background, white text and normal arrow; disabled rows
            // get the gray gradient, light gray text (203,203,203) and gray arrow.
            if (enabled) {
                mStepView.setBackgroundResource(R.drawable.shape_gradient);
                mActionLabel.setTextColor(Color.rgb(255, 255, 255));
                arrow.setImageResource(R.drawable.setting_left_arrow);
            } else {
                mStepView.setBackgroundResource(R.drawable.shape_gradient_gray);
                mActionLabel.setTextColor(Color.rgb(203, 203, 203));
                arrow.setImageResource(R.drawable.setting_left_arrow_gray);


            }
            // Disabling the label too stops it from taking clicks while the row is inactive.
            mActionLabel.setEnabled(enabled);
        }

        public void setRTL() {
            mStepView.setLayoutDirection(LayoutDirection.RTL);
            // Width 0 with weight 1 lets the label fill the row space the arrow does not use.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight=1;
            // Top margin 2 dp and right margin 15 dp, so the right-aligned text keeps clear of the
            // row's right edge in right-to-left order.
            layoutParams.setMargins(0,DimenUtils.dpToPx(SetupWizardActivity.this,2),DimenUtils.dpToPx(SetupWizardActivity.this, 15), 0); //4个参数按顺序分别是左上右下
            layoutParams.gravity= Gravity.CENTER;
            mActionLabel.setLayoutParams(layoutParams);
            mActionLabel.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);


            // Step 1 shows the gray arrow and other steps the normal one; this replaces whatever
            // arrow setEnabled chose last.
            if (mStepNo==1){
                arrow.setImageResource(R.drawable.setting_left_arrow_gray);
            }else {
                arrow.setImageResource(R.drawable.setting_left_arrow);
            }
            // The arrow is fixed at 8 × 15 dp with a 15 dp left margin, mirroring the margin
            // setLTR puts on its right side.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.width=DimenUtils.dpToPx(SetupWizardActivity.this, 8);
            layoutParams2.height=DimenUtils.dpToPx(SetupWizardActivity.this, 15);
            layoutParams2.setMargins(DimenUtils.dpToPx(SetupWizardActivity.this, 15),0,0, 0); //4个参数按顺序分别是左上右下
            layoutParams2.gravity=Gravity.CENTER;
            arrow.setLayoutParams(layoutParams2);


        }

        /**
         * Mirror of setRTL: left-to-right order, left-aligned text with a 15 dp left margin, and
         * right-pointing arrows.
         */
        public void setLTR() {
            mStepView.setLayoutDirection(LayoutDirection.LTR);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.weight=1;
            layoutParams.setMargins(DimenUtils.dpToPx(SetupWizardActivity.this, 15),DimenUtils.dpToPx(SetupWizardActivity.this,2), 0,0); //4个参数按顺序分别是左上右下
            layoutParams.gravity=Gravity.CENTER;
            mActionLabel.setLayoutParams(layoutParams);
            mActionLabel.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

            if (mStepNo==1){
                arrow.setImageResource(R.drawable.setting_right_arrow_gray);
            }else {
                arrow.setImageResource(R.drawable.setting_right_arrow);
            }

            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams2.width=DimenUtils.dpToPx(SetupWizardActivity.this, 8);
            layoutParams2.height=DimenUtils.dpToPx(SetupWizardActivity.this, 15);
            layoutParams2.setMargins(0,0,DimenUtils.dpToPx(SetupWizardActivity.this, 15), 0); //4个参数按顺序分别是左上右下
            layoutParams2.gravity=Gravity.CENTER;
            arrow.setLayoutParams(layoutParams2);

        }
        public void setLanguage(int id) {
            // Takes a string resource id, replacing the text set by the constructor.
            mActionLabel.setText(id);
        }
    }

    public static boolean isInSetupSteps(int step) {
        // Inclusive range 1–3; STEP_WELCOME (0) and the launch codes 4 and 5 return false.
        return STEP_1 <= step && step <= STEP_3;
    }

    /**
     * Codes outside the setup range: 4 makes onResume open the follow-up screen, and 5 makes the
     * next onResume finish the wizard.
     */
    public static final int STEP_LAUNCHING_IME_SETTINGS = 4;
    public static final int STEP_BACK_FROM_IME_SETTINGS = 5;
    public static final int STEP_WELCOME = 0;

    public void exit() {
        // Sends the user to the home screen, finishes every activity ViewManager tracks, then ends
        // the process.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        ViewManager.getInstance().finishAllActivity();
        System.exit(0);
    }

    @Override
    public int getContentViewId() {
        // Checks IME state before the layout id is returned: if this IME is already enabled and
        // current, the skin screen opens and this activity is finished 100 ms later.
        mImm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        final boolean imeEnabled =
                UncachedInputMethodManagerUtils.isThisImeEnabled(this, mImm);
        final boolean imeActive =
                UncachedInputMethodManagerUtils.isThisImeCurrent(this, mImm);
        if (imeEnabled && imeActive) {
            startActivity(new Intent(SetupWizardActivity.this,
                    SkinMainActivity.class));
            delayFinisActivity();

        }
        // The layout id is returned in every case, including when the wizard is about to be
        // finished.
        return R.layout.setup_wizard;
    }

    public void init_setup1() {
        step1 = new SetupStep(STEP_1, binding.setupStep1, getString(R.string.setup_first_step));
        // The handler is copied to a local, so mHandler must be created before this method runs,
        // as onCreate does.
        final SettingsPoolingHandler handler = mHandler;
        // Order in the action: open system IME settings, start the enabled poll, then launch
        // GuidActivity.
        step1.setAction(() -> {
            invokeLanguageAndInputSettings();
            handler.startPollingImeSettings();
            show();
        });
    }

    public void init_setup2() {
        step2 = new SetupStep(STEP_2, binding.setupStep2, getString(R.string.setup_second_step));
        // Step 2 only opens the system picker; the result is picked up through the focus-change
        // check.
        step2.setAction(() -> invokeInputMethodPicker());
    }

    private void delayFinisActivity() {
        // Finishes through ViewManager 100 ms later on the main thread, leaving time for the
        // activity started just before to come up.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            ViewManager.getInstance().finishActivity(SetupWizardActivity.this);
        }, 100);
    }


    private void changeLanguage(String language) {
        // Null or empty input falls back to the Uyghur code.
        if (language == null || language.isEmpty()) {
            language = Language.UYGHUR.getCode();
        }
        // On API levels below 24 (Android N) the application context's locale is also set; on
        // every level the choice is stored in the default shared preferences.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            LocaleUtils.setLocale(IMEApplication.getContext(), language);
        PrefUtils.setLanguage(PreferenceManager.getDefaultSharedPreferences(this), language);
    }

    @Override
    public void onClick(View v) {
        // Clicking the start label jumps back to step 1.
        int launchFromLauncher = mStepNumber;
        // launchFromLauncher keeps the current step unless the start label was clicked, in which
        // case it becomes STEP_1.
        if (v == mActionStart) {
            launchFromLauncher = STEP_1;
        }
        if (mStepNumber != launchFromLauncher) {
            // The step changed, so refresh the UI setup step.
            mStepNumber = launchFromLauncher;
            updateSetupStepView();
        }

        // Chinese: both step labels switch to the Chinese strings in left-to-right layout, and the
        // Chinese text is highlighted blue (#0080ff) while the Uyghur text turns dark gray.
        if (v.getId() == R.id.lang_zh) {
            language = Language.CHINESE.getCode();
            step1.setLanguage(R.string.setup_first_step_zh);
            step1.setLTR();
            step2.setLanguage(R.string.setup_second_step_zh);
            step2.setLTR();
            binding.langUyText.setTextColor(Color.parseColor("#333333"));
            binding.langZhText.setTextColor(Color.parseColor("#0080ff"));
            step1.mStepView.invalidate();
        } else if (v.getId() == R.id.lang_uy) {
            language = Language.UYGHUR.getCode();
            step1.setLanguage(R.string.setup_first_step);
            step1.setRTL();
            step2.setLanguage(R.string.setup_second_step);
            step2.setRTL();
            binding.langUyText.setTextColor(Color.parseColor("#0080ff"));
            binding.langZhText.setTextColor(Color.parseColor("#333333"));
            step1.mStepView.invalidate();
        } else if (v.getId() == R.id.content) {
            if (step1.mStepView.isEnabled()) {
                step1.mAction.run();
            } else if (step2.mStepView.isEnabled()) {
                step2.mAction.run();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes from the base class, which inflates the layout id returned by
        // getContentViewId.
        binding = (SetupWizardBinding) getBaseBinding();
        setStatusTransparent(R.color.white);
        setDarkStatusIcon(true);

        mImm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        // Created before init_setup1 because the step 1 action captures this handler.
        mHandler = new SettingsPoolingHandler(this, mImm);

        final boolean imeEnabled =
                UncachedInputMethodManagerUtils.isThisImeEnabled(this, mImm);
        final boolean imeActive =
                UncachedInputMethodManagerUtils.isThisImeCurrent(this, mImm);

        init_setup1();
        init_setup2();
        // Step 2 starts disabled; step 1 is also disabled when the IME is already enabled.
        // onResume sets the final enabled state from the live IME state.
        step2.setEnabled(false, false);
        if (imeEnabled) {
            step1.setEnabled(false, false);
            if (imeActive) {
                step2.setEnabled(false, false);
            }
        }
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Attaches the start label to the root view so mActionStart can be compared against
        // clicked views in onClick.
        final View view = inflater.inflate(R.layout.setup_start_indicator_label,
                (ViewGroup) binding.getRoot(), true);
        mActionStart = view.findViewById(R.id.setup_start_label);

        mStepNumber = STEP_1;

        lang_uy = binding.langUy;
        lang_zh = binding.langZh;
        lang_zh.setOnClickListener(this);
        lang_uy.setOnClickListener(this);
        ViewGroup content = binding.content;
        content.setOnClickListener(this);

        // The FontUtils instance is created before the static setSettingFont call applies the
        // settings font to the content tree.
        new FontUtils(this);
        FontUtils.setSettingFont(content, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves the app entirely through exit() and reports the key as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only a step in the 1–3 range is recomputed; welcome and launch codes keep their value.
        // The recompute also cancels IME polling.
        if (isInSetupSteps(mStepNumber)) {
            mStepNumber = determineSetupStepNumber();
        }

    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        super.onRestoreInstanceState(savedState);
        mStepNumber = savedState.getInt(STATE_STEP);
    }

    @Override
    public void onResume() {
        super.onResume();
        // step1 is built in onCreate; without it there are no rows to update.
        if (step1 == null) return;

        final boolean imeEnabled =
                UncachedInputMethodManagerUtils.isThisImeEnabled(this, mImm);
        // Enabled IME moves the wizard to step 2 and enables only that row; otherwise only step 1
        // is active. Because this branch overwrites mStepNumber, the launch-code branches below
        // run only while the IME is not enabled.
        if (imeEnabled) {
            mStepNumber = STEP_2;
            step1.setEnabled(false, false);
            step2.setEnabled(true, true);
        } else {
            step1.setEnabled(true, true);
            step2.setEnabled(false, false);
        }
        final boolean imeActive =
                UncachedInputMethodManagerUtils.isThisImeCurrent(this, mImm);
        // Once this IME is the current input method there is nothing left to set up, so the wizard
        // closes.
        if (imeActive) {
            finish();
            return;
        }

        // Code 4 opens the follow-up screen and becomes 5, so the next onResume finishes the
        // wizard.
        if (mStepNumber == STEP_LAUNCHING_IME_SETTINGS) {
            invokSkinManagerOfThisIme();
            mStepNumber = STEP_BACK_FROM_IME_SETTINGS;
            return;
        } else if (mStepNumber == STEP_BACK_FROM_IME_SETTINGS) {
            finish();
            return;
        }

        updateSetupStepView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_STEP, mStepNumber);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Re-evaluate the setup step once focus returns after leaving for
        // the system settings or the input method picker.
        if (hasFocus && mNeedsToAdjustStepNumberToSystemState) {
            mNeedsToAdjustStepNumberToSystemState = false;
            mStepNumber = determineSetupStepNumber();
            updateSetupStepView();
        }
    }

    public void show() {
        // Any exception from starting the guide screen is printed and swallowed, so the step 1
        // action still completes.
        try {
            Intent sIntent2 = new Intent();
            sIntent2.setClass(this, GuidActivity.class);
            startActivity(sIntent2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private int determineSetupStepNumber() {
        // Polling stops on every re-evaluation. Then: not enabled gives STEP_1, enabled but not
        // current gives STEP_2, both give STEP_3.
        mHandler.cancelPollingImeSettings();
        if (!UncachedInputMethodManagerUtils.isThisImeEnabled(this,
                mImm)) {
            return STEP_1;
        }
        if (!UncachedInputMethodManagerUtils.isThisImeCurrent(this,
                mImm)) {
            return STEP_2;
        }
        return STEP_3;
    }

    private int determineSetupStepNumberFromLauncher() {
        // Launcher mapping, e.g. not enabled gives STEP_WELCOME (0), enabled and current gives
        // STEP_LAUNCHING_IME_SETTINGS (4), enabled only stays STEP_2.
        final int step = determineSetupStepNumber();
        // Step 1 maps to the welcome step.
        if (step == STEP_1) {
            return STEP_WELCOME;
        }
        if (step == STEP_3) {
            // Step 3 maps to STEP_LAUNCHING_IME_SETTINGS.
            return STEP_LAUNCHING_IME_SETTINGS;
        }
        return step;
    }

    public void invokeInputMethodPicker() {
        // The picker is a system dialog, so the result is read when this window regains focus.
        mImm.showInputMethodPicker();
        mNeedsToAdjustStepNumberToSystemState = true;
    }

    public void invokeLanguageAndInputSettings() {
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        mNeedsToAdjustStepNumberToSystemState = true;
    }

    public void invokeSetupWizardOfThisIme() {
        final Intent intent = new Intent();
        // CLEAR_TOP with SINGLE_TOP brings the existing wizard instance to the front instead of
        // stacking a new one; the flag makes it re-check the IME state on focus.
        intent.setClass(this, SetupWizardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        startActivity(intent);
        mNeedsToAdjustStepNumberToSystemState = true;
    }

    private void invokSkinManagerOfThisIme() {

        // Saves and applies the language chosen in the wizard before leaving.
        changeLanguage(language);

        // On the first run the keyboard chooser is shown, afterwards the skin manager.
        Intent intent;
        String userFirst = PrefsManager.getInstance()
                .getStore(AppConfigKeys.AppInfo)
                .getPreferences().getString("isFirst", "");

        // Examples: stored "no" opens SkinMainActivity; an empty value or "yes" writes "no" and
        // opens KeyBoardChooseActivity, so the next call goes to the skin manager.
        if (!userFirst.isEmpty() && !userFirst.equals("yes")) {
            intent = new Intent();
            intent.setClass(this, SkinMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            PrefsManager.getInstance().getStore(AppConfigKeys.AppInfo)
                    .getEditor().putString("isFirst", "no")
                    .commit();
            intent = new Intent(this, KeyBoardChooseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }

    public void invokeSubtypeEnablerOfThisIme() {
        // Looks up this package's InputMethodInfo; when none is found, nothing is opened.
        final InputMethodInfo imi = UncachedInputMethodManagerUtils.getInputMethodInfoOf(
                getPackageName(), mImm);
        if (imi == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.setAction(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The IME id limits the subtype settings screen to this input method.
        intent.putExtra(Settings.EXTRA_INPUT_METHOD_ID, imi.getId());
        startActivity(intent);
    }

    private void updateSetupStepView() {
        final int previousStepNumber = mStepNumber;
        final int previousStepId = previousStepNumber;
        // This call is used to stop IME polling; the branch below reads mStepNumber as the caller
        // left it.
        determineSetupStepNumber();

        // Reaching STEP_3 means setup is complete, so the wizard hands off to the keyboard chooser
        // or skin manager.
        if (this.mStepNumber == STEP_3) {
            invokSkinManagerOfThisIme();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
