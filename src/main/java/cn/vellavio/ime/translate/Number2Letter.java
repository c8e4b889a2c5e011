/*
 * Converts mixed text into spoken Uyghur words for a speech front end. parse runs one fixed
 * pipeline. It expands symbols and Latin letters, then rewrites, in order, comma-grouped numbers,
 * dates, times, IPv4 addresses and finally any remaining numbers. Last it strips punctuation and
 * collapses whitespace. Each find method collects regex matches through regexPattern, longest
 * first, and replaces each one with text built by num2strIntegerPart and num2strFloatPart. Those
 * two spell digit strings of up to twelve places using the single-digit and tens lookups at the
 * end.
 */
package cn.vellavio.ime.translate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Number2Letter {
    /**
     * Maps each key, used as a regular expression, to the words that replace it; this is why the
     * dollar sign is escaped. The single-letter keys spell Latin letters by name; they only need
     * lowercase forms because punReplace lowercases the text first.
     */
    public HashMap<String, String> punctuationList;

    public Number2Letter() {
        punctuationList = new HashMap<>();
        punctuationList.put("%", "پىرسەنت");
        punctuationList.put("\\$", "دوللار");
        punctuationList.put("¥", "يۈەن");
        punctuationList.put("£", "فونىستىرلىڭ");
        punctuationList.put("€", "ياۋرو");
        punctuationList.put("℃", "سېلسىيە گرادۇس");
        punctuationList.put("\u338f", "كىلوگرام");
        punctuationList.put("\u338e", "مىللىگرام");
        punctuationList.put("\u339d", "سانتىمېتىر");
        punctuationList.put("\u339e", "كىلومېتىر");
        punctuationList.put("\u33a1", "كۋادرات مېتىر");
        punctuationList.put("m³", "كۇپ مېتىر");
        punctuationList.put("ml", "مىللىلىتىر");
        punctuationList.put("a", "ئېي");
        punctuationList.put("b", "بى");
        punctuationList.put("c", "سى");
        punctuationList.put("d", "دى");
        punctuationList.put("e", "ئى");
        punctuationList.put("f", "ئەف");
        punctuationList.put("g", "جى");
        punctuationList.put("h", "ئېچ");
        punctuationList.put("i", "ئاي");
        punctuationList.put("j", "جېي");
        punctuationList.put("k", "كىي");
        punctuationList.put("l", "ئېل");
        punctuationList.put("m", "ئەم");
        punctuationList.put("n", "ئېن");
        punctuationList.put("o", "ئوۋ");
        punctuationList.put("p", "پى");
        punctuationList.put("q", "كيۇ");
        punctuationList.put("r", "ئار");
        punctuationList.put("s", "ئەس");
        punctuationList.put("t", "تى");
        punctuationList.put("u", "يۇۋ");
        punctuationList.put("v", "ۋى");
        punctuationList.put("w", "دابىليۇ");
        punctuationList.put("x", "ئەكس");
        punctuationList.put("y", "ۋاي");
        punctuationList.put("z", "زى");
    }
    private String findDate(String s) {
        // Accepts only yyyy-MM-dd with a valid day for the month, and February capped at 29. The
        // hyphens must be present, so bare digit runs are left for the later passes.
        List<String> dateList = regexPattern("[0-9]{4}-(((0[13578]|(10|12))-(0[1-9]|[1-2][0-9]|3[0-1]))|(02-(0[1-9]|[1-2][0-9]))|((0[469]|11)-(0[1-9]|[1-2][0-9]|30)))", s);
        for (String d : dateList) {
            String[] x = d.split("-");
            // Leading zeros vanish when parts are spelled: for "2023-05-17", "05" takes case 2,
            // where ten2str('0') is empty, then case 1 yields the word for 5.
            String xString = num2strIntegerPart(x[0]) + " ئىنچى يىلى ";
            xString += num2strIntegerPart(x[1]);
            xString += " ئىنچى ئ\u200dايىنىڭ ";
            xString += num2strIntegerPart(x[2]);
            xString += " ئىنچى كۈنى ";
            // A matched date holds only digits and hyphens, so as a pattern it matches itself
            // literally.
            s = s.replaceAll(d, xString);
        }
        return s;
    }
    private String findIP(String s) {
        // Each octet is limited to 0–255, and exactly four dot-separated octets are required.
        List<String> ipList = regexPattern("((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5])\\.){3}(1\\d\\d|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)", s);
        for (String ip : ipList) {
            String[] ipX = ip.split("\\.");
            String ipXString = "";
            for (String x : ipX) {
                ipXString += num2strIntegerPart(x);
                // The separator is added after every octet, the last included; removeUyghurSymbols
                // later turns these commas into spaces.
                ipXString += " ، ";
            }
            s = s.replaceAll(ip, ipXString);
        }
        return s;
    }
    private String findNumber(String s) {
        // Runs last in parse, so it only sees digits that the date, time and IP passes have not
        // already spelled out. The alternatives cover plain integers, decimals and colon-joined
        // digits.
        List<String> numList = regexPattern("([0-9]\\d*\\.?\\d*)|(0\\.\\d*[1-9])|([0-9]\\d*:?[0-9]\\d*)", s);
        for (String num : numList) {
            String numStringInteger = num2strIntegerPart(num);
            String numStringFloat = num2strFloatPart(num);
            String replacement = numStringInteger + " ";
            // The fraction is announced only when num2strFloatPart produced words; "5." has no
            // fractional digits, so it reads as the integer alone.
            if (!numStringFloat.trim().isEmpty()) {
                replacement += "پۈتۈن ";
                replacement += numStringFloat + " ";
            }
            // Pattern.quote is needed because a match can contain "." or ":", and an unquoted "."
            // would match any character.
            s = s.replaceAll(Pattern.quote(num), replacement);
        }
        return s;
    }
    private String findNumberWithComma(String s) {
        // Requires at least one comma group, so plain integers are left to findNumber. It runs
        // before the date and number passes so grouped digits are not split at the separators.
        List<String> numList = regexPattern("(\\d+[\\,\\،])+\\d+([0-9]\\d*\\.?\\d*)", s);
        for (String num : numList) {
            // Both the ASCII and the Arabic comma are stripped. For example, "1,234,567" becomes
            // "1234567", whose seven digits start num2strIntegerPart at the millions case.
            String plainNum = num.replaceAll(",", "").replaceAll("،","");
            String numStringInteger = num2strIntegerPart(plainNum);
            String numStringFloat = num2strFloatPart(plainNum);
            String replacement = numStringInteger + " ";
            if (!numStringFloat.trim().isEmpty()) {
                replacement += "پۈتۈن ";
                replacement += numStringFloat + " ";
            }
            s = s.replaceAll(num, replacement);
        }
        return s;
    }
    private String findTime(String s) {
        // Hours are limited to 0–23 and minutes or seconds to 0–59. This must run before
        // findNumber, whose colon alternative would otherwise consume the time as digits.
        List<String> timeList= regexPattern("(([0-1]?[0-9])|([2][0-3])):([0-5]?[0-9])(:([0-5]?[0-9]))?", s);
        for (String t : timeList) {
            String[] tX = t.split(":");
            String tString = num2strIntegerPart(tX[0]) + " دىن ";
            tString += num2strIntegerPart(tX[1]);
            tString += " مىنۇت ";
            // The seconds part appears only when the optional third group matched, giving three
            // pieces after the split.
            if (tX.length == 3) {
                tString += num2strIntegerPart(tX[2]);
                tString += " سىكۇنت ";
            }
            s = s.replaceAll(t, tString);
        }
        return s;
    }
    private String multiSpaceReplace(String s) {
        // Cleans up the double spaces left by the padded replacements in the earlier passes.
        return s.replaceAll("\\s+", " ");
    }
    // Spells the digits after the decimal point as a fraction of their place value
    private String num2strFloatPart(String s) {
        StringBuilder numString = new StringBuilder();
        int left = 1;
        int point = s.lastIndexOf(".");
        // A missing point (-1) or a leading point (0) gives no fractional words.
        if (point <= 0) {
            return "";
        }
        StringBuilder string = new StringBuilder(s.substring(point + 1));

        int lengthNum = string.length();
        // Only the first twelve fractional digits are spelled; any further digits are never read.
        int places = Math.min(lengthNum, 12);
        // The first case entered writes the denominator, such as "from a hundred" for two digits,
        // and then clears the flag so later fall-through cases write only the numerator digits.
        boolean willAddUyg = true;
        // Cases fall through deliberately, and each one consumes the leading digit. For example,
        // "3.25" enters case 2, writing the hundred denominator and twenty, then case 1 writes
        // five.
        switch (places) {
            case 12:
                numString.append("تىرىليوندىن").append(" ");
                String num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                string.deleteCharAt(0);
                willAddUyg = false;
            case 11:
                if (willAddUyg) {
                    numString.append("يۈز مىليارتدىن").append(" ");
                    willAddUyg = false;
                }
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                string.deleteCharAt(0);
            case 10:
                if (willAddUyg) {
                    numString.append("ئون مىليارتدىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                if (string.charAt(0) != '0') {
                    numString.append("مىليارت").append(" ");
                    // left marks whether a scale word may still be written for the next group;
                    // writing billions clears it, and the hundreds and tens cases below set it
                    // again.
                    left = 0;
                }
                string.deleteCharAt(0);

            case 9:
                if (willAddUyg) {
                    numString.append("مىليارتدىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                left = 1;
                string.deleteCharAt(0);
            case 8:
                if (willAddUyg) {
                    numString.append("يۈز مىليوندىن").append(" ");
                    willAddUyg = false;
                }
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 7:
                if (willAddUyg) {
                    numString.append("ئون مىليوندىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                // Unlike the integer part, the millions word here needs the units digit of that
                // group to be non-zero.
                if (left != 0 && string.charAt(0) != '0') {
                    numString.append("مىليون").append(" ");
                    left = 0;
                }
                string.deleteCharAt(0);

            case 6:
                if (willAddUyg) {
                    numString.append("مىليوندىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                left = 1;
                string.deleteCharAt(0);
            case 5:
                if (willAddUyg) {
                    numString.append("يۈز مىڭدىن").append(" ");
                    willAddUyg = false;
                }
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 4:
                if (willAddUyg) {
                    numString.append("ئون مىڭدىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                // Example: "0.12000" has five places, so it writes the hundred-thousand
                // denominator, then ten, then two with the thousand word. The three zeros write
                // nothing.
                if (left != 0 && string.charAt(0) != '0') {
                    numString.append("مىڭ").append(" ");
                }
                string.deleteCharAt(0);
            case 3:
                if (willAddUyg) {
                    numString.append("مىڭدىن").append(" ");
                    willAddUyg = false;
                }
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                string.deleteCharAt(0);
            case 2:
                if (willAddUyg) {
                    numString.append("يۈزدىن").append(" ");
                    willAddUyg = false;
                }
                numString.append(ten2str(string.charAt(0)));
                numString.append(" ");
                string.deleteCharAt(0);
            case 1:
                // With a single fractional digit the denominator is written here, and only when
                // that digit is non-zero.
                if (willAddUyg && string.charAt(0) != '0') {
                    numString.append("ئوندىن").append(" ");
                }
                // A zero digit is spoken only if nothing else was written: "3.0" yields the zero
                // word, so findNumber still adds the fraction marker.
                if (string.charAt(0) != '0' || numString.length() == 0) {
                    numString.append(oneNum2str(string.charAt(0)));
                }
            default:
                break;
        }

        return numString.toString().trim();
    }
    private String num2strIntegerPart(String s) {
        StringBuilder numString = new StringBuilder();
        int left = 1;
        int point = s.lastIndexOf(".");
        StringBuilder string;
        // With no point, or a point at index 0, the whole string is spelled.
        if (point < 1) {
            string = new StringBuilder(s);
        } else {
            string = new StringBuilder(s.substring(0, point));
        }
        int lengthNum = string.length();
        // Falls through from the highest place down, consuming one leading digit per case. Lengths
        // of 0 or over 12 hit default and return an empty string.
        switch (lengthNum) {
            case 12:
                String num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                string.deleteCharAt(0);
            case 11:
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                string.deleteCharAt(0);
            case 10:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ");
                }
                // The billions word is written for every input of 10 to 12 digits, even when its
                // own digits are zero.
                numString.append("مىليارت").append(" ");
                string.deleteCharAt(0);
                // left records whether the current three-digit group has a non-zero hundreds or
                // tens digit; the scale word for millions or thousands is written while it is 1 or
                // the units digit is not zero.
                left = 0;

            case 9:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 8:
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 7:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ");
                }

                // The initial left of 1 means a seven-digit input always gets the millions word.
                // For example, "1000000" gives one and millions; the zeros below write nothing and
                // case 1 stops, yielding "one million".
                if (left == 1 || string.charAt(0) != '0') {
                    numString.append("مىليون").append(" ");
                    left = 0;
                }
                string.deleteCharAt(0);

            case 6:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 5:
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                    left = 1;
                }
                string.deleteCharAt(0);
            case 4:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ");
                }

                // Works like the millions check: the thousand word is written if the hundreds or
                // tens of this group were non-zero or its units digit is non-zero.
                if (left == 1 || string.charAt(0) != '0') {
                    numString.append("مىڭ").append(" ");
                }
                string.deleteCharAt(0);

            case 3:
                num = oneNum2str(string.charAt(0));
                if (!num.isEmpty() && string.charAt(0) != '0') {
                    numString.append(num).append(" ").append("يۈز").append(" ");
                }
                string.deleteCharAt(0);
            case 2:
                num = ten2str(string.charAt(0));
                if (!num.isEmpty()) {
                    numString.append(num).append(" ");
                }
                string.deleteCharAt(0);
            case 1:

                // A units zero is dropped after other words, so "20" reads as twenty. A lone "0"
                // still reaches the zero word.
                if (string.charAt(0) == '0' && numString.length() > 0) {
                    break;
                }
                numString.append(oneNum2str(string.charAt(0)));
            default:
                break;
        }

        return numString.toString().trim();
    }
    private String punReplace(String s) {
        Set<String> punList = punctuationList.keySet();
        // Lowercasing first lets the lowercase letter keys also cover uppercase input.
        s = s.toLowerCase();
        for (String p: punList) {
            // Every key is applied as a regex over the whole string, in the map's iteration order.
            // Padding with spaces keeps the spoken words apart from neighbouring text.
            s = s.replaceAll(p, " " +punctuationList.get(p) +" ");
        }
        return s;
    }
    private List<String> regexPattern(String pattern, String s) {
        List<String> patternList= new ArrayList<>();
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(s);
        while (m.find()) {
            patternList.add(m.group(0));
        }

        // Matches are sorted longest first so a longer match is replaced before a shorter one that
        // is its substring. For example, "123" is replaced before "12" can split it.
        Collections.sort(patternList, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        return patternList;
    }
    private String tokenize(String s) {
        HashMap<String, String> tokens = new HashMap<>();
        // Finds runs of Uyghur letters, including the zero-width joiner. The map records runs
        // already padded so each distinct run is surrounded by spaces once.
        List<String> tokenList= regexPattern("[ئ\u200dچۋېرتيۇڭوپھسدائەىقكلزشغۈبنمژفگخجۆ]+", s);
        for (String token : tokenList) {
            if (!tokens.containsKey(token)) {
                s = s.replaceAll(token, " " + token + " ");
                tokens.put(token, "");
            }
        }
        return s;
    }
    public String parse(String text) {
        // Order matters: commas and hyphens must be read as number and date syntax before
        // removeUyghurSymbols blanks them. IPs must be spelled before findNumber can take "10.0"
        // as a decimal.
        text = punReplace(text);
        text = findNumberWithComma(text);
        text = findDate(text);
        text = findTime(text);
        text = findIP(text);
        text = findNumber(text);
        text = removeUyghurSymbols(text);
        text = multiSpaceReplace(text);
        return text;
    }
    public String removeUyghurSymbols(String s) {
        // The dot is escaped because replaceAll takes a regex. By this point the decimal points in
        // numbers have already been consumed, so only sentence dots remain.
        s = s.replaceAll("\\.", " ");
        s = s.replaceAll("،", " ");
        s = s.replaceAll("!", " ");
        s = s.replaceAll("؟", " ");
        s = s.replaceAll("»", " ");
        s = s.replaceAll("«", " ");
        s = s.replaceAll(":", " ");
        s = s.replaceAll("-", " ");
        s = s.replaceAll("…", " ");

        return s;
    }
    private String oneNum2str(char c) {
        String s = "";
        // Any non-digit yields an empty string. Callers also test for '0' themselves, so the zero
        // word is only written where they allow it.
        switch (c) {
            case '1':
                s = "بىر";
                break;
            case '2':
                s = "ئىككى";
                break;
            case '3':
                s = "ئۈچ";
                break;
            case '4':
                s = "تۆت";
                break;
            case '5':
                s = "بەش";
                break;
            case '6':
                s = "ئالتە";
                break;
            case '7':
                s = "يەتتە";
                break;
            case '8':
                s = "سەككىز";
                break;
            case '9':
                s = "توققۇز";
                break;
            case '0':
                s = "نۆل";
                break;
        }
        return s;
    }
    private String ten2str(char c) {
        String s = "";
        // There is no case for '0', so a zero tens digit yields an empty string; callers rely on
        // that to skip writing any tens word.
        switch (c) {
            case '1':
                s = "ئون";
                break;
            case '2':
                s = "يىگىرمە";
                break;
            case '3':
                s = "ئوتتۇز";
                break;
            case '4':
                s = "قىرىق";
                break;
            case '5':
                s = "ئەللىك";
                break;
            case '6':
                s = "ئاتمىش";
                break;
            case '7':
                s = "يەتمىش";
                break;
            case '8':
                s = "سەكسەن";
                break;
            case '9':
                s = "توقسان";
                break;
        }
        return s;
    }


}
