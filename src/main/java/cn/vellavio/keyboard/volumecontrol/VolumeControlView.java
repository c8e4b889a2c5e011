/*
 * A settings panel for key-press feedback in the input method, with switches that turn vibration
 * and sound on or off and seek bars that set their strength. Once the layout is inflated, each
 * control is wired so that a change is written to the shared preferences store, copied into the
 * input method's current settings, and then reloaded there. loadSettings fills the controls from
 * stored values and then shows the panel. inputMethod must be set through
 * setKeyboardActionListener before loadSettings runs or any listener fires, because each of them
 * reads it without a null check.
 */
package cn.vellavio.keyboard.volumecontrol;

import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.ime.utils.FontUtils;

import cn.vellavio.ime.LatinIME;

import unnamed.PrefsManager;
import unnamed.PrefUtils;

public class VolumeControlView extends LinearLayout {
    /**
     * Stays null until setKeyboardActionListener is called.
     */
    public LatinIME inputMethod;
    public SwitchCompat vibrateSwitch;
    public SwitchCompat volumeSwitch;
    public SeekBar vibrateSeekBar;
    public SeekBar volumeSeekBar;

    /**
     * Back returns to the keyboard, which needs inputMethod to be set by the time of the click.
     */
    public final OnClickListener backClickListener = v -> inputMethod.mKeyboardSwitcher.restoreKeyboard();

    public VolumeControlView(Context context) {
        super(context);
    }

    public VolumeControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VolumeControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void loadSettings() {
        // A missing key yields -1, and the seek bar clamps that to its minimum.
        vibrateSeekBar.setProgress(PrefsManager.getInstance().getStore().getPreferences().getInt("pref_vibration_duration_settings", -1));
        // Volume is stored as a float fraction; the seek bar works in tenths.
        volumeSeekBar.setProgress((int)(PrefsManager.getInstance().getStore().getPreferences().getFloat("pref_keypress_sound_volume", -1) * 10f));
        // The switches come from the live settings, not from the stored preferences. setChecked
        // fires the change listener only when the state actually changes, which then writes the
        // preference and reloads the IME settings.
        vibrateSwitch.setChecked(inputMethod.mSettings.getCurrent().mVibrateOn);
        volumeSwitch.setChecked(inputMethod.mSettings.getCurrent().mSoundOn);
        // Visibility is set here directly because the switch listener does not run when the
        // checked state is unchanged.
        findViewById(R.id.vibrate_area).setVisibility(vibrateSwitch.isChecked() ? VISIBLE : GONE);
        findViewById(R.id.volume_area).setVisibility(volumeSwitch.isChecked() ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        updateTexts();
    }

    /**
     * Each skin color array is indexed by Configs.NightMode, so the same call picks the day or the
     * night palette.
     */
    public final void applySkinColors() {
        setBackgroundColor(Configs.skin.global.bgColor[Configs.NightMode]);
        findViewById(R.id.ll_bar).setBackgroundColor(Configs.skin.global.toolbarBgColor[Configs.NightMode]);
            ((TextView) findViewById(R.id.title)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.volume_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((TextView) findViewById(R.id.vibrate_text)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.image_back)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.vibrate_icon)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        ((ImageView) findViewById(R.id.volume_icon)).setColorFilter(Configs.skin.global.textColor[Configs.NightMode]);
        // Color states are matched in order, so an enabled bar takes buttonBgColor and bgColor is
        // reached only by a pressed bar that is not enabled.
        this.vibrateSeekBar.setProgressBackgroundTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{android.R.attr.state_pressed}}, new int[]{Configs.skin.global.buttonBgColor[Configs.NightMode], Configs.skin.global.bgColor[Configs.NightMode]}));
        this.volumeSeekBar.setProgressBackgroundTintList(new ColorStateList(new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{android.R.attr.state_pressed}}, new int[]{Configs.skin.global.buttonBgColor[Configs.NightMode], Configs.skin.global.bgColor[Configs.NightMode]}));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the children are inflated, so every findViewById lookup below can resolve.
        findViewById(R.id.back).setOnClickListener(this.backClickListener);
        vibrateSwitch = findViewById(R.id.vibrate_switcher);
        vibrateSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            findViewById(R.id.vibrate_area).setVisibility(isChecked ? VISIBLE : GONE);
            // The flag is persisted first, then mirrored into the live settings so that the IME's
            // reload sees the new value.
            PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("vibrate_on", isChecked).apply();
            inputMethod.mSettings.getCurrent().mVibrateOn = isChecked;
            inputMethod.loadSettings();
        });
        vibrateSeekBar = findViewById(R.id.seek_bar_vibrate);
        vibrateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The value is saved only when the thumb is released, so a drag writes one
                // preference instead of one per step.
                PrefsManager.getInstance().getStore().getPreferences().edit().putInt("pref_vibration_duration_settings", seekBar.getProgress()).apply();
                getIme(VolumeControlView.this).loadSettings();
            }
        });
        volumeSwitch = findViewById(R.id.volume_switcher);
        volumeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            findViewById(R.id.volume_area).setVisibility(isChecked ? VISIBLE : GONE);
            PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("sound_on", isChecked).apply();
            inputMethod.mSettings.getCurrent().mSoundOn = isChecked;
            inputMethod.loadSettings();
        });
        volumeSeekBar = findViewById(R.id.seek_bar_volume);
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Inverse of the scaling in loadSettings: a progress of 7 is stored as 0.7f.
                PrefsManager.getInstance().getStore().getPreferences().edit().putFloat("pref_keypress_sound_volume", seekBar.getProgress() / 10f).apply();
                getIme(VolumeControlView.this).loadSettings();
            }
        });
        updateTexts();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Landscape and portrait have separate horizontal and vertical scale factors.
        float H=Configs.Ori_Land?Configs.LAND_H_Scale:Configs.H_Scale;
        float V=Configs.Ori_Land?Configs.LAND_V_Scale:Configs.V_Scale;
        int w = (int) (H * Configs.IME_WIDTH);
        int h = (int) (V * Configs.IME_HEIGHT);

        if (!Configs.Ori_Land) {
            // In portrait only the keyboard height is scaled, and the toolbar and cloud heights
            // are added unscaled. For example, V=1.0 with keyboard 600, toolbar 100 and cloud 80
            // gives 780.
            h = (int) (V * Configs.IME_KEYBOARD_H) + Configs.IME_TOOLBAR_H + Configs.IME_CLOUD_H;
        }
        // Replaces whatever size super.onMeasure computed with the IME-derived size.
        setMeasuredDimension(w, h);
    }

    public void setKeyboardActionListener(LatinIME inputMethod) {
        this.inputMethod = inputMethod;
    }

    /**
     * Static accessor used by the anonymous seek bar listeners to reach the outer view's
     * inputMethod.
     */
    public static LatinIME getIme(VolumeControlView volumeControlView) {
        return volumeControlView.inputMethod;
    }

    public final void updateTexts() {
        // Only the value "zh" selects the Chinese labels and left-to-right title rows; any other
        // language gets the alternate labels with right-to-left rows.
        String language = PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(getContext()));
        ((TextView) findViewById(R.id.title)).setText(language.equals("zh") ? "按键反馈" : "ئاۋاز / تىترەش");
        ((TextView) findViewById(R.id.volume_text)).setText(language.equals("zh") ? "按键音量" : "ئاۋاز تەڭشىكى");
        ((TextView) findViewById(R.id.vibrate_text)).setText(language.equals("zh") ? "震动强度" : "تىترەش تەڭشىكى");
        findViewById(R.id.vibrate_title_area).setLayoutDirection(language.equals("zh") ? LAYOUT_DIRECTION_LTR : LAYOUT_DIRECTION_RTL);
        findViewById(R.id.volume_title_area).setLayoutDirection(language.equals("zh") ? LAYOUT_DIRECTION_LTR : LAYOUT_DIRECTION_RTL);
        // Fonts are applied to the whole panel after the text changes. applySkinColors follows, so
        // colors are refreshed on every call, including the one in onFinishInflate.
        FontUtils.setSettingFont((ViewGroup) findViewById(R.id.volume_control_view), 0);
        applySkinColors();
    }
}
