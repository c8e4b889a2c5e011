/*
 * Each get() makes a new helper bound to the given context's clipboard service; copy() replaces
 * the primary clip with a plain-text clip that has no label.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** Puts a text on the system clipboard. */
public final class ClipboardHelper {
    private final ClipboardManager clipboard;

    private ClipboardHelper(Context context) {
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper get(Context context) {
        return new ClipboardHelper(context);
    }

    public void copy(String text) {
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
