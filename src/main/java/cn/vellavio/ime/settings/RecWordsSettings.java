/*
 * Activity with four switches for suggestion behaviour: auto-correction, personalized
 * dictionaries, contact dictionary and next-word prediction. initPreferences loads each switch
 * from the shared preferences held by PrefsManager and then registers this activity as its
 * listener. onCheckedChanged writes each new value back under the matching key with apply, so
 * there is no separate save step. The binding must be fetched in onCreate before initPreferences
 * touches its views.
 */
package cn.vellavio.ime.settings;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.vellavio.base.BaseActionBarActivity;
import cn.vellavio.ime.R;
import cn.vellavio.ime.databinding.ActivityRecWordsSettingsBinding;
import cn.vellavio.ime.ui.RecWordsSettingsUi;

import unnamed.PrefsManager;

public class RecWordsSettings extends BaseActionBarActivity implements CompoundButton.OnCheckedChangeListener{
    public ActivityRecWordsSettingsBinding binding;
    public RecWordsSettingsUi ui;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast depends on getContentViewId returning the layout that produces this binding
        // type.
        binding=(ActivityRecWordsSettingsBinding)getBaseBinding();
        ui=new RecWordsSettingsUi(this);
        binding.setUi(ui);

        initPreferences();
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_rec_words_settings;
    }

    public final void initPreferences() {

        setTitle(getResources().getString(R.string.rec_words));
        setFonts((ViewGroup) binding.getRoot());

        // The defaults differ when a key has never been written: auto-correction falls back to
        // off, while the other three fall back to on.
        binding.checkAutoCorrect.setChecked(PrefsManager.getInstance().getStore().getPreferences().getBoolean("pref_key_auto_correction", false));
        // The listener is set only after the initial setChecked call, so loading the stored value
        // does not write it straight back.
        binding.checkAutoCorrect.setOnCheckedChangeListener(this);
        binding.checkPersonalizedDicts.setChecked(PrefsManager.getInstance().getStore().getPreferences().getBoolean("pref_key_use_personalized_dicts", true));
        binding.checkPersonalizedDicts.setOnCheckedChangeListener(this);
        binding.checkContactDicts.setChecked(PrefsManager.getInstance().getStore().getPreferences().getBoolean("pref_key_use_contacts_dict", true));
        binding.checkContactDicts.setOnCheckedChangeListener(this);
        binding.checkPrediction.setChecked(PrefsManager.getInstance().getStore().getPreferences().getBoolean("next_word_prediction", true));
        binding.checkPrediction.setOnCheckedChangeListener(this);


    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Dispatches by view id; each key here must match the one read in initPreferences, or a
        // switch would display one key and save to another.
        switch (buttonView.getId()){
            case R.id.check_auto_correct:
                PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("pref_key_auto_correction",isChecked).apply();
                break;
            case R.id.check_contact_dicts:
                PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("pref_key_use_contacts_dict",isChecked).apply();
                break;
            case R.id.check_personalized_dicts:
                PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("pref_key_use_personalized_dicts",isChecked).apply();
                break;
            case R.id.check_prediction:
                PrefsManager.getInstance().getStore().getPreferences().edit().putBoolean("next_word_prediction",isChecked).apply();
                break;
        }

    }
}
