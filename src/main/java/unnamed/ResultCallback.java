package unnamed;

/** Told how a requested screen (such as login) ended. */
public interface ResultCallback {
    void onResult(Result result);
}
