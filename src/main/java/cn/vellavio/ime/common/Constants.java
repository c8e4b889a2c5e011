/*
 * Defines the input method's shared constants and a few helpers that read them. The constants
 * cover negative codes for functional keys, Unicode code points for punctuation, decoder and
 * layout types, coordinate sentinels, screen metrics, request codes and string keys for IME
 * options and subtype extra values. The static helpers check coordinates and letter codes, map key
 * codes to Android KeyEvent key codes, and turn codes into readable labels for logs. The class
 * also holds mutable static state that any caller in the process can read and replace: a user
 * object, a log flag and an IWXAPI handle.
 */
package cn.vellavio.ime.common;

import android.view.KeyEvent;

import cn.vellavio.ime.bean.UserInfo;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import javax.annotation.Nonnull;

public final class Constants {
    /**
     * Functional keys use negative codes from -1 to -15 here, so isLetterCode returns false for
     * every one of them.
     */
    public static final int CODE_UNSPECIFIED = -15;
    public static final int CODE_ALPHA_FROM_EMOJI = -14;
    public static final int CODE_TO_CHINESE_PINYIN = -13;
    public static final int CODE_SHIFT_ENTER = -12;
    public static final int CODE_EMOJI = -11;
    public static final int CODE_LANGUAGE_SWITCH = -10;
    public static final int CODE_ACTION_PREVIOUS = -9;
    public static final int CODE_ACTION_NEXT = -8;
    public static final int CODE_SHORTCUT = -7;
    public static final int CODE_SETTINGS = -6;
    public static final int CODE_DELETE = -5;
    public static final int CODE_OUTPUT_TEXT = -4;
    public static final int CODE_SWITCH_ALPHA_SYMBOL = -3;
    public static final int CODE_CAPSLOCK = -2;
    public static final int CODE_SHIFT = -1;
    /**
     * This value is positive but below CODE_SPACE, so isLetterCode treats it as a non-printable
     * code.
     */
    public static final int CUSTOM_CODE_SHOW_INPUT_METHOD_PICKER = 1;
    /**
     * Printable codes equal their Unicode code points, so they compare directly with char literals
     * such as ','.
     */
    public static final int CODE_SPACE = 0x20;
    public static final int CODE_PERCENT = 0x25;
    public static final int CODE_SINGLE_QUOTE = 0x27;
    public static final int CODE_DOUBLE_QUOTE = 0x22;
    public static final int CODE_COMMA = 0x2C;
    public static final int CODE_PERIOD = 0x2E;
    public static final int CODE_DASH = 0x2D;
    public static final int CODE_SLASH = 0x2F;
    public static final int CODE_BACKSLASH = 0x5C;
    public static final int CODE_CLOSING_PARENTHESIS = 0x29;
    public static final int CODE_CLOSING_CURLY_BRACKET = 0x7D;
    public static final int CODE_CLOSING_SQUARE_BRACKET = 0x5D;
    public static final int CODE_CLOSING_ANGLE_BRACKET = 0x3E;
    public static final int CODE_PLUS = 0x2B;
    public static final int CODE_COMMERCIAL_AT = 0x40;
    public static final int CODE_CIRCUMFLEX_ACCENT = 0x5E;
    public static final int CODE_VERTICAL_BAR = 0x7C;
    public static final int CODE_TILDE = 0x7E;
    public static final int CODE_GRAVE_ACCENT = 0x60;
    public static final int CODE_INVERTED_EXCLAMATION_MARK = 0xA1;
    public static final int CODE_INVERTED_QUESTION_MARK = 0xBF;
    public static final String STRING_SPACE = " ";
    public static final String THEME_KEY = "theme";

    /**
     * Enter is 10 and tab is 9, both below CODE_SPACE, so neither counts as a letter code;
     * codeTokeycode and printableCode handle them by explicit case.
     */
    public static final int CODE_ENTER = '\n';
    public static final int CODE_TAB = '\t';
    /**
     * Functional codes continue downward from -16 to -59 with no gaps. A new one needs an unused
     * negative value, because a duplicate case label in the same switch fails to compile.
     */
    public static final int CODE_CARETCONTROL = -30;
    public static final int CODE_TRANSLATE = -29;
    public static final int CODE_SETTING_MORE = -28;
    public static final int CODE_KEYBOARD = -27;
    public static final int CODE_CLIPBOARD = -26;
    public static final int CODE_VOICE = -25;
    public static final int CODE_NIGHT = -24;
    public static final int CODE_VIBRATION = -23;
    public static final int CODE_SKIN = -22;
    public static final int CODE_MENUTAB = -21;
    public static final int CODE_OCR = -20;
    public static final int CODE_IME_UY = -19;
    public static final int CODE_IME_EN = -18;
    public static final int CODE_IME_ZH = -17;
    public static final int CODE_HIDE = -16;
    public static final int CODE_IME_UY_SEL = -31;
    public static final int CODE_SHOW_COPY_TO_TRANSLATE = -32;
    public static final int CODE_COMMONSENTENCE = -33;
    public static final int CODE_EXTENDS_INPUT = -34;
    public static final int DEFAULT_GESTURE_POINTS_CAPACITY = 128;
    public static final int CODE_FONTTYPE = -35;
    public static final int CODE_FONTSIZE = -36;
    public static final int CODE_SUGGEST = -37;
    public static final int CODE_SHARE = -38;
    public static final int CODE_PINYIN = -40;
    public static final int CODE_EN_SUGGEST = -41;
    public static final int CODE_NUMERIC=-43;
    public static final int CODE_NINE_KEY = -44;
    /**
     * These values are 50 to 57, the code points of '2' to '9', so isLetterCode accepts them and
     * codeTokeycode sends them through its digit branch; 52 maps to KEYCODE_0 + 4.
     */
    public static final int CODE_NINE_KEY_2 = 50;
    public static final int CODE_NINE_KEY_3 = 51;
    public static final int CODE_NINE_KEY_4 = 52;
    public static final int CODE_NINE_KEY_5 = 53;
    public static final int CODE_NINE_KEY_6 = 54;
    public static final int CODE_NINE_KEY_7 = 55;
    public static final int CODE_NINE_KEY_8 = 56;
    public static final int CODE_NINE_KEY_9 = 57;
    public static final int CODE_BACK_TO_ALPHABET=-45;

    public static final int CODE_DICTIONARY = -39;
    public static final int CODE_GOTO_TRANSLATOR = -42;
    public static final int CODE_FEEDBACK = -47;

    public static final int CODE_RESET = -46;

    public static final int CODE_SYMBOL = -48;
    public static final int CODE_SCROLL = -49;
    public static final int CODE_HANDWRITE = -50;
    public static final int CODE_FLOAT_TRANSLATE = -51;
    public static final int CODE_SUGGESTION = -52;
    public static final int CODE_RESIZE = -53;
    public static final int CODE_HAMZA = -54;
    public static final int CODE_DOUTU = -55;
    public static final int CODE_CHAT_BUBBLE_LIST = -56;
    public static final int CODE_MERCHANT = -57;
    public static final int CODE_TTS = -58;
    public static final int CODE_HAND_WRITE = -59;

    /**
     * Every coordinate sentinel is negative, which is what lets isValidCoordinate reject all of
     * them with a single sign check.
     */
    public static final int EXTERNAL_KEYBOARD_COORDINATE = -4;
    public static final int SUGGESTION_STRIP_COORDINATE = -2;
    public static final int NOT_A_COORDINATE = -1;
    public static final int NOT_A_CODE = -1;

    /**
     * The period is escaped because a bare "." used as a regular expression matches any character.
     */
    public static final String REGEXP_PERIOD = "\\.";

    public static final String WORD_SEPARATOR = " ";

    public static final int MAX_CHARACTERS_FOR_RECAPITALIZATION = 102400;

    public static final int MAX_IME_DECODER_RESULTS = 20;
    public static final int GET_SUGGESTED_WORDS_TIMEOUT = 200;
    /**
     * 1000000000 fits within int's maximum of 2147483647, and dividing it by the scalar gives
     * 1000.
     */
    public static final int DECODER_MAX_SCORE = 1000000000;
    public static final int DECODER_SCORE_SCALAR = 1000000;
    /** Event types */
    public static final int EVENT_BACKSPACE = 1;
    public static final int EVENT_REJECTION = 2;
    public static final int EVENT_REVERT = 3;
    public static final int EDITOR_CONTENTS_CACHE_SIZE = 1024;
    /** The keyboard decoder type */
    public static final int CHINESE_STD = 4;
    public static final int CHINESE_T9 = 5;
    public static final int CHINESE_HW = 8; // handwriting
    public static final int ENGILISH_STD = 6;
    public static final int ENGILISH_T9 = 7;
    public static final int UYGHUR_STD = 1;
    public static final int UYGHUR_FULL = 2;
    public static final int UYGHUR_T9 = 3;

    public static final int FULL_PORT = 0;
    public static final int FULL_LAND = 1;

    public static final int DELETE_ACCELERATE_AT = 20;

    public static final class Color {
        public static final int ALPHA_OPAQUE = 255;
    }

    public static final class ImeOption {
        public static final String NO_MICROPHONE_COMPAT = "nm";

        public static final String NO_MICROPHONE =        "noMicrophoneKey";
        public static final String NO_SETTINGS_KEY =      "noSettingsKey";
        public static final String NO_FLOATING_GESTURE_PREVIEW =
                "noGestureFloatingPreview";
        public static final String FORCE_ASCII = "forceAscii";
    }

    public static final class TextUtils {

        /**
         * Zero means no capitalization flag bits are set.
         */
        public static final int CAP_MODE_OFF = 0x00000;
    }

    public static final class Subtype {
        public static final String KEYBOARD_MODE = "keyboard";

        public static final class ExtraValue {
            public static final String KEYBOARD_LAYOUT_SET = "KeyboardLayoutSet";
            public static final String ASCII_CAPABLE = "AsciiCapable";
            public static final String EMOJI_CAPABLE = "EmojiCapable";
            public static final String COMBINING_RULES = "CombiningRules";
            public static final String IS_ADDITIONAL_SUBTYPE = "isAdditionalSubtype";
            public static final String UNTRANSLATABLE_STRING_IN_SUBTYPE_NAME =
                    "UntranslatableReplacementStringInSubtypeName";
            public static final String ENABLED_WHEN_DEFAULT_IS_NOT_ASCII_CAPABLE =
                    "EnabledWhenDefaultIsNotAsciiCapable";
            public static final String REQ_NETWORK_CONNECTIVITY = "requireNetworkConnectivity";
        }
    }

    /**
     * The three sentinels are -1, -2 and -4, so -2 gives false and 0 or any positive coordinate
     * gives true.
     */
    public static boolean isValidCoordinate(final int coordinate) {
        // Detect {@link #NOT_A_COORDINATE}, {@link #SUGGESTION_STRIP_COORDINATE}, and
        // {@link #EXTERNAL_KEYBOARD_COORDINATE}.
        return coordinate >= 0;
    }

    /**
     * Returns true for any code at or above 0x20, including non-ASCII values such as 0xA1. It
     * returns false for every negative functional code, for tab (9), enter (10) and the picker
     * code 1.
     */
    public static boolean isLetterCode(final int code) {
        // {@link #CODE_SPACE} is the minimum printable code.
        return code >= CODE_SPACE;
    }

    /**
     * Explicit cases come first, then the default branch maps letters and digits. The result stays
     * 0, which is KeyEvent.KEYCODE_UNKNOWN, when nothing matches.
     */
    public static int codeTokeycode(final int code) {
        int c = 0;
        switch (code) {
            case Constants.CODE_RESET:
                c = KeyEvent.KEYCODE_CLEAR;
                break;
            // Enter needs its own case because 10 is below CODE_SPACE, so the default branch would
            // leave it at 0.
            case CODE_ENTER:
                c = KeyEvent.KEYCODE_ENTER;
                break;
            case Constants.CODE_SHIFT:
                c = KeyEvent.KEYCODE_SHIFT_LEFT;
                break;
            case Constants.CODE_DELETE:
                c = KeyEvent.KEYCODE_DEL;
                break;
            // Shift-enter yields the same key code as plain shift.
            case Constants.CODE_SHIFT_ENTER:
                c = KeyEvent.KEYCODE_SHIFT_LEFT;
                break;
            case Constants.CODE_SPACE:
                c = KeyEvent.KEYCODE_SPACE;
                break;
            case Constants.CODE_SINGLE_QUOTE:
                c = KeyEvent.KEYCODE_APOSTROPHE;
                break;
            case Constants.CODE_PERIOD:
                c = KeyEvent.KEYCODE_PERIOD;
                break;
            case Constants.CODE_ACTION_PREVIOUS:
                c = KeyEvent.KEYCODE_NAVIGATE_PREVIOUS;
                break;
            case Constants.CODE_ACTION_NEXT:
                c = KeyEvent.KEYCODE_NAVIGATE_NEXT;
                break;
            default:
                if (Constants.isLetterCode(code)) {
                    // For 'c' (99) the result is 99 + KEYCODE_A - 97, which is KEYCODE_C; 'C' maps
                    // to the same key code, so the result does not carry letter case.
                    if (code >= 'a' && code <= 'z') c = code + KeyEvent.KEYCODE_A - 'a';
                    else if (code >= 'A' && code <= 'Z') c = code + KeyEvent.KEYCODE_A - 'A';
                    else if (code >= '0' && code <= '9') c = code + KeyEvent.KEYCODE_0 - '0';
                    // Codes lying 0x5000 above a letter or digit are passed through unchanged.
                    final int shifted = code - 0x5000;
                    // For 0x5061 the shifted value is 0x61 ('a'), so the code itself is returned.
                    // An ordinary letter shifts below zero here and keeps its mapped value.
                    if (shifted >= 'a' && shifted <= 'z' || shifted >= 'A' && shifted <= 'Z'
                            || shifted >= '0' && shifted <= '9') {
                        c = code;
                    }
                }
                break;
        }
        // Printable codes with no mapping, such as CODE_COMMA, and functional codes such as
        // CODE_EMOJI come back as 0.
        return c;
    }

    @Nonnull
    public static String printableCode(final int code) {
        switch (code) {
            case CODE_SHIFT: return "shift";
            case CODE_CAPSLOCK: return "capslock";
            case CODE_SWITCH_ALPHA_SYMBOL: return "symbol";
            case CODE_OUTPUT_TEXT: return "text";
            case CODE_DELETE: return "delete";
            case CODE_SETTINGS: return "settings";
            case CODE_SHORTCUT: return "shortcut";
            case CODE_ACTION_NEXT: return "actionNext";
            case CODE_ACTION_PREVIOUS: return "actionPrevious";
            case CODE_LANGUAGE_SWITCH: return "languageSwitch";
            case CODE_EMOJI: return "emoji";
            case CODE_SHIFT_ENTER: return "shiftEnter";
            case CODE_ALPHA_FROM_EMOJI: return "alpha";
            case CODE_UNSPECIFIED: return "unspec";
            case CODE_TAB: return "tab";
            case CODE_ENTER: return "enter";
            case CODE_SPACE: return "space";
            default:
                if (code < CODE_SPACE) return String.format("\\u%02X", code);
                // With %c, an int code point below 0x100 prints as its character.
                if (code < 0x100) return String.format("%c", code);
                if (code < 0x10000) return String.format("\\u%04X", code);
                return String.format("\\U%05X", code);
        }
    }

    /**
     * Reading stops at the first NOT_A_CODE (-1), so arrays padded with -1 print only their used
     * part. For [97, 32, -1, 98] the result is "[a, space]", and an empty array gives "[]".
     */
    @Nonnull
    public static String printableCodes(@Nonnull final int[] codes) {
        final StringBuilder sb = new StringBuilder();
        boolean addDelimiter = false;
        for (final int code : codes) {
            if (code == NOT_A_CODE) break;
            if (addDelimiter) sb.append(", ");
            sb.append(printableCode(code));
            addDelimiter = true;
        }
        return "[" + sb + "]";
    }

    /**
     * Only metrics 2 and 3 count as tablet; a value outside 0 to 3 makes both isTablet and isPhone
     * return false.
     */
    public static boolean isTablet(final int screenMetrics) {
        return screenMetrics == SCREEN_METRICS_LARGE_TABLET
                || screenMetrics == SCREEN_METRICS_SMALL_TABLET;
    }

    public static boolean isPhone(final int screenMetrics) {
        return screenMetrics == SCREEN_METRICS_SMALL_PHONE
                || screenMetrics == SCREEN_METRICS_LARGE_PHONE;
    }

    /** Screen metrics. */
    public static final int SCREEN_METRICS_SMALL_PHONE = 0;
    /**
     * These values are constant expressions, so the two methods above can use them even though
     * they are declared later.
     */
    public static final int SCREEN_METRICS_LARGE_PHONE = 1;
    public static final int SCREEN_METRICS_LARGE_TABLET = 2;
    public static final int SCREEN_METRICS_SMALL_TABLET = 3;

    public static final int NOT_A_CURSOR_POSITION = -1;

    public static final int CUSTOM_VIEW = 5;
    public static final int CUSTOM_XML = 6;

    /** default dialog style */
    public static final int DIALOG_PORT = 2;
    public static final int DIALOG_LAND = 3;
    public static final int DIALOG_BOTTOM = 4;

    /**
     * Used as a time in milliseconds, as the name states.
     */
    public static final int LONG_PRESS_MILLISECONDS = 200;

    /**
     * The nested class is not final, but it holds only constant string tags.
     */
    public static class WORD_TYPE {
        public static final String WORD = "word";
        public static final String SENTENCE = "sentence";
        public static final String EMOJI = "emoji";
        public static final String TEXT_2_MP3 = "text2mp3";
        public static final String CHAT_BUBBLE = "chat_bubble";
        public static final String SKIN  = "skin";
        public static final String VOICE = "voice";
        public static final String TRANSLATE = "translate";
        public static final String EXTENDS_INPUT = "extends_input";
        public static final String HANDWRITE_PAD = "handwrite_pad";
        public static final String DOUTU = "doutu";
        public static final String FLOAT_TRANSLATE = "float_translate";
        public static final String CLIPBOARD = "clipboard";
    }

    /** request codes */
    public static int REQUEST_CODE_VOICE = 1;
    public static int REQUEST_CODE_CAMERA = 2;
    public static int REQUEST_CODE_STORAGE = 3;
    public static int KEYBOARD_FLOAT_WINDOW = 4;
    public static int REQUEST_CODE_ACCESS = 5;
    public static int REQUEST_CODE_SHAKE = 6;

    public static final String LOGIN_TYPE = "login_type";
    public static final int LOGIN_DELAY = 2;
    public static final int LOGIN = 1;
    /**
     * Created once when the class initializes and shared process-wide; assigning a new UserInfo
     * replaces it for every reader.
     */
    public static  UserInfo user = new UserInfo();

    /**
     * Starts true and can be changed at runtime by any caller.
     */
    public static boolean isOpenLog = true;

    /**
     * A static reference field that stays null until some code assigns it, so readers must not
     * assume it is set.
     */
    public static IWXAPI wx_api;


}
