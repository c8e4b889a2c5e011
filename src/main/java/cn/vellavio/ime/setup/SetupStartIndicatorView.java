/*
 * Builds a horizontal label followed by a triangular arrow that looks pressed whenever the label
 * is pressed. The constructor inflates the label layout into this view and passes the arrow view
 * to the label. LabelView checks its drawable state for state_pressed and copies the result onto
 * the arrow. IndicatorView then fills a triangle whose color comes from a color state list matched
 * against that state.
 */
package cn.vellavio.ime.setup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import cn.vellavio.ime.R;

public final class SetupStartIndicatorView extends LinearLayout {

    public SetupStartIndicatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        // Passing this as the root attaches the inflated children directly, so findViewById can
        // find them next.
        LayoutInflater.from(context).inflate(
                R.layout.setup_start_indicator_label, this
        );

        // The layout must hold a LabelView with this id; any other type throws ClassCastException
        // here.
        final LabelView labelView = (LabelView) findViewById(R.id.setup_start_label);
        final View indicatorView = findViewById(R.id.setup_start_indicator);

        labelView.setIndicatorView(indicatorView);
    }

    public static final class LabelView extends TextView {

        public View indicatorView;

        public LabelView(final Context context, final AttributeSet attrs) {
            super(context, attrs);
        }

        public void setIndicatorView(final View indicatorView) {
            this.indicatorView = indicatorView;
        }

        /**
         * Does nothing until setIndicatorView has been called.
         */
        public final void setPressedState(final boolean pressed) {
            if (this.indicatorView != null) {
                this.indicatorView.setPressed(pressed);
                this.indicatorView.invalidate();
            }
        }

        @Override
        public void drawableStateChanged() {
            super.drawableStateChanged();

            int[] drawableState = getDrawableState();

            // Pressed if any entry equals state_pressed; otherwise the arrow is set to not
            // pressed.
            for (final int state : drawableState) {
                if (state == android.R.attr.state_pressed) {
                    setPressedState(true);
                    return;
                }
            }

            setPressedState(false);
        }
    }

    public static final class IndicatorView extends View {

        public final Path path = new Path();

        public final Paint paint = new Paint();

        /**
         * Colors for the fill, keyed by drawable state such as pressed.
         */
        public final ColorStateList colorStateList;

        public IndicatorView(final Context context, final AttributeSet attrs) {
            super(context, attrs);

            this.colorStateList = getResources().getColorStateList(R.color.setup_step_action_background);

            this.paint.setStyle(Paint.Style.FILL);
        }

        @Override
        public void onDraw(final Canvas canvas) {
            super.onDraw(canvas);

            final int direction = ViewCompat.getLayoutDirection(this);

            final int width = getWidth();

            final float height = getHeight();

            final float halfHeight = height / 2;

            final Path path = this.path;

            // The shared Path is reset on each draw rather than allocated again.
            path.rewind();

            // In RTL the tip is on the left edge, at (0, h/2); in LTR it is on the right. For a
            // 20×10 view in LTR the points are (0,0), (20,5) and (0,10).
            if (direction == ViewCompat.LAYOUT_DIRECTION_RTL) {
                path.moveTo(width, 0);
                path.lineTo(0, halfHeight);
                path.lineTo(width, height);
            } else {
                path.moveTo(0, 0);
                path.lineTo(width, halfHeight);
                path.lineTo(0, height);
            }

            path.close();

            final int[] drawableState = getDrawableState();

            // When no state matches, the default 0 gives a fully transparent fill.
            final int color = this.colorStateList.getColorForState(drawableState, 0);

            this.paint.setColor(color);

            canvas.drawPath(path, this.paint);
        }
    }
}
