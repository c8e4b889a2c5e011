/*
 * Binding model for the setup flow. It holds a tab index and a step index, and onNextStep runs the
 * activity action that matches the current step.
 */
package cn.vellavio.ime.ui;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.vellavio.ime.setup.AppSetupActivity;

public class AppSetupUi extends BaseObservable {
    public AppSetupActivity activity;
    public int tabIndex;
    public int stepIndex;

    public AppSetupUi(AppSetupActivity activity) {
        this.activity = activity;
    }

    public void onNextStep() {
        // Step 1 calls openImeSettings and step 2 calls showImePicker. Any other value, including
        // the default 0, does nothing.
        switch (stepIndex) {
            case 1:
                activity.openImeSettings();
                break;
            case 2:
                activity.showImePicker();
                break;
            default:
                break;
        }
    }

    @Bindable
    public int getTabIndex() {
        return this.tabIndex;
    }

    @Bindable
    public int getStepIndex() {
        return this.stepIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        // Notifies observers with a fixed property id so bound views re-read getTabIndex; that id
        // has to match this property for the update to show.
        notifyPropertyChanged(3);
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
        notifyPropertyChanged(7);
    }
}
