package unnamed;

/**
 * A cell of the emoji grid: a category's title row (type 1), an emoji (type 2) or the messaging
 * app's combos (type 3), with the columns it spans.
 */
public class EmojiListItem {
    private final int type;
    private final int spanSize;
    private final String name;
    private String text;
    private String animationFile;

    public EmojiListItem(int type, int spanSize, String animationFile, String name) {
        this.type = type;
        this.spanSize = spanSize;
        this.animationFile = animationFile;
        this.name = name;
    }

    public EmojiListItem(String name, String text, int type, int spanSize) {
        this.name = name;
        this.text = text;
        this.type = type;
        this.spanSize = spanSize;
    }

    public int getType() {
        return type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getTitle() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getAnimationFile() {
        return animationFile;
    }
}
