package unnamed;

import android.view.KeyEvent;

/** Turns hardware keys into input events for one keyboard: the character a key gives, or the key itself. */
public final class HardwareKeyboardEventDecoder implements HardwareEventDecoder {
    public final int keyboardId;

    public HardwareKeyboardEventDecoder(int keyboardId) {
        this.keyboardId = keyboardId;
    }

    @Override
    public Event decodeHardwareKey(KeyEvent keyEvent) {
        int codePoint = keyEvent.getUnicodeChar();
        return Event.createSoftwareKeypressEvent(codePoint == 0 ? Event.NOT_A_CODE_POINT : codePoint, keyEvent.getKeyCode(),
                Event.NOT_A_CODE_POINT, Event.NOT_A_CODE_POINT, keyEvent.getRepeatCount() > 0);
    }
}
