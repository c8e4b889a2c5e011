/*
 * Preference row that shows a radio button in its widget area and reports taps on either the
 * button or the whole row to a single registered listener. The checked flag is the source of
 * truth: onBindView copies it into the freshly bound RadioButton, and setChecked2 updates both and
 * calls notifyChanged so the row is rebound. A click never toggles the preference itself; the
 * listener decides the new state and calls setChecked2.
 */
package cn.vellavio.ime.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import cn.vellavio.ime.R;

public class RadioButtonPreference extends Preference{
    public RadioButton radioButton;
    public OnRadioButtonClickedListener radioClickListener;
    public boolean checked;
    /**
     * Shared by the radio button and the row view, so a tap on either one takes the same path to
     * the listener.
     */
    public final View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            onRadioClicked();
        }
    };

    public RadioButtonPreference(Context context) {

        this(context, null);
    }

    public RadioButtonPreference(Context context, AttributeSet attrs) {

        // Falls back to the platform's default preference style when no explicit style is given.
        this(context, attrs, android.R.attr.preferenceStyle);

    }

    public RadioButtonPreference(Context context,
                                 AttributeSet attrs,
                                 int i) {

        super(context, attrs, i);
        setWidgetLayoutResource(R.layout.radio_button_preference_widget);

    }

    public interface OnRadioButtonClickedListener {

        void onRadioButtonClicked(RadioButtonPreference preference);

    }

    public void onRadioClicked() {
        if(radioClickListener != null)
            radioClickListener.onRadioButtonClicked(this);
    }
    public void setChecked2(boolean check) {

        // Returning early on an unchanged value avoids a needless notifyChanged and rebind.
        if(check == this.checked)
            return;

        this.checked = check;

        // radioButton is null until the first bind; onBindView applies the stored flag at that
        // point.
        if(radioButton != null)
            radioButton.setChecked(this.checked);

        notifyChanged();

    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        radioButton = ((RadioButton) view.findViewById(R.id.radio_button));

        radioButton.setChecked(checked);
        radioButton.setOnClickListener(itemClickHandler);
        view.setOnClickListener(itemClickHandler);

    }

    public void setOnRadioButtonClickedListener(OnRadioButtonClickedListener listener) {

        this.radioClickListener = listener;

    }
}
