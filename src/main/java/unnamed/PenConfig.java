package unnamed;

/** The pen that the handwriting pads draw with: its colour and width, read when the pen view is set up. */
public final class PenConfig {
    public static final int defaultPenWidth = 12;
    public static int penColor = 0xFF000000;
    public static int penWidth = defaultPenWidth;

    private PenConfig() {
    }
}
