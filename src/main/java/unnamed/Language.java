package unnamed;

/** The app's UI languages and their codes in the saved preferences. */
public enum Language {
    UYGHUR("ug"),
    CHINESE("zh"),
    ENGLISH("en");

    private final String code;

    Language(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
