package unnamed;

import android.graphics.Typeface;

/** The Uyghur UI font, loaded once and shared by the app's text views. */
public final class TypefaceHolder {
    public static Typeface typeface;

    private TypefaceHolder() {
    }
}
