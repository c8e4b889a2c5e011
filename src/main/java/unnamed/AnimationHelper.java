package unnamed;

import android.view.View;

/** Panel animations. */
public final class AnimationHelper {
    private static final AnimationHelper INSTANCE = new AnimationHelper();

    public static AnimationHelper getInstance() {
        return INSTANCE;
    }

    /** The view fades in over the given milliseconds. */
    public void showView(View view, int duration) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(duration).start();
    }
}
