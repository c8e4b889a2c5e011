/*
 * Binding model for the emoji management screen. It keeps the activity and an isChinese flag,
 * decided once at construction from the language saved in default shared preferences.
 */
package cn.vellavio.ime.ui;

import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.skinmanage.MyEmojisActivity;

import unnamed.Language;
import unnamed.PrefUtils;

public class MyEmojiUi extends BaseObservable {

    public ObservableBoolean isChinese = new ObservableBoolean();
    public MyEmojisActivity activity;

    public MyEmojiUi(MyEmojisActivity activity) {
        this.activity = activity;
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
    }
}
