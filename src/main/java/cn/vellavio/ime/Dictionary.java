package cn.vellavio.ime;

/** Where a suggested word comes from; a word the keyboard brings back after a restart has its own source. */
public class Dictionary {
    /** The source of words that are shown again, such as the cloud words merged into the strip. */
    public static final Dictionary DICTIONARY_RESUMED = new Dictionary("resumed");

    public final String mDictType;

    public Dictionary(String dictType) {
        mDictType = dictType;
    }
}
