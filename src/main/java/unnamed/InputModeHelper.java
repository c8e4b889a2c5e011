package unnamed;

import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;

import cn.vellavio.ime.LatinIME;
import cn.vellavio.keyboard.clipboard.ClipBoardView;

/**
 * Moments mode (VIP): text committed into the messaging app's moments composer keeps its blank
 * lines, which that composer would otherwise drop.
 */
public final class InputModeHelper {
    private static final String MESSAGING_APP = "com.tencent.mm";
    private static final String MOMENTS_HINT = "这一刻的想法...";

    private InputModeHelper() {
    }

    /** Moments mode is for VIP users. */
    public static boolean isAvailable() {
        return ClipBoardView.isVip;
    }

    /** The user turned moments mode on. */
    public static boolean isEnabled(LatinIME ime) {
        return PrefUtils.isWechatMode(PreferenceManager.getDefaultSharedPreferences(ime));
    }

    /** The editor is the moments composer. */
    public static boolean isActive(LatinIME ime) {
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        return editorInfo != null && MESSAGING_APP.equals(editorInfo.packageName) && editorInfo.hintText != null
                && MOMENTS_HINT.contentEquals(editorInfo.hintText);
    }

    /** Each blank line gets a zero-width space, so the composer keeps it. */
    public static String toWechatText(String text) {
        return text.replaceAll("(?m)^$", "\u200B");
    }
}
