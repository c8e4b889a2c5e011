package unnamed;

/** A key typed on the keyboard, by its code. */
public final class KeyCodeEvent {
    public final int code;

    public KeyCodeEvent(int code) {
        this.code = code;
    }
}
