package cn.vellavio.ime.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.vellavio.ime.R;

/**
 * A DialogPreference which allows an integer value to be chosen from a slider.
 */
public final class SeekBarDialogPreference extends DialogPreference
        implements SeekBar.OnSeekBarChangeListener {
    public interface PreferenceValueStore {
        /**
         * Gets the value corresponding to the given key.
         */
        int getValue(String key);

        /**
         * Gets the default value corresponding to the given key.
         */
        int getDefaultValue(String key);

        /**
         * Sets the preference value corresponding to the given key to the given value.
         */
        void saveValue(int value, final String key);

        /**
         * Resets the preference value corresponding to the given key.
         */
        void resetValue(String key);

        /**
         * Gets a string description to show for the given value.
         */
        String formatValue(int value);

        /**
         * Previews the setting value.
         */
        void previewValue(int value);
    }

    public final int maxValue;
    public final int minValue;
    public final int stepSize;
    public TextView valueText;
    public SeekBar seekBar;
    public PreferenceValueStore valueStore;

    public SeekBarDialogPreference(Context context, AttributeSet atts) {
        super(context, atts);

        TypedArray attrs = context.obtainStyledAttributes(atts, R.styleable.SeekBarDialogPreference,
                0, 0);

        // Indices 0, 1 and 2 follow the attribute order in the SeekBarDialogPreference styleable:
        // max, min, step. Any attribute left out reads as 0.
        maxValue = attrs.getInt(0, 0);
        minValue = attrs.getInt(1, 0);
        stepSize = attrs.getInt(2, 0);

        attrs.recycle();

        setDialogLayoutResource(R.layout.seek_bar_dialog);
    }

    /**
     * Clamp the raw value to the allowed range and adjust it for the current step size.
     */
    public final int clampValue(int value) {
        // Clamp first, then round down. With min 0, max 100 and step 10: 57 becomes 50, and 130
        // becomes 100 and then stays 100.
        value = Math.min(maxValue, Math.max(minValue, value));

        // Round down the given value to a multiple of the step size.
        if (stepSize > 1) {
            final int mod = value % stepSize;
            value -= mod;
        }

        return value;
    }

    public final int progressToValue(int progress) {
        final int rawVal = progressToRaw(progress);
        return clampValue(rawVal);
    }

    /**
     * SeekBar progress always starts at 0, so progress is the offset from minValue. With min 10, a
     * raw value of 25 is progress 15.
     */
    public final int rawToProgress(int raw) {
        return raw - minValue;
    }

    public final int progressToRaw(int progress) {
        return progress + minValue;
    }

    @Override
    public void onBindDialogView(View view) {
        final int value = valueStore.getValue(getKey());
        valueText.setText(valueStore.formatValue(value));
        // The stored value is clamped before display, so an out-of-range stored value still places
        // the thumb inside the bar.
        seekBar.setProgress(rawToProgress(clampValue(value)));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);

        final String key = getKey();

        // Neutral means "default": the store is reset and the method returns before the positive
        // branch. Negative falls through and saves nothing.
        if (which == DialogInterface.BUTTON_NEUTRAL) {
            final int defaultValue = valueStore.getDefaultValue(key);
            setSummary(valueStore.formatValue(defaultValue));
            valueStore.resetValue(key);

            return;
        }

        if (which == DialogInterface.BUTTON_POSITIVE) {
            final int value = progressToValue(seekBar.getProgress());
            setSummary(valueStore.formatValue(value));
            valueStore.saveValue(value, key);
        }
    }

    @Override
    public View onCreateDialogView() {
        final View dialogView = super.onCreateDialogView();

        seekBar = (SeekBar) dialogView.findViewById(R.id.seek_bar_dialog_bar);
        // The bar spans the width of the range. With min 10 and max 100 it runs from 0 to 90.
        seekBar.setMax(maxValue - minValue);
        seekBar.setOnSeekBarChangeListener(this);

        valueText = (TextView) dialogView.findViewById(R.id.seek_bar_dialog_value);

        return dialogView;
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // All three buttons use this preference as their listener, so every press reaches
        // onClick(DialogInterface, int).
        builder.setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .setNeutralButton(R.string.button_default, this);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final int value = progressToValue(progress);
        valueText.setText(valueStore.formatValue(value));

        // Snap the bar to the adjusted value when the change was not made by the user.
        if (!fromUser) {
            this.seekBar.setProgress(rawToProgress(value));
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        // The preview runs only when the finger lifts, not on every progress tick.
        valueStore.previewValue(progressToValue(seekBar.getProgress()));
    }

}
