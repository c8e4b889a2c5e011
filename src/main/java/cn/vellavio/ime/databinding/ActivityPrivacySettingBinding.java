/*
 * Abstract binding base for a screen with an experience-mode setting view, a logo image, a policy
 * service view, a clickable RelativeLayout and a title TextView, all fixed once by the
 * constructor, plus a bindable PrivacySettingUi. The Impl subclass passes these views from its
 * mapped bindings array and implements setUi to store the model and request a rebind.
 */
package cn.vellavio.ime.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.vellavio.ime.ui.PrivacySettingUi;
import cn.vellavio.views.ExperienceModeSettingView;
import cn.vellavio.widgets.PolicyServiceView;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    @NonNull
    public final ExperienceModeSettingView experienceModeView;

    @NonNull
    public final AppCompatImageView logoImage;

    @NonNull
    public final PolicyServiceView policyServiceView;

    @NonNull
    public final RelativeLayout clickLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Set only through the subclass's setUi; the click callback and executeBindings both read it
     * from here.
     */
    @Bindable
    public PrivacySettingUi ui;

    public ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ExperienceModeSettingView experienceModeView, AppCompatImageView logoImage, PolicyServiceView policyServiceView, RelativeLayout clickLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.experienceModeView = experienceModeView;
        this.logoImage = logoImage;
        this.policyServiceView = policyServiceView;
        this.clickLayout = clickLayout;
        this.titleText = titleText;
    }

    public abstract void setUi(@Nullable PrivacySettingUi ui);
}
