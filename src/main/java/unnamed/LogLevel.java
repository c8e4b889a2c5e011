package unnamed;

/** How much the app logger prints: everything, or nothing. */
public enum LogLevel {
    FULL, NONE
}
