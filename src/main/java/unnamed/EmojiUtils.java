package unnamed;

/**
 * The messaging app's emoji combos: the label on each combo's cell, and the texts a tap sends one
 * after another.
 */
public final class EmojiUtils {
    private static final String[] LABELS = {"[烟花]璀璨", "[爆竹]连响", "[玫瑰]花束", "[爱心]满屏"};
    private static final String[][] TEXTS = {
            {"[烟花]", "[烟花][烟花]", "[烟花][烟花][烟花]", "[烟花][烟花]", "[烟花]"},
            {"[爆竹]", "[爆竹]", "[爆竹]", "[爆竹]", "[爆竹]", "[爆竹]"},
            {"[玫瑰]", "[玫瑰][玫瑰]", "[玫瑰][玫瑰][玫瑰]"},
            {"[爱心][爱心]", "[爱心][爱心][爱心]", "[爱心][爱心]", "[爱心]"},
    };

    private EmojiUtils() {
    }

    public static String getWechatEmoji(int index) {
        return index < LABELS.length ? LABELS[index] : "";
    }

    /** The texts the combo sends, or null for a cell with no combo. */
    public static String[] getComboTexts(Integer index) {
        return index < TEXTS.length ? TEXTS[index] : null;
    }

    /** The combo's label. */
    public static String getComboLabel(Integer index) {
        return getWechatEmoji(index);
    }
}
