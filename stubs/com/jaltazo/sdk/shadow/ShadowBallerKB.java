/*
 * Stand-in for the Chinese engine's native methods (its libraries cannot load on the JVM): a
 * Robolectric shadow, registered in robolectric.properties, that converts through PinyinEngine and
 * answers through the session's callbacks with the engine's return codes.
 */
package com.jaltazo.sdk.shadow;

import com.jaltazo.sdk.kb.BallerKB;
import com.jaltazo.sdk.kb.BallerKBProcess;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Implements(BallerKB.class)
public class ShadowBallerKB {
    /** put's answer for nothing to convert. */
    public static final int EMPTY_INPUT = 14005;
    private BallerKBProcess process;

    @Implementation
    protected int sessionBegin(String config, byte[] systemData, byte[] userData, BallerKBProcess process) {
        this.process = process;
        return 0;
    }

    @Implementation
    protected int sessionEnd() {
        process = null;
        return 0;
    }

    @Implementation
    protected String version() {
        return "pinyin4j stand-in";
    }

    /** The syllables (and the first key's letters) the keys begin with; the caller drops the last one it gets. */
    @Implementation
    protected int syllable(String digits) {
        List<String> syllables = PinyinEngine.syllablesOf(digits);
        for (String syllable : syllables.subList(0, Math.min(12, syllables.size()))) {
            process.nextMonosyllable(syllable);
        }
        process.nextMonosyllable("");
        return 0;
    }

    /** Input typed after what is already matched becomes candidates, each with the typed part it covers. */
    @Implementation
    protected int put(String param, String input, String selectedText, String matchSymbol) {
        String rest = input.startsWith(matchSymbol) ? input.substring(matchSymbol.length()) : input;
        if (rest.replace("'", "").isEmpty()) {
            return EMPTY_INPUT;
        }
        Map<String, String> candidates;
        if (rest.matches(".*\\d.*")) {
            List<String> picked = new ArrayList<>();
            StringBuilder digits = new StringBuilder();
            for (String token : rest.split("'")) {
                if (token.matches("[a-z]+")) {
                    picked.add(token);
                } else {
                    digits.append(token);
                }
            }
            candidates = PinyinEngine.fromKeys(picked, digits.toString());
        } else {
            String typed = input.replace("'", "");
            String matched = matchSymbol.replace("'", "");
            candidates = PinyinEngine.fromLetters(typed.startsWith(matched) ? typed.substring(matched.length()) : typed);
        }
        int count = 0;
        for (Map.Entry<String, String> candidate : candidates.entrySet()) {
            if (count++ == 100) {
                break;
            }
            process.onProcess(candidate.getKey(), candidate.getValue());
        }
        return 0;
    }

    @Implementation
    protected int more() {
        return 0;
    }

    /** Words that follow the committed text. */
    @Implementation
    protected int associate(String text) {
        for (String word : PinyinEngine.following(text)) {
            process.nextAssociationalWord(word);
        }
        return 0;
    }

    @Implementation
    protected int commit(String selectedWords) {
        return 0;
    }
}
