/*
 * Binding model for the privacy setting screen. It holds the selected option as a bindable int and
 * hands saving to the activity's saveModeAndExit.
 */
package cn.vellavio.ime.ui;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import cn.vellavio.ime.setup.PrivacySettingActivity;

public class PrivacySettingUi extends BaseObservable {

    public PrivacySettingActivity activity;
    public int selectedOption;

    public PrivacySettingUi(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Bindable
    public int getSelectedOption() {
        return selectedOption;
    }

    public void onSaveClick() {
        activity.saveModeAndExit();
    }

    public void setSelectedOption(int selectedOption) {
        this.selectedOption = selectedOption;
        // Notifies observers with a fixed property id so bound views re-read getSelectedOption
        // after each change.
        notifyPropertyChanged(3);
    }

}
