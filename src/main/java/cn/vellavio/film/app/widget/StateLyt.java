/*
 * Shows each state as text in one full-size centred TextView. restoreContent empties that text
 * instead of hiding the view.
 */
package cn.vellavio.film.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.vellavio.film.app.R;

/** The state layer over a video page: loading, empty, no network or a message; a tap on it retries. */
public class StateLyt extends FrameLayout {

    public interface CallBack {
        void onRetry(View view);
    }

    private final TextView message;

    public StateLyt(Context context, AttributeSet attrs) {
        super(context, attrs);
        message = new TextView(context);
        message.setGravity(Gravity.CENTER);
        // The text view is added first, so children declared in XML are drawn above it.
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void restoreContent() {
        message.setText("");
    }

    public void showLoadingState() {
        message.setText(R.string.state_loading);
    }

    public void showEmptyState() {
        message.setText(R.string.state_empty);
    }

    public void showNetErrorState() {
        message.setText(R.string.state_no_net);
    }

    public void showCustomState(String tips) {
        message.setText(tips);
    }

    public void setCallBack(CallBack callBack) {
        // The retry listener is set on the text view only and receives that view; a later call
        // replaces the earlier listener.
        message.setOnClickListener(callBack::onRetry);
    }
}
