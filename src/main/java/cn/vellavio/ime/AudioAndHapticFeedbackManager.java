/*
 * Plays key-click sounds and vibrations for key presses through one shared instance. init must run
 * first to fetch the audio and vibrator services. onSettingsChanged then stores the settings and,
 * as a ringer change does, recomputes whether sound is on, so performAudioFeedback only reads a
 * cached flag. Vibration is decided from the stored settings on each call.
 */
package cn.vellavio.ime;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.View;

import cn.vellavio.ime.common.Constants;
import cn.vellavio.ime.settings.SettingsValues;

/** The click sound and the vibration of a key press, as the user set them and the ringer allows. */
public final class AudioAndHapticFeedbackManager {
    private static final AudioAndHapticFeedbackManager INSTANCE = new AudioAndHapticFeedbackManager();

    private AudioManager audioManager;
    private Vibrator vibrator;
    private SettingsValues settings;
    /**
     * True only when settings and the audio manager both exist, sound is enabled and the ringer is
     * normal, so performAudioFeedback can use both without null checks.
     */
    private boolean soundOn;

    public static void init(Context context) {
        INSTANCE.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        INSTANCE.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public static AudioAndHapticFeedbackManager getInstance() {
        return INSTANCE;
    }

    public boolean isVibratorAvailable() {
        return vibrator != null && vibrator.hasVibrator();
    }

    public void onSettingsChanged(SettingsValues settingsValues) {
        settings = settingsValues;
        // Recomputing here makes a settings change take effect at once, without waiting for the
        // next ringer change.
        onRingerModeChanged();
    }

    /** Key sounds stay off while the ringer is silent or on vibrate. */
    public void onRingerModeChanged() {
        soundOn = settings != null && settings.mSoundOn && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    public void performAudioFeedback(int code) {
        if (!soundOn) {
            return;
        }
        int effect;
        switch (code) {
            case Constants.CODE_DELETE:
                effect = AudioManager.FX_KEYPRESS_DELETE;
                break;
            case Constants.CODE_ENTER:
                effect = AudioManager.FX_KEYPRESS_RETURN;
                break;
            case Constants.CODE_SPACE:
                effect = AudioManager.FX_KEYPRESS_SPACEBAR;
                break;
            // Codes without a case of their own, such as letters, get the standard click.
            default:
                effect = AudioManager.FX_KEYPRESS_STANDARD;
                break;
        }
        audioManager.playSoundEffect(effect, settings.mKeypressSoundVolume);
    }

    public void performHapticFeedback(View viewToPerformHapticFeedbackOn) {
        if (settings == null || !settings.mVibrateOn) {
            return;
        }
        // A duration of zero or more drives the vibrator directly. A negative one, or a missing
        // vibrator service, falls back to the view's own keyboard-tap haptic, and that step is
        // skipped when the view is null.
        if (settings.mKeypressVibrationDuration >= 0 && vibrator != null) {
            vibrator.vibrate(settings.mKeypressVibrationDuration);
        } else if (viewToPerformHapticFeedbackOn != null) {
            viewToPerformHapticFeedbackOn.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
        }
    }
}
