/*
 * Keeps one statistics bean as JSON text in private shared preferences. Each update reads the
 * bean, raises the day and total counters that match a feature name, and writes it back. Nothing
 * is cached between calls, so each update starts from the stored copy, and apply() writes it
 * asynchronously. The static track entry point and callers of the shared instance both end in the
 * same update.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.vellavio.ime.bean.UserInputStatisticBean;
import cn.vellavio.ime.common.Constants;

/** The user's input statistics: how often each keyboard feature was used, today and in total, kept on the device. */
public final class Analytics {
    private static final String PREFS = "input_statistic";
    private static final String KEY_STATISTIC = "statistic";
    private static final Analytics sInstance = new Analytics();

    public static Analytics getInstance() {
        return sInstance;
    }

    /** Text that went into an editor from a feature ("voice", "translate"), in a language. */
    public static void track(String text, String type, String language) {
        // Only the type counts: text and language are not used, and each call adds one use.
        sInstance.logEvent(1, type);
    }

    private SharedPreferences prefs() {
        return AppState.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public UserInputStatisticBean getStatistic() {
        String json = prefs().getString(KEY_STATISTIC, null);
        // With nothing stored yet, a fresh bean for the current user's id is returned without
        // being saved.
        return json == null ? new UserInputStatisticBean(Constants.user.getUserId()) : UserInputStatisticBean.fromJson(json);
    }

    /** Counts uses of a feature, by its name. */
    public void logEvent(int count, String type) {
        UserInputStatisticBean bean = getStatistic();
        // Each known name raises its day and total counters by the same count; with day 3 and
        // total 10 for "emoji", logEvent(2, "emoji") leaves 5 and 12.
        switch (type) {
            case "voice":
                bean.dayVoiceInputCount += count;
                bean.totalVoiceInputCount += count;
                break;
            case "translate":
                bean.dayUseTranslateCount += count;
                bean.totalUseTranslateCount += count;
                break;
            case "skin":
                bean.dayUseSkinCount += count;
                bean.totalUseSkinCount += count;
                break;
            case "text2mp3":
                bean.dayUseText2MP3Count += count;
                bean.totalUseText2MP3Count += count;
                break;
            case "extends_input":
                bean.dayUseExtendsInputCount += count;
                bean.totalUseTExtendsInputCount += count;
                break;
            case "doutu":
                bean.dayDoutuSendCount += count;
                bean.totalDoutuSendCount += count;
                break;
            case "chat_bubble":
                bean.dayChatBubbleSendCount += count;
                bean.totalChatBubbleSendCount += count;
                break;
            case "word":
                bean.dayWordInputCount += count;
                bean.totalWordInputCount += count;
                break;
            case "emoji":
                bean.dayEmojiInputCount += count;
                bean.totalEmojiInputCount += count;
                break;
            case "sentence":
                bean.daySentenceInputCount += count;
                bean.totalSentenceInputCount += count;
                break;
            case "clipboard":
                bean.dayClipboardInputCount += count;
                bean.totalClipboardInputCount += count;
                break;
            case "float_translate":
                bean.dayUseFloatTranslateCount += count;
                bean.totalUseFloatTranslateCount += count;
                break;
            default:
                // An unknown name returns before the write, so the stored statistics are left as
                // they were.
                return;
        }
        prefs().edit().putString(KEY_STATISTIC, UserInputStatisticBean.toJson(bean)).apply();
    }
}
