/*
 * Binding model for the about screen. It exposes one flag, isChinese, set once in the constructor
 * from whether the language saved in default shared preferences equals the Chinese code.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.ucenter.AboutActivity;

import unnamed.Language;
import unnamed.PrefUtils;

public class AboutUsUi extends BaseObservable {
    public AboutActivity activity;
    public ObservableBoolean isChinese = new ObservableBoolean();

    public AboutUsUi(AboutActivity activity) {
        this.activity = activity;
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
    }
}
