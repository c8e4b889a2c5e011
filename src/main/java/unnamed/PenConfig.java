package unnamed;

/** The pen that the handwriting pads draw with: its colour and width, read when the pen view is set up. */
public final class PenConfig {
    public static final int defaultPenWidth = (int) PenDefaults.STROKE_WIDTH;
    public static int penColor = PenDefaults.DEFAULT_COLOR;
    public static int penWidth = defaultPenWidth;

    private PenConfig() {
    }
}
