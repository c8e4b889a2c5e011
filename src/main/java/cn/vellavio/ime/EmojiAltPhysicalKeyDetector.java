/*
 * Watches hardware key events so that an Alt key released right after it was pressed, with no
 * other key pressed in between, opens the emoji panel through the keyboard switcher.
 */
package cn.vellavio.ime;

import android.content.res.Resources;
import android.view.KeyEvent;

import unnamed.KeyboardSwitcher;

/** On a hardware keyboard, Alt pressed and released alone opens the emoji panel. */
public final class EmojiAltPhysicalKeyDetector {
    private boolean mAltAlone;

    public EmojiAltPhysicalKeyDetector(Resources resources) {
    }

    public void onKeyDown(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Any other key going down clears the flag: Alt down, then A down, then Alt up opens
        // nothing.
        mAltAlone = keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT;
    }

    public void onKeyUp(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        if (mAltAlone && (keyCode == KeyEvent.KEYCODE_ALT_LEFT || keyCode == KeyEvent.KEYCODE_ALT_RIGHT)) {
            KeyboardSwitcher.getInstance().showEmojiPanel();
        }
        mAltAlone = false;
    }
}
