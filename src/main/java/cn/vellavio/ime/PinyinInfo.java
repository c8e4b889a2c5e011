package cn.vellavio.ime;

import java.util.ArrayList;

/**
 * One segment of a 9-key digit string (numText, from startIndex to endIndex) and the pinyin it can be:
 * dictionary syllables when isWord, else the one key's letters.
 */
public class PinyinInfo {
    public final ArrayList<String> pinyin;
    public final int startIndex;
    public final int endIndex;
    public final int pinyinCount;

    public PinyinInfo(ArrayList<String> pinyin, String numText, int startIndex, int endIndex, boolean isWord) {
        this.pinyin = pinyin;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.pinyinCount = pinyin.size();
    }
}
