/*
 * A link movement method for text views that opens a tapped URL span in DocumentShowActivity,
 * passing the link as the "url" extra, instead of the default link handling.
 */
package cn.vellavio.ime.widget;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import cn.vellavio.ime.ucenter.DocumentShowActivity;

/** Links in a text open their page in the app's own web page screen. */
public class WebLinkMethod extends LinkMovementMethod {
    private final Context context;

    private WebLinkMethod(Context context) {
        this.context = context;
    }

    /**
     * Creates a new object on every call, unlike the shared LinkMovementMethod instance, since
     * each one keeps its own context.
     */
    public static WebLinkMethod getInstance(Context context) {
        return new WebLinkMethod(context);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // Only a lifted finger is handled here; every other action goes on to the normal link
        // movement.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int offset = widget.getOffsetForPosition(event.getX(), event.getY());
            // A zero-width range at the touched character finds the spans that cover it; when
            // several overlap, the first one is used.
            URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
            if (links.length > 0) {
                context.startActivity(new Intent(context, DocumentShowActivity.class).putExtra("url", links[0].getURL()));
                // Consuming the tap stops the default handling from also acting on the link.
                return true;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
