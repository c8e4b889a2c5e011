/*
 * ImageView subclass with the three standard constructors that measures and draws exactly as
 * ImageView does.
 */
package cn.vellavio.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ImeBgImageView extends ImageView {

    public ImeBgImageView(Context context) {
        super(context);
    }

    public ImeBgImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeBgImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Delegates unchanged to ImageView, so sizing follows the normal ImageView rules.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
