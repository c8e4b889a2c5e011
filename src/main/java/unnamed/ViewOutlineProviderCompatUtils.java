package unnamed;

import android.graphics.Outline;
import android.inputmethodservice.InputMethodService;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Keeps the input view's outline (and so its shadow) to the part of it that is visible. */
public final class ViewOutlineProviderCompatUtils {
    private ViewOutlineProviderCompatUtils() {
    }

    /** Gives the view an outline below its visible top; the returned updater moves that top. */
    public static InsetsUpdater setInsetsOutlineProvider(View view) {
        InsetsUpdater updater = new InsetsUpdater(view);
        view.setOutlineProvider(updater);
        return updater;
    }

    /** The outline of the visible part of the view. */
    public static final class InsetsUpdater extends ViewOutlineProvider {
        private final View view;
        private int visibleTop;

        InsetsUpdater(View view) {
            this.view = view;
        }

        public void setInsets(InputMethodService.Insets insets) {
            if (visibleTop != insets.visibleTopInsets) {
                visibleTop = insets.visibleTopInsets;
                view.invalidateOutline();
            }
        }

        @Override
        public void getOutline(View v, Outline outline) {
            outline.setRect(0, visibleTop, v.getWidth(), v.getHeight());
        }
    }
}
