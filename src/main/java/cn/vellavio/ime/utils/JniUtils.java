package cn.vellavio.ime.utils;

/**
 * The keyboard's native code. This build ships no native library: the Latin keyboard runs in Java,
 * and the Chinese engine loads its own libraries.
 */
public final class JniUtils {
    /** Whether a native library backs the keyboard. */
    public static boolean sHaveNativeLibrary;

    private JniUtils() {
    }

    public static void loadNativeLibrary() {
        sHaveNativeLibrary = false;
    }
}
