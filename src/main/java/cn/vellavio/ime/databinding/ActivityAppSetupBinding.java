/*
 * Declares the abstract base binding for an app setup screen. It holds six views reached directly
 * and the bindable mUi of type AppSetupUi, and leaves setUi to a subclass.
 */
package cn.vellavio.ime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAppSetupBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;

    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.RelativeLayout middleLayout;
    @NonNull
    public final android.widget.RelativeLayout bottomLayout;
    // variables
    @Bindable
    public cn.vellavio.ime.ui.AppSetupUi mUi;

    /**
     * Forwards the component, the root and the count of observed fields to ViewDataBinding, then
     * stores each view exactly as passed, without checks.
     */
    public ActivityAppSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatarView
        , android.widget.LinearLayout containerLayout
        , android.widget.ProgressBar progressBar
        , android.widget.RelativeLayout topLayout
        , android.widget.RelativeLayout middleLayout
        , android.widget.RelativeLayout bottomLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.containerLayout = containerLayout;

        this.progressBar = progressBar;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
    }
    /**
     * Implementations store the model in mUi; the Bindable mark on mUi lets observers track that
     * variable.
     */
    public abstract void setUi(@Nullable cn.vellavio.ime.ui.AppSetupUi Ui);

}
