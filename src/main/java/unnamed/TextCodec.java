package unnamed;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.icu.text.Bidi;

/**
 * Uyghur text for apps that neither join Arabic-script letters nor lay them out right to left
 * (video editors' subtitles): the letters in their joined forms, in the order they are seen.
 */
public final class TextCodec {

    private TextCodec() {
    }

    public static String convert(String text) {
        try {
            String shaped = new ArabicShaping(ArabicShaping.LETTERS_SHAPE | ArabicShaping.TEXT_DIRECTION_LOGICAL).shape(text);
            return new Bidi(shaped, Bidi.RTL).writeReordered(Bidi.DO_MIRRORING);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
