package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The text last copied to the clipboard: read() reads the clipboard, latest() gives what it read. */
public final class ClipboardText {
    private static CharSequence latest = "";

    private ClipboardText() {
    }

    public static void read() {
        ClipboardManager clipboard = (ClipboardManager) AppState.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(AppState.getContext());
            latest = text == null ? "" : text;
        }
    }

    public static String latest() {
        return latest.toString();
    }
}
