package unnamed;

/** The pen settings' sample stroke: its first colour and width, and the width the size slider gives at its end. */
public final class PenDefaults {
    public static final int DEFAULT_COLOR = 0xFF000000;
    public static final float STROKE_WIDTH = 12;
    public static final float SIZE_SCALE = 40;

    private PenDefaults() {
    }
}
