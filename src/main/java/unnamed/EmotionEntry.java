package unnamed;

/**
 * An entry of a sectioned emotion grid: a section's header (a whole row, with its tab's index and
 * icon) or a face, with the columns it spans.
 */
public class EmotionEntry extends EntryBase<EmotionFace> {
    private int itemType;
    private int spanSize = 4;
    private int tabIndex;
    private int iconRes;
    private String iconPath;

    public EmotionEntry(boolean isHeader, String header, int tabIndex) {
        super(isHeader, header);
        this.tabIndex = tabIndex;
    }

    public EmotionEntry(boolean isHeader, String header, int tabIndex, int iconRes) {
        this(isHeader, header, tabIndex);
        this.iconRes = iconRes;
    }

    public EmotionEntry(boolean isHeader, String header, int tabIndex, String iconPath) {
        this(isHeader, header, tabIndex);
        this.iconPath = iconPath;
    }

    public EmotionEntry(int itemType, EmotionFace face, int spanSize) {
        super(face);
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getIconPath() {
        return iconPath;
    }
}
