package unnamed;

import android.view.KeyEvent;

/** Turns hardware keys into input events for one keyboard: the character a key gives, or the key itself. */
public final class a1 implements z0 {
    public final int keyboardId;

    public a1(int keyboardId) {
        this.keyboardId = keyboardId;
    }

    @Override
    public x0 a(KeyEvent keyEvent) {
        int codePoint = keyEvent.getUnicodeChar();
        return x0.g(codePoint == 0 ? x0.NOT_A_CODE_POINT : codePoint, keyEvent.getKeyCode(),
                x0.NOT_A_CODE_POINT, x0.NOT_A_CODE_POINT, keyEvent.getRepeatCount() > 0);
    }
}
