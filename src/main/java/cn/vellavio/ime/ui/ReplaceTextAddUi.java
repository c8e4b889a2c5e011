package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.settings.ActivityReplaceTextAdd;
import unnamed.Language;
import unnamed.PrefUtils;

/** Binding state for the add-replace-text screen: isRtl lays it out right to left, for Uyghur. */
public class ReplaceTextAddUi extends BaseObservable {
    public ObservableBoolean isRtl = new ObservableBoolean();
    public ActivityReplaceTextAdd activity;

    public ReplaceTextAddUi(ActivityReplaceTextAdd activity) {
        this.activity = activity;
        isRtl.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity))
                .equals(Language.UYGHUR.getCode()));
    }
}
