package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A "back to the top" button over a long list, shown once the user has scrolled far down. */
public final class ScrollToTopHelper {
    private static final ScrollToTopHelper sInstance = new ScrollToTopHelper();
    private TextView button;

    public static ScrollToTopHelper getInstance() {
        return sInstance;
    }

    /** The list is at its top: the button goes. */
    public void setAtTop(boolean atTop) {
        if (atTop && button != null && button.getParent() != null) {
            ((ViewGroup) button.getParent()).removeView(button);
        }
    }

    /** Shows the button over the list, after delayMillis; a tap scrolls the list to its top. */
    public void show(RecyclerView list, long delayMillis) {
        if (!(list.getParent() instanceof FrameLayout) || (button != null && button.getParent() == list.getParent())) {
            return;
        }
        list.postDelayed(() -> {
            setAtTop(true);
            button = new TextView(list.getContext());
            button.setText("⇧");
            button.setTextSize(24);
            button.setOnClickListener(v -> {
                list.smoothScrollToPosition(0);
                setAtTop(true);
            });
            ((FrameLayout) list.getParent()).addView(button,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM | Gravity.END));
        }, delayMillis);
    }
}
