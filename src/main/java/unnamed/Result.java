package unnamed;

/** How a screen that was asked for something ended. */
public enum Result {
    SUCCESS, CANCELED
}
