/*
 * Changes the layout parameters of views and windows in place, then applies them with
 * setLayoutParams or setAttributes; the change only takes effect once they are applied again this
 * way.
 */
package cn.vellavio.ime.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Sizes and places views and windows by their layout parameters. */
public final class ViewLayoutUtils {
    private ViewLayoutUtils() {
    }

    /** Places the view at (x, y) of its parent, w by h pixels. */
    public static void placeViewAt(View view, int x, int y, int w, int h) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views whose params have no margins, or have no params at all, are left untouched. x and
        // y become the left and top margins, so the parent has to honor margins, as FrameLayout
        // does.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) lp;
            marginLayoutParams.width = w;
            marginLayoutParams.height = h;
            marginLayoutParams.setMargins(x, y, 0, 0);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void updateLayoutHeightOf(Window window, int layoutHeight) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // Writes only when the height actually changes, since setAttributes makes the window lay
        // out again.
        if (lp.height != layoutHeight) {
            lp.height = layoutHeight;
            window.setAttributes(lp);
        }
    }

    public static void updateLayoutHeightOf(View view, int layoutHeight) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A view with no layout params yet is skipped.
        if (lp != null && lp.height != layoutHeight) {
            lp.height = layoutHeight;
            view.setLayoutParams(lp);
        }
    }

    public static void updateLayoutGravityOf(View view, int layoutGravity) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only LinearLayout and FrameLayout params have a gravity field; views with any other kind
        // of params are left as they are.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).gravity = layoutGravity;
            view.setLayoutParams(lp);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).gravity = layoutGravity;
            view.setLayoutParams(lp);
        }
    }
}
