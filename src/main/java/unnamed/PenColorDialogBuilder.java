/*
 * Options are chained from with(context), then build makes the dialog. It uses the inflated pen
 * config view with its own colour picker, or a bare colour picker. It applies the density and
 * starting colour and attaches the dialog to the given window token. wheelType,
 * showLightnessSlider and showAlphaSlider ignore their argument and only return the builder.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;

import cn.vellavio.ime.R;
import cn.vellavio.ime.utils.DialogUtils;
import cn.vellavio.keyboard.handwritepad.view.PenConfigView;

/**
 * The handwriting pad's colour dialogs: the pen settings (colour wheel, pen or brush, size) or a
 * colour wheel alone whose pick is handed on with OK. The wheel covers lightness and alpha itself,
 * so there are no separate sliders for them.
 */
public final class PenColorDialogBuilder {
    private final Context context;
    /**
     * Stays 0 unless initialColor() is called.
     */
    private int initialColor;
    /**
     * Used when density() is not called.
     */
    private int density = 12;
    private boolean penConfig;
    private PenConfigView.PenConfigChangeListener penConfigListener;
    private ColorPickerView.OnColorSelectedListener colorSelectedListener;

    private PenColorDialogBuilder(Context context) {
        this.context = context;
    }

    public static PenColorDialogBuilder with(Context context) {
        return new PenColorDialogBuilder(context);
    }

    public PenColorDialogBuilder initialColor(int color) {
        initialColor = color;
        return this;
    }

    public PenColorDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public PenColorDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public PenColorDialogBuilder showLightnessSlider(boolean show) {
        return this;
    }

    public PenColorDialogBuilder showAlphaSlider(boolean show) {
        return this;
    }

    public PenColorDialogBuilder showPenConfig(boolean show) {
        penConfig = show;
        return this;
    }

    public PenColorDialogBuilder setPenConfigListener(PenConfigView.PenConfigChangeListener listener) {
        penConfigListener = listener;
        return this;
    }

    public PenColorDialogBuilder setOnColorSelectedListener(ColorPickerView.OnColorSelectedListener listener) {
        colorSelectedListener = listener;
        return this;
    }

    /** The dialog, on the keyboard's window. */
    public AlertDialog build(IBinder windowToken) {
        View content;
        ColorPickerView picker;
        if (penConfig) {
            PenConfigView config = (PenConfigView) LayoutInflater.from(context).inflate(R.layout.view_pen_config, null);
            // Passes whatever listener was set, which is null if setPenConfigListener was never
            // called.
            config.setPenConfigChangeListener(penConfigListener);
            picker = config.colorPickerView;
            content = config;
        } else {
            picker = new ColorPickerView(context);
            content = picker;
        }
        // Both branches get the same density and starting colour.
        picker.setDensity(density);
        picker.setInitialColor(initialColor);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(content);
        // Without a colour listener no OK button is added, so the wheel's pick is not handed on
        // through this dialog.
        if (colorSelectedListener != null) {
            // The colour is read from the picker when OK is pressed, not when the dialog is built.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> colorSelectedListener.onColorSelected(picker.getSelectedColor()));
        }
        AlertDialog dialog = builder.create();
        // The dialog is attached to the keyboard's window token before it is returned; build does
        // not show it.
        DialogUtils.attachToKeyboardWindow(dialog, windowToken);
        return dialog;
    }
}
