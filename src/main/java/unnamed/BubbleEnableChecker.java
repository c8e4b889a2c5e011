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
}
