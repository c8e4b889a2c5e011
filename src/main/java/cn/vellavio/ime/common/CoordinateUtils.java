/*
 * Keeps points in plain int arrays instead of point objects: one point is a two-slot array read
 * with x and y, and n points make a 2n-slot array with point i at slots 2i and 2i+1.
 */
package cn.vellavio.ime.common;

/** Points kept in int arrays: one point as {x, y}, or many as x0, y0, x1, y1, ... */
public final class CoordinateUtils {
    private CoordinateUtils() {
    }

    public static int[] newInstance() {
        return new int[2];
    }

    public static int x(int[] coords) {
        return coords[0];
    }

    public static int y(int[] coords) {
        return coords[1];
    }

    public static void copy(int[] destination, int[] source) {
        destination[0] = source[0];
        destination[1] = source[1];
    }

    public static int[] newCoordinateArray(int arraySize) {
        return new int[arraySize * 2];
    }

    public static int[] newCoordinateArray(int arraySize, int defaultX, int defaultY) {
        int[] result = newCoordinateArray(arraySize);
        for (int i = 0; i < arraySize; i++) {
            // With arraySize 2 and default (5, 7) the array becomes 5, 7, 5, 7.
            setXYInArray(result, i, defaultX, defaultY);
        }
        return result;
    }

    public static void setXYInArray(int[] array, int index, int x, int y) {
        // There is no bounds check, so an index at or past the array's point count throws
        // ArrayIndexOutOfBoundsException.
        array[index * 2] = x;
        array[index * 2 + 1] = y;
    }
}
