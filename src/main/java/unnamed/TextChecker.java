package unnamed;

/** Which script a text is written in. */
public final class TextChecker {

    private TextChecker() {
    }

    private static boolean isArabicScript(int c) {
        return (c >= 0x0600 && c <= 0x06FF) || (c >= 0xFB50 && c <= 0xFEFF);
    }

    /** The text has Uyghur (Arabic script) letters. */
    public static boolean isUyghur(String text) {
        return text.codePoints().anyMatch(TextChecker::isArabicScript);
    }

    /** The text is written right to left: it has Arabic-script letters. */
    public static boolean isRtl(String text) {
        return isUyghur(text);
    }

    /** The text has Chinese characters. */
    public static boolean isChinese(String text) {
        return text.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN);
    }

    /** The text has Latin letters and no other script's letters. */
    public static boolean isEnglish(String text) {
        return text.codePoints().anyMatch(c -> c < 128 && Character.isLetter(c))
                && text.codePoints().noneMatch(c -> c >= 128 && Character.isLetter(c));
    }

    /** The text is pinyin with tone marks (nǐ hǎo): Latin letters, some of them with a tone. */
    public static boolean isPinyin(String text) {
        return text.matches("[a-zA-Z\\u00E0-\\u00FC\\u0101-\\u01DC\\s']*[\\u00E0-\\u00FC\\u0101-\\u01DC][a-zA-Z\\u00E0-\\u00FC\\u0101-\\u01DC\\s']*");
    }

    /** The text as it can be committed: empty for none. */
    public static String check(String text) {
        return text == null ? "" : text;
    }
}
