/*
 * Static helpers that build random text: generateCodePointSet draws a pool of code points, and
 * generateWord strings random picks from that pool into a word.
 */
package cn.vellavio.ime.common;

import java.util.Random;

import javax.annotation.Nonnull;

public class CodePointUtils {

    public final static int[] LATIN_ALPHABETS_LOWER = {

            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',

            'à', 'á', 'â', 'ã', 'ä', 'å', 'æ', 'ç', 'è', 'é', 'ê', 'ë', 'ì', 'í', 'î', 'ï',

            'ð', 'ñ', 'ò', 'ó', 'ô', 'õ', 'ö', '÷', 'ù', 'ú', 'û', 'ü', 'ý', 'þ', 'ÿ'

    };

    @Nonnull
    public static int[] generateCodePointSet(final int length, @Nonnull final Random random) {

        final int[] codePointSet = new int[length];

        // Fills the array from its last slot down and moves i only after a value is accepted, so a
        // rejected draw is simply retried.
        for (int i = codePointSet.length - 1; i >= 0;) {

            final int ch = Math.abs(random.nextInt());

            // Math.abs(Integer.MIN_VALUE) stays negative, so that one draw is discarded.
            if (ch < 0) {

                continue;

            }

            // Maps the draw into 0x20 through 0x10FFFE, leaving out the control range below 0x20.
            final int c = ch % (0x10FFFF - 0x20) + 0x20;

            // skip UTF-16 surrogate code units
            if (c >= 0xD800 && c <= 0xDFFF) {

                continue;

            }

            codePointSet[i] = c;

            i--;

        }

        return codePointSet;

    }

    @Nonnull

    public static String generateWord(@Nonnull final Random random, @Nonnull final int[] codePointSet) {

        final StringBuilder builder = new StringBuilder();

        // Adds eight draws of 0 to 4 to 1, so lengths run from 1 to 33 and cluster near the
        // middle.
        final int length = 1 + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5
                + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5 + Math.abs(random.nextInt()) % 5;

        // Length counts UTF-16 units, so a code point above 0xFFFF adds two and can overshoot the
        // target by one; an empty codePointSet makes the modulo throw ArithmeticException.
        while (builder.length() < length) {

            builder.appendCodePoint(codePointSet[Math.abs(random.nextInt()) % codePointSet.length]);

        }

        return builder.toString();

    }

}
