package unnamed;

import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

/** Compares editors: the same field of the same app, with the same input type and options. */
public final class EditorInfoMatcher {
    private EditorInfoMatcher() {
    }

    public static boolean isSameEditor(EditorInfo a, EditorInfo b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.inputType == b.inputType && a.imeOptions == b.imeOptions && a.fieldId == b.fieldId
                && TextUtils.equals(a.packageName, b.packageName) && TextUtils.equals(a.privateImeOptions, b.privateImeOptions);
    }
}
