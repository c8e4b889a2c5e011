package cn.vellavio.ime.ui;

import androidx.databinding.BaseObservable;

import cn.vellavio.ime.settings.ActivityReplaceTextAdd;

/** Binding state for the add-replace-text screen. */
public class ReplaceTextAddUi extends BaseObservable {
    public ActivityReplaceTextAdd activity;

    public ReplaceTextAddUi(ActivityReplaceTextAdd activity) {
        this.activity = activity;
    }
}
