/*
 * Holds the replace-text list screen's activity so that its layout bindings can reach it; it keeps
 * no other state.
 */
package cn.vellavio.ime.ui;

import androidx.databinding.BaseObservable;

import cn.vellavio.ime.settings.ReplaceTextSettings;

/** Binding state for the replace-text list screen. */
public class ReplaceTextSettingsUi extends BaseObservable {
    public ReplaceTextSettings activity;

    public ReplaceTextSettingsUi(ReplaceTextSettings activity) {
        this.activity = activity;
    }
}
