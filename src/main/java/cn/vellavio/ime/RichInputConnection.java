package cn.vellavio.ime;

import android.inputmethodservice.InputMethodService;
import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

/**
 * The input method's way into the editor. While the keyboard's translate box is open, writes go to
 * the box (mTransIC) instead of the editor.
 */
public final class RichInputConnection {
    private final InputMethodService service;
    /** The translate box's own connection. */
    public InputConnection mTransIC;
    private boolean connectToTranslateBox;

    public RichInputConnection(InputMethodService service) {
        this.service = service;
    }

    /** True: writes go to the translate box; false: to the editor. */
    public void setConnect(boolean toTranslateBox) {
        connectToTranslateBox = toTranslateBox;
    }

    /** The connection writes go to now, or null while there is none. */
    public InputConnection get() {
        return connectToTranslateBox && mTransIC != null ? mTransIC : service.getCurrentInputConnection();
    }

    public void commitText(CharSequence text, int newCursorPosition) {
        InputConnection ic = get();
        if (ic != null) {
            ic.commitText(text, newCursorPosition);
        }
    }

    public void setComposingText(CharSequence text, int newCursorPosition) {
        InputConnection ic = get();
        if (ic != null) {
            ic.setComposingText(text, newCursorPosition);
        }
    }

    public void finishComposingText() {
        InputConnection ic = get();
        if (ic != null) {
            ic.finishComposingText();
        }
    }

    public void deleteSurroundingText(int beforeLength, int afterLength) {
        InputConnection ic = get();
        if (ic != null) {
            ic.deleteSurroundingText(beforeLength, afterLength);
        }
    }

    public void sendKeyEvent(int keyCode) {
        InputConnection ic = get();
        if (ic != null) {
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            ic.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }

    public void performEditorAction(int actionId) {
        InputConnection ic = get();
        if (ic != null) {
            ic.performEditorAction(actionId);
        }
    }

    public CharSequence getTextBeforeCursor(int length, int flags) {
        InputConnection ic = get();
        CharSequence text = ic == null ? null : ic.getTextBeforeCursor(length, flags);
        return text == null ? "" : text;
    }

    /** Whether there is text before the cursor (or a selection) to delete. */
    public boolean canDeleteCharacters() {
        InputConnection ic = get();
        if (ic == null) {
            return false;
        }
        CharSequence selected = ic.getSelectedText(0);
        return (selected != null && selected.length() > 0) || getTextBeforeCursor(1, 0).length() > 0;
    }

    public int getCursorCapsMode(int inputType) {
        InputConnection ic = get();
        return ic == null ? 0 : ic.getCursorCapsMode(inputType);
    }

    /** After the cursor moved: nothing is cached here, so the move always succeeds. */
    public boolean resetCachesUponCursorMoveAndReturnSuccess(int newSelStart, int newSelEnd, boolean shouldFinishComposition) {
        if (shouldFinishComposition) {
            finishComposingText();
        }
        return true;
    }

    /** The editor reports the cursor itself; nothing to fix. */
    public void tryFixLyingCursorPosition() {
    }
}
