package unnamed;

/** Thread helpers. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /** Waits the given time on this thread; an interruption ends the wait early and is kept. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
