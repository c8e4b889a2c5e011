/*
 * Lets the user pick between two pen types. Clicking the pen or brush area marks exactly that
 * image selected and reports type 1 or 2 to the listener. The constructor inflates the layout into
 * this view. onFinishInflate then finds the images, selects the pen by default and registers the
 * click handler.
 */
package cn.vellavio.keyboard.handwritepad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.vellavio.ime.R;

public class PenSelectorView extends LinearLayout implements View.OnClickListener {
    public PenTypeSelectedListener listener;
    public ImageView penImage;
    public ImageView brushImage;

    public PenSelectorView(Context context) {
        this(context, null);
    }

    public PenSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PenSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_pen_select, this);
    }

    public final void bindClickListeners() {
        findViewById(R.id.type_pen).setOnClickListener(this);
        findViewById(R.id.type_brush).setOnClickListener(this);
    }

    public final void findViews() {
        penImage = findViewById(R.id.iv_type_pen);
        brushImage = findViewById(R.id.iv_type_brush);
        // The pen starts selected, matching type 1, although no callback is sent for this initial
        // choice.
        penImage.setSelected(true);
    }

    public final void resetSelection() {
        penImage.setSelected(false);
        brushImage.setSelected(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both images are cleared first, so a click on any other id leaves nothing selected.
        resetSelection();

        // Type codes are 1 for pen and 2 for brush; the listener is called before the image's
        // selected state is set.
        if (id == R.id.type_pen) {
            if (listener != null)
                listener.onPenTypeSelected(1);
            penImage.setSelected(true);
        } else if (id == R.id.type_brush) {
            if (listener != null)
                listener.onPenTypeSelected(2);
            brushImage.setSelected(true);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        bindClickListeners();
    }

    public void setPenTypeSelectedListener(PenTypeSelectedListener listener) {
        this.listener = listener;
    }

    public interface PenTypeSelectedListener {
        void onPenTypeSelected(int type);
    }
}
