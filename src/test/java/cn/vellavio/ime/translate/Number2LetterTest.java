/*
 * Checks Number2Letter.parse on whole numbers, large round numbers, decimals, and two numbers
 * separated by a space, comparing after trim so surrounding spaces do not count.
 */
package cn.vellavio.ime.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Number2LetterTest {
    /**
     * Each test gets a new instance, as JUnit builds the class once per test.
     */
    private final Number2Letter spell = new Number2Letter();

    @Test
    public void spellsANumberIntoUyghurWords() {
        assertEquals("يىگىرمە بىر", spell.parse("21").trim());
    }

    @Test
    public void zeroDigitsAreNotSpokenAndEachNumberKeepsItsOwnWords() {
        assertEquals("ئون مىڭ", spell.parse("10000").trim());
        assertEquals("ئىككى مىليون", spell.parse("2000000").trim());
        assertEquals("ئون ئىككى پۈتۈن يۈزدىن ئوتتۇز", spell.parse("12.30").trim());
        assertEquals("بىر پۈتۈن ئوندىن بەش بىر يۈز بەش", spell.parse("1.5 105").trim());
    }
}
