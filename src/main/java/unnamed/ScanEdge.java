package unnamed;

/** The edges of the OCR crop frame, each at its offset in the crop view (pixels from the left or the top). */
public enum ScanEdge {
    LEFT, TOP, RIGHT, BOTTOM;

    private float offset;

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
