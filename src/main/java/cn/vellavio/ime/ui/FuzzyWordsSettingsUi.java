/*
 * Binding model for the fuzzy words settings screen. It keeps the activity and an isChinese flag,
 * set once at construction from the language saved in default shared preferences.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.settings.FuzzyWordsSettings;

import unnamed.Language;
import unnamed.PrefUtils;

public class FuzzyWordsSettingsUi extends BaseObservable {

    public ObservableBoolean isChinese = new ObservableBoolean();
    public FuzzyWordsSettings activity;

    public FuzzyWordsSettingsUi(FuzzyWordsSettings activity) {
        this.activity = activity;
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
    }

}
