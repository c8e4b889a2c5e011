/*
 * Keeps one user's keyboard usage counters as twelve pairs: a count for the current day and a
 * running total for each kind of input. Each setDay* method adds its argument to both members of a
 * pair, so callers pass increments rather than new values. clearDayInputCount later zeroes only
 * the day side, and the totals keep growing across days. The constructor and clearDayInputCount
 * stamp updateTimeMillis, but the incrementers change neither the timestamp nor isSynced. toJson
 * and fromJson move the whole object through Gson, counters and management fields alike.
 */
package cn.vellavio.ime.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class UserInputStatisticBean implements Serializable {
    /**
     * Day counters start at 0. Each one rises only through its matching setDay* call and drops
     * back to 0 in clearDayInputCount.
     */
    public int dayWordInputCount; //今天在键盘上输入的单词数量
    public int dayEmojiInputCount; //今天在键盘上输入的符号数量
    public int dayVoiceInputCount; //今天在键盘上输入的语音数量
    public int daySentenceInputCount; //今天在键盘上输入的句子数量
    public int dayClipboardInputCount; //今天使用键盘剪切板来输入的次数
    public int dayDoutuSendCount; //今天使用键盘的斗图发送次数
    public int dayChatBubbleSendCount; //今天使用键盘的聊天气泡发送次数
    public int dayUseTranslateCount; //今天使用键盘翻译功能的次数
    public int dayUseFloatTranslateCount; //今天使用浮动翻译等功能的次数
    public int dayUseSkinCount; //今天启用超级键盘皮肤的次数
    public int dayUseText2MP3Count; //今天启用文字转语音改变了声音mp3的次数
    public int dayUseExtendsInputCount;//今天使用的扩展功能按键
    /**
     * Total counters start at 0 and grow by the same amount as their day partner on every setDay*
     * call. No method here resets them, and because they are ints they wrap negative past
     * Integer.MAX_VALUE.
     */
    public int totalWordInputCount; //截止目前在键盘上输入的单词数量
    public int totalEmojiInputCount; //截止目前在键盘上输入的符号数量
    public int totalVoiceInputCount; //截止目前在键盘上输入的语音数量
    public int totalSentenceInputCount; //截止目前在键盘上输入的句子数量
    public int totalClipboardInputCount; //截止目前使用键盘剪切板来输入的次数
    public int totalDoutuSendCount; //截止目前使用键盘的斗图发送次数
    public int totalChatBubbleSendCount; //截止目前使用键盘的聊天气泡发送次数
    public int totalUseTranslateCount; //截止今天使用键盘翻译功能的次数
    public int totalUseFloatTranslateCount; //截止目前使用浮动翻译等功能的次数
    public int totalUseSkinCount; //截止目前启用超级键盘皮肤的次数
    public int totalUseText2MP3Count; //截止今天启用文字转语音改变了声音mp3的次数
    /**
     * This is the total partner of dayUseExtendsInputCount. Its spelling carries over to its
     * getter and to the JSON key that Gson writes for it.
     */
    public int totalUseTExtendsInputCount;//截止目前使用的扩展功能按键

    //下面是几个管理属性
    public String userId;
    /**
     * The constructor sets this to false, and only setSynced changes it; the counter methods leave
     * it untouched.
     */
    public boolean isSynced;

    /**
     * This is a boxed Long, so it can be null on an object Gson builds from JSON that lacks this
     * key. The constructor, clearDayInputCount and updateTime all set it from
     * System.currentTimeMillis.
     */
    public Long updateTimeMillis; //更新时间

    /**
     * Counters begin at 0 from their field defaults; only identity, the sync flag and the
     * timestamp are set here.
     */
    public UserInputStatisticBean(String userId) {
        this.userId = userId;
        setSynced(false);
        updateTime();
    }

    public static String toJson(UserInputStatisticBean info) {
        // Serializes every public field, including userId, isSynced and updateTimeMillis, using a
        // new default Gson on each call. Field names become the JSON keys.
        return new Gson().toJson(info);
    }

    public static UserInputStatisticBean fromJson(String json) {
        // The class has no no-argument constructor, so Gson creates the instance without running
        // the constructor. Keys missing from the JSON therefore leave fields at 0, false or null
        // instead of the constructor's values.
        return new Gson().fromJson(json, new TypeToken<UserInputStatisticBean>() {
        }.getType());
    }

    //隔天使用户输入统计数据清零
    public void clearDayInputCount() {
        // Only the day side is zeroed. For example, with dayWordInputCount at 8 and
        // totalWordInputCount at 43, afterwards they read 0 and 43.
        dayWordInputCount = 0; //今天在键盘上输入的单词数量
        dayEmojiInputCount = 0; //今天在键盘上输入的符号数量
        dayVoiceInputCount = 0; //今天在键盘上输入的语音数量
        daySentenceInputCount = 0; //今天在键盘上输入的句子数量
        dayClipboardInputCount = 0; //今天使用键盘剪切板来输入的次数
        dayDoutuSendCount = 0; //今天使用键盘的斗图发送次数
        dayChatBubbleSendCount = 0;
        dayUseTranslateCount = 0; //今天使用键盘翻译功能的次数
        dayUseFloatTranslateCount = 0; //今天使用浮动翻译等功能的次数
        dayUseSkinCount = 0; //今天启用超级键盘皮肤的次数
        dayUseText2MP3Count = 0;
        dayUseExtendsInputCount = 0;
        // Stamps the reset time but leaves isSynced as it was.
        updateTime();
    }

    public int getDayChatBubbleSendCount() {
        return dayChatBubbleSendCount;
    }

    public int getDayClipboardInputCount() {
        return dayClipboardInputCount;
    }

    public int getDayDoutuSendCount() {
        return dayDoutuSendCount;
    }

    public int getDayEmojiInputCount() {
        return dayEmojiInputCount;
    }

    public int getDaySentenceInputCount() {
        return daySentenceInputCount;
    }

    /**
     * Adds all twelve day counters with int arithmetic. For example, 5 words, 2 emoji and 1 voice
     * input, with the rest at 0, give 8.
     */
    public int getDayTotalCount() {
        return getDayWordInputCount()
                + getDayEmojiInputCount()
                + getDayVoiceInputCount()
                + getDaySentenceInputCount()
                + getDayClipboardInputCount()
                + getDayDoutuSendCount()
                + getDayChatBubbleSendCount()
                + getDayUseTranslateCount()
                + getDayUseFloatTranslateCount()
                + getDayUseSkinCount()
                + getDayUseText2MP3Count()
                + getDayUseExtendsInputCount();
    }

    public int getDayUseExtendsInputCount() {
        return dayUseExtendsInputCount;
    }

    public int getDayUseFloatTranslateCount() {
        return dayUseFloatTranslateCount;
    }

    public int getDayUseSkinCount() {
        return dayUseSkinCount;
    }

    public int getDayUseText2MP3Count() {
        return dayUseText2MP3Count;
    }

    public int getDayUseTranslateCount() {
        return dayUseTranslateCount;
    }

    public int getDayVoiceInputCount() {
        return dayVoiceInputCount;
    }

    public int getDayWordInputCount() {
        return dayWordInputCount;
    }

    public int getTotalChatBubbleSendCount() {
        return totalChatBubbleSendCount;
    }

    public int getTotalClipboardInputCount() {
        return totalClipboardInputCount;
    }

    /**
     * Computes the same sum over the twelve total counters, including the TExtends one; a sum past
     * Integer.MAX_VALUE wraps negative.
     */
    public int getTotalCount() {
        return getTotalWordInputCount()
                + getTotalEmojiInputCount()
                + getTotalVoiceInputCount()
                + getTotalSentenceInputCount()
                + getTotalClipboardInputCount()
                + getTotalDoutuSendCount()
                + getTotalChatBubbleSendCount()
                + getTotalUseTranslateCount()
                + getTotalUseFloatTranslateCount()
                + getTotalUseSkinCount()
                + getTotalUseText2MP3Count()
                + getTotalUseTExtendsInputCount();
    }

    public int getTotalDoutuSendCount() {
        return totalDoutuSendCount;
    }

    public int getTotalEmojiInputCount() {
        return totalEmojiInputCount;
    }

    public int getTotalSentenceInputCount() {
        return totalSentenceInputCount;
    }

    public int getTotalUseFloatTranslateCount() {
        return totalUseFloatTranslateCount;
    }

    public int getTotalUseSkinCount() {
        return totalUseSkinCount;
    }

    public int getTotalUseTExtendsInputCount() {
        return totalUseTExtendsInputCount;
    }

    public int getTotalUseText2MP3Count() {
        return totalUseText2MP3Count;
    }

    public int getTotalUseTranslateCount() {
        return totalUseTranslateCount;
    }

    public int getTotalVoiceInputCount() {
        return totalVoiceInputCount;
    }

    public int getTotalWordInputCount() {
        return totalWordInputCount;
    }

    public Long getUpdateTimeMillis() {
        return updateTimeMillis;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setDayChatBubbleSendCount(int dayChatBubbleSendCount) {
        // Despite the set prefix, this method adds. Day 5, total 40 and an argument of 3 give day
        // 8 and total 43, and a negative argument lowers both.
        this.dayChatBubbleSendCount += dayChatBubbleSendCount;
        this.totalChatBubbleSendCount += dayChatBubbleSendCount;
    }

    public void setDayClipboardInputCount(int dayClipboardInputCount) {
        this.dayClipboardInputCount += dayClipboardInputCount;
        this.totalClipboardInputCount += dayClipboardInputCount;
    }

    public void setDayDoutuSendCount(int dayDoutuSendCount) {
        this.dayDoutuSendCount += dayDoutuSendCount;
        this.totalDoutuSendCount += dayDoutuSendCount;
    }

    public void setDayEmojiInputCount(int dayEmojiInputCount) {
        this.dayEmojiInputCount += dayEmojiInputCount;
        this.totalEmojiInputCount += dayEmojiInputCount;
    }

    public void setDaySentenceInputCount(int daySentenceInputCount) {
        this.daySentenceInputCount += daySentenceInputCount;
        this.totalSentenceInputCount += daySentenceInputCount;
    }

    public void setDayUseExtendsInputCount(int dayUseExtendsInputCount) {
        this.dayUseExtendsInputCount += dayUseExtendsInputCount;
        // The total side of this pair is totalUseTExtendsInputCount, even though its spelling
        // differs from the day field.
        this.totalUseTExtendsInputCount += dayUseExtendsInputCount;
    }

    public void setDayUseFloatTranslateCount(int dayUseFloatTranslateCount) {
        this.dayUseFloatTranslateCount += dayUseFloatTranslateCount;
        this.totalUseFloatTranslateCount += dayUseFloatTranslateCount;
    }

    public void setDayUseSkinCount(int dayUseSkinCount) {
        this.dayUseSkinCount += dayUseSkinCount;
        this.totalUseSkinCount += dayUseSkinCount;
    }

    public void setDayUseText2MP3Count(int dayUseText2MP3Count) {
        this.dayUseText2MP3Count += dayUseText2MP3Count;
        this.totalUseText2MP3Count += dayUseText2MP3Count;
    }

    public void setDayUseTranslateCount(int dayUseTranslateCount) {
        this.dayUseTranslateCount += dayUseTranslateCount;
        this.totalUseTranslateCount += dayUseTranslateCount;
    }

    public void setDayVoiceInputCount(int dayVoiceInputCount) {
        this.dayVoiceInputCount += dayVoiceInputCount;
        this.totalVoiceInputCount += dayVoiceInputCount;
    }

    public void setDayWordInputCount(int dayWordInputCount) {
        this.dayWordInputCount += dayWordInputCount;
        this.totalWordInputCount += dayWordInputCount;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }

    public void updateTime() {
        // Stores the current wall-clock time in milliseconds since the epoch; isSynced is not
        // touched.
        updateTimeMillis = System.currentTimeMillis();
    }
}
