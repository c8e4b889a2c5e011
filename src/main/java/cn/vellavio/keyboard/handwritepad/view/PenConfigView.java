/*
 * Groups a color picker, a pen-type selector and a pen-size view found among its inflated
 * children, and funnels their events into one PenConfigChangeListener. onFinishInflate finds the
 * three children and then wires their listeners, so all three ids must be present or bindListeners
 * fails on a null view. Color changes also go to the size view so its preview and slider match the
 * picked color.
 */
package cn.vellavio.keyboard.handwritepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;

import com.flask.colorpicker.ColorPickerView;

public class PenConfigView extends LinearLayout {
    public ColorPickerView colorPickerView;
    public PenSelectorView penSelectorView;
    public PenSizeView penSizeView;
    public PenConfigChangeListener listener;

    public PenConfigView(Context context) {
        this(context, null);
    }

    public PenConfigView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenConfigView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each text view is looked up and, if present, tinted with the skin's global text color for
     * the current Configs.NightMode index.
     */
    public void refreshTextColors() {
        if (findViewById(R.id.tv_type_pen) != null)
            ((TextView) findViewById(R.id.tv_type_pen)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
        if (findViewById(R.id.tv_brush_pen) != null)
            ((TextView) findViewById(R.id.tv_brush_pen)).setTextColor(Configs.skin.global.textColor[Configs.NightMode]);
    }

    public final void bindListeners() {
        // The lambdas read the listener field when an event fires, so setPenConfigChangeListener
        // may be called before or after binding.
        colorPickerView.addOnColorChangedListener(color -> {
            if (listener != null)
                listener.onColorChanged(color);
            if (penSizeView != null)
                penSizeView.applyColor(color);
        });

        // Only the final selection is forwarded; it does not recolor the size view.
        colorPickerView.addOnColorSelectedListener(selectedColor -> {
            if (listener != null)
                listener.onColorSelected(selectedColor);
        });

        penSelectorView.setPenTypeSelectedListener(type -> {
            if (listener != null)
                listener.onPenTypeSelected(type);
        });

        penSizeView.setPenSizeChangeListener(size -> {
            if (listener != null)
                listener.onPenSizeChanged(size);
        });
    }

    public final void findViews() {
        colorPickerView = (ColorPickerView) findViewById(R.id.color_picker_view);
        penSizeView = (PenSizeView) findViewById(R.id.pen_size_view);
        penSelectorView = (PenSelectorView) findViewById(R.id.pen_selector);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        bindListeners();
    }

    public void setPenConfigChangeListener(PenConfigChangeListener listener) {
        this.listener = listener;
    }

    public interface PenConfigChangeListener {
        void onColorChanged(int color);

        void onColorSelected(int color);

        void onPenTypeSelected(int type);

        void onPenSizeChanged(float size);
    }
}
