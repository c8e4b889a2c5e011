package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/** The text last copied to the clipboard: a() reads the clipboard, d() gives what it read. */
public final class i4 {
    private static CharSequence latest = "";

    private i4() {
    }

    public static void a() {
        ClipboardManager clipboard = (ClipboardManager) AppState.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(AppState.getContext());
            latest = text == null ? "" : text;
        }
    }

    public static String d() {
        return latest.toString();
    }
}
