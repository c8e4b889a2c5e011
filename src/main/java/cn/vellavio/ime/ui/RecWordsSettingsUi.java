package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.settings.RecWordsSettings;
import unnamed.Language;
import unnamed.PrefUtils;

/** Binding state for the suggestion settings screen: enabled lays it out right to left, for Uyghur. */
public class RecWordsSettingsUi extends BaseObservable {
    public ObservableBoolean enabled = new ObservableBoolean();
    public RecWordsSettings activity;

    public RecWordsSettingsUi(RecWordsSettings activity) {
        this.activity = activity;
        enabled.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity))
                .equals(Language.UYGHUR.getCode()));
    }
}
