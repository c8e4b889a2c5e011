package unnamed;

/** One input event: a key of the on-screen keyboard, a piece of text, or a pick from the strip. */
public final class Event {
    public static final int TYPE_KEY = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_SUGGESTION_PICK = 2;
    public static final int TYPE_GESTURE = 3;
    /** The code point of an event that is not a character. */
    public static final int NOT_A_CODE_POINT = -1;

    public final int type;
    public final int codePoint;
    public final int keyCode;
    public final int x;
    public final int y;
    public final boolean isKeyRepeat;
    public final CharSequence text;

    private Event(int type, int codePoint, int keyCode, int x, int y, boolean isKeyRepeat, CharSequence text) {
        this.type = type;
        this.codePoint = codePoint;
        this.keyCode = keyCode;
        this.x = x;
        this.y = y;
        this.isKeyRepeat = isKeyRepeat;
        this.text = text;
    }

    /** A key of the on-screen keyboard: a character, or a function key (keyCode below zero). */
    public static Event createSoftwareKeypressEvent(int codePoint, int keyCode, int x, int y, boolean isKeyRepeat) {
        return new Event(TYPE_KEY, codePoint, keyCode, x, y, isKeyRepeat, null);
    }

    /** A piece of text typed at once, such as an emoji or a key with a word on it. */
    public static Event createSoftwareTextEvent(CharSequence text, int keyCode) {
        return new Event(TYPE_TEXT, NOT_A_CODE_POINT, keyCode, NOT_A_CODE_POINT, NOT_A_CODE_POINT, false, text);
    }

    /** A word picked from the candidate strip. */
    public static Event pick(CharSequence word) {
        return new Event(TYPE_SUGGESTION_PICK, NOT_A_CODE_POINT, NOT_A_CODE_POINT, NOT_A_CODE_POINT, NOT_A_CODE_POINT, false, word);
    }

    /** The event is a pick from the candidate strip. */
    public boolean isSuggestionStripPress() {
        return type == TYPE_SUGGESTION_PICK;
    }

    /** The event ends a gesture (a swipe over the keys). */
    public boolean isGesture() {
        return type == TYPE_GESTURE;
    }
}
