/*
 * Pairs a size slider with a stroke preview. onFinishInflate finds both in the layout inflated by
 * the constructor and tints the slider with the skin text color. It also registers a listener that
 * forwards each size to the outer listener and to the preview's stroke width. applyColor recolors
 * both children.
 */
package cn.vellavio.keyboard.handwritepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;
import cn.vellavio.ime.common.Configs;
import cn.vellavio.keyboard.handwritepad.slider.PenSizeSlider;

public class PenSizeView extends LinearLayout {
    public PenSizeChangeListener listener;
    public PenPreviewView previewView;
    public PenSizeSlider sizeSlider;

    public PenSizeView(Context context) {
        this(context, null);
    }

    public PenSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pen_size, this);
    }

    public final void bindViews() {
        previewView = findViewById(R.id.preview_pen);

        sizeSlider = findViewById(R.id.v_size_slider);

        // Uses the current Configs.NightMode entry; a later applyColor call overrides it.
        sizeSlider.setColor(Configs.skin.global.textColor[Configs.NightMode]);

        // The slider has already scaled the size, so it goes to the preview unchanged as a stroke
        // width.
        sizeSlider.addSizeChangeListener(size -> {
            if (listener != null)
                listener.onPenSizeChanged(size);
            if (previewView != null)
                previewView.setStrokeWidth(size);
        });
    }

    public void applyColor(int color) {
        // Each child is skipped while still null, so calls before bindViews change nothing.
        if (previewView != null)
            previewView.setColor(color);
        if (sizeSlider != null)
            sizeSlider.setColor(color);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }


    public void setPenSizeChangeListener(PenSizeChangeListener listener) {
        this.listener = listener;
    }

    public interface PenSizeChangeListener {
        void onPenSizeChanged(float size);
    }
}
