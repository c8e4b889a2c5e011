/*
 * Declares the abstract binding for the add-replace-text screen. It holds final references to the
 * six views that a subclass constructor passes in, plus a bindable replaceTextUi model that
 * subclasses set through setReplaceTextUi.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.ReplaceTextAddUi;

public abstract class ActivityAddReplaceTextBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout dialogDoubleEditText;
    @NonNull
    public final EditText evReplaceTextCode;
    @NonNull
    public final EditText evReplaceTextText;
    @NonNull
    public final LinearLayout linearReplaceTextSave;
    @NonNull
    public final TextView tvReplaceTextCode;
    @NonNull
    public final TextView tvReplaceTextText;
    @Bindable
    public ReplaceTextAddUi replaceTextUi;
    public ActivityAddReplaceTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout dialogDoubleEditText
        , EditText evReplaceTextCode
        , EditText evReplaceTextText
        , LinearLayout linearReplaceTextSave
        , TextView tvReplaceTextCode
        , TextView tvReplaceTextText
    ) {
        // _localFieldCount is the number of observable listener slots the subclass uses; the
        // implementation passes 2.
        super(_bindingComponent, _root, _localFieldCount);
            this.dialogDoubleEditText = dialogDoubleEditText;
            this.evReplaceTextCode = evReplaceTextCode;
            this.evReplaceTextText = evReplaceTextText;
            this.linearReplaceTextSave = linearReplaceTextSave;
            this.tvReplaceTextCode = tvReplaceTextCode;
            this.tvReplaceTextText = tvReplaceTextText;
    }
    public abstract void setReplaceTextUi(@Nullable ReplaceTextAddUi ReplaceTextUi);

}
