/*
 * Runs the keyboard as an input method service. Framework start and finish callbacks go through
 * UIHandler, which holds back the burst that follows an orientation change and replays it in
 * order. Key, text and gesture input pass through InputLogic to the editor, or to the translate
 * box's own connection while a box above the keyboard is showing. When mIschinese is set, key
 * handling goes to daNiuKBHelper instead. For the "ug" language, cloud word and sentence requests
 * go out over HTTP and are matched to the latest request id before their words are merged into the
 * suggestion strip. loadSettings rebuilds the settings snapshot and resets dictionaries when the
 * locale or account no longer matches.
 */
package cn.vellavio.ime;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.PrintWriterPrinter;
import android.util.Printer;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import cn.vellavio.accessibility.AccessibilityUtils;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.common.CoordinateUtils;
import cn.vellavio.ime.common.InputPointers;
import cn.vellavio.ime.copytotranslate.FloatViewService;
import cn.vellavio.ime.define.DebugFlags;
import cn.vellavio.ime.fab.MediaProjectionStarterActivity;
import cn.vellavio.ime.floatwindowpermission.FloatWindowManager;
import cn.vellavio.ime.fontmanage.FontListActivity;
import cn.vellavio.ime.inputlogic.InputLogic;
import cn.vellavio.ime.ocr.OcrActivity;
import cn.vellavio.ime.permissions.PermissionsManager;
import cn.vellavio.ime.permissions.PermissionsUtil;
import cn.vellavio.ime.personalization.PersonalizationHelper;
import cn.vellavio.ime.settings.AppSettingsActivity;
import cn.vellavio.ime.settings.Settings;
import cn.vellavio.ime.settings.SettingsActivity;
import cn.vellavio.ime.settings.SettingsValues;
import cn.vellavio.ime.settings.ShortCutsGroupsActivity;
import cn.vellavio.ime.skinmanage.SkinMainActivity;
import cn.vellavio.ime.suggestions.ComposingView;
import cn.vellavio.ime.suggestions.VellavioCandidateView;
import cn.vellavio.ime.suggestions.SuggestionStripView;
import cn.vellavio.ime.suggestions.SuggestionStripViewAccessor;
import cn.vellavio.ime.touchinputconsumer.GestureConsumer;
import cn.vellavio.ime.translate.TranslateActivity;
import cn.vellavio.ime.update.UpdateManager;
import cn.vellavio.ime.utils.ApplicationUtils;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.ime.utils.ImportantNoticeUtils;
import cn.vellavio.ime.utils.IntentUtils;
import cn.vellavio.ime.utils.JniUtils;
import cn.vellavio.ime.utils.LeakGuardHandlerWrapper;
import cn.vellavio.ime.utils.StatsUtils;
import cn.vellavio.ime.utils.StatsUtilsManager;
import cn.vellavio.ime.utils.SubtypeLocaleUtils;
import cn.vellavio.ime.utils.ViewLayoutUtils;
import cn.vellavio.keyboard.ActionBarView;
import cn.vellavio.keyboard.CloudRecommendView;
import cn.vellavio.keyboard.MainKeyboardView;
import cn.vellavio.keyboard.emoji.EmotionShareView;
import cn.vellavio.keyboard.resize.KeyboardResizeView;
import cn.vellavio.keyboard.translate.TranslateView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaltazo.sdk.manager.DaNiuKBHelper;
import com.taobao.sophix.SophixManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.ClipStore;
import unnamed.PermissionRequest;
import unnamed.PrefUtils;
import unnamed.HardwareKeyboardEventDecoder;
import unnamed.KeyCodeEvent;
import unnamed.KeyboardSwitcher;
import unnamed.InputTransaction;
import unnamed.BuildCompatUtils;
import unnamed.ClipboardText;
import unnamed.EditorInfoCompatUtils;
import unnamed.HardwareAccelerationCompatUtils;
import unnamed.Keyboard;
import unnamed.KeyboardActionListener;
import unnamed.Event;
import unnamed.EditorInfoMatcher;
import unnamed.ShareKeyboardDialog;
import unnamed.ViewOutlineProviderCompatUtils;
import unnamed.HardwareEventDecoder;

/**
 * Input method implementation for Qwerty'ish keyboard.
 */
public class LatinIME extends InputMethodService implements KeyboardActionListener,
        SuggestionStripView.Listener, SuggestionStripViewAccessor,
        DictionaryFacilitator.DictionaryInitializationListener,
        PermissionsManager.PermissionsResultCallback, PermissionRequest.Callback {
    public static final boolean TRACE = false;
    public TranslateView mTranslateView;
    public VellavioCandidateView mVellavioCandidateView;
    public ActionBarView mActionBarView;
    public CloudRecommendView mCloudRecommendView;
    public AlertDialog mOptionsDialog;
    public boolean DEBUG = true;
    public RichInputMethodManager mRichImm;
    // We expect to have one emoji alt physical key event.
    public EmojiAltPhysicalKeyDetector mEmojiAltPhysicalKeyDetector;
    /**
     * Static flag set from whether the current subtype language is "zh"
     * (checkChineseLocaleSubtype, swipeLeft, swipeRight). onKeyDown clears it on a back key. While
     * it is set, hardware keys, application completions, the suggestion strip and fullscreen
     * evaluation all take their Chinese branches.
     */
    public static boolean mIschinese;
    public static final String TAG = LatinIME.class.getSimpleName();
    /**
     * The name of the scheme used by the Package Manager to warn of a new package installation,
     * replacement or removal.
     */
    public static final String SCHEME_PACKAGE = "package";
    /**
     * The same string serves as the broadcast action and as the permission passed to
     * registerReceiver in onCreate, so only senders holding that permission reach
     * HideSoftInputReceiver.
     */
    public static final String PERMISSION_HIDE_SOFT_INPUT = "cn.vellavio.ime.HIDE_SOFT_INPUT";
    public static final String ACTION_HIDE_SOFT_INPUT = "cn.vellavio.ime.HIDE_SOFT_INPUT";
    /**
     * Delay for MSG_WAIT_FOR_DICTIONARY_LOAD: 2 seconds, or 2000 ms.
     */
    public static final long DELAY_WAIT_FOR_DICTIONARY_LOAD_MILLIS = TimeUnit.SECONDS.toMillis(2L);
    /**
     * 10 seconds, or 10000 ms, after the input view finishes before keyboard memory is released.
     * onStartInputView cancels the release if the keyboard returns sooner.
     */
    public static final long DELAY_DEALLOCATE_MEMORY_MILLIS = TimeUnit.SECONDS.toMillis(10L);
    /**
     * The number of events to skip before performing expensive input feedback operations such as
     * audio and haptic feedbacks.
     */
    public static final int PERIOD_FOR_AUDIO_AND_HAPTIC_FEEDBACK_IN_KEY_REPEAT = 2;
    /**
     * Extra pixels that onComputeInsets adds below the input view's height when it sets the bottom
     * of the touchable region.
     */
    public static final int EXTENDED_TOUCHABLE_REGION_HEIGHT = 100;
    /**
     * The time after it is expected that the onFinishInput -> onStartInput sequence will be
     * executed. If the onFinishInput -> onStartInput sequence is executed more than this value in
     * milliseconds after onFinishInput has been called, it is handled as ending the session and
     * restarting a new session.
     */
    public static final int PENDING_IMS_CALLBACK_DURATION_MILLIS = 800;
    public final UIHandler mHandler = new UIHandler(this);
    /**
     * True only while startShowingInputView is inside showWindow(true). During that time
     * onEvaluateInputViewShown reports true, whatever the framework would decide.
     */
    public boolean mIsExecutingStartShowingInputView;
    public View mInputView;
    public KeyboardResizeView mKeyboardResizeView;
    public LinearLayout mMask;
    public ComposingView mComposingView;
    public LinearLayout mFloatingContainer;
    /**
     * Set by the clipboard listener in UIHandler.onCreate. When it is set, onWindowShown shows the
     * latest copied text in the candidate view instead of reselecting the action bar by language.
     */
    public boolean isFastCopy = false;
    /**
     * Set when openCopyToTranslate has to ask for the floating-window permission. The next
     * onWindowShown clears it and starts the floating service if the permission has been granted
     * by then.
     */
    public boolean isFirstTimeToOpenCopyToTranslate = false;
    /**
     * Counter for cloud sentence requests. It is advanced as x % 1024 + 1, so starting at 1 it
     * runs 2, 3, ..., 1024, then 1 again. A response is shown only if it echoes the current value.
     */
    public int sentReqId = 1;
    /**
     * Id echoed by the last cloud sentence response with code 200. It is -1 until the first
     * response arrives.
     */
    public int currSentResReqId = -1;
    /**
     * Counter for cloud word requests, using the same 1 to 1024 cycle as sentReqId.
     */
    public int wordReqId = 1;
    /**
     * Id from the last word response with code 200. mergeSuggestionWords merges only while it
     * equals wordReqId. At -1, no response has matched yet, so nothing is merged.
     */
    public int currResReqId = -1;
    public ViewOutlineProviderCompatUtils.InsetsUpdater mInsetsUpdater;
    public final BroadcastReceiver mDictionaryPackInstallReceiver =
            new DictionaryPackInstallBroadcastReceiver(this);
    public final BroadcastReceiver mDictionaryDumpBroadcastReceiver =
            new DictionaryDumpBroadcastReceiver(this);
    public EmotionShareView mEmotionShareView;
    /**
     * Local suggestion words, filled from mInputLogic.mSuggestedWords or replaced by
     * daNiuKBHelper's list. mergeSuggestionWords rewrites it in merged order.
     */
    public List<String> suggestionWordsList = new ArrayList<>();
    /**
     * Words from the latest matching cloud word response. mergeSuggestionWords clears it after one
     * merge, so each response is merged at most once.
     */
    public List<String> cloudRecommendWordsList = new ArrayList<>();
    public DaNiuKBHelper daNiuKBHelper;
    /**
     * Holds the id of the last action bar item handled by onActionBarClick.
     */
    public int mlastCode = -1;

    /**
     * Main-thread message queue for deferred IME work. Each handler path looks up the owning
     * service and returns if it is gone. The message codes run from 0 to MSG_LAST without gaps,
     * which removeAllMessages depends on.
     */
    public static final class UIHandler extends LeakGuardHandlerWrapper<LatinIME> {
        public static final int MSG_UPDATE_SHIFT_STATE = 0;
        public static final int MSG_PENDING_IMS_CALLBACK = 1;
        public static final int MSG_UPDATE_SUGGESTION_STRIP = 2;
        public static final int MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP = 3;
        public static final int MSG_RESUME_SUGGESTIONS = 4;
        public static final int MSG_REOPEN_DICTIONARIES = 5;
        public static final int MSG_UPDATE_TAIL_BATCH_INPUT_COMPLETED = 6;
        public static final int MSG_RESET_CACHES = 7;
        public static final int MSG_WAIT_FOR_DICTIONARY_LOAD = 8;
        public static final int MSG_DEALLOCATE_MEMORY = 9;
        public static final int MSG_RESUME_SUGGESTIONS_FOR_START_INPUT = 10;
        public static final int MSG_SWITCH_LANGUAGE_AUTOMATICALLY = 11;
        /**
         * Must stay equal to the highest message code, because removeAllMessages clears every code
         * from 0 up to this value.
         */
        public static final int MSG_LAST = MSG_SWITCH_LANGUAGE_AUTOMATICALLY;

        /**
         * arg1 values. MSG_RESET_CACHES reads ARG1_TRUE (1) and ARG1_NOT_GESTURE_INPUT (0) as true
         * and false. MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP reads 0, 1 and 2 with the
         * meanings below, so the overlapping values never meet in one message.
         */
        public static final int ARG1_TRUE = 1;
        public static final int ARG1_NOT_GESTURE_INPUT = 0;
        public static final int ARG1_SHOW_GESTURE_FLOATING_PREVIEW_TEXT = 2;
        public static final int ARG1_DISMISS_GESTURE_FLOATING_PREVIEW_TEXT = 1;

        public static final int ARG2_UNUSED = 0;
        /**
         * Read from resources in onCreate. Both delays are 0 until then.
         */
        public int mDelayInMillisecondsToUpdateSuggestions;
        public int mDelayInMillisecondsToUpdateShiftState;
        // Working variable for {@link #startOrientationChanging()} and
        // {@link #onStartInputView(EditorInfo,boolean)}.
        public boolean mIsOrientationChanging;
        /**
         * Set by the first onStartInput that restarts after an orientation change. The following
         * onStartInputView then opens the PENDING_IMS_CALLBACK_DURATION_MILLIS window by posting
         * MSG_PENDING_IMS_CALLBACK.
         */
        public boolean mPendingSuccessiveImsCallback;
        /**
         * The three flags record callbacks that arrived while MSG_PENDING_IMS_CALLBACK was queued.
         * executePendingImsCallback replays them in the order finish-view, finish, start, then
         * clears them.
         */
        public boolean mHasPendingStartInput;
        public boolean mHasPendingFinishInputView;
        public boolean mHasPendingFinishInput;
        /**
         * Editor last passed to onStartInputViewInternal. A repeated onStartInputView for the same
         * editor inside the pending window is dropped by comparing against it. onFinishInputView
         * clears it.
         */
        public EditorInfo mAppliedEditorInfo;
        /**
         * Kept so that LatinIME.onDestroy can unregister the same listener instance it registered.
         */
        private ClipboardManager.OnPrimaryClipChangedListener mClipChangedListener;

        public UIHandler(@Nonnull final LatinIME ownerInstance) {
            super(ownerInstance);
        }

        /**
         * Must run after the service's resources are available; LatinIME.onCreate calls it after
         * super.onCreate. Besides reading the two delays, it registers a clipboard listener. On
         * each change, the listener stores the new clip, offers it in the candidate view, flags a
         * fast copy, and broadcasts "copyToTranslate" when that setting is on.
         */
        public void onCreate() {
            final LatinIME latinIme = getOwnerInstance();
            if (latinIme == null) {
                return;
            }
            final Resources res = latinIme.getResources();
            mDelayInMillisecondsToUpdateSuggestions = res.getInteger(
                    R.integer.config_delay_in_milliseconds_to_update_suggestions);
            mDelayInMillisecondsToUpdateShiftState = res.getInteger(
                    R.integer.config_delay_in_milliseconds_to_update_shift_state);
            // Offer newly copied clipboard text in the candidate strip.
            ClipboardManager clipboard = (ClipboardManager) latinIme.getSystemService(Context.CLIPBOARD_SERVICE);
            mClipChangedListener = () -> {
                        // read() comes first so that latest() returns the clip that just changed,
                        // not an older one.
                        ClipboardText.read();
                        String text = ClipboardText.latest();
                        ClipStore.getInstance(latinIme).addClip(text);
                        if (latinIme.mVellavioCandidateView != null) {
                            latinIme.mVellavioCandidateView.showCopyText(text);
                        }
                        latinIme.isFastCopy = true;
                        if (latinIme.mSettings.getCurrent().mCopyToTranslate) {
                            latinIme.sendBroadcast(new Intent("copyToTranslate"));
                        }
                    };
            clipboard.addPrimaryClipChangedListener(mClipChangedListener);
        }

        public boolean hasPendingReopenDictionaries() {
            return hasMessages(MSG_REOPEN_DICTIONARIES);
        }

        /**
         * Sent with no delay. While it is queued, loadSettings skips its own direct dictionary
         * reset and leaves the work to the reopen message.
         */
        public void postReopenDictionaries() {
            sendMessage(obtainMessage(MSG_REOPEN_DICTIONARIES));
        }

        /**
         * Earlier posts are not removed here. When the first one fires, the handler cancels the
         * rest, so a burst of keys produces one update, one delay after the first key. arg1
         * carries the input style.
         */
        public void postUpdateSuggestionStrip(final int inputStyle) {
            // Do not update suggestions strip as soon as pressing a key because
            // space("inputStyle==INPUT_STYLE_TAIL") or punctuation("inputStyle==INPUT_STYLE_TYPING")
            // can be inserted before gesture. Consider the batch input made by sliding over
            // "window[space][backspace]".
            sendMessageDelayed(
                    obtainMessage(MSG_UPDATE_SUGGESTION_STRIP, inputStyle, 0),
                    mDelayInMillisecondsToUpdateSuggestions);
        }

        public void cancelUpdateSuggestionStrip() {
            removeMessages(MSG_UPDATE_SUGGESTION_STRIP);
        }

        public boolean hasPendingUpdateSuggestions() {
            return hasMessages(MSG_UPDATE_SUGGESTION_STRIP);
        }

        public void postResumeSuggestions(final boolean shouldDelay) {
            postResumeSuggestionsInternal(shouldDelay, false /* dictionaryReady */);
        }

        public void postResumeSuggestionsForStartInput(final boolean shouldDelay) {
            postResumeSuggestionsInternal(shouldDelay, true /* dictionaryReady */);
        }

        /**
         * Both resume kinds are removed before posting, so at most one resume message is queued at
         * any time.
         */
        private void postResumeSuggestionsInternal(final boolean shouldDelay,
                                                   final boolean dictionaryReady) {
            final LatinIME latinIme = getOwnerInstance();
            if (latinIme == null) {
                return;
            }
            // Skips when the user has suggestions off, unless the subtype language is "ug". For
            // example, suggestions off with "en" returns here; suggestions off with "ug" still
            // posts.
            if (!latinIme.mSettings.getCurrent().isSuggestionsEnabledPerUserSettings() && !latinIme.mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
                return;
            }
            removeMessages(MSG_RESUME_SUGGESTIONS);
            removeMessages(MSG_RESUME_SUGGESTIONS_FOR_START_INPUT);
            // For example, postResumeSuggestionsForStartInput(true) queues
            // MSG_RESUME_SUGGESTIONS_FOR_START_INPUT after
            // mDelayInMillisecondsToUpdateSuggestions.
            final int message = dictionaryReady ? MSG_RESUME_SUGGESTIONS_FOR_START_INPUT
                    : MSG_RESUME_SUGGESTIONS;
            if (shouldDelay) {
                sendMessageDelayed(obtainMessage(message),
                        mDelayInMillisecondsToUpdateSuggestions);
            } else {
                sendMessage(obtainMessage(message));
            }
        }

        public void cancelWaitForDictionaryLoad() {
            removeMessages(MSG_WAIT_FOR_DICTIONARY_LOAD);
        }

        /**
         * MSG_REOPEN_DICTIONARIES posts this wait message. onUpdateMainDictionaryAvailability
         * checks it, cancels it and resumes suggestions, so a resume follows each reopen once the
         * main dictionary reports in.
         */
        public boolean hasPendingWaitForDictionaryLoad() {
            return hasMessages(MSG_WAIT_FOR_DICTIONARY_LOAD);
        }

        public void postWaitForDictionaryLoad() {
            sendMessageDelayed(obtainMessage(MSG_WAIT_FOR_DICTIONARY_LOAD),
                    LatinIME.DELAY_WAIT_FOR_DICTIONARY_LOAD_MILLIS);
        }

        /**
         * Clears every message code from 0 to MSG_LAST, including any open orientation window.
         */
        public void removeAllMessages() {
            for (int i = 0; i <= MSG_LAST; ++i) {
                removeMessages(i);
            }
        }

        /**
         * Unlike the suggestion strip, earlier posts are removed first. The shift update therefore
         * runs one delay after the last request in a burst.
         */
        public void postUpdateShiftState() {
            removeMessages(MSG_UPDATE_SHIFT_STATE);
            sendMessageDelayed(obtainMessage(MSG_UPDATE_SHIFT_STATE),
                    mDelayInMillisecondsToUpdateShiftState);
        }

        /**
         * Sent without delay but handled later through the queue, so a caller such as setInputView
         * finishes its own setup before switchLanguage runs.
         */
        public void postSwitchLanguage(InputMethodSubtype subtype) {
            obtainMessage(MSG_SWITCH_LANGUAGE_AUTOMATICALLY, subtype).sendToTarget();
        }

        /**
         * Replaces any queued reset, so only the newest retry count stays queued.
         * onStartInputViewInternal starts it with 5 tries.
         */
        public void postResetCaches(final boolean tryResumeSuggestions,
                                    final int remainingTries) {
            removeMessages(MSG_RESET_CACHES);
            sendMessage(obtainMessage(MSG_RESET_CACHES,
                    tryResumeSuggestions ? ARG1_TRUE : ARG1_NOT_GESTURE_INPUT, remainingTries, null));
        }

        /**
         * Runs on the handler's thread. Message types with no work in this class fall through
         * without action.
         */
        @Override
        public void handleMessage(final Message msg) {
            final LatinIME latinIme = getOwnerInstance();
            if (latinIme == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SWITCH_LANGUAGE_AUTOMATICALLY:
                    // Language switches posted by setInputView, onStartInputInternal and
                    // changeKeyboardLayoutSet all land here.
                    latinIme.switchLanguage((InputMethodSubtype) msg.obj);
                    break;
                case MSG_UPDATE_SHIFT_STATE:
                    latinIme.mKeyboardSwitcher.requestUpdatingShiftState(
                            latinIme.getCurrentAutoCapsState(), latinIme.getCurrentRecapitalizeState());
                    break;
                case MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP:
                    // arg1 0 means a plain strip update. Otherwise arg1 1 dismisses the gesture
                    // floating preview text and 2 keeps it showing.
                    if (msg.arg1 == ARG1_NOT_GESTURE_INPUT) {
                        latinIme.showSuggestionStrip((SuggestedWords) msg.obj);
                    } else {
                        final boolean dismissGestureFloatingPreviewText =
                                msg.arg1 == ARG1_DISMISS_GESTURE_FLOATING_PREVIEW_TEXT;
                        latinIme.showGesturePreviewAndSuggestionStrip(
                                (SuggestedWords) msg.obj, dismissGestureFloatingPreviewText);
                    }
                    break;
                case MSG_UPDATE_SUGGESTION_STRIP:
                    // Removes the strip updates still queued from the same burst, so only this one
                    // runs.
                    cancelUpdateSuggestionStrip();
                    latinIme.mInputLogic.performUpdateSuggestionStripSync(
                            latinIme.mSettings.getCurrent(), msg.arg1 /* inputStyle */);
                    break;
                case MSG_RESUME_SUGGESTIONS:
                    break;
                case MSG_REOPEN_DICTIONARIES:
                    // The wait is posted before the reset. If the main dictionary reports
                    // availability during the reset, the wait message is already pending and
                    // suggestions resume.
                    postWaitForDictionaryLoad();
                    latinIme.resetDictionaryFacilitatorIfNecessary();
                    break;
                case MSG_RESET_CACHES:
                    final SettingsValues settingsValues = latinIme.mSettings.getCurrent();
                    // When InputLogic succeeds, the keyboard is reloaded with the settings read
                    // above. If it fails, no reload happens here.
                    if (latinIme.mInputLogic.retryResetCachesAndReturnSuccess(
                            msg.arg1 == ARG1_TRUE /* tryResumeSuggestions */,
                            msg.arg2, /* remainingTries */
                            this)) {
                        // If we were able to reset the caches, then we can reload the keyboard.
                        // Otherwise, we'll do it when we can.
                        latinIme.mKeyboardSwitcher.loadKeyboard(latinIme.getCurrentInputEditorInfo(),
                                settingsValues, latinIme.getCurrentAutoCapsState(),
                                latinIme.getCurrentRecapitalizeState());
                    }
                    break;
                case MSG_WAIT_FOR_DICTIONARY_LOAD:
                    break;
                case MSG_DEALLOCATE_MEMORY:
                    latinIme.deallocateMemory();
                    break;
                case MSG_UPDATE_TAIL_BATCH_INPUT_COMPLETED:
                    // InputLogic finishes the tail batch first. The gesture consumer is then told,
                    // using the composing span after that update.
                    final SuggestedWords suggestedWords = (SuggestedWords) msg.obj;
                    latinIme.mInputLogic.onUpdateTailBatchInputCompleted(
                            latinIme.mSettings.getCurrent(), suggestedWords, latinIme.mKeyboardSwitcher);
                    latinIme.onTailBatchInputResultShown(suggestedWords);
                    break;
                default:
                    break;
            }
        }

        /**
         * Replays deferred callbacks in lifecycle order: finish-view, finish, start. Start uses
         * the editorInfo and restarting values passed in. All three flags are cleared afterwards,
         * so each deferred callback runs at most once.
         */
        private void executePendingImsCallback(final LatinIME latinIme, final EditorInfo editorInfo,
                                               final boolean restarting) {
            if (mHasPendingFinishInputView) {
                // Passes mHasPendingFinishInput as finishingInput, so the view finish reports true
                // when a full finish was also deferred.
                latinIme.onFinishInputViewInternal(mHasPendingFinishInput);
            }
            if (mHasPendingFinishInput) {
                latinIme.onFinishInputInternal();
            }
            if (mHasPendingStartInput) {
                latinIme.onStartInputInternal(editorInfo, restarting);
            }
            resetPendingImsCallback();
        }

        private void resetPendingImsCallback() {
            mHasPendingFinishInputView = false;
            mHasPendingFinishInput = false;
            mHasPendingStartInput = false;
        }

        public void postDeallocateMemory() {
            sendMessageDelayed(obtainMessage(MSG_DEALLOCATE_MEMORY),
                    LatinIME.DELAY_DEALLOCATE_MEMORY_MILLIS);
        }

        public void cancelDeallocateMemory() {
            removeMessages(MSG_DEALLOCATE_MEMORY);
        }

        public boolean hasPendingDeallocateMemory() {
            return hasMessages(MSG_DEALLOCATE_MEMORY);
        }

        /**
         * An orientation change runs as follows. startOrientationChanging sets
         * mIsOrientationChanging. The first restarting onStartInput turns that into
         * mPendingSuccessiveImsCallback. The first onStartInputView then opens an 800 ms window.
         * Callbacks during the window only set flags, and the next callback outside the window
         * replays them.
         */
        public void onStartInput(final EditorInfo editorInfo, final boolean restarting) {
            if (hasMessages(MSG_PENDING_IMS_CALLBACK)) {
                // Typically this is the second onStartInput after orientation changed.
                mHasPendingStartInput = true;
            } else {
                if (mIsOrientationChanging && restarting) {
                    // This is the first onStartInput after orientation changed.
                    mIsOrientationChanging = false;
                    mPendingSuccessiveImsCallback = true;
                }
                final LatinIME latinIme = getOwnerInstance();
                if (latinIme != null) {
                    // Deferred finish or start callbacks run before this start, so the service
                    // sees them in order.
                    executePendingImsCallback(latinIme, editorInfo, restarting);
                    latinIme.onStartInputInternal(editorInfo, restarting);
                }
            }
        }

        /**
         * A second start-view for the same editor during the window is dropped along with
         * everything deferred. A different editor falls to the else branch and replays the
         * deferred callbacks first.
         */
        public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
            if (hasMessages(MSG_PENDING_IMS_CALLBACK) && EditorInfoMatcher.isSameEditor(editorInfo, mAppliedEditorInfo)) {
                // Typically this is the second onStartInputView after orientation changed.
                resetPendingImsCallback();
            } else {
                if (mPendingSuccessiveImsCallback) {
                    // This is the first onStartInputView after orientation changed.
                    mPendingSuccessiveImsCallback = false;
                    // Flags from the first pass are cleared before the window opens, so only
                    // callbacks that arrive inside the window are deferred.
                    resetPendingImsCallback();
                    sendMessageDelayed(obtainMessage(MSG_PENDING_IMS_CALLBACK),
                            PENDING_IMS_CALLBACK_DURATION_MILLIS);
                }
                final LatinIME latinIme = getOwnerInstance();
                if (latinIme != null) {
                    executePendingImsCallback(latinIme, editorInfo, restarting);
                    // Clear the Chinese composing text
                    latinIme.daNiuKBHelper.updateComposingText("", false);
                    latinIme.onStartInputViewInternal(editorInfo, restarting);
                    // Recorded only after onStartInputViewInternal, so a repeat of this editor
                    // inside the window is recognised.
                    mAppliedEditorInfo = editorInfo;
                }
                // Cancels the release queued by onFinishInputView, so a keyboard that reopens
                // within 10 seconds keeps its memory.
                cancelDeallocateMemory();
            }
        }

        public void onFinishInput() {
            if (hasMessages(MSG_PENDING_IMS_CALLBACK)) {
                // Typically this is the second onFinishInput after orientation changed.
                mHasPendingFinishInput = true;
            } else {
                final LatinIME latinIme = getOwnerInstance();
                if (latinIme != null) {
                    // No editor is available here. Deferred callbacks replay with a null
                    // editorInfo and restarting false before this finish runs.
                    executePendingImsCallback(latinIme, null, false);
                    latinIme.onFinishInputInternal();
                }
            }
        }

        public void onFinishInputView(final boolean finishingInput) {
            if (hasMessages(MSG_PENDING_IMS_CALLBACK)) {
                // Typically this is the second onFinishInputView after orientation changed.
                mHasPendingFinishInputView = true;
            } else {
                final LatinIME latinIme = getOwnerInstance();
                if (latinIme != null) {
                    latinIme.onFinishInputViewInternal(finishingInput);
                    mAppliedEditorInfo = null;
                }
                // A release is posted only if none is queued, so repeated finishes do not push the
                // 10-second release further back.
                if (!hasPendingDeallocateMemory()) {
                    postDeallocateMemory();
                }
            }
        }

        /**
         * Any open window and deferred flags are discarded before the flag is set, so the next
         * restarting onStartInput starts a fresh orientation sequence. The keyboard state is saved
         * only if the input view is showing.
         */
        public void startOrientationChanging() {
            removeMessages(MSG_PENDING_IMS_CALLBACK);
            resetPendingImsCallback();
            mIsOrientationChanging = true;
            final LatinIME latinIme = getOwnerInstance();
            if (latinIme == null) {
                return;
            }
            if (latinIme.isInputViewShown()) {
                latinIme.mKeyboardSwitcher.saveKeyboardState();
            }
        }

        public void showTailBatchInputResult(final SuggestedWords suggestedWords) {
            obtainMessage(MSG_UPDATE_TAIL_BATCH_INPUT_COMPLETED, suggestedWords).sendToTarget();
        }

        /**
         * Both strip paths share one message code. A newer plain strip or gesture preview replaces
         * a queued one of either kind, and only the latest suggestions are delivered.
         */
        public void showGesturePreviewAndSuggestionStrip(
                final SuggestedWords suggestedWords, final boolean dismissGestureFloatingPreviewText) {
            removeMessages(MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP);
            obtainMessage(MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP,
                    dismissGestureFloatingPreviewText
                            ? ARG1_DISMISS_GESTURE_FLOATING_PREVIEW_TEXT
                            : ARG1_SHOW_GESTURE_FLOATING_PREVIEW_TEXT,
                    ARG2_UNUSED, suggestedWords).sendToTarget();
        }

        public void showSuggestionStrip(final SuggestedWords suggestedWords) {
            removeMessages(MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP);
            obtainMessage(MSG_SHOW_GESTURE_PREVIEW_AND_SUGGESTION_STRIP,
                    ARG1_NOT_GESTURE_INPUT, ARG2_UNUSED, suggestedWords).sendToTarget();
        }
    }

    /**
     * Created during field initialisation, before the constructor body runs. It is passed to
     * InputLogic on the next line and to mStatsUtilsManager in onCreate.
     */
    public final DictionaryFacilitator mDictionaryFacilitator =
            DictionaryFacilitatorProvider.getDictionaryFacilitator(false /* isNeededForTest */);

    /**
     * Built during field initialisation, before the constructor body assigns mSettings and
     * mKeyboardSwitcher.
     */
    public final InputLogic mInputLogic = new InputLogic(this /* LatinIME */,
            this /* SuggestionStripView.Listener */, mDictionaryFacilitator);

    /**
     * One hardware event decoder per keyboard device id, created on first use by
     * getHardwareKeyEventDecoder.
     */
    public final SparseArray<HardwareEventDecoder> mHardwareEventDecoders =
            new SparseArray<>(1 /* initialCapacity */);

    public final Settings mSettings;
    public final KeyboardSwitcher mKeyboardSwitcher;
    /**
     * Tracks whether the current subtype has been typed in. switchSubtype uses that to toggle back
     * to the previous subtype.
     */
    public final SubtypeState mSubtypeState = new SubtypeState();
    public final HideSoftInputReceiver mHideSoftInputReceiver = new HideSoftInputReceiver(this);
    /**
     * Decided once in the constructor and passed to the keyboard switcher each time it creates the
     * input view.
     */
    public final boolean mIsHardwareAcceleratedDrawingEnabled;
    // Accessed by InputLogic only.
    public GestureConsumer mGestureConsumer = GestureConsumer.NULL_GESTURE_CONSUMER;
    public final StatsUtilsManager mStatsUtilsManager;
    public boolean spacePressed = false;
    public boolean isSwipe = false;
    /**
     * Cycle order for the swipes. swipeLeft moves ug to en to zh and back to ug; swipeRight moves
     * the opposite way.
     */
    public String[] langs = {"ug", "en", "zh"};

    public LatinIME() {
        super();
        mSettings = Settings.getInstance();
        mKeyboardSwitcher = KeyboardSwitcher.getInstance();
        mStatsUtilsManager = StatsUtilsManager.getInstance();
        // Runs during construction, before onCreate and before any window exists.
        mIsHardwareAcceleratedDrawingEnabled = HardwareAccelerationCompatUtils.enableHardwareAcceleration(this);
    }

    static {
        // Loads the native library when the class is first loaded, before any instance is created.
        JniUtils.loadNativeLibrary();
    }

    @Override
    public void onCreate() {
        // The order matters. Settings, DebugFlags and RichInputMethodManager are set up first,
        // because checkChineseLocaleSubtype and loadSettings read mRichImm. At this point no views
        // exist, so checkChineseLocaleSubtype only sets mIschinese.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Settings.init(this);
        DebugFlags.init(PreferenceManager.getDefaultSharedPreferences(this));
        RichInputMethodManager.init(this);
        mRichImm = RichInputMethodManager.getInstance();
        mRichImm.getSubtypes();
        checkChineseLocaleSubtype();
        KeyboardSwitcher.init(this);
        AudioAndHapticFeedbackManager.init(this);
        AccessibilityUtils.init(this);
        mStatsUtilsManager.onCreate(this /* context */, mDictionaryFacilitator);
        // The handler reads resources and the clipboard service, so it starts only after the
        // framework's onCreate.
        super.onCreate();
        mHandler.onCreate();
        // Loads settings, and with them dictionaries, for the current subtype locale before any
        // input view is created.
        loadSettings();

        // Register to receive ringer mode change.
        // Also receive installation and removal of a dictionary pack.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        registerReceiver(mRingerModeChangeReceiver, filter);

        final IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        packageFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packageFilter.addDataScheme(SCHEME_PACKAGE);
        // The same receiver is registered twice, once per filter. A single unregisterReceiver call
        // in onDestroy removes both registrations.
        registerReceiver(mDictionaryPackInstallReceiver, packageFilter);

        final IntentFilter newDictFilter = new IntentFilter();
        newDictFilter.addAction("cn.vellavio.dictionarypack.newdict");
        registerReceiver(mDictionaryPackInstallReceiver, newDictFilter);

        final IntentFilter dictDumpFilter = new IntentFilter();
        dictDumpFilter.addAction("cn.vellavio.ime.DICT_DUMP");
        registerReceiver(mDictionaryDumpBroadcastReceiver, dictDumpFilter);

        registerReceiver(mHideSoftInputReceiver, new IntentFilter(ACTION_HIDE_SOFT_INPUT),
                PERMISSION_HIDE_SOFT_INPUT, null /* scheduler */);

        StatsUtils.onCreate(mSettings.getCurrent(), mRichImm);

        // Created last. Callbacks that use daNiuKBHelper, such as onStartInputView, rely on
        // onCreate having finished.
        daNiuKBHelper = new DaNiuKBHelper(this);
    }

    /**
     * Called by the framework when your view for creating input needs to be
     * generated.  This will be called the first time your input method is
     * displayed, and every time it needs to be re-created such as due to a
     * configuration change.
     */
    @Override
    public View onCreateInputView() {
        StatsUtils.onCreateInputView();
        // Each time the framework asks for a view, the keyboard switcher builds a new one with the
        // hardware acceleration decision made in the constructor.
        return mKeyboardSwitcher.onCreateInputView(mIsHardwareAcceleratedDrawingEnabled);
    }

    /**
     * Finds and wires every child view of the new input view. mInputView is set before
     * updateSoftInputWindowLayoutParameters, because that method adjusts the input area only when
     * mInputView is non-null. It ends by queuing a switch to the current subtype, which
     * switchLanguage handles after this method returns.
     */
    @Override
    public void setInputView(final View view) {
        super.setInputView(view);
        mInputView = view;
        mInsetsUpdater = ViewOutlineProviderCompatUtils.setInsetsOutlineProvider(view);
        updateSoftInputWindowLayoutParameters();
        mVellavioCandidateView = view.findViewById(R.id.vellavio_candidate);
        mActionBarView = view.findViewById(R.id.action_bar_view);
        mTranslateView = view.findViewById(R.id.translate_view);
        mCloudRecommendView = view.findViewById(R.id.cloud_recommend_view);
        mCloudRecommendView.setLatinIME(this);
        mCloudRecommendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the cloud sentence commits its joined words, closes the more-candidates
                // panel and restores the keyboard if that panel is open, then hides the sentence
                // view.
                LatinIME.this.commitResultText(String.join("", mCloudRecommendView.words));
                if (mKeyboardSwitcher.candidateView.isShown()) {
                    mKeyboardSwitcher.candidateView.setVisibility(View.INVISIBLE);
                    mKeyboardSwitcher.restoreKeyboard();
                }
                mCloudRecommendView.setVisibility(View.INVISIBLE);
            }
        });
        // The EditorInfo carries this package and the translate text field's id, so the connection
        // created below targets the translate box. InputLogic's connection keeps it as mTransIC.
        EditorInfo editorInfo = new EditorInfo();
        editorInfo.packageName = mTranslateView.getContext().getPackageName();
        editorInfo.fieldId = mTranslateView.findViewById(R.id.translate_text).getId();
        mInputLogic.mConnection.mTransIC = mTranslateView.findViewById(R.id.translate_text)
                .onCreateInputConnection(editorInfo);
        mMask = view.findViewById(R.id.mask);
        mKeyboardResizeView = view.findViewById(R.id.keyboard_resize_view);
        mEmotionShareView = view.findViewById(R.id.emotion_share_view);
        mEmotionShareView.updateShareVisibility();

        mFloatingContainer = view.findViewById(R.id.candi_container);
        mComposingView = view.findViewById(R.id.composing_view);

        // Runs again now that the candidate and action bar views exist, so the strip visibility
        // can be set for the current language.
        checkChineseLocaleSubtype();
        if (hasSuggestionStripView()) {
            mVellavioCandidateView.setLatinIME(this);
        }
        mActionBarView.setmLatinIme(this);
        mKeyboardResizeView.setLatinIme(this);
        mActionBarView.refresh();
        mTranslateView.setLatinIme(this);
        mTranslateView.setVisibility(View.GONE);
        mMask.setVisibility(View.INVISIBLE);
        mEmotionShareView.setVisibility(View.INVISIBLE);
        mKeyboardResizeView.setVisibility(View.INVISIBLE);
        // The language picker and action bar selection are updated at once. The subtype switch
        // itself waits in the handler queue.
        InputMethodSubtype inputMethodSubtype = mRichImm.getCurrentSubtype().getRawSubtype();
        mHandler.postSwitchLanguage(inputMethodSubtype);
        mKeyboardSwitcher.chooseKeyboardView.selectLanguage(mRichImm.getCurrentSubtype().getLocale().getLanguage());
        mActionBarView.selectByLanguage();
    }

    /**
     * Sets mIschinese from the current subtype. Once the views exist, it also hides the candidate
     * view and shows the action bar. The one exception: for "zh" with Chinese words pending in
     * daNiuKBHelper, the action bar's visibility is left unchanged.
     */
    private void checkChineseLocaleSubtype() {
        Locale locale = mRichImm.getCurrentSubtypeLocale();
        String language = locale.getLanguage();
        boolean isChinese = "zh".equals(language);
        if (isChinese) {
            mIschinese = true;
            if (null != mVellavioCandidateView) {
                if (daNiuKBHelper.getChineseWords().isEmpty()) {
                    mActionBarView.setVisibility(View.VISIBLE);
                }
                mVellavioCandidateView.setVisibility(View.INVISIBLE);
            }
        } else {
            mIschinese = false;
            if (null != mVellavioCandidateView) {
                mActionBarView.setVisibility(View.VISIBLE);
                mVellavioCandidateView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Same decision as the method above, but for a subtype passed in.
     * onCurrentInputMethodSubtypeChanged calls it before mRichImm has been told about the new
     * subtype.
     */
    private void checkChineseLocaleSubtype(InputMethodSubtype inputMethodSubtype) {
        Locale locale = SubtypeLocaleUtils.getSubtypeLocale(inputMethodSubtype);
        String language = locale.getLanguage();
        boolean isChinese = "zh".equals(language);
        if (isChinese) {
            mIschinese = true;
            if (null != mVellavioCandidateView) {
                if (daNiuKBHelper.getChineseWords().isEmpty()) {
                    mActionBarView.setVisibility(View.VISIBLE);
                }
                mVellavioCandidateView.setVisibility(View.INVISIBLE);
            }
        } else {
            mIschinese = false;
            if (null != mVellavioCandidateView) {
                mActionBarView.setVisibility(View.VISIBLE);
                mVellavioCandidateView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The soft input window always fills the screen height. With an input view present, both the
     * input area and the input view fill the height and sit at the bottom in normal mode, but wrap
     * their content in fullscreen mode.
     */
    private void updateSoftInputWindowLayoutParameters() {
        final Window window = getWindow().getWindow();
        // Override layout parameters to expand {@link SoftInputWindow} to the entire screen.
        ViewLayoutUtils.updateLayoutHeightOf(window, ViewGroup.LayoutParams.MATCH_PARENT);
        // In non-fullscreen mode, the input view and its parent inputArea should expand to
        // the entire screen and be placed at the bottom of {@link SoftInputWindow}.
        // In fullscreen mode, these shouldn't expand to the entire screen.
        if (mInputView != null) {
            final int layoutHeight = isFullscreenMode()
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
            final View inputArea = window.findViewById(android.R.id.inputArea);
            ViewLayoutUtils.updateLayoutHeightOf(inputArea, layoutHeight);
            ViewLayoutUtils.updateLayoutGravityOf(inputArea, Gravity.BOTTOM);
            ViewLayoutUtils.updateLayoutHeightOf(mInputView, layoutHeight);
        }
    }

    /**
     * True only when the framework says the input view should not show and the keyboard switcher
     * also reports hardware-keyboard suppression for the current settings.
     */
    private boolean isImeSuppressedByHardwareKeyboard() {
        final KeyboardSwitcher switcher = KeyboardSwitcher.getInstance();
        return !onEvaluateInputViewShown()
                && switcher.isImeSuppressedByHardwareKeyboard(mSettings.getCurrent(), switcher.getKeyboardSwitchState());
    }

    /**
     * Loads a dictionary or multiple separated dictionaries
     *
     * @param locale the locale to load the dictionary for.
     */
    private void resetDictionaryFacilitator(final Locale locale) {
        final SettingsValues settingsValues = mSettings.getCurrent();
        final boolean usePersonalizedDicts = settingsValues.mUsePersonalizedDicts;
        mDictionaryFacilitator.resetDictionaries(this /* context */, locale,
                settingsValues.mUseContactsDict, usePersonalizedDicts,
                false /* forceReloadMainDictionary */,
                settingsValues.mAccount, ""
                , this /* DictionaryInitializationListener */);
        if (settingsValues.mAutoCorrectionEnabledPerUserSettings) {
            mInputLogic.mSuggest.setAutoCorrectionThreshold(
                    settingsValues.mAutoCorrectionThreshold);
        }
        mInputLogic.mSuggest.setPlausibilityThreshold(settingsValues.mPlausibilityThreshold);
    }

    /**
     * Reset suggestion main dict
     */
    public void resetSuggestMainDict() {
        final SettingsValues settingsValues = mSettings.getCurrent();
        mDictionaryFacilitator.resetDictionaries(this, mDictionaryFacilitator.getLocale(),
                settingsValues.mUseContactsDict, settingsValues.mUsePersonalizedDicts,
                true /* forceReloadMainDictionary */, settingsValues.mAccount, ""
                , this);
    }

    /**
     * Reset only user history dictionary
     */
    public void clearPersonalizedDictionariesForTest() {
        mDictionaryFacilitator.clearUserHistoryDictionary(this);
    }

    /**
     * Reset all dictionaries
     *
     * @param locale used for the main dictionary
     */
    public void replaceDictionariesForTest(final Locale locale) {
        final SettingsValues settingsValues = mSettings.getCurrent();
        final boolean usePersonalizedDicts = settingsValues.mUsePersonalizedDicts;
        mDictionaryFacilitator.resetDictionaries(this /* context */, locale,
                settingsValues.mUseContactsDict, usePersonalizedDicts,
                false /* forceReloadMainDictionary */,
                settingsValues.mAccount, ""
                , this);
    }

    /**
     * Returns an empty list before onCreate has set mRichImm.
     */
    public List<InputMethodSubtype> getEnabledSubtypesForTest() {
        return mRichImm != null ? mRichImm.getMyEnabledInputMethodSubtypeList(true)
                : new ArrayList<InputMethodSubtype>();
    }

    public SuggestedWords getSuggestedWordsForTest() {
        return null;
    }

    /**
     * Blocks the calling thread until the facilitator's loads finish or the timeout passes.
     */
    public void waitForLoadingDictionaries(long timeout, TimeUnit unit)
            throws InterruptedException {
        mDictionaryFacilitator.waitForLoadingDictionariesForTesting(timeout, unit);
    }

    public void recycle() {
        unregisterReceiver(mDictionaryPackInstallReceiver);
        unregisterReceiver(mDictionaryDumpBroadcastReceiver);
        unregisterReceiver(mRingerModeChangeReceiver);
        mInputLogic.recycle();
    }

    /**
     * Both checks run before super.onConfigurationChanged. An orientation change that differs from
     * the settings snapshot starts the UIHandler orientation sequence. If hardware keyboard
     * presence changed, settings are reloaded, and input state is cleaned up when the keyboard is
     * now suppressed.
     */
    @Override
    public void onConfigurationChanged(final Configuration conf) {
        final SettingsValues settingsValues = mSettings.getCurrent();
        if (settingsValues.mDisplayOrientation != conf.orientation) {
            mHandler.startOrientationChanging();
            mInputLogic.onOrientationChange(mSettings.getCurrent());
        }
        if ((settingsValues.mHasHardwareKeyboard != Settings.readHasHardwareKeyboard(conf))) {
            // If the state of having a hardware keyboard changed, then we want to reload the
            // settings to adjust for that.
            loadSettings();
            if (isImeSuppressedByHardwareKeyboard()) {
                cleanupInternalStateForFinishInput();
            }
        }
        checkChineseLocaleSubtype();
        super.onConfigurationChanged(conf);
    }

    /**
     * The clipboard listener is removed first, so clipboard changes no longer reach this service.
     * The dictionaries then close and all four receivers registered in onCreate are unregistered.
     */
    @Override
    public void onDestroy() {
        if (mHandler.mClipChangedListener != null) {
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
                    .removePrimaryClipChangedListener(mHandler.mClipChangedListener);
        }
        mDictionaryFacilitator.closeDictionaries();
        mSettings.onDestroy();
        unregisterReceiver(mHideSoftInputReceiver);
        unregisterReceiver(mRingerModeChangeReceiver);
        unregisterReceiver(mDictionaryPackInstallReceiver);
        unregisterReceiver(mDictionaryDumpBroadcastReceiver);
        mStatsUtilsManager.onDestroy(this /* context */);
        super.onDestroy();
    }

    // Show settings dialog
    public void displaySettingsDialog() {
        if (isShowingOptionDialog()) {
            return;
        }
        showSubtypeSelectorAndSettings();
    }

    private boolean isShowingOptionDialog() {
        return mOptionsDialog != null && mOptionsDialog.isShowing();
    }

    /**
     * Two-item dialog. Position 0 opens the system language selection for this IME. Position 1
     * opens the app settings with entry "long_press_comma". Each click dismisses the dialog before
     * acting.
     */
    private void showSubtypeSelectorAndSettings() {
        final CharSequence title = getString(R.string.english_ime_input_options);

        final CharSequence languageSelectionTitle = getString(R.string.language_selection_title);
        final CharSequence[] items = new CharSequence[]{
                languageSelectionTitle,
                getString(ApplicationUtils.getActivityTitleResId(this, SettingsActivity.class)),
        };
        final String imeId = mRichImm.getInputMethodIdOfThisIme();
        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface di, final int position) {
                di.dismiss();
                switch (position) {
                    case 0:
                        final Intent intent = IntentUtils.getInputLanguageSelectionIntent(imeId,
                                Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra(Intent.EXTRA_TITLE, languageSelectionTitle);
                        startActivity(intent);
                        break;
                    case 1:
                        launchSettings("long_press_comma");
                        break;
                }
            }
        };
        final AlertDialog.Builder builder = new AlertDialog.Builder(
                DialogUtils.getPlatformDialogThemeContext(this));
        builder.setItems(items, listener).setTitle(title);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true /* cancelable */);
        dialog.setCanceledOnTouchOutside(true /* cancelOnTouchOutside */);

        showOptionDialog(dialog);
        checkChineseLocaleSubtype();
    }

    /**
     * Needs the keyboard view's window token. Without it the method returns and the dialog is
     * neither stored nor shown. With it, the dialog is attached to the keyboard's window as an
     * application-attached dialog.
     */
    private void showOptionDialog(final AlertDialog dialog) {
        final IBinder windowToken = mKeyboardSwitcher.getKeyboardView().getWindowToken();
        if (windowToken == null) {
            return;
        }

        final Window window = dialog.getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        lp.token = windowToken;

        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        mOptionsDialog = dialog;
        dialog.show();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onComputeInsets(final InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        // This method may be called before {@link #setInputView} is called.
        if (mInputView == null) {
            return;
        }
        mSettings.getCurrent();
        final View visibleKeyboardView = mKeyboardSwitcher.getKeyboardFrame();
        // Without a keyboard frame or a candidate view, the insets stay as the framework's
        // onComputeInsets left them.
        if (visibleKeyboardView == null || !hasSuggestionStripView()) {
            return;
        }
        final int inputHeight = mInputView.getHeight();

        // With a hardware keyboard and a hidden keyboard frame, both insets are set to the full
        // input height, so none of the input view counts as visible.
        if (isImeSuppressedByHardwareKeyboard() && !visibleKeyboardView.isShown()) {
            // If there is a hardware keyboard and a visible software keyboard view has been hidden,
            // no visible keyboard view should be shown.
            outInsets.contentTopInsets = inputHeight;
            outInsets.visibleTopInsets = inputHeight;
            mInsetsUpdater.setInsets(outInsets);
            return;
        }
        final int stripHeight;
        // Strip height counts as 0 when the more-candidates panel or full panels cover it, or when
        // neither strip view is visible. Otherwise the candidate view's height is used, even when
        // only the action bar shows.
        if (mKeyboardSwitcher.candidateView.isShown()
                || mKeyboardSwitcher.fullPanels.isShown()
                || (mVellavioCandidateView.getVisibility() != View.VISIBLE && mActionBarView.getVisibility() != View.VISIBLE)) {
            stripHeight = 0;
        } else {
            stripHeight = mVellavioCandidateView.getHeight();
        }

        int translateViewHeight = 0;
        if (mTranslateView.getVisibility() == View.VISIBLE) {
            translateViewHeight = mTranslateView.getHeight();
        }

        final int visibleTopY = inputHeight - visibleKeyboardView.getHeight() - stripHeight - translateViewHeight;
        // The night mask, emotion share view and resize frame are aligned with the top of the
        // visible keyboard area.
        mMask.setTop(visibleTopY);
        mEmotionShareView.setTop(visibleTopY);
        mKeyboardResizeView.setTop(visibleTopY);
        // Need to set expanded touchable region only if a keyboard view is being shown.
        if (visibleKeyboardView.isShown()) {
            final int touchLeft = 0;
            // With full panels shown, touches are accepted from the top of the input view, not
            // from visibleTopY.
            final int touchTop = mKeyboardSwitcher.fullPanels.isShown() ? 0 : visibleTopY;
            final int touchRight = visibleKeyboardView.getWidth();
            final int touchBottom = inputHeight /* acts as visibleBottomY */
                    + EXTENDED_TOUCHABLE_REGION_HEIGHT;
            outInsets.touchableInsets = InputMethodService.Insets.TOUCHABLE_INSETS_REGION;
            // Extend the touchable region upwards to cover the cloud recommendation view
            final int newTouchTop = mCloudRecommendView.isShown() ? visibleTopY - mCloudRecommendView.getHeight() : touchTop;
            outInsets.touchableRegion.set(touchLeft, newTouchTop, touchRight, touchBottom);
        }
        outInsets.contentTopInsets = visibleTopY;
        outInsets.visibleTopInsets = visibleTopY;
        mInsetsUpdater.setInsets(outInsets);
    }

    @Override
    public boolean onShowInputRequested(final int flags, final boolean configChange) {
        // While a hardware keyboard suppresses the IME, the show request is accepted without the
        // framework's own check.
        if (isImeSuppressedByHardwareKeyboard()) {
            return true;
        }
        return super.onShowInputRequested(flags, configChange);
    }

    @Override
    public void onStartInput(final EditorInfo editorInfo, final boolean restarting) {
        // Routed through the handler, so it can be deferred while an orientation change is
        // settling.
        mHandler.onStartInput(editorInfo, restarting);
    }

    @SuppressWarnings("deprecation")
    public void onStartInputInternal(final EditorInfo editorInfo, final boolean restarting) {
        // The framework's start runs first. If the editor gives a hint locale and a different
        // subtype matches it, a switch is queued. For example, a hint of "ug" while "en" is
        // current queues the "ug" subtype. No hint, or no matching subtype, leaves the language as
        // it is.
        super.onStartInput(editorInfo, restarting);
        // Switch to the system-specified language.
        Locale sysLocale = EditorInfoCompatUtils.getPrimaryHintLocale(editorInfo);
        if (sysLocale == null) {
            return;
        }
        InputMethodSubtype sysSubtype = mRichImm.findSubtypeByLocale(sysLocale);
        if (sysSubtype != null && !sysSubtype.equals(mRichImm.getCurrentSubtype().getRawSubtype())) {
            mHandler.postSwitchLanguage(sysSubtype);
        }
    }

    @Override
    public void onStartInputView(final EditorInfo editorInfo, final boolean restarting) {
        // mIschinese is refreshed before the handler decides whether to run or defer the start.
        checkChineseLocaleSubtype();
        mHandler.onStartInputView(editorInfo, restarting);
        mStatsUtilsManager.onStartInputView();
    }

    public void updateConsole(String str) {
    }

    /**
     * Prepares the keyboard for a field. The subtype is restored from the stored preference name
     * rather than the system's current one. The method returns after partial setup when editorInfo
     * or the keyboard view is null. isDifferentTextField is true for a new field (not restarting)
     * or for a changed input type. A new field reloads settings and the keyboard; a restart in the
     * same field only resets the keyboard to the alphabet.
     */
    public void onStartInputViewInternal(final EditorInfo editorInfo, final boolean restarting) {
        super.onStartInputView(editorInfo, restarting);

        mDictionaryFacilitator.onStartInput();
        // Cleared before the early returns below, so a consumer from the previous field never
        // survives into this one.
        mGestureConsumer = GestureConsumer.NULL_GESTURE_CONSUMER;
        final RichInputMethodManager richImm = mRichImm;
        richImm.refreshSubtypeCaches();
        String subTypeName = Settings.readCurrentSubTypeName(PreferenceManager.getDefaultSharedPreferences(this),
                getResources());
        // Set the current subtype
        richImm.setCurrentSubtype(subTypeName);

        final KeyboardSwitcher keyboardSwitcher = this.mKeyboardSwitcher;
        keyboardSwitcher.onStartInputView();

        MainKeyboardView inputView = keyboardSwitcher.getKeyboardView();
        SettingsValues currentSettingsValues = mSettings.getCurrent();
        // In landscape mode, this method gets called without the input view being created.
        if (editorInfo == null) {
            return;
        }
        if (InputAttributes.inPrivateImeOptions(null, "nm", editorInfo)) {
            // Deprecated private IME option; nothing to do.
        }
        if (InputAttributes.inPrivateImeOptions(getPackageName(), "forceAscii", editorInfo)) {
            // Deprecated private IME option; nothing to do.
        }
        if (inputView == null) {
            return;
        }
        mGestureConsumer = GestureConsumer.newInstance(editorInfo,
                mInputLogic.getPrivateCommandPerformer(), mRichImm.getCurrentSubtypeLocale(),
                keyboardSwitcher.getKeyboard());
        // Forward this event to the accessibility utilities, if enabled.
        final AccessibilityUtils accessUtils = AccessibilityUtils.getInstance();
        if (accessUtils.isTouchExplorationEnabled()) {
            accessUtils.onStartInputViewInternal(inputView, editorInfo, restarting);
        }
        final boolean inputTypeChanged = !currentSettingsValues.isSameInputType(editorInfo);
        final boolean isDifferentTextField = !restarting || inputTypeChanged;
        StatsUtils.onStartInputView(editorInfo.inputType,
                Settings.getInstance().getCurrent().mDisplayOrientation,
                !isDifferentTextField);

        updateFullscreenMode();

        Suggest suggest = mInputLogic.mSuggest;
        boolean resetCachesFailed;
        // When a hardware keyboard suppresses the IME, InputLogic is not started and caches are
        // not reset, so resetCachesFailed is false.
        if (!isImeSuppressedByHardwareKeyboard()) {
            mInputLogic.startInput(mRichImm.getCombiningRulesExtraValueOfCurrentSubtype(),
                    currentSettingsValues);
            // Runs after startInput, so the dictionaries match the locale of the subtype set
            // above.
            resetDictionaryFacilitatorIfNecessary();

            if (mInputLogic.mConnection.resetCachesUponCursorMoveAndReturnSuccess(
                    editorInfo.initialSelStart, editorInfo.initialSelEnd, false)) {
                mInputLogic.mConnection.tryFixLyingCursorPosition();
                // With caches in place at the editor's initial selection, suggestions resume after
                // the usual delay. Otherwise a reset is retried up to 5 times through
                // MSG_RESET_CACHES.
                mHandler.postResumeSuggestionsForStartInput(true);
                resetCachesFailed = false;
            } else {
                resetCachesFailed = true;
                mHandler.postResetCaches(isDifferentTextField, 5);
            }
        } else {
            resetCachesFailed = false;
        }
        // Settings are also reloaded for the same field when the orientation stored in the
        // snapshot no longer matches the device's.
        if (isDifferentTextField || !currentSettingsValues.hasSameOrientation(
                getResources().getConfiguration())) {
            loadSettings();
        }
        if (isDifferentTextField) {
            inputView.closing();
            // Re-read here because loadSettings may have replaced the snapshot taken at the top of
            // the method.
            currentSettingsValues = mSettings.getCurrent();
            if (currentSettingsValues.mAutoCorrectionEnabledPerUserSettings) {
                suggest.setAutoCorrectionThreshold(currentSettingsValues.mAutoCorrectionThreshold);
            }
            suggest.setPlausibilityThreshold(currentSettingsValues.mPlausibilityThreshold);
            keyboardSwitcher.loadKeyboard(editorInfo, currentSettingsValues, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
            if (resetCachesFailed) {
                // When the cache reset failed, the freshly loaded keyboard state is saved so the
                // reload in MSG_RESET_CACHES can start from it.
                keyboardSwitcher.saveKeyboardState();
            }
        } else if (restarting) {
            // Reset some states, such as "isPunctuationPending" etc...
            keyboardSwitcher.resetKeyboardStateToAlphabet(getCurrentAutoCapsState(),
                    getCurrentRecapitalizeState());
            keyboardSwitcher.requestUpdatingShiftState(getCurrentAutoCapsState(),
                    getCurrentRecapitalizeState());
        }
        // Each start shows the action bar and drops queued strip updates, so suggestions from the
        // previous field are not shown here.
        setNeutralSuggestionStrip();
        // Remove pending suggestion strip updates
        mHandler.cancelUpdateSuggestionStrip();
        inputView.setMainDictionaryAvailability(mDictionaryFacilitator
                .hasAtLeastOneInitializedMainDictionary());
        inputView.setKeyPreviewPopupEnabled(
                currentSettingsValues.mKeyPreviewPopupOn,
                currentSettingsValues.mKeyPreviewPopupDismissDelay);
        inputView.setSlidingKeyInputPreviewEnabled(
                currentSettingsValues.mSlidingKeyInputPreviewEnabled);
        inputView.setGestureHandlingEnabledByUser(currentSettingsValues.mGestureInputEnabled,
                currentSettingsValues.mGestureTrailEnabled,
                currentSettingsValues.mGestureFloatingPreviewTextEnabled);
    }

    /**
     * Copies words from position start up to, but not including, start + count, with the end
     * clamped to the suggestion count. For example, start 0, count 100, size 7 copies positions 0
     * to 6. Any exception leaves the list empty.
     */
    public void getSuggestionWordsList(int start, int count) {
        suggestionWordsList.clear();
        int end = start + count;
        try {
            end = end > mInputLogic.mSuggestedWords.size() ? mInputLogic.mSuggestedWords.size() : end;
            while (start < end) {
                suggestionWordsList.add(mInputLogic.mSuggestedWords.getWord(start));
                start++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            suggestionWordsList.clear();
        }
    }

    public void getSuggestionWordsListDaniu() {
        suggestionWordsList.clear();
        // The list now refers to the one returned by daNiuKBHelper, not to a copy.
        suggestionWordsList = daNiuKBHelper.getChineseWords();
    }

    /** A box above the keyboard (the translate bar, the merchant search or the extends-input bar) takes the keys instead of the editor. */
    private boolean isBoxTakingKeys() {
        return mTranslateView.isShown() || mKeyboardSwitcher.merchantSearchView.isShown()
                || mKeyboardSwitcher.extendsInputView.isShown();
    }

    /**
     * Commits to the current editor, or to the translate box connection while a box above the
     * keyboard is showing. Nothing is committed if the chosen connection is null. The floating
     * composing container is then hidden and the composing view reset.
     */
    public void commitResultText(String s) {
        InputConnection ic = getCurrentInputConnection();

        if (isBoxTakingKeys()) {
            ic = mInputLogic.mConnection.mTransIC;
        }
        if (null != ic) {
            ic.commitText(s, 1);
        }
        if (null != mComposingView) {
            mFloatingContainer.setVisibility(View.INVISIBLE);
            mComposingView.reset();
            mComposingView.invalidate();
        }
    }

    /**
     * For "zh", the helper's Chinese words are shown, and selection is allowed only for keyboard
     * id 38 in input state 300. For other languages, up to 100 local suggestions are merged with
     * cloud words and the panel is filled from mInputLogic.mSuggestedWords.
     */
    public void showMoreCandidates() {
        mKeyboardSwitcher.showMoreCandidates();
        boolean zh = mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("zh");
        if (zh) {
            suggestionWordsList = daNiuKBHelper.getChineseWords();
            boolean canChoseCandidate;
            if (mKeyboardSwitcher.getKeyboard().mId.keyboardId == 38
                    && daNiuKBHelper.chineseInputManager.chineseInputState == 300) {
                canChoseCandidate = true;
            } else {
                canChoseCandidate = false;
            }
            mKeyboardSwitcher.candidateView.showCandidates(suggestionWordsList, canChoseCandidate);
        } else {
            getSuggestionWordsList(0, 100);
            mergeSuggestionWords();
            mKeyboardSwitcher.candidateView.showCandidates(mInputLogic.mSuggestedWords, "ug");
        }
    }

    // Pick a word from the more-candidates panel
    public void moreCandidatesChoice(int position) {
        // The position indexes mInputLogic.mSuggestedWords, which after mergeSuggestionWords holds
        // the merged order shown in the panel.
        pickSuggestionManually(mInputLogic.mSuggestedWords.getInfo(position));
        if (mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            String contextWords = getContextWords();
            getCloudRecommendWord(contextWords);
        }

        showCloudSent(false, "");
        mKeyboardSwitcher.restoreKeyboard();
    }

    /**
     * Flips "vibrate_on", read with a default of false, so the first call stores true. commit()
     * writes the change synchronously, and loadSettings passes the new value to the feedback
     * manager.
     */
    private void ChangeVibration() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        final boolean vibrateOn = !sharedPreferences.getBoolean("vibrate_on", false);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("vibrate_on", vibrateOn);
        editor.commit();
        loadSettings();
    }

    private void NightMode() {
        // Toggles the night mask overlay: hidden if showing, shown otherwise.
        if (mMask.isShown()) {
            mMask.setVisibility(View.INVISIBLE);
        } else {
            mMask.setVisibility(View.VISIBLE);
        }
    }

    private void resizeKeyboard() {
        // Toggles the resize frame. The keyboard is restored before the frame is shown, so the
        // frame measures the normal keyboard.
        if (mKeyboardResizeView.isShown()) {
            mKeyboardResizeView.setVisibility(View.INVISIBLE);
        } else {
            mKeyboardSwitcher.restoreKeyboard();
            // The frame starts from the keyboard's current height and lift.
            mKeyboardResizeView.reloadLayout();
            mKeyboardResizeView.setVisibility(View.VISIBLE);
        }
    }

    public void gotoTranslator() {
        Intent intent = new Intent();
        intent.setClass(this, TranslateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void LaunchOcr() {
        // With camera permission, typed text is committed, the keyboard hides, and the OCR screen
        // opens with lang "ug" for a "ug" subtype and "zh" for any other. Without permission,
        // camera access is requested with request code 123123.
        if ((PermissionsUtil.checkPermissionsGranted(this, Manifest.permission.CAMERA))) {
            mInputLogic.commitTyped(mSettings.getCurrent(), "");
            requestHideSelf(0);
            final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
            if (null != mainKeyboardView) {
                mainKeyboardView.closing();
            }
            Intent intent = new Intent();
            intent.setClass(this, OcrActivity.class);
            String language = mRichImm.getCurrentSubtypeLocale().getLanguage();
            String lang = "ug".equals(language) ? "ug" : "zh";
            intent.putExtra("lang", lang);
            intent.putExtra("return", "ime");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            PermissionsManager.get(this).requestPermissionsWithCode(this, null, 123123, Manifest.permission.CAMERA);
        }
    }

    public void CancelVoiceInput() {
        mKeyboardSwitcher.restoreKeyboard();
    }

    /**
     * Simulates a full delete key tap: press, code, then release. The keyboard is restored once no
     * word is being composed. If the more-candidates panel is still open, it is refilled from the
     * shortened suggestions.
     */
    public void MoreCandidatesDeletePress() {
        // Simulate a delete key press (code -5) with no coordinates.
        this.onPressKey(-5, 0, true);
        onCodeInput(-5, -1, -1, false /* isKeyRepeat */);
        onReleaseKey(-5, false);
        if (!mInputLogic.mWordComposer.isComposingWord()) {
            mKeyboardSwitcher.restoreKeyboard();
        }
        if (mKeyboardSwitcher.candidateView.isShown()) {
            mKeyboardSwitcher.candidateView.showCandidates(mInputLogic.mSuggestedWords, "ug");
        }
    }

    public void OpenCommonSentenceManage() {
        mInputLogic.commitTyped(mSettings.getCurrent(), "");
        requestHideSelf(0);
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (null != mainKeyboardView) {
            mainKeyboardView.closing();
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(this, ShortCutsGroupsActivity.class);
        startActivity(intent);
    }

    /**
     * Maps the layout number to a stored layout value: 1 and 2 set the ug layout to 1 and 2; 4, 5
     * and 8 set the cn layout to 1, 3 and 2. Each is written to preferences and to the current
     * settings snapshot, so no settings reload is needed. Other numbers change nothing and only
     * restore the keyboard.
     */
    public void SwitchKeyboard(int layout) {
        String layoutName;
        if (1 == layout) {
            Settings.writeUgKeyboardLayoutName(PreferenceManager.getDefaultSharedPreferences(this), 1);
            mSettings.getCurrent().mUgKeyboardLayoutName = 1;
            layoutName = "UYGHUR_STD";
        } else if (2 == layout) {
            Settings.writeUgKeyboardLayoutName(PreferenceManager.getDefaultSharedPreferences(this), 2);
            mSettings.getCurrent().mUgKeyboardLayoutName = 2;
            layoutName = "UYGHUR_FULL";
        } else if (4 == layout) {
            Settings.writeCnKeyboardLayoutName(PreferenceManager.getDefaultSharedPreferences(this), 1);
            mSettings.getCurrent().mCnKeyboardLayoutName = 1;
            layoutName = "CHINESE_STD";
        } else if (5 == layout) {
            Settings.writeCnKeyboardLayoutName(PreferenceManager.getDefaultSharedPreferences(this), 3);
            mSettings.getCurrent().mCnKeyboardLayoutName = 3;
            layoutName = "CHINESE_T9";
        } else if (8 == layout) {
            Settings.writeCnKeyboardLayoutName(PreferenceManager.getDefaultSharedPreferences(this), 2);
            mSettings.getCurrent().mCnKeyboardLayoutName = 2;
            layoutName = "CHINESE_HANDWRITE";
        } else {
            layoutName = "";
        }
        mKeyboardSwitcher.restoreKeyboard();
        mActionBarView.refresh();
        new HashMap<String, String>().put(layoutName, "" + layout);
    }

    public void openCopyToTranslate() {
        // With the floating-window permission, the service is started and the preference turned
        // on, but only if the service is not already running. Otherwise the permission request is
        // attached to the keyboard's window, and onWindowShown finishes the job once the keyboard
        // is shown again.
        boolean allowed = FloatWindowManager.getInstance().checkPermission(DialogUtils.getPlatformDialogThemeContext(this));
        if (allowed) {
            if (!isRunService(this, "cn.vellavio.ime.copytotranslate.FloatViewService")) {
                startService(new Intent(this, FloatViewService.class));
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                Settings.writeCopyToTranslate(sharedPreferences, true);
            }
        } else {
            isFirstTimeToOpenCopyToTranslate = true;
            final IBinder windowToken = mKeyboardSwitcher.getKeyboardView().getWindowToken();
            if (windowToken != null) {
                FloatWindowManager.getInstance().applyPermission(DialogUtils.getPlatformDialogThemeContext(this), windowToken);
            }
        }
    }

    public void closeCopyToTranslate() {
        stopService(new Intent(this, FloatViewService.class));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Settings.writeCopyToTranslate(sharedPreferences, false);
    }

    /**
     * Scans every running service, limited by Integer.MAX_VALUE, for an exact class name match.
     * Returns false when none matches.
     */
    public boolean isRunService(Context context, String className) {
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> mListServiceInfo = activityManager.getRunningServices(Integer.MAX_VALUE);
        boolean isServiceRunning = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : mListServiceInfo) {
            if (className.equals(serviceInfo.service.getClassName())) {
                isServiceRunning = true;
                break;
            }
        }
        return isServiceRunning;
    }

    public void gotoFontManage() {
        Intent intent = new Intent();
        intent.setClass(this, FontListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Commits typed text and hides the keyboard before opening settings, so the pending word is
     * not lost. The entry extra names what opened the screen.
     */
    public void launchSettings(String entry) {
        mInputLogic.commitTyped(mSettings.getCurrent(), "");
        requestHideSelf(0);
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (null != mainKeyboardView) {
            mainKeyboardView.closing();
        }
        Intent intent = new Intent();
        intent.setClass(this, AppSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("show_home_as_up", false);
        intent.putExtra("entry", entry);
        startActivity(intent);
    }

    public void launchSkinSetting(String entry) {
        mInputLogic.commitTyped(mSettings.getCurrent(), "");
        requestHideSelf(0);
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (null != mainKeyboardView) {
            mainKeyboardView.closing();
        }
        Intent intent = new Intent();
        intent.setClass(this, SkinMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Runs one action for each toolbar id. Ids with no branch change nothing, and the action bar
     * is reselected by language in every case.
     */
    public void onActionBarClick(int id) {
        if (id != mlastCode) {
            mlastCode = id;
        }

        if (-28 == id) {
            // A new patch is queried for before settings open.
            SophixManager.getInstance().queryAndLoadNewPatch();
            launchSettings("");
        } else if (-29 == id) {
            // Clears the strip, empties the translate text and sets its direction: right-to-left
            // for "ug", left-to-right otherwise. It then tells the connection whether the
            // translate box is showing.
            showSuggestionStrip(SuggestedWords.getEmptyInstance());
            mTranslateView.refreshLanguage();
            ((EditText) mTranslateView.findViewById(R.id.translate_text)).setText("");
            String language = mRichImm.getCurrentSubtypeLocale().getLanguage();
            if ("ug".equals(language)) {
                ((EditText) mTranslateView.findViewById(R.id.translate_text)).setTextDirection(View.TEXT_DIRECTION_RTL);
            } else {
                ((EditText) mTranslateView.findViewById(R.id.translate_text)).setTextDirection(View.TEXT_DIRECTION_LTR);
            }
            mInputLogic.mConnection.setConnect(mTranslateView.isShown());
        } else if (-25 == id) {
            startVoiceInput();
        } else if (-22 == id) {
            launchSkinSetting("");
        } else if (-24 == id) {
            NightMode();
        } else if (-23 == id) {
            ChangeVibration();
        } else if (-26 == id) {
            mKeyboardSwitcher.showClipboard();
        } else if (-33 == id) {
            mKeyboardSwitcher.showCommonSentence();
        } else if (-10 == id) {
            // Nothing to do.
        } else if (-30 == id) {
            mKeyboardSwitcher.showCaretControl();
        } else if (-27 == id) {
            mKeyboardSwitcher.showChooseKeyboard();
        } else if (-42 == id) {
            gotoTranslator();
        } else if (-35 == id) {
            gotoFontManage();
        } else if (-38 == id) {
            showShareDialog();
        } else if (-47 == id) {
            openFeedBack();
        } else if (-20 == id) {
            LaunchOcr();
        }
        mActionBarView.selectByLanguage();
    }

    /**
     * The score is 180 − rank, so a merged list ranked 1, 2, 3 scores 179, 178, 177 and keeps its
     * order. mWordsFrom carries the merge marker: 0 for a local word, 1 for a cloud-only word.
     */
    public SuggestedWords.SuggestedWordInfo getOneWordInfo(String word, int rank, int wordsFrom) {
        SuggestedWords.SuggestedWordInfo info = new SuggestedWords.SuggestedWordInfo(word, "", 180 - rank, 9,
                Dictionary.DICTIONARY_RESUMED, -1, -1);
        info.mWordsFrom = wordsFrom;
        return info;
    }

    /**
     * Merges only when the cloud response matches the latest word request and both lists are
     * non-empty. For example, local [a,b,c,d,e] with cloud [x,b,y] gives [a,b,c,x,y,d,e]: the top
     * three local words, then cloud words not already used, then the remaining local words. b is
     * skipped the second time. x and y are marked 1 as cloud-only. The cloud list is cleared, so a
     * later call returns early until a new response arrives.
     */
    public void mergeSuggestionWords() {
        if (currResReqId != wordReqId) {
            // The cloud words belong to an older request.
            return;
        }
        if (cloudRecommendWordsList.size() > 0 && suggestionWordsList.size() > 0) {
        } else {
            return;
        }

        HashMap<String, Integer> usedWordMap = new HashMap<String, Integer>();
        List<String> bestWords = new ArrayList<String>();
        for (int i = 0; i < 3 && i < suggestionWordsList.size(); i++) {
            bestWords.add(suggestionWordsList.get(i));
            usedWordMap.put(suggestionWordsList.get(i), 0);
        }

        for (String word : cloudRecommendWordsList) {
            if (!usedWordMap.containsKey(word)) {
                bestWords.add(word);
                if (suggestionWordsList.contains(word)) {
                    // A cloud word that is also in the local list counts as local (0), even when
                    // it ranked below the top three.
                    usedWordMap.put(word, 0);
                } else {
                    usedWordMap.put(word, 1);
                }
            }
        }

        for (int i = 3; i < suggestionWordsList.size(); i++) {
            if (!usedWordMap.containsKey(suggestionWordsList.get(i))) {
                bestWords.add(suggestionWordsList.get(i));
                usedWordMap.put(suggestionWordsList.get(i), 0);
            }
        }
        suggestionWordsList = new ArrayList<String>();
        cloudRecommendWordsList.clear();
        suggestionWordsList.addAll(bestWords);
        // mInputLogic.mSuggestedWords is rebuilt in place in merged order, with scores from 179
        // downwards.
        mInputLogic.mSuggestedWords.clear();
        int num = 0;
        for (String word : suggestionWordsList) {
            mInputLogic.mSuggestedWords.addWord(getOneWordInfo(word, ++num, usedWordMap.get(word)));
        }
    }

    // Called from PointerTracker through the KeyboardActionListener interface
    @Override
    public void onPressKey(final int primaryCode, final int repeatCount,
                           final boolean isSinglePointer) {
        // The switcher gets the press before feedback runs, with the current caps and recapitalize
        // states.
        mKeyboardSwitcher.onPressKey(primaryCode, isSinglePointer, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        hapticAndAudioFeedback(primaryCode, repeatCount);
    }

    /**
     * Gives no feedback while a finger is dragging. On key repeat, deletion gives no feedback once
     * nothing is left to delete, and even repeat counts are skipped. Haptics run only on the first
     * press, audio on the first press and on odd repeats. For example, repeat 1 plays audio,
     * repeat 2 gives nothing and repeat 3 plays audio.
     */
    private void hapticAndAudioFeedback(final int primaryCode, final int repeatCount) {
        final MainKeyboardView keyboardView = mKeyboardSwitcher.getKeyboardView();
        if (keyboardView != null && keyboardView.isInDraggingFinger()) {
            return;
        }
        if (repeatCount > 0) {
            if (primaryCode == -5 && !mInputLogic.mConnection.canDeleteCharacters()) {
                // No need to feedback while repeat deletion life cycle
                // reaches to the end of input.
                return;
            }
            if (repeatCount % PERIOD_FOR_AUDIO_AND_HAPTIC_FEEDBACK_IN_KEY_REPEAT == 0) {
                return;
            }
        }
        final AudioAndHapticFeedbackManager feedbackManager =
                AudioAndHapticFeedbackManager.getInstance();
        if (repeatCount == 0) {
            feedbackManager.performHapticFeedback(keyboardView);
        }
        feedbackManager.performAudioFeedback(primaryCode);
    }

    // Called from PointerTracker through the KeyboardActionListener interface
    @Override
    public void onReleaseKey(final int primaryCode, final boolean withSliding) {
        mKeyboardSwitcher.onReleaseKey(primaryCode, withSliding, getCurrentAutoCapsState(),
                getCurrentRecapitalizeState());
    }

    public final BroadcastReceiver mRingerModeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            if (action.equals(AudioManager.RINGER_MODE_CHANGED_ACTION)) {
                AudioAndHapticFeedbackManager.getInstance().onRingerModeChanged();
            }
        }
    };

    @Override
    public void updateFullscreenMode() {
        // The window and input view heights are reapplied after the framework recomputes
        // fullscreen, because those heights differ between the two modes.
        super.updateFullscreenMode();
        updateSoftInputWindowLayoutParameters();
    }

    /**
     * Look for hardware keyboard event decoder for the provided keyboard ID. Or create one if none.
     *
     * @param keyboardId the keyboard ID
     * @return the event decoder.
     */
    private HardwareEventDecoder getHardwareKeyEventDecoder(final int keyboardId) {
        final HardwareEventDecoder decoder = mHardwareEventDecoders.get(keyboardId);
        if (null != decoder) return decoder;
        final HardwareEventDecoder newDecoder = new HardwareKeyboardEventDecoder(keyboardId);
        mHardwareEventDecoders.put(keyboardId, newDecoder);
        return newDecoder;
    }

    /**
     * Values of 0 or less are key codes with no code point. For example, -5 becomes keyCode -5 and
     * codePoint -1. Positive values are code points with keyCode 0. For example, 100 becomes
     * keyCode 0 and codePoint 100.
     */
    @Nonnull
    public static Event createSoftwareKeypressEvent(final int keyCodeOrCodePoint, final int keyX,
                                                 final int keyY, final boolean isKeyRepeat) {
        final int keyCode;
        final int codePoint;
        if (keyCodeOrCodePoint <= 0) {
            keyCode = keyCodeOrCodePoint;
            codePoint = -1;
        } else {
            keyCode = 0;
            codePoint = keyCodeOrCodePoint;
        }
        return Event.createSoftwareKeypressEvent(codePoint, keyCode, keyX, keyY, isKeyRepeat);
    }

    /**
     * Has side effects beyond mapping. It hides the cloud sentence and tracks repeated spaces for
     * "ug". It maps -1 to -13 unless the keyboard is an alphabet keyboard. For "ug", it swaps 187
     * with 171 and 40 with 41 in both directions, and maps 65163 to 1574. Every other value is
     * returned unchanged.
     */
    private int getCodePointForKeyboard(int codePoint) {
        showCloudSent(false, "");
        // A second space press in Uyghur hides the candidate strip.
        if (32 == codePoint && mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            // The first 32 only sets the flag; a second 32 in a row hides the strip. Any other
            // code clears the flag, so the two presses must be consecutive.
            if (spacePressed) {
                mVellavioCandidateView.setVisibility(View.INVISIBLE);
                mActionBarView.setVisibility(View.VISIBLE);
                spacePressed = false;
            } else {
                spacePressed = true;
            }
        } else {
            spacePressed = false;
        }
        if (-1 == codePoint) {
            final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
            if (null != keyboard && keyboard.mId.isAlphabetKeyboard()) {
                return codePoint;
            }
            return -13;
        }
        if (mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            // Swap mirrored characters and map the Arabic presentation form of yeh with hamza.
            if (codePoint == 65163) {
                return 1574;
            }
            if (codePoint == 187) {
                return 171;
            }
            if (codePoint == 171) {
                return 187;
            }
            if (codePoint == 40) {
                return 41;
            }
            if (codePoint == 41) {
                return 40;
            }
        }
        return codePoint;
    }

    /**
     * The mapping and its side effects run before the Chinese branch, even when that branch
     * returns early. Delete and enter may close an empty translate box. Enter also commits the
     * composed word through resetImeState. Other keys switch the connection to a box whenever one
     * is showing.
     */
    @Override
    public void onCodeInput(final int codeInput, final int x, final int y,
                            final boolean isKeyRepeat) {
        mKeyboardSwitcher.doutuView.setCodeInputEvent(new KeyCodeEvent(codeInput));
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        int keyX = mainKeyboardView.getKeyX(x);
        int keyY = mainKeyboardView.getKeyY(y);
        final Event event = createSoftwareKeypressEvent(getCodePointForKeyboard(codeInput), keyX, keyY,
                isKeyRepeat);

        if (Constants.codeTokeycode(codeInput) != KeyEvent.KEYCODE_DEL && Constants.codeTokeycode(codeInput) != KeyEvent.KEYCODE_ENTER) {
            mInputLogic.mConnection.setConnect(isBoxTakingKeys());
        } else {
            // Deleting or entering in an empty translate box disconnects the box and hides it, so
            // the key then reaches the editor.
            if (mTranslateView.isShown()) {
                if (mTranslateView.inputText.getText().length() < 1) {
                    mInputLogic.mConnection.setConnect(false);
                    mTranslateView.setVisibility(View.GONE);
                }
            }
            if (Constants.codeTokeycode(codeInput) == KeyEvent.KEYCODE_ENTER) {
                if (mInputLogic.mWordComposer.isComposingWord()) {
                    Analytics.getInstance().logEvent(1, "word");
                }
                resetImeState();
            }
        }

        // For Chinese input on any keyboard other than id 9, -3 first resets the Chinese state.
        // Keys with a key code mapping are then handled by daNiuKBHelper. Only codeInput 10
        // continues on to onEvent.
        if (mIschinese && mKeyboardSwitcher.getKeyboard().mId.keyboardId != 9) {
            if (codeInput == -3) {
                daNiuKBHelper.processChineseReset();
            }
            if (Constants.codeTokeycode(codeInput) != 0) {
                daNiuKBHelper.responseSoftKeyEvent(codeInput);
                if (codeInput != 10) {
                    return;
                }
            }
        }

        onEvent(event);
    }

    /**
     * With no keyboard loaded, each code point gets the coordinates -1, -1.
     */
    public int[] getCoordinatesForCurrentKeyboard(final int[] codePoints) {
        final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
        if (keyboard == null) {
            return CoordinateUtils.newCoordinateArray(codePoints.length, -1, -1);
        }
        return keyboard.getCoordinates(codePoints);
    }

    // This method is public for testability of LatinIME, but also in the future it should
    // completely replace #onCodeInput.
    public void onEvent(@Nonnull final Event event) {
        final InputTransaction completeInputTransaction = mInputLogic.onCodeInput(mSettings.getCurrent(),
                event, mKeyboardSwitcher.getKeyboardShiftMode() /* keyboardShiftState */,
                mKeyboardSwitcher.getCurrentKeyboardScript(),
                mHandler);
        updateStateAfterInputTransaction(completeInputTransaction);
        mKeyboardSwitcher.onEvent(event, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    // Called from PointerTracker through the KeyboardActionListener interface
    @Override
    public void onTextInput(final String rawText) {
        // The text event is created with code -4 and follows the same order as onEvent:
        // InputLogic, then state updates, then the switcher.
        final Event event = Event.createSoftwareTextEvent(rawText, -4);
        final InputTransaction completeInputTransaction = mInputLogic.onTextInput(mSettings.getCurrent(),
                event, mKeyboardSwitcher.getKeyboardShiftMode(), mHandler);
        updateStateAfterInputTransaction(completeInputTransaction);
        mKeyboardSwitcher.onEvent(event, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    @Override
    public void onCancelInput() {
    }

    @Override
    public void onStartBatchInput() {
        // InputLogic starts the batch before the gesture consumer is told, and the same order
        // holds for the update, end and cancel callbacks below.
        mInputLogic.onStartBatchInput(mSettings.getCurrent(), mKeyboardSwitcher, mHandler);
        mGestureConsumer.onGestureStarted(mRichImm.getCurrentSubtypeLocale(),
                mKeyboardSwitcher.getKeyboard());
    }

    @Override
    public void onUpdateBatchInput(final InputPointers batchPointers) {
        mInputLogic.onUpdateBatchInput(batchPointers);
    }

    @Override
    public void onEndBatchInput(final InputPointers batchPointers) {
        mInputLogic.onEndBatchInput(batchPointers);
        mGestureConsumer.onGestureCompleted(batchPointers);
    }

    /**
     * Gesture handler has canceled the most recent batch input operation.
     */
    @Override
    public void onCancelBatchInput() {
        mInputLogic.onCancelBatchInput(mHandler);
        mGestureConsumer.onGestureCanceled();
    }

    @Override
    public void onFinishSlidingInput() {
        mKeyboardSwitcher.onFinishSlidingInput(getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    public void onTailBatchInputResultShown(final SuggestedWords suggestedWords) {
        mGestureConsumer.onImeSuggestionsProcessed(suggestedWords,
                mInputLogic.getComposingStart(), mInputLogic.getComposingLength(),
                mDictionaryFacilitator);
    }

    /**
     * Re-checks the language, then forces onEvaluateInputViewShown to true while the window is
     * shown. The keyboard is reloaded afterwards only if asked.
     */
    public void startShowingInputView(final boolean needsToLoadKeyboard) {
        checkChineseLocaleSubtype();
        mIsExecutingStartShowingInputView = true;
        showWindow(true);
        mIsExecutingStartShowingInputView = false;
        if (needsToLoadKeyboard) {
            loadKeyboard();
        }
    }

    public void stopShowingInputView() {
        showWindow(false);
    }

    @Override
    public void startVoiceInput() {
        // Opens voice input only with microphone permission. Otherwise the permission is requested
        // and voice input does not open.
        if (PermissionsUtil.checkPermissionsGranted(this, Manifest.permission.RECORD_AUDIO)) {
            mKeyboardSwitcher.showVoiceInput();
        } else {
            PermissionsManager.get(this).requestPermissions(this, null, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Reloads the keyboard from Settings.
     */
    public void loadKeyboard() {
        mHandler.postReopenDictionaries();
        loadSettings();
        if (mKeyboardSwitcher.getKeyboardView() != null) {
            mKeyboardSwitcher.loadKeyboard(getCurrentInputEditorInfo(),
                    mSettings.getCurrent(), getCurrentAutoCapsState(),
                    getCurrentRecapitalizeState());
        }
    }

    /**
     * Builds InputAttributes from the current editor and fullscreen state, loads the settings
     * snapshot and passes it to the feedback manager. While a reopen is queued, the direct reset
     * is skipped, but resetDictionaryFacilitatorIfNecessary still resets at once if the locale or
     * account does not match.
     */
    public void loadSettings() {
        final Locale locale = mRichImm.getCurrentSubtypeLocale();
        final EditorInfo editorInfo = getCurrentInputEditorInfo();
        final InputAttributes inputAttributes = new InputAttributes(editorInfo,
                isFullscreenMode(), getPackageName());
        mSettings.loadSettings(this, locale, inputAttributes);
        final SettingsValues currentSettingsValues = mSettings.getCurrent();
        AudioAndHapticFeedbackManager.getInstance().onSettingsChanged(currentSettingsValues);
        // This method is called on startup and language switch, before the new layout has
        // been displayed. Opening dictionaries never affects responsivity as dictionaries are
        // asynchronously loaded.
        if (!mHandler.hasPendingReopenDictionaries()) {
            resetDictionaryFacilitator(locale);
        }
        refreshPersonalizationDictionarySession(currentSettingsValues);
        resetDictionaryFacilitatorIfNecessary();
        mStatsUtilsManager.onLoadSettings(this /* context */, currentSettingsValues);
    }

    private void refreshPersonalizationDictionarySession(
            final SettingsValues currentSettingsValues) {
        // With personalised dictionaries off, user history dictionaries are removed from storage
        // and cleared in the facilitator. With them on, nothing changes.
        if (!currentSettingsValues.mUsePersonalizedDicts) {
            PersonalizationHelper.removeAllUserHistoryDictionaries(this /* context */);
            mDictionaryFacilitator.clearUserHistoryDictionary(this /* context*/);
        }
    }

    /**
     * Each time the window shows, the translate box is hidden and either the copied text or the
     * action bar selection is shown. Until the agreement is accepted, the agreement dialog shows.
     * After that, an update check runs if more than one hour (3600 × 1000 ms) has passed since
     * checkUpdateTime. With the default of 0, the check runs on the first showing.
     */
    @Override
    public void onWindowShown() {
        super.onWindowShown();
        setNavigationBarVisibility(isInputViewShown());
        mTranslateView.setVisibility(View.INVISIBLE);
        if (isFastCopy) {
            mVellavioCandidateView.showCopyText(ClipboardText.latest());
        } else {
            mActionBarView.selectByLanguage();
        }

        // Show the user agreement until it has been accepted; otherwise check for updates.
        SharedPreferences showAgreementPreferences = getSharedPreferences("agreementActivity", Context.MODE_PRIVATE);
        boolean showAgreement = showAgreementPreferences.getBoolean("showAgreement", true);
        if (showAgreement) {
            final IBinder windowToken = mKeyboardSwitcher.getKeyboardView().getWindowToken();
            if (windowToken != null) {
                InfoDialog.Builder builder = new InfoDialog.Builder(DialogUtils.getPlatformDialogThemeContext(this), this);
                builder.create(windowToken).show();
            }
        } else {
            long checkUpdateTime = showAgreementPreferences.getLong("checkUpdateTime", 0);
            long now = System.currentTimeMillis();
            long absCheckTime = now - checkUpdateTime;
            if (absCheckTime > 3600 * 1000) {
                UpdateManager updateManager = new UpdateManager(this);
                updateManager.checkUpdateInfoInKeyboard(this);
            }
        }
        // Finishes a request from openCopyToTranslate. The flag is cleared first, so the service
        // start is attempted only once even if permission is still missing.
        if (isFirstTimeToOpenCopyToTranslate) {
            isFirstTimeToOpenCopyToTranslate = false;
            boolean allowed = FloatWindowManager.getInstance().checkPermission(DialogUtils.getPlatformDialogThemeContext(this));
            if (allowed && !isRunService(this, "cn.vellavio.ime.copytotranslate.FloatViewService")) {
                startService(new Intent(this, FloatViewService.class));
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                Settings.writeCopyToTranslate(sharedPreferences, true);
            }
        }
    }

    private void setNavigationBarVisibility(final boolean visible) {
        // On SDK 23 and below the navigation bar colour is left as it is. Above that, it takes the
        // keyboard background colour while the input view shows and becomes transparent otherwise.
        if (BuildCompatUtils.EFFECTIVE_SDK_INT <= 23) {
            return;
        }
        final Window window = getWindow().getWindow();
        window.setNavigationBarColor(visible ? getResources().getColor(
                R.color.keyboard_background_color) : Color.TRANSPARENT);
    }

    @Override
    public void hideWindow() {
        super.hideWindow();
        // The framework's hide runs before the keyboard switcher is told the window is hidden.
        mKeyboardSwitcher.onHideWindow();
    }

    @Override
    public void onWindowHidden() {
        super.onWindowHidden();
        // Closing the keyboard view and hiding the emotion share view keep them from reappearing
        // in a stale state when the window is shown again.
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (null != mainKeyboardView) {
            mainKeyboardView.closing();
        }
        if (mEmotionShareView != null) {
            mEmotionShareView.setVisibility(View.INVISIBLE);
        }
        setNavigationBarVisibility(false);
    }

    @Override
    public void onFinishInput() {
        mHandler.onFinishInput();
    }

    public void onFinishInputInternal() {
        // The framework finishes first. The dictionary facilitator is then told, and the keyboard
        // view is closed if one exists.
        super.onFinishInput();
        mDictionaryFacilitator.onFinishInput(this);

        MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (null != mainKeyboardView) {
            mainKeyboardView.closing();
        }
    }

    /**
     * This is called when the input view is being finished.
     *
     * @param finishingInput is true if the current input view is about to be hidden.
     */
    @Override
    public void onFinishInputView(final boolean finishingInput) {
        daNiuKBHelper.processChineseReset();
        StatsUtils.onFinishInputView();
        mHandler.onFinishInputView(finishingInput);
        mStatsUtilsManager.onFinishInputView();
        // Remove gesture data as it may become unused when the keyboard becomes hidden.
        mGestureConsumer = GestureConsumer.NULL_GESTURE_CONSUMER;
    }

    public void onFinishInputViewInternal(final boolean finishingInput) {
        super.onFinishInputView(finishingInput);
        cleanupInternalStateForFinishInput();
    }

    /**
     * Never fullscreen for Chinese input or with a suppressing hardware keyboard. Otherwise
     * fullscreen needs the framework's consent and the resource setting. The editor must also not
     * set NO_EXTRACT_UI; with no editor, the result is true.
     */
    @Override
    public boolean onEvaluateFullscreenMode() {
        if (mIschinese) {
            return false;
        }
        mSettings.getCurrent();
        if (isImeSuppressedByHardwareKeyboard()) {
            // If there is a hardware keyboard, disable full screen mode.
            return false;
        }
        // Reread resource value because this method is called by the framework as needed.
        final boolean isFullscreenModeAllowed = Settings.readUseFullscreenMode(getResources());
        if (super.onEvaluateFullscreenMode() && isFullscreenModeAllowed) {
            // NO_EXTRACT_UI implies NO_FULLSCREEN.
            final EditorInfo editorInfo = getCurrentInputEditorInfo();
            return editorInfo == null || (editorInfo.imeOptions
                    & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0;
        }
        return false;
    }

    @Override
    public boolean onEvaluateInputViewShown() {
        // Forced to true while startShowingInputView is inside showWindow, so the window shows
        // even where the framework would decline.
        if (mIsExecutingStartShowingInputView) {
            return true;
        }
        return super.onEvaluateInputViewShown();
    }

    /**
     * Queued strip updates are cancelled before InputLogic finishes input, so none run against a
     * finished field.
     */
    private void cleanupInternalStateForFinishInput() {
        // Remove pending messages related to update suggestions
        mHandler.cancelUpdateSuggestionStrip();
        mInputLogic.finishInput();
    }

    @Override
    public void onUpdateSelection(final int oldSelStart, final int oldSelEnd,
                                  final int newSelStart, final int newSelEnd,
                                  final int composingSpanStart, final int composingSpanEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                composingSpanStart, composingSpanEnd);
        final SettingsValues settingsValues = mSettings.getCurrent();
        // The shift state is updated only while the keyboard shows and InputLogic reports that the
        // selection change needs it.
        if (isInputViewShown()
                && mInputLogic.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd,
                settingsValues)) {
            mKeyboardSwitcher.requestUpdatingShiftState(getCurrentAutoCapsState(), getCurrentRecapitalizeState());
        }
    }

    @Override
    public void onExtractedTextClicked() {
        // The framework's handling runs only when no suggestion lookup is needed and the language
        // is not "ug".
        if (!mSettings.getCurrent().needsToLookupSuggestions()
                && !mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            super.onExtractedTextClicked();
        }
    }

    @Override
    public void onExtractedCursorMovement(final int dx, final int dy) {
        // For "ug", cursor movement in the extracted text is ignored.
        if (mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug"))
            return;
        if (!mSettings.getCurrent().needsToLookupSuggestions()
                && !mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            super.onExtractedCursorMovement(dx, dy);
        }
    }

    @Override
    public void onDisplayCompletions(final CompletionInfo[] applicationSpecifiedCompletions) {
        checkChineseLocaleSubtype();
        if (!mSettings.getCurrent().isApplicationSpecifiedCompletionsOn() || mIschinese) {
            // Suggestion from the application is currently off
            return;
        }
        mHandler.cancelUpdateSuggestionStrip();
        if (applicationSpecifiedCompletions == null) {
            setNeutralSuggestionStrip();
            return;
        }

        final ArrayList<SuggestedWords.SuggestedWordInfo> applicationSuggestedWords =
                SuggestedWords.getFromApplicationSpecifiedCompletions(
                        applicationSpecifiedCompletions);
        final SuggestedWords suggestedWords = new SuggestedWords(applicationSuggestedWords,
                null /* rawSuggestions */,
                null /* typedWord */,
                false /* typedWordValid */,
                false /* willAutoCorrect */,
                false /* isObsoleteSuggestions */,
                4 /* inputStyle */,
                -1 /* sequenceNumber */);
        setSuggestedWords(suggestedWords);
    }

    /**
     * Keyboard id 38 always shows every candidate, whatever the caller passed.
     */
    public void showMoreCandidates(List<String> wordsList, boolean showAll) {
        mKeyboardSwitcher.showMoreCandidates();
        if (mKeyboardSwitcher.getKeyboard().mId.keyboardId == 38) {
            showAll = true;
        }

        mKeyboardSwitcher.candidateView.showCandidates(wordsList, showAll);
    }

    /**
     * For Chinese input, a key passes to the framework only when it is keyCode 66 in input state
     * 302, or when it is the back key. Back also clears mIschinese. Other keys are consumed. For
     * other languages, the candidates view is hidden and the emoji-alt detector, created on first
     * use, sees the key.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {

        if (mIschinese) {
            if (keyCode != 66 || daNiuKBHelper.chineseInputManager.chineseInputState != 302) {
                // Chinese input
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    mIschinese = false;
                }
            }
            return super.onKeyDown(keyCode, keyEvent);
        }

        setCandidatesViewShown(false);

        if (mEmojiAltPhysicalKeyDetector == null) {
            mEmojiAltPhysicalKeyDetector = new EmojiAltPhysicalKeyDetector(
                    getApplicationContext().getResources());
        }
        mEmojiAltPhysicalKeyDetector.onKeyDown(keyEvent);
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
        if (mIschinese) {

            // daNiuKBHelper decides whether the release is consumed. Unconsumed releases go to the
            // framework.
            if (daNiuKBHelper.processChinese(keyCode)) {
                return true;
            } else {
                return super.onKeyUp(keyCode, keyEvent);
            }

        }

        setCandidatesViewShown(false);

        if (mEmojiAltPhysicalKeyDetector == null) {
            mEmojiAltPhysicalKeyDetector = new EmojiAltPhysicalKeyDetector(
                    getApplicationContext().getResources());
        }
        mEmojiAltPhysicalKeyDetector.onKeyUp(keyEvent);
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public boolean onCustomRequest(final int requestCode) {
        if (isShowingOptionDialog()) return false;
        switch (requestCode) {
            case 1: // show input method picker
                if (mRichImm.hasMultipleEnabledIMEsOrSubtypes(
                        true /* include aux subtypes */)) {
                    mRichImm.getInputMethodManager().showInputMethodPicker();
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Without a window token, the setting alone decides. With a token, RichInputMethodManager
     * decides whether switching to another IME should be offered.
     */
    public boolean shouldSwitchToOtherInputMethods() {
        final boolean includesOtherImesInLanguageSwitchList =
                mSettings.getCurrent().mIncludesOtherImesInLanguageSwitchList;
        final Window window = getWindow().getWindow();
        final IBinder token = window.getAttributes().token;
        if (token == null) {
            return includesOtherImesInLanguageSwitchList;
        }
        return mRichImm.shouldOfferSwitchingToNextInputMethod(
                token, includesOtherImesInLanguageSwitchList);
    }

    /**
     * Same token fallback as shouldSwitchToOtherInputMethods, but starting from the per-subtype
     * language switch key setting.
     */
    public boolean shouldShowLanguageSwitchKey() {
        final boolean enabledInSubtype = mSettings.getCurrent().isLanguageSwitchKeyEnabled();
        final Window window = getWindow().getWindow();
        final IBinder token = window.getAttributes().token;
        if (token == null) {
            return enabledInSubtype;
        }
        return mRichImm.shouldOfferSwitchingToNextInputMethod(token, enabledInSubtype);
    }

    /**
     * Switches to the next input method when other IMEs are included. Otherwise SubtypeState picks
     * the next subtype, and the Chinese flag is refreshed for it.
     */
    public void switchToNextSubtype() {
        final IBinder token = getWindow().getWindow().getAttributes().token;
        if (shouldSwitchToOtherInputMethods()) {
            mRichImm.switchToNextInputMethod(token, false /* onlyCurrentIme */);
            return;
        }
        mSubtypeState.switchSubtype(token, mRichImm);
        checkChineseLocaleSubtype();
    }

    @Override
    public void setNeutralSuggestionStrip() {
        mActionBarView.setVisibility(View.VISIBLE);
        mVellavioCandidateView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSwipe(boolean isSwipe) {
        this.isSwipe = isSwipe;
    }

    @Override
    public void showSuggestionStrip(final SuggestedWords suggestedWords) {
        if (mIschinese) return;
        if (suggestedWords.isEmpty()) {
            showCloudSent(false, "");
            mActionBarView.setVisibility(View.VISIBLE);
            mVellavioCandidateView.setVisibility(View.INVISIBLE);
        } else {
            mVellavioCandidateView.setVisibility(View.VISIBLE);
            mActionBarView.setVisibility(View.INVISIBLE);

            setSuggestedWords(suggestedWords);
        }
        AccessibilityUtils.getInstance().setAutoCorrection(suggestedWords);
    }

    public void showGesturePreviewAndSuggestionStrip(@Nonnull final SuggestedWords suggestedWords,
                                                     final boolean dismissGestureFloatingPreviewText) {
        // The strip updates first, then the gesture floating preview text on the keyboard view.
        showSuggestionStrip(suggestedWords);
        mKeyboardSwitcher.getKeyboardView().showGestureFloatingPreviewText(suggestedWords, dismissGestureFloatingPreviewText);
    }

    /**
     * The words are stored in InputLogic even when nothing can be shown. For "en", suggestions
     * also need the user setting on; other languages use the input attributes alone. Password
     * fields, and cases with no notice, suggestions or completions, show the action bar. For
     * example, "en" with suggestions off, a notice not due and completions off shows the action
     * bar.
     */
    private void setSuggestedWords(final SuggestedWords suggestedWords) {
        final SettingsValues currentSettings = mSettings.getCurrent();
        mInputLogic.setSuggestedWords(suggestedWords);

        if (!hasSuggestionStripView()) {
            return;
        }
        if (!onEvaluateInputViewShown()) {
            return;
        }
        final boolean shouldShowImportantNoticeInSuggestionStrip =
                ImportantNoticeUtils.shouldShowImportantNotice(this, currentSettings);
        boolean isEn = mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("en");
        boolean shouldShowSuggestions = currentSettings.mInputAttributes.mShouldShowSuggestions;
        if (isEn) {
            if (shouldShowSuggestions) {
                if (currentSettings.isSuggestionsEnabledPerUserSettings()) {
                    shouldShowSuggestions = true;
                } else {
                    shouldShowSuggestions = false;
                }
            } else {
                shouldShowSuggestions = false;
            }
        }
        final boolean shouldShowSuggestionCandidates = shouldShowImportantNoticeInSuggestionStrip
                || shouldShowSuggestions
                || currentSettings.isApplicationSpecifiedCompletionsOn();

        if (!shouldShowSuggestionCandidates || currentSettings.mInputAttributes.mIsPasswordField) {
            mActionBarView.setVisibility(View.VISIBLE);
            mVellavioCandidateView.setVisibility(View.INVISIBLE);
            return;
        }
        final boolean showTheMoreSuggestions;
        final boolean isEmptyApplicationSpecifiedCompletions =
                currentSettings.isApplicationSpecifiedCompletionsOn() && suggestedWords.isEmpty();
        showTheMoreSuggestions = suggestedWords.isEmpty()
                || suggestedWords.isPunctuationSuggestions()
                || isEmptyApplicationSpecifiedCompletions;
        if (suggestedWords.mInputStyle == 7) {
        }
        // For example, a "zh" subtype with the user setting off shows the strip here only for
        // empty or punctuation suggestions. "ug" passes whatever the setting.
        if (currentSettings.isSuggestionsEnabledPerUserSettings() || mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")
                || currentSettings.isApplicationSpecifiedCompletionsOn() || showTheMoreSuggestions) {
            mActionBarView.setVisibility(View.INVISIBLE);
            mVellavioCandidateView.setVisibility(View.VISIBLE);
            // mergeSuggestionWords rewrites mInputLogic.mSuggestedWords in place before the strip
            // is filled.
            mergeSuggestionWords();
            mVellavioCandidateView.showSuggestions(suggestedWords); // Show the candidate strip
        }
    }

    @Override
    public void pickSuggestionManually(
            final SuggestedWords.SuggestedWordInfo suggestion) {
        // InputLogic commits the chosen word. The same shift and strip updates as for typed keys
        // follow.
        final InputTransaction completeInputTransaction = mInputLogic.onPickSuggestionManually(mSettings.getCurrent(), suggestion,
                mKeyboardSwitcher.getKeyboardShiftMode(), mKeyboardSwitcher.getCurrentKeyboardScript(), mHandler);
        updateStateAfterInputTransaction(completeInputTransaction);
    }

    @Override
    public void requestHideSelf(final int flags) {
        // Chinese input views are hidden before the framework hides the window.
        daNiuKBHelper.hideChineseInputViews();

        super.requestHideSelf(flags);
    }

    public boolean hasSuggestionStripView() {
        return null != mVellavioCandidateView;
    }

    public boolean hasComposingView() {
        return null != mComposingView;
    }

    /**
     * With no keyboard, the callback gets the empty instance at once. Suggestions are requested
     * only when the user setting is on or the language is "ug". In other cases the method returns
     * without calling the callback.
     */
    public void getSuggestedWords(final int sessionId, final int sequenceNumber,
                                  final Suggest.OnGetSuggestedWordsCallback callback) {
        final KeyboardSwitcher keyboardSwitcher = mKeyboardSwitcher;
        final Keyboard keyboard = keyboardSwitcher.getKeyboard();
        if (keyboard == null) {
            callback.onGetSuggestedWords(SuggestedWords.getEmptyInstance());
            return;
        }
        if (mSettings.getCurrent().isSuggestionsEnabledPerUserSettings() || mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            mInputLogic.getSuggestedWords(mSettings.getCurrent(), keyboard,
                    keyboardSwitcher.getKeyboardShiftMode() /* keyboardShiftMode */, sessionId, sequenceNumber,
                    callback);
        }
    }

    /**
     * Stores the layout name, makes it the current subtype, and queues both the language switch
     * and a dictionary reopen. The keyboard is reloaded right away with the settings snapshot read
     * at the start. The queued switch and reopen run afterwards.
     */
    public void changeKeyboardLayoutSet(String keyboardLayoutSet) {
        final SettingsValues settingsValues = mSettings.getCurrent();
        Settings.writeCurrentSubTypeName(PreferenceManager.getDefaultSharedPreferences(this), keyboardLayoutSet);
        mRichImm.setCurrentSubtype(keyboardLayoutSet);
        final InputMethodSubtype inputMethodSubtype = mRichImm.getCurrentSubtype().getRawSubtype();
        mHandler.postSwitchLanguage(inputMethodSubtype);
        mHandler.postReopenDictionaries();
        daNiuKBHelper.processChineseReset();
        resetImeState();
        if (mTranslateView.isShown()) {
            ((EditText) mTranslateView.findViewById(R.id.translate_text)).setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        mKeyboardSwitcher.chooseKeyboardView.selectLanguage(keyboardLayoutSet);
        mKeyboardSwitcher.keyboardList.showSymbols(keyboardLayoutSet);
        // The suggestions are emptied before the reload, so words from the previous language are
        // not offered.
        mInputLogic.setSuggestedWords(SuggestedWords.getEmptyInstance());

        mKeyboardSwitcher.loadKeyboard(getCurrentInputEditorInfo(),
                settingsValues, getCurrentAutoCapsState(), getCurrentRecapitalizeState());
    }

    @Override
    public void getCloudRecommendWord(String word) {
        if (!mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            return;
        }
        if (mSettings.getCurrent().mInputAttributes.mIsPasswordField) {
            return;
        }
        suggestionWordsList = new ArrayList<String>();

        String contextWords = getContextWords();
        wordReqId = wordReqId % 1024 + 1;
        // Sends up to 99 characters before the cursor, URL-encoded, with the request id so the
        // response can be matched.
        String url = "https://words.example/nword?text=" + Uri.encode(contextWords) + "&req=" + wordReqId;
        OkHttpUtils.get().url(url).id(100).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    // A stale response still overwrites currResReqId. mergeSuggestionWords then
                    // stays off until a response with the newest id arrives.
                    currResReqId = jsonObject.getInt("id");
                    if (currResReqId != wordReqId) {
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("words");
                    // The previous cloud words are replaced, not added to. Merging happens later,
                    // when the strip or the panel is next filled.
                    cloudRecommendWordsList.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        cloudRecommendWordsList.add(jsonArray.get(i).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void getCloudRecommendSent(String contextSentence) {
        if (!mRichImm.getCurrentSubtype().getLocale().getLanguage().equals("ug")) {
            return;
        }
        if (mSettings.getCurrent().mInputAttributes.mIsPasswordField) {
            return;
        }
        String text = getContextWords();
        sentReqId = sentReqId % 1024 + 1;
        String url = "https://words.example/sent?text=" + Uri.encode(text) + "&req=" + sentReqId;
        OkHttpUtils.get().url(url).id(100).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCloudSent(false, "");
                e.toString();
            }

            @Override
            public void onResponse(final String response, int id) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") != 200) {
                        return;
                    }
                    JSONArray jsonArray = jsonObject.getJSONArray("words");
                    currSentResReqId = jsonObject.getInt("id");
                    if (currSentResReqId != sentReqId) {
                        return;
                    }
                    if (jsonArray.length() > 0) {
                        showCloudSent(true, jsonArray.getString(0));
                    } else {
                        showCloudSent(false, "");
                    }
                } catch (JSONException e) {
                    showCloudSent(false, "");
                    e.toString();
                }
            }
        });
    }

    private void openFeedBack() {
        // Launch the feedback mini program
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID"; // original id of the mini program
        req.path = "pages/feedback/feedback";
        req.miniprogramType = 0; // release version
        Constants.wx_api.sendReq(req);
    }

    @Override
    public String getContextWords() {
        String text = "";
        try {
            text = mInputLogic.mConnection.getTextBeforeCursor(99, 0).toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return text;
    }

    /** A menu grid item: the menu's own switches and panels, else what the toolbar's code does. */
    public void onMenuTabClick(int code) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        switch (code) {
            case -40:
                PrefUtils.setPinyinEnabled(prefs, !PrefUtils.isPinyinEnabled(prefs));
                break;
            case -52:
                PrefUtils.setSuggestionEnabled(prefs, !PrefUtils.isSuggestionEnabled(prefs));
                break;
            case -54:
                PrefUtils.setHamzaEnabled(prefs, !PrefUtils.isHamzaEnabled(prefs));
                break;
            case -55:
                mKeyboardSwitcher.doutuCloseConfirmView.refresh();
                break;
            case -53:
                resizeKeyboard();
                break;
            case -23:
                mKeyboardSwitcher.showKeyFeedbackPanel();
                break;
            case -56:
                mKeyboardSwitcher.showChatBubbleView();
                break;
            case -57:
                mKeyboardSwitcher.merchantSearchView.showSearch();
                break;
            case -34:
                mKeyboardSwitcher.showExtendsInput();
                break;
            case -51:
                showFloatHandwrite();
                break;
            case Constants.CODE_SHOW_COPY_TO_TRANSLATE:
                // The copy-to-translate menu item turns the feature off if the preference is on,
                // and on otherwise.
                if (prefs.getBoolean(Settings.PREF_COPY_TO_TRANSLATE, false)) {
                    closeCopyToTranslate();
                } else {
                    openCopyToTranslate();
                }
                break;
            case Constants.CODE_HAND_WRITE:
                mKeyboardSwitcher.showHandWritePad();
                break;
            case -58:
                requestHideSelf(0);
                // The keyboard is hidden before the text-to-audio screen opens in a new task.
                ARouter.getInstance().build("/app/textToMp3Activity/").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this);
                break;
            default:
                onActionBarClick(code);
        }
    }

    /** Features beyond typing are off in basic mode: the experience-mode setting opens. */
    public void requestAccess() {
        requestHideSelf(0);
        ARouter.getInstance().build("/app/privacySettingActivity/").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(this);
    }

    /** The floating ball (translation and handwriting over other apps) starts. */
    public void showFloatHandwrite() {
        requestHideSelf(0);
        startActivity(new Intent(this, MediaProjectionStarterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** The permissions the floating ball needs were granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode) {
        if (requestCode == Constants.KEYBOARD_FLOAT_WINDOW) {
            // Only the floating-window request code opens the floating ball. Other codes are
            // ignored here.
            showFloatHandwrite();
        }
    }

    /** Night mode: the keyboard draws in the skin's night colours. */
    public void enterNightMode() {
        // Configs.NightMode is global, so every view that reads it changes colour on its next
        // draw.
        Configs.NightMode = 1;
        redrawInNightMode();
    }

    public void exitNightMode() {
        Configs.NightMode = 0;
        redrawInNightMode();
    }

    private void redrawInNightMode() {
        // Before an input view exists there is nothing to redraw. The flag still takes effect on
        // the next draw.
        if (mInputView != null) {
            mActionBarView.refresh();
            mKeyboardSwitcher.getKeyboardView().invalidate();
        }
    }

    /** The height of the screen the keyboard is on. */
    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void showCloudSent(boolean show, String text) {
        // true shows the single given sentence. false clears the view's words and hides it.
        if (show) {
            mCloudRecommendView.updateWords(Arrays.asList(text), false);
            mCloudRecommendView.setVisibility(View.VISIBLE);
        } else {
            mCloudRecommendView.updateWords(new ArrayList<String>(), false);
            mCloudRecommendView.setVisibility(View.INVISIBLE);
        }
    }

    public void showEmotionShareView() {
        // Toggles the emotion share view.
        if (mEmotionShareView.isShown()) {
            mEmotionShareView.setVisibility(View.INVISIBLE);
        } else {
            mEmotionShareView.setVisibility(View.VISIBLE);
        }
    }

    public void showShareDialog() {
        // The dialog is attached to the keyboard's window token and is not shown while the
        // keyboard view is detached.
        final IBinder windowToken = mKeyboardSwitcher.getKeyboardView().getWindowToken();
        if (windowToken != null) {
            new ShareKeyboardDialog(DialogUtils.getPlatformDialogThemeContext(this), this).create(windowToken).show();
        }
    }

    /**
     * Clears the strip, empties the translate text and sets its direction as in onActionBarClick.
     * It also creates a new connection from the box's input text, so later keys reach the box.
     */
    public void showTranslateView() {
        showSuggestionStrip(SuggestedWords.getEmptyInstance());
        mTranslateView.refreshLanguage();
        ((EditText) mTranslateView.findViewById(R.id.translate_text)).setText("");
        String language = mRichImm.getCurrentSubtypeLocale().getLanguage();
        if ("ug".equals(language)) {
            ((EditText) mTranslateView.findViewById(R.id.translate_text)).setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            ((EditText) mTranslateView.findViewById(R.id.translate_text)).setTextDirection(View.TEXT_DIRECTION_LTR);
        }
        mInputLogic.mConnection.mTransIC = mTranslateView.inputText.onCreateInputConnection(new EditorInfo());
        mInputLogic.mConnection.setConnect(mTranslateView.isShown());
    }

    public void sendTranslateResult(String result) {
        // Disconnected so the result goes to the editor and not into the box. The composer is
        // reset so the result does not merge with a half-typed word. The box is reconnected
        // afterwards.
        mInputLogic.mConnection.setConnect(false);
        mInputLogic.mWordComposer.reset();
        onTextInput(result);
        mInputLogic.mConnection.setConnect(true);
    }

    @Override
    public void swipeRight() {
        String language = mRichImm.getCurrentSubtypeLocale().getLanguage();
        int i = Arrays.asList(langs).indexOf(language) - 1;
        if (i < 0) {
            i = langs.length - 1;
        }
        String lang = langs[i];
        mIschinese = "zh".equals(lang);
        changeKeyboardLayoutSet(lang);
    }

    @Override
    public void swipeLeft() {
        String language = mRichImm.getCurrentSubtypeLocale().getLanguage();
        int i = Arrays.asList(langs).indexOf(language) + 1;
        if (i > langs.length - 1) {
            i = 0;
        }
        String lang = langs[i];
        mIschinese = "zh".equals(lang);
        changeKeyboardLayoutSet(lang);
    }

    public void swipeUp() {
    }

    public void swipeDown() {
    }

    /**
     * Shift update 1 applies now and 2 is deferred through the handler; any other value skips it.
     * The strip input style is 0 for a strip press, 3 for a gesture and 1 otherwise. A content
     * change marks the subtype as used, which switchSubtype relies on.
     */
    private void updateStateAfterInputTransaction(final InputTransaction inputTransaction) {
        switch (inputTransaction.getRequiredShiftUpdate()) {
            case 1: // shift and recapitalize now
                mKeyboardSwitcher.requestUpdatingShiftState(getCurrentAutoCapsState(),
                        getCurrentRecapitalizeState());
                break;
            case 2: // update shift later
                mHandler.postUpdateShiftState();
                break;
        }
        if (inputTransaction.requiresUpdateSuggestions()) {
            int inputStyle;
            if (inputTransaction.event.isSuggestionStripPress()) {
                inputStyle = 0;
            } else if (inputTransaction.event.isGesture()) {
                inputStyle = 3;
            } else {
                inputStyle = 1;
            }
            mHandler.postUpdateSuggestionStrip(inputStyle);
        }
        if (inputTransaction.didAffectContents()) {
            mSubtypeState.setCurrentSubtypeHasBeenUsed();
        }
    }

    /**
     * Falls back to the configuration locale when the subtype has none. It resets only when the
     * facilitator's locale or account differs, so repeated calls with no change do nothing.
     */
    public void resetDictionaryFacilitatorIfNecessary() {
        Locale subtypeLocale = mRichImm.getCurrentSubtypeLocale();
        if (null == subtypeLocale) {
            subtypeLocale = this.getResources().getConfiguration().locale;
        }
        if (mDictionaryFacilitator.isForLocale(subtypeLocale) &&
                mDictionaryFacilitator.isForAccount(mSettings.getCurrent().mAccount)) {
            return;
        }
        resetDictionaryFacilitator(subtypeLocale);
    }

    @Override
    public void onUpdateMainDictionaryAvailability(final boolean isMainDictionaryAvailable) {
        // The keyboard view is updated first. If a reopen is waiting for the main dictionary,
        // suggestions then resume at once.
        final MainKeyboardView mainKeyboardView = mKeyboardSwitcher.getKeyboardView();
        if (mainKeyboardView != null) {
            mainKeyboardView.setMainDictionaryAvailability(isMainDictionaryAvailable);
        }
        if (mHandler.hasPendingWaitForDictionaryLoad()) {
            mHandler.cancelWaitForDictionaryLoad();
            mHandler.postResumeSuggestions(false /* shouldDelay */);
        }
    }

    /**
     * The system subtype is set first. The Chinese composing text, the suggestions, the composer
     * and the editor's composing span are then cleared, so no text from the old language stays
     * pending.
     */
    public void switchLanguage(final InputMethodSubtype subtype) {
        showCloudSent(false, "");
        final Window window = getWindow().getWindow();
        final IBinder token = window.getAttributes().token;
        mRichImm.setInputMethodAndSubtype(token, subtype);
        daNiuKBHelper.updateComposingText("", false);
        mInputLogic.setSuggestedWords(SuggestedWords.getEmptyInstance());
        mInputLogic.mWordComposer.reset();
        mInputLogic.mConnection.finishComposingText();
        showSuggestionStrip(SuggestedWords.getEmptyInstance());
    }

    public void resetImeState() {
        // The typed word is committed before the composer is reset, so pending text reaches the
        // editor and is not dropped. The strip then returns to the action bar.
        setSuggestedWords(SuggestedWords.getEmptyInstance());
        mInputLogic.mConnection.commitText(mInputLogic.mWordComposer.getTypedWord(), 1);
        mInputLogic.mWordComposer.reset();
        mInputLogic.mConnection.commitText("", 1);
        mActionBarView.setVisibility(View.VISIBLE);
        mVellavioCandidateView.setVisibility(View.INVISIBLE);
    }

    public int getCurrentAutoCapsState() {
        return mInputLogic.getCurrentAutoCapsState(mSettings.getCurrent());
    }

    public int getCurrentRecapitalizeState() {
        return mInputLogic.getCurrentRecapitalizeState();
    }

    /**
     * The language flag and the stats call run before mRichImm is told, so the stats see the old
     * subtype beside the new one.
     */
    @Override
    public void onCurrentInputMethodSubtypeChanged(final InputMethodSubtype subtype) {
        checkChineseLocaleSubtype(subtype);
        daNiuKBHelper.processChineseReset();
        StatsUtils.onSubtypeChanged(mRichImm.getCurrentSubtype().getRawSubtype(), subtype);

        mRichImm.onSubtypeChanged(subtype);
        mInputLogic.onSubtypeChanged(SubtypeLocaleUtils.getCombiningRulesExtraValue(subtype),
                mSettings.getCurrent());
        if (null != mActionBarView && mActionBarView.isShown()) {
            mActionBarView.selectByLanguage();
        }
    }

    public void deallocateMemory() {
        mKeyboardSwitcher.deallocateMemory();
    }

    @Override
    public void onRequestPermissionsResult(boolean allGranted) {
        ImportantNoticeUtils.updateContactsNoticeShown(this);
        setNeutralSuggestionStrip();
    }

    @Override
    public void showImportantNoticeContents() {
        PermissionsManager.get(this).requestPermissions(this, null, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Collects the settings, input attributes and caller context into one message, then throws it
     * as a RuntimeException.
     */
    public void debugDumpStateAndCrashWithException(final String context) {
        final SettingsValues settingsValues = mSettings.getCurrent();
        final StringBuilder s = new StringBuilder(settingsValues.toString());
        s.append("\nAttributes : ").append(settingsValues.mInputAttributes)
                .append("\nContext : ").append(context);
        throw new RuntimeException(s.toString());
    }

    public void dumpDictionaryForDebug(final String dictName) {
        // Restores the dictionaries first if the facilitator is inactive, so the dump has
        // something to read.
        if (!mDictionaryFacilitator.isActive()) {
            resetDictionaryFacilitatorIfNecessary();
        }
        mDictionaryFacilitator.dumpDictionaryForDebug(dictName);
    }

    @Override
    public void dump(final FileDescriptor fd, final PrintWriter fout, final String[] args) {
        super.dump(fd, fout, args);
        final Printer p = new PrintWriterPrinter(fout);
        p.println("LatinIME state :");
        p.println("  VersionCode = " + ApplicationUtils.getVersionCode(this));
        p.println("  VersionName = " + ApplicationUtils.getVersionName(this));
        final Keyboard keyboard = mKeyboardSwitcher.getKeyboard();
        final int keyboardMode = keyboard != null ? keyboard.mId.mode : -1;
        p.println("  Keyboard mode = " + keyboardMode);
        final SettingsValues settingsValues = mSettings.getCurrent();
        p.println(settingsValues.dump());
        p.println(mDictionaryFacilitator.dump(this));
    }

    public static final class HideSoftInputReceiver extends BroadcastReceiver {
        public final InputMethodService mIms;

        public HideSoftInputReceiver(final InputMethodService ims) {
            mIms = ims;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Hides the keyboard only for the matching action, ignoring any other intent that
            // reaches it.
            if (ACTION_HIDE_SOFT_INPUT.equals(intent.getAction())) {
                mIms.requestHideSelf(0 /* flags */);
            }
        }
    }

    /**
     * Supports toggling between the last two subtypes that were actually typed in.
     */
    public static final class SubtypeState {
        public InputMethodSubtype mLastActiveSubtype;
        public boolean mCurrentSubtypeHasBeenUsed;

        public void setCurrentSubtypeHasBeenUsed() {
            mCurrentSubtypeHasBeenUsed = true;
        }

        /**
         * If the current subtype was used, it becomes the last active one, and the switch goes
         * back to the previous last active subtype when that one is enabled and different. For
         * example, after typing in A then in B, a switch from B returns to A. If the current
         * subtype was not used, the switch moves to the next subtype of this IME.
         */
        public void switchSubtype(final IBinder token, final RichInputMethodManager richImm) {
            final InputMethodSubtype currentSubtype = richImm.getInputMethodManager()
                    .getCurrentInputMethodSubtype();
            final InputMethodSubtype lastActiveSubtype = mLastActiveSubtype;
            final boolean currentSubtypeHasBeenUsed = mCurrentSubtypeHasBeenUsed;
            if (currentSubtypeHasBeenUsed) {
                mLastActiveSubtype = currentSubtype;
                mCurrentSubtypeHasBeenUsed = false;
            }
            if (currentSubtypeHasBeenUsed
                    && richImm.checkIfSubtypeBelongsToThisImeAndEnabled(lastActiveSubtype)
                    && !currentSubtype.equals(lastActiveSubtype)) {
                richImm.setInputMethodAndSubtype(token, lastActiveSubtype);
                return;
            }
            richImm.switchToNextInputMethod(token, true /* onlyCurrentIme */);
        }
    }
}
