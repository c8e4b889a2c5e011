/*
 * Abstract binding base holding the replace-text switch, the add-text LinearLayout, the
 * RecyclerView, the settings LinearLayout and the switch label TextView, each fixed once by the
 * constructor. It declares setUi for a ReplaceTextSettingsUi but keeps no ui field of its own.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.vellavio.ime.ui.ReplaceTextSettingsUi;

public abstract class ActivityReplaceTextSettingsBinding extends ViewDataBinding {
    @NonNull
    public final SwitchCompat checkReplaceText;

    @NonNull
    public final LinearLayout addTextLayout;

    @NonNull
    public final RecyclerView recyclerReplaceText;

    @NonNull
    public final LinearLayout settingsLayout;

    @NonNull
    public final TextView switchLabel;

    /**
     * Arguments must arrive in this order; swapping the two LinearLayout arguments would still
     * compile but bind the wrong views.
     */
    public ActivityReplaceTextSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat checkReplaceText, LinearLayout addTextLayout, RecyclerView recyclerReplaceText, LinearLayout settingsLayout, TextView switchLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkReplaceText = checkReplaceText;
        this.addTextLayout = addTextLayout;
        this.recyclerReplaceText = recyclerReplaceText;
        this.settingsLayout = settingsLayout;
        this.switchLabel = switchLabel;
    }

    public abstract void setUi(@Nullable ReplaceTextSettingsUi ui);
}
