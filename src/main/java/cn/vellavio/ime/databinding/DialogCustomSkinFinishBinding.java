/*
 * Base for the dialog that finishes a custom skin, holding its name input, finish button and title
 * as final fields. Subclasses receive the views from layout mapping and must implement setUi to
 * accept the dialog's ui model, which may be null.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.DialogCustomSkinFinishUi;
import cn.vellavio.widgets.UyEditText;
import cn.vellavio.widgets.UyTextView;

public abstract class DialogCustomSkinFinishBinding extends ViewDataBinding {

public @NonNull
    final UyEditText skinNameEdit;
    public @NonNull
    final UyTextView finishButton;
    public @NonNull
    final UyTextView titleView;

    public DialogCustomSkinFinishBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.vellavio.widgets.UyEditText skinNameEdit
        , cn.vellavio.widgets.UyTextView finishButton
        , cn.vellavio.widgets.UyTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.skinNameEdit = skinNameEdit;
        this.finishButton = finishButton;
        this.titleView = titleView;
    }

    public abstract void setUi(@Nullable DialogCustomSkinFinishUi Ui);
}
