package unnamed;

import android.view.View;

/** The click listener that data-binding layouts hand to their views: it reports which view was clicked. */
public class ClickHandler implements View.OnClickListener {

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }

    private final ClickCallback callback;
    private final int sourceId;

    public ClickHandler(ClickCallback callback, int sourceId) {
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        callback._internalCallbackOnClick(sourceId, view);
    }
}
