package unnamed;

import android.view.inputmethod.EditorInfo;

import java.util.Locale;

/** The language the editor asks for, if it names one. */
public final class EditorInfoCompatUtils {
    private EditorInfoCompatUtils() {
    }

    public static Locale getPrimaryHintLocale(EditorInfo editorInfo) {
        if (editorInfo == null || editorInfo.hintLocales == null || editorInfo.hintLocales.isEmpty()) {
            return null;
        }
        return editorInfo.hintLocales.get(0);
    }
}
