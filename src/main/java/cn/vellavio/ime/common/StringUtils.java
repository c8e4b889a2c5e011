package cn.vellavio.ime.common;

import java.util.List;
import java.util.regex.Pattern;

import cn.vellavio.ime.utils.ShowToast;

public final class StringUtils {
    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** True when the text is usable: not null and not empty. */
    public static boolean checkNull(String text) {
        return !isEmpty(text);
    }

    public static String join(String separator, List<String> parts) {
        return String.join(separator, parts);
    }

    /** A phone number with its middle four digits hidden: 138****1234. */
    public static String encodePhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** Whether the phone number is valid; with showError, an invalid one is also told. */
    public static boolean checkPhone(boolean showError, String phone) {
        boolean valid = phone != null && PHONE.matcher(phone.trim()).matches();
        if (!valid && showError) {
            ShowToast.error(isEmpty(phone) ? "请输入手机号" : "手机号格式不正确");
        }
        return valid;
    }
}
