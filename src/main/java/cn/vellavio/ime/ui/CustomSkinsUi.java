/*
 * Binding model for the custom skin screen. It holds the language flag and a selected index,
 * forwards image clicks to the activity's refreshPreview, and provides fade helpers. Each fade
 * animates a view's alpha over 500 ms and reports the resulting visibility to an optional
 * listener.
 */
package cn.vellavio.ime.ui;

import android.animation.ObjectAnimator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import cn.vellavio.ime.customskin.CustomSkinActivity;

import unnamed.Language;
import unnamed.PrefUtils;

public class CustomSkinsUi extends BaseObservable {

    public CustomSkinActivity activity;
    public ObservableBoolean isChinese = new ObservableBoolean();
    public ObservableInt selectedIndex = new ObservableInt();

    public CustomSkinsUi(CustomSkinActivity activity) {
        this.activity = activity;
        isChinese.set(PrefUtils.getLanguage(PreferenceManager.getDefaultSharedPreferences(activity)).
            equals(Language.CHINESE.getCode()));
    }

    public void fadeOut(View view, final VisibilityListener listener) {
        // A view that is already GONE is left untouched, and the listener is not called.
        if (view.getVisibility() == View.GONE) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animator.setDuration(500).start();
        animator.addUpdateListener(animation -> {
            // The view is hidden on the frame where alpha reaches exactly 0, the end value of this
            // 1-to-0 run; only then does the listener receive GONE.
            if ((float) animation.getAnimatedValue() == 0) {
                view.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onVisibilityChanged(View.GONE);
                }
            }
        });
    }

    public void onImageClicked(View view) {
        if (view instanceof ImageView) {
            // Only ImageView clicks refresh the preview; clicks on any other view type are
            // ignored.
            activity.refreshPreview();
        }
    }

    public void setSelectedIndex(int index) {
        // Returns early when the index has not changed.
        if (selectedIndex.get() == index) {
            return;
        }

        selectedIndex.set(index);
    }

    public interface VisibilityListener {
        void onVisibilityChanged(int newState);
    }

    public void fadeIn(View view, final VisibilityListener listener) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        // Alpha is zeroed before the view becomes visible so it does not appear at full opacity.
        // The listener hears VISIBLE at the start of the fade, not at its end.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.onVisibilityChanged(View.VISIBLE);
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animator.setDuration(500).start();
    }
}
