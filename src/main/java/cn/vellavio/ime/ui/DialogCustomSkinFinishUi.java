/*
 * Binding model for the skin finish dialog with a single isChinese flag. The flag is fixed at
 * construction from the language stored in the context's default shared preferences.
 */
package cn.vellavio.ime.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import unnamed.Language;
import unnamed.PrefUtils;
import unnamed.SkinFinishDialog;

public class DialogCustomSkinFinishUi extends BaseObservable {

    public ObservableBoolean isChinese = new ObservableBoolean();

    public DialogCustomSkinFinishUi(SkinFinishDialog skinFinishDialog, Context context) {
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(context)).
            equals(Language.CHINESE.getCode()));
    }

}
