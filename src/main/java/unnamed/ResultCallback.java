package unnamed;

/** Told that a requested screen (such as login) closed; a dialog that showed it is passed, or null for a screen. */
public interface ResultCallback {
    void onResult(Result dialog);
}
