package unnamed;

import cn.vellavio.ime.bean.skin.SkinKeyboard;

/** A keyboard the keyboard view shows: a keyboard of the skin, with its id. */
public final class Keyboard {
    public final SkinKeyboard keyboard;
    public final KeyboardId mId;

    public Keyboard(SkinKeyboard keyboard) {
        this.keyboard = keyboard;
        this.mId = new KeyboardId(keyboard);
    }

    /** The centres of the keys of the code points, or -1 where no key has one. */
    public int[] getCoordinates(int[] codePoints) {
        return keyboard.getCoordinates(codePoints);
    }

    /** Which keyboard this is and for which kind of field. */
    public static final class KeyboardId {
        public final int keyboardId;
        public final int mode;
        private final boolean alphabet;

        KeyboardId(SkinKeyboard keyboard) {
            keyboardId = keyboard.id;
            mode = keyboard.mode;
            alphabet = keyboard.isAlphabetKeyboard();
        }

        /** Letters (as opposed to symbols or numbers): there shift changes case. */
        public boolean isAlphabetKeyboard() {
            return alphabet;
        }
    }
}
