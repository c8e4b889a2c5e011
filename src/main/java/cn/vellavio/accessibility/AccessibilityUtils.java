package cn.vellavio.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;

import cn.vellavio.ime.R;
import cn.vellavio.ime.SuggestedWords;
import cn.vellavio.keyboard.MainKeyboardView;

/** The keyboard under accessibility services: touch exploration, and announcing what changes. */
public final class AccessibilityUtils {
    private static final AccessibilityUtils INSTANCE = new AccessibilityUtils();
    private AccessibilityManager accessibilityManager;
    private MainKeyboardView keyboardView;

    public static void init(Context context) {
        INSTANCE.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    public static AccessibilityUtils getInstance() {
        return INSTANCE;
    }

    public boolean isTouchExplorationEnabled() {
        return accessibilityManager != null && accessibilityManager.isEnabled()
                && accessibilityManager.isTouchExplorationEnabled();
    }

    /** Announces that the keyboard is shown, for the editor it was opened for. */
    public void onStartInputViewInternal(MainKeyboardView view, EditorInfo editorInfo, boolean restarting) {
        keyboardView = view;
        if (isTouchExplorationEnabled() && view != null && !restarting) {
            view.announceForAccessibility(view.getContext().getString(R.string.keyboard_shown));
        }
    }

    /** Announces the word a space will correct the typed word to. */
    public void setAutoCorrection(SuggestedWords suggestedWords) {
        if (isTouchExplorationEnabled() && keyboardView != null && suggestedWords.mWillAutoCorrect && suggestedWords.size() > 1) {
            keyboardView.announceForAccessibility(suggestedWords.getWord(1));
        }
    }
}
