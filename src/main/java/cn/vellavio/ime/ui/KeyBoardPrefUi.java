/*
 * Binding model for a two-page keyboard chooser. Each page offers two options, tracked by two
 * mutually exclusive flags that onKeyboardSelected sets with code 1 or 2, together with labels and
 * a two-item drawable list bound to the layout. The first onNextClick records the first choice on
 * the activity, swaps labels and images to the second page and clears both flags. The second click
 * records the second choice and has the activity save and exit.
 */
package cn.vellavio.ime.ui;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;

import cn.vellavio.ime.R;
import cn.vellavio.ime.personalization.KeyBoardChooseActivity;

import unnamed.ThreadUtils;

public class KeyBoardPrefUi extends BaseObservable {

    public ObservableBoolean isStandardChecked = new ObservableBoolean();
    public ObservableBoolean isFullChecked = new ObservableBoolean();
    public ObservableBoolean isSecondPage = new ObservableBoolean();
    public ObservableArrayList<Drawable> drawables = new ObservableArrayList<>();

    public String nextStepText;
    public String standardKeyboardText;
    public String fullKeyboardText;
    public KeyBoardChooseActivity activity;

    public KeyBoardPrefUi(KeyBoardChooseActivity activity) {
        this.activity = activity;
        isSecondPage.set(false);
        setNextStepText(activity.getResources().getString(R.string.next_step));
        setStandardKeyboardText(activity.getResources().getString(R.string.uyghur_standard_keyboard));
        setFullKeyboardText(activity.getResources().getString(R.string.uyghur_full_keyboard));
        // List order matches the options: index 0 goes with code 1 and index 1 with code 2.
        drawables.add(activity.getResources().getDrawable(R.drawable.ic_uyghur_standard));
        drawables.add(activity.getResources().getDrawable(R.drawable.ic_uyghur_full));
    }

    @Bindable
    public String getNextStepText() {
        return this.nextStepText;
    }

    @Bindable
    public String getStandardKeyboardText() {
        return this.standardKeyboardText;
    }

    @Bindable
    public String getFullKeyboardText() {
        return this.fullKeyboardText;
    }

    @Bindable({"isOneChecked", "isTwoChecked"})
    public boolean isKeyboardChosen() {
        // True once either option flag is set.
        return (isStandardChecked.get() || isFullChecked.get());
    }

    public void onNextClick() {
        if (!isSecondPage.get()) {
            isSecondPage.set(true);
            ThreadUtils.sleep(1000L);
            setStandardKeyboardText(activity.getResources().getString(R.string.chinese_nine_column));
            setFullKeyboardText(activity.getResources().getString(R.string.chinese_standart_column));
            setNextStepText(activity.getResources().getString(R.string.finish));
            // The list is cleared and refilled in the same order, so index 0 still pairs with code
            // 1 on the second page.
            drawables.clear();
            drawables.add(activity.getResources().getDrawable(R.drawable.ic_chinese_nine_column));
            drawables.add(activity.getResources().getDrawable(R.drawable.ic_chinese_standard));
            // Stored as 1 when the first option is checked, otherwise 2, so a page with nothing
            // selected also records 2.
            activity.firstChoice = isStandardChecked.get() ? 1 : 2;
            // Both flags are cleared so the second page starts with nothing selected.
            isStandardChecked.set(false);
            isFullChecked.set(false);
        } else {
            // Same mapping as the first page: 1 for the first option, anything else 2.
            activity.secondChoice = (isStandardChecked.get() ? 1 : 2);
            activity.saveChoicesAndExit();
        }
    }

    public void onKeyboardSelected(int code) {
        switch (code) {
            case 1:
                // Checking one option unchecks the other, so at most one flag is true; codes other
                // than 1 and 2 change nothing.
                if (isFullChecked.get()) {
                    isFullChecked.set(false);
                }
                isStandardChecked.set(true);
                break;
            case 2:
                if (isStandardChecked.get()) {
                    isStandardChecked.set(false);
                }
                isFullChecked.set(true);
                break;
            default:
                break;
        }
    }

    public void setNextStepText(String nextStepText) {
        this.nextStepText = nextStepText;
        // Each text setter notifies observers with its own fixed property id so the matching bound
        // label is re-read.
        notifyPropertyChanged(8);
    }

    public void setStandardKeyboardText(String standardKeyboardText) {
        this.standardKeyboardText = standardKeyboardText;
        notifyPropertyChanged(9);
    }

    public void setFullKeyboardText(String fullKeyboardText) {
        this.fullKeyboardText = fullKeyboardText;
        notifyPropertyChanged(10);
    }
}
