/*
 * Reads an editor's EditorInfo once, at construction, into final fields the keyboard can check
 * later: the target package, the raw input type, whether the field holds a password and whether
 * the candidate strip should offer words. A null EditorInfo counts as TYPE_NULL with no package,
 * so both flags come out false. The static inPrivateImeOptions scans the editor's comma-separated
 * private options, and the constructor uses it to honor the bare key "nm".
 */
package cn.vellavio.ime;

import android.text.InputType;
import android.view.inputmethod.EditorInfo;

/** What the editor being typed into allows: suggestions or not, and whether it holds a password. */
public final class InputAttributes {
    public final String mTargetApplicationPackageName;
    public final int mInputType;
    public final boolean mIsPasswordField;
    public final boolean mShouldShowSuggestions;
    public final boolean mIsFullscreen;

    public InputAttributes(EditorInfo editorInfo, boolean isFullscreenMode, String packageNameForPrivateImeOptions) {
        mTargetApplicationPackageName = editorInfo == null ? null : editorInfo.packageName;
        mIsFullscreen = isFullscreenMode;
        int inputType = editorInfo == null ? InputType.TYPE_NULL : editorInfo.inputType;
        mInputType = inputType;
        // The input type packs a class and a variation into separate bit ranges; masking splits
        // them so each can be compared whole, e.g. a text password field gives class
        // TYPE_CLASS_TEXT and variation TYPE_TEXT_VARIATION_PASSWORD.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        int inputClass = inputType & InputType.TYPE_MASK_CLASS;
        // The class is checked with the variation because the same variation bits mean different
        // things under different classes; three text variations and one number variation count as
        // passwords.
        mIsPasswordField = (inputClass == InputType.TYPE_CLASS_TEXT
                && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
                || (inputClass == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Passing null as the package means the key sought is the plain "nm", not one under a
        // package prefix.
        boolean noSuggestions = (inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) != 0
                || inPrivateImeOptions(null, "nm", editorInfo);
        // Only text fields get suggestions, so number, phone and date fields never do, even
        // without the no-suggestions flag.
        mShouldShowSuggestions = inputClass == InputType.TYPE_CLASS_TEXT && !mIsPasswordField && !noSuggestions;
    }

    /** Whether the editor's private options hold key, under the package's prefix when one is given. */
    public static boolean inPrivateImeOptions(String packageName, String key, EditorInfo editorInfo) {
        if (editorInfo == null || editorInfo.privateImeOptions == null) {
            return false;
        }
        // With package "a.b" and key "nm" the option sought is "a.b.nm"; with a null package it is
        // just "nm".
        String option = packageName == null ? key : packageName + "." + key;
        for (String part : editorInfo.privateImeOptions.split(",")) {
            // Each part is trimmed, so " nm , x" matches "nm"; the match is exact and
            // case-sensitive.
            if (part.trim().equals(option)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "password=" + mIsPasswordField + " suggestions=" + mShouldShowSuggestions + " fullscreen=" + mIsFullscreen;
    }
}
