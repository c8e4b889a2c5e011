/*
 * Describes one keyboard layout of a skin: a list of keys plus display, input-mode and shift
 * settings. Every lookup scans keys in list order and returns the first match, null, zero or an
 * empty list. So the order of keys decides which key wins when several qualify, and a null keys
 * list makes every scan throw. getCoordinates builds on getKey to turn code points into key
 * centers, and ROW_COLUMN_COMPARATOR orders keys top to bottom, then left to right.
 */
package cn.vellavio.ime.bean.skin;

import cn.vellavio.ime.common.CoordinateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.annotation.Nonnull;

public class SkinKeyboard {

    public String keyboardName;

    public int id;

    public int index;

    public String languageName;

    public int language;

    public ArrayList<SkinKey> keys;

    public boolean showText = true;

    public int fontId;

    public int[] splashGifResId = new int[] { 0, 0 };

    public int splashSoundResId = 0;

    public static final int MODE_TEXT = 0, MODE_URL = 1, MODE_EMAIL = 2, MODE_IM = 3, MODE_PHONE = 4, MODE_NUMBER = 5, MODE_DATE = 6, MODE_TIME = 7, MODE_DATETIME = 8, MODE_PASSWORD = 9;

    public int mode = MODE_TEXT;

    /**
     * Values for shiftStatus are 0, 1, 3 and 5, not a contiguous range.
     */
    public static final int SHIFT_OFF = 0, SHIFT_SHIFT = 1, SHIFT_LOCK = 3, SHIFT_AUTO = 5;

    public int shiftStatus = SHIFT_OFF;

    /**
     * Compares the decimal text of AltCode with each key's minorText, so 5 matches "5" but not
     * "05"; returns the first such key, or null.
     */
    public SkinKey getAltCodeKey(final int AltCode) {

        for (final SkinKey key : this.keys) {

            if (("" + AltCode).equals(key.minorText)) {

                return key;

            }

        }

        return null;

    }

    /**
     * Collects every type-3 key in list order; returns an empty list, never null, when none match.
     */
    public List<SkinKey> getAltCodeKeys() {

        final List<SkinKey> altCodeKeys = new ArrayList<>();

        for (final SkinKey key : this.keys) {

            if (key.type == 3) {

                altCodeKeys.add(key);

            }

        }

        return altCodeKeys;

    }

    /**
     * For each index i, writes the center of the key that getKey finds for codePoints[i], halving
     * with integer division: a key at x 10 with width 25 gives 22. Code points with no key,
     * including -15, get -1, -1.
     */
    public int[] getCoordinates(@Nonnull final int[] codePoints) {

        final int length = codePoints.length;

        final int[] coordinates = CoordinateUtils.newCoordinateArray(length);

        for (int i = 0; i < length; i++) {

            final SkinKey key = this.getKey(codePoints[i]);

            if (key != null) {

                CoordinateUtils.setXYInArray(coordinates, i, key.x + key.width / 2, key.y + key.height / 2);

            } else {

                CoordinateUtils.setXYInArray(coordinates, i, -1, -1);

            }

        }

        return coordinates;

    }

    public SkinKey getEnglishSuggestKey() {

        for (final SkinKey key : this.keys) {

            if (key.type == 2 && key.functionCode == 15) {

                return key;

            }

        }

        return null;

    }

    public SkinKey getHandwriteKey() {

        for (final SkinKey key : this.keys) {

            if (key.type == 6) {

                return key;

            }

        }

        return null;

    }

    /**
     * -15 is answered with null before the scan, so no key is ever returned for it; otherwise the
     * first key whose getCode equals code wins.
     */
    public SkinKey getKey(final int code) {

        if (code == -15) {

            return null;

        }

        for (final SkinKey key : this.keys) {

            if (key.getCode() == code) {

                return key;

            }

        }

        return null;

    }

    /**
     * Takes the height of the first key in list order whose type is 1, 2, 3 or 4; returns 0 when
     * no key has one of those types.
     */
    public int getMostCommonKeyHeight() {

        for (final SkinKey key : this.keys) {

            switch (key.type) {

                case 1:

                case 3:

                case 4:

                case 2:

                    return key.height;

            }

        }

        return 0;

    }

    /**
     * Same rule as getMostCommonKeyHeight, applied to width.
     */
    public int getMostCommonKeyWidth() {

        for (final SkinKey key : this.keys) {

            switch (key.type) {

                case 1:

                case 3:

                case 4:

                case 2:

                    return key.width;

            }

        }

        return 0;

    }

    public SkinKey getScrollKey() {

        for (final SkinKey key : this.keys) {

            if (key.type == 5) {

                return key;

            }

        }

        return null;

    }

    /**
     * Gathers every type-7 key in list order, or an empty list.
     */
    public List<SkinKey> getShiftKeys() {

        final List<SkinKey> shiftKeys = new ArrayList<>();

        for (final SkinKey key : this.keys) {

            if (key.type == 7) {

                shiftKeys.add(key);

            }

        }

        return shiftKeys;

    }

    public SkinKey getSpaceKey() {

        for (final SkinKey key : this.keys) {

            if (key.type == 2 && key.functionCode == 2) {

                return key;

            }

        }

        return null;

    }

    public boolean isAlphabetKeyboard() {

        return this.id == 60 || this.id == 70 || this.id == 80 || this.id == 81;

    }

    /**
     * Orders keys by y, then by x when y is equal, so a sort yields rows top to bottom with each
     * row left to right; keys at the same x and y compare equal.
     */
    public static final Comparator<SkinKey> ROW_COLUMN_COMPARATOR = new Comparator<SkinKey>() {

        @Override

        public int compare(final SkinKey k1, final SkinKey k2) {

            if (k1.y < k2.y) {

                return -1;

            }

            if (k1.y > k2.y) {

                return 1;

            }

            if (k1.x < k2.x) {

                return -1;

            }

            if (k1.x > k2.x) {

                return 1;

            }

            return 0;

        }

    };

}
