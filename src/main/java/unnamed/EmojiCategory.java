package unnamed;

/** A category of the built-in emoji: its name, its tab's animation and the asset listing its emoji. */
public class EmojiCategory {
    private final String name;
    private final String animationFile;
    private final String source;

    public EmojiCategory(String name, String animationFile, String source) {
        this.name = name;
        this.animationFile = animationFile;
        this.source = source;
    }

    public String getName() {
        return name;
    }

    public String getAnimationFile() {
        return animationFile;
    }

    public String getSource() {
        return source;
    }
}
