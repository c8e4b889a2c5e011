/*
 * Settings screen for fuzzy pinyin that binds its layout to a FuzzyWordsSettingsUi, then gives
 * each of its nineteen switches its saved state and a listener that writes every change straight
 * back. A switch's preference key comes from the resource entry name of its view id, so renaming
 * an id in the layout moves that switch to a new key and drops its saved state.
 */
package cn.vellavio.ime.settings;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivityFuzzyWordSettingsBinding;
import cn.vellavio.ime.ui.FuzzyWordsSettingsUi;
import unnamed.PrefsManager;

/**
 * Fuzzy pinyin: the master switch and one switch per pair of sounds taken as the same (z/zh,
 * an/ang, ...), each mirrored to its own preference key "fuzzy_" plus the switch's id.
 */
public class FuzzyWordsSettings extends BaseActionBarActivity {
    public ActivityFuzzyWordSettingsBinding binding;
    public FuzzyWordsSettingsUi ui;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityFuzzyWordSettingsBinding) getBaseBinding();
        ui = new FuzzyWordsSettingsUi(this);
        binding.setUi(ui);
        setTitle(getResources().getString(R.string.fuzzy_words));
        setFonts((ViewGroup) binding.getRoot());
        for (SwitchCompat check : new SwitchCompat[]{binding.checkFuzzy, binding.checkZhZ, binding.checkChC,
                binding.checkShS, binding.checkNL, binding.checkLR, binding.checkFH, binding.checkKG,
                binding.checkAnAi, binding.checkAngAn, binding.checkEngEn, binding.checkIngIn, binding.checkIangIan,
                binding.checkUangUan, binding.checkUnOng, binding.checkFengHong, binding.checkHuFu,
                binding.checkHuangWang, binding.checkHuiFei}) {
            // The key is "fuzzy_" plus the id's entry name as written in the layout, so each
            // switch has its own key; a key never saved reads as off.
            String key = "fuzzy_" + getResources().getResourceEntryName(check.getId());
            check.setChecked(PrefsManager.getInstance().getStore().getPreferences().getBoolean(key, false));
            // Saved at once with apply, which writes to disk in the background, so the screen
            // needs no save step.
            check.setOnCheckedChangeListener((button, isChecked) ->
                    PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean(key, isChecked).apply());
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fuzzy_word_settings;
    }
}
