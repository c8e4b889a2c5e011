/*
 * Subclasses the Lottie animation view with its three standard constructors and adds no behavior,
 * so it can be named as its own type in layouts and code.
 */
package cn.vellavio.keyboard.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

public class KeyAnimationView extends LottieAnimationView {
    public KeyAnimationView(Context context) {
        super(context);
    }

    public KeyAnimationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyAnimationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
