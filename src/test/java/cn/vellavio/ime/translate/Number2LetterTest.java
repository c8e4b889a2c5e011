package cn.vellavio.ime.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Number2LetterTest {
    private final Number2Letter spell = new Number2Letter();

    @Test
    public void spellsANumberIntoUyghurWords() {
        assertEquals("يىگىرمە بىر", spell.parse("21").trim());
    }
}
