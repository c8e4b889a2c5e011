package unnamed;

import android.view.inputmethod.EditorInfo;

import cn.vellavio.ime.LatinIME;

/** Pictures (chat bubbles, doutu) go only into the chat apps that take pictures from the keyboard. */
public final class BubbleEnableChecker {
    private static final String[] CHAT_APPS = {"com.tencent.mm", "com.tencent.mobileqq"};

    private BubbleEnableChecker() {
    }

    public static boolean isEnabled(LatinIME ime) {
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        if (editorInfo == null || editorInfo.packageName == null) {
            return false;
        }
        for (String app : CHAT_APPS) {
            if (app.equals(editorInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The messaging app's emoji combos show only in that app. */
    public static boolean isWechatEmojiEnabled(LatinIME ime) {
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        return editorInfo != null && CHAT_APPS[0].equals(editorInfo.packageName);
    }

    /** The emoji panel's send button shows for editors whose action is to send. */
    public static boolean isSendButtonEnabled(LatinIME ime) {
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        return editorInfo != null
                && (editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEND;
    }
}
