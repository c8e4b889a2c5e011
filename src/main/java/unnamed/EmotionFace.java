package unnamed;

/** A face of an emotion pack: its key (a picture's path, or the text itself) and the text it commits. */
public class EmotionFace {
    private final String key;
    private final String value;

    public EmotionFace(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
