/*
 * Binding model for the custom skin dialog holding one isChinese flag. It is computed once in the
 * constructor by comparing the preference language with the Chinese code.
 */
package cn.vellavio.ime.ui;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import unnamed.CustomSkinDialog;
import unnamed.Language;
import unnamed.PrefUtils;

public class DialogCustomSkinUi extends BaseObservable {

    public ObservableBoolean isChinese = new ObservableBoolean();

    public DialogCustomSkinUi(CustomSkinDialog skinDialog, Context context) {
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(context)).
            equals(Language.CHINESE.getCode()));
    }
}
