/*
 * Stand-in for the Chinese engine's native conversion (its libraries cannot load on the JVM):
 * pinyin to Chinese characters from pinyin4j's character table (inverted, the most used characters
 * first), a small word list for phrases and association, and the phone keypad's digits to pinyin.
 */
package com.jaltazo.sdk.shadow;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PinyinEngine {
    /** The most used characters, most used first; they lead their syllable's candidates. */
    private static final String COMMON = "的一是不了人我在有他这中大来上个国到说们为子和你地出道也时年得就那要下以生会自着去之过家学对可她里后小么心多天而能好都然没日于起还发成事只作当想看文无开手十用主行方又如前所本见经头面公同三已老从动两长知民样现分将外但身些与高意进把法此实回二理美点月明其种声全工己话儿者向情部正名定女问力机给等几很业最间新什打便位因重被走电四第门相次东政海口使教西再平真听世气信北少关并内加化由却代军产入先山五太水万市眼体别处总才场师书比住员九笑性通目华报立马命张活难神数件安表原车白应路期叫死常提感金何更反合放做系计或司利受光王果亲界及今京务制解各任至清物台象记边共风战干接它许八特觉望直服毛林题建南度统色字请交爱让认算论百吃义科怎元社术结六功指思非流每青管夫连远资队跟带花快条院变联言权往展该领传近留红治决周保达办运武半候七必城父强步完革深区即求品士转量空甚众技轻程告江语英基派满式李息写呢识极令黄德收脸钱党倒未持取设始版双历越史商千片容研像找友孩站广改议形委早房音火际则首单据导影失拿网香似斯专石若兵弟谁校读志飞观争究包组造落视济喜离虽坐集编宝谈府拉黑且随格尽剑讲布杀微怕母调局根曾准团段终乐切级克精哪官示冷域吗吧谢见再";
    /** Words, with their syllables between apostrophes. */
    private static final String[][] WORDS = {
            {"你好", "ni'hao"}, {"你好吗", "ni'hao'ma"}, {"你们", "ni'men"}, {"我们", "wo'men"}, {"他们", "ta'men"},
            {"中国", "zhong'guo"}, {"中文", "zhong'wen"}, {"好的", "hao'de"}, {"好吧", "hao'ba"}, {"谢谢", "xie'xie"},
            {"再见", "zai'jian"}, {"今天", "jin'tian"}, {"明天", "ming'tian"}, {"朋友", "peng'you"}, {"时间", "shi'jian"},
            {"问题", "wen'ti"}, {"可以", "ke'yi"}, {"没有", "mei'you"}, {"什么", "shen'me"}, {"知道", "zhi'dao"},
            {"现在", "xian'zai"}, {"学习", "xue'xi"}, {"工作", "gong'zuo"}, {"好人", "hao'ren"}};
    private static final String KEYPAD = "22233344455566677778889999";
    /** Punctuation marks typed on the full keyboard, and their Chinese forms. */
    private static final String MARKS = ".,?!", CHINESE_MARKS = "。，？！";

    private static Map<String, List<String>> sChars;

    private PinyinEngine() {
    }

    /** Each syllable's characters, built once from pinyin4j's table over the common CJK block. */
    static synchronized Map<String, List<String>> chars() {
        if (sChars != null) {
            return sChars;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        Map<String, List<String>> chars = new HashMap<>();
        try {
            for (char c = '\u4e00'; c <= '\u9fa5'; c++) {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (readings == null) {
                    continue;
                }
                for (String reading : readings) {
                    List<String> list = chars.computeIfAbsent(reading, k -> new ArrayList<>());
                    if (!list.contains(String.valueOf(c))) {
                        list.add(String.valueOf(c));
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        Comparator<String> byUse = Comparator.comparingInt(s -> {
            int rank = COMMON.indexOf(s);
            return rank < 0 ? Integer.MAX_VALUE : rank;
        });
        for (List<String> list : chars.values()) {
            list.sort(byUse);
        }
        sChars = chars;
        return chars;
    }

    static String keys(String pinyin) {
        StringBuilder digits = new StringBuilder();
        for (char c : pinyin.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                digits.append(KEYPAD.charAt(c - 'a'));
            }
        }
        return digits.toString();
    }

    /**
     * Candidates for letters typed on the full keyboard: words spelled by them, words they begin,
     * then the characters of each syllable they begin with (longest first), each with the typed
     * letters it covers; a punctuation mark gives its Chinese form.
     */
    static Map<String, String> fromLetters(String rest) {
        Map<String, String> found = new LinkedHashMap<>();
        if (rest.length() == 1 && MARKS.contains(rest)) {
            found.put(String.valueOf(CHINESE_MARKS.charAt(MARKS.indexOf(rest))), rest);
            return found;
        }
        for (String[] word : WORDS) {
            if (word[1].replace("'", "").equals(rest)) {
                found.putIfAbsent(word[0], rest);
            }
        }
        for (String[] word : WORDS) {
            String spelled = word[1].replace("'", "");
            if (spelled.startsWith(rest) && !spelled.equals(rest)) {
                found.putIfAbsent(word[0], rest);
            } else if (rest.startsWith(spelled) && !spelled.equals(rest)) {
                found.putIfAbsent(word[0], spelled);
            }
        }
        boolean syllable = false;
        for (int length = Math.min(6, rest.length()); length > 0; length--) {
            String head = rest.substring(0, length);
            for (String c : chars().getOrDefault(head, new ArrayList<>())) {
                found.putIfAbsent(c, head);
                syllable = true;
            }
        }
        if (!syllable) {
            for (Map.Entry<String, List<String>> entry : chars().entrySet()) {
                if (entry.getKey().startsWith(rest) && !entry.getValue().isEmpty()) {
                    found.putIfAbsent(entry.getValue().get(0), rest);
                }
            }
        }
        return found;
    }

    /** Syllables the keys begin with, longest first. */
    static List<String> syllablesOf(String digits) {
        List<String> syllables = new ArrayList<>();
        for (String syllable : chars().keySet()) {
            if (digits.startsWith(keys(syllable))) {
                syllables.add(syllable);
            }
        }
        syllables.sort(Comparator.comparingInt(String::length).reversed().thenComparing(s -> s));
        return syllables;
    }

    /**
     * Candidates for keypad digits after the syllables already picked: words whose syllables are
     * the picked ones and then the digits, the picked syllable's characters, or the characters of
     * each syllable the digits begin with; pinyin with apostrophes between syllables.
     */
    static Map<String, String> fromKeys(List<String> picked, String digits) {
        Map<String, String> found = new LinkedHashMap<>();
        String pickedPinyin = String.join("'", picked);
        for (String[] word : WORDS) {
            if (word[1].startsWith(pickedPinyin) && keys(word[1]).equals(keys(pickedPinyin) + digits)) {
                found.putIfAbsent(word[0], word[1]);
            }
        }
        if (!picked.isEmpty()) {
            for (String c : chars().getOrDefault(picked.get(0), new ArrayList<>())) {
                found.putIfAbsent(c, picked.get(0));
            }
            return found;
        }
        for (String syllable : syllablesOf(digits)) {
            for (String c : chars().get(syllable)) {
                found.putIfAbsent(c, syllable);
            }
        }
        return found;
    }

    /** Words that follow a committed text: those that begin with its last character. */
    static List<String> following(String text) {
        List<String> words = new ArrayList<>();
        if (text.isEmpty()) {
            return words;
        }
        String last = text.substring(text.length() - 1);
        for (String[] word : WORDS) {
            if (word[0].startsWith(last) && word[0].length() > 1) {
                words.add(word[0].substring(1));
            }
        }
        return words;
    }
}
