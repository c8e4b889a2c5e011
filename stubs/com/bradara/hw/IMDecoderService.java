/*
 * Stand-in for the handwriting decoder (native, not served). Its binding is a licence check and
 * always refuses, so handwriting recognition stops at the gate (tests begin behind it). Past the
 * gate it recognises a few characters of plain strokes: each stroke is read as horizontal (h),
 * vertical (v), falling left (p) or falling right (n), and the characters written with that
 * sequence come first, then those that begin with it.
 */
package com.bradara.hw;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class IMDecoderService {
    private static final String[][] CHARACTERS = {
            {"h", "一"}, {"hh", "二"}, {"hhh", "三"}, {"hv", "十"}, {"hv", "丁"}, {"pn", "人"}, {"pn", "八"},
            {"hpn", "大"}, {"hhpn", "天"}, {"hhvh", "王"}, {"hvh", "土"}, {"hvh", "工"}, {"hhv", "干"},
            {"vhh", "上"}, {"hvn", "下"}, {"vpn", "小"}, {"hvpn", "木"}, {"v", "丨"},
    };
    private static boolean initialised;
    private static final List<String> candidates = new ArrayList<>();

    private IMDecoderService() {
    }

    /** The licence binding of this app to the decoder: always refused. */
    public static boolean apkBinding(Context context) {
        return false;
    }

    public static void hwInit(Context context) {
        initialised = true;
    }

    /** Points as x,y pairs; (-1, 0) ends a stroke, (-1, -1) the writing. */
    public static void hwRecognize(short[] points, int maxCandidates, int range) {
        candidates.clear();
        if (!initialised) {
            return;
        }
        StringBuilder strokes = new StringBuilder();
        int first = -1;
        for (int i = 0; i + 1 < points.length && !(points[i] == -1 && points[i + 1] == -1); i += 2) {
            if (points[i] == -1) {
                if (first >= 0) {
                    strokes.append(direction(points[i - 2] - points[first], points[i - 1] - points[first + 1]));
                }
                first = -1;
            } else if (first < 0) {
                first = i;
            }
        }
        for (int prefix = 0; prefix < 2; prefix++) {
            for (String[] character : CHARACTERS) {
                boolean match = prefix == 0 ? character[0].contentEquals(strokes)
                        : character[0].startsWith(strokes.toString()) && character[0].length() > strokes.length();
                if (strokes.length() > 0 && match && candidates.size() < maxCandidates) {
                    candidates.add(character[1]);
                }
            }
        }
    }

    private static char direction(int dx, int dy) {
        if (Math.abs(dx) > 2 * Math.abs(dy)) {
            return 'h';
        }
        if (Math.abs(dy) > 2 * Math.abs(dx)) {
            return 'v';
        }
        return dx < 0 ? 'p' : 'n';
    }

    public static int getCandCount() {
        return candidates.size();
    }

    public static String getCandString(int index) {
        return index < candidates.size() ? candidates.get(index) : null;
    }
}
