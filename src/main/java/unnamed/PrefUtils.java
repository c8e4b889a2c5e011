/*
 * Reads and writes typed settings in a SharedPreferences that the caller passes in, and each
 * setter saves its change asynchronously through apply(). Getters supply a fixed default when a
 * key is absent. Each skin's settings are cached as one JSON string under a prefixed key. Chat
 * bubbles are stored as Gson JSON: a recent list and the selected bubble, which are always
 * rewritten together. Replace-text pairs live in their own preferences file and are read back as
 * strings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.vellavio.ime.bean.ChatBubbleDataBean;
import cn.vellavio.ime.bean.ExperienceMode;

/** The app's and the keyboard's settings, each under one key in the given preferences. */
public final class PrefUtils {
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_EXPERIENCE_MODE = "experience_mode";
    public static final String KEY_SKIN_ID = "skin_id";
    public static final String KEY_SKIN_NAME = "skin_name";
    public static final String KEY_SKIN_FILE_NAME = "skin_file_name";
    public static final String KEY_SKIN_ENABLED = "skin_enabled";
    public static final String KEY_SKIN_APPLIED = "skin_applied";
    /** Prefix of the cached settings of each skin, by its id. */
    public static final String KEY_SKIN_JSON = "skin_json_";
    public static final String KEY_NIGHT_MODE = "night_mode";
    public static final String KEY_PINYIN = "pinyin_enabled";
    public static final String KEY_HAMZA = "hamza_enabled";
    public static final String KEY_SUGGESTION = "suggestion_enabled";
    public static final String KEY_DOUTU_SUGGEST = "doutu_suggest_enabled";
    public static final String KEY_REPLACE_TEXT = "replace_text_enabled";
    /**
     * These key strings differ from the constant names, and values already stored sit under them,
     * so changing a string loses the saved value.
     */
    public static final String KEY_UYGHUR_KEYBOARD = "first_pref";
    public static final String KEY_CHINESE_KEYBOARD = "second_pref";
    public static final String KEY_DEFAULT_LAYOUT = "default_layout_index";
    public static final String KEY_DEFAULT_MODE = "default_mode_index";
    public static final String KEY_RECENT_EMOJI = "recent_emoji";
    public static final String KEY_BUBBLE_LIST = "bubble_list";
    public static final String KEY_SELECTED_BUBBLE = "selected_bubble";
    public static final String KEY_WECHAT_MODE = "wechat_mode";
    public static final String KEY_FONT_FILE = "font_file_name";
    public static final String KEY_VIBRATION_DURATION = "pref_vibration_duration_settings";
    public static final String KEY_KEYPRESS_VOLUME = "pref_keypress_sound_volume";
    public static final String KEY_PREVIEW_DISMISS_DELAY = "pref_key_preview_popup_dismiss_delay";
    /** Preferences file of the replace-text code -> text pairs. */
    public static final String REPLACE_TEXT_PREFS = "zh_replace_text";
    /** How many recently used chat bubbles are kept. */
    public static final int MAX_RECENT_BUBBLES = 20;

    /**
     * One shared Gson instance serializes both the bubble list and the selected bubble.
     */
    private static final Gson GSON = new Gson();

    private PrefUtils() {
    }

    // ---- language and experience mode

    public static String getLanguage(SharedPreferences prefs) {
        // Without a saved language, Uyghur's code is returned.
        return prefs.getString(KEY_LANGUAGE, Language.UYGHUR.getCode());
    }

    public static void setLanguage(SharedPreferences prefs, String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public static void saveExperienceMode(SharedPreferences prefs, ExperienceMode mode) {
        // The mode is stored by its ordinal, so reordering ExperienceMode's constants changes what
        // saved values mean.
        prefs.edit().putInt(KEY_EXPERIENCE_MODE, mode.ordinal()).apply();
    }

    public static ExperienceMode getExperienceMode(SharedPreferences prefs) {
        // Without a saved value, Full's ordinal is used, and ExperienceMode.getMode turns the
        // stored int back into a mode.
        return ExperienceMode.getMode(prefs.getInt(KEY_EXPERIENCE_MODE, ExperienceMode.Full.ordinal()));
    }

    // ---- skins: the selected skin is the folder .skins/<skin id>/ and a file in it

    public static String getSkinId(SharedPreferences prefs) {
        // With no saved id, the skin id is "default".
        return prefs.getString(KEY_SKIN_ID, "default");
    }

    public static void setSkinId(SharedPreferences prefs, String skinId) {
        prefs.edit().putString(KEY_SKIN_ID, skinId).apply();
    }

    public static void setSkinName(SharedPreferences prefs, String name) {
        prefs.edit().putString(KEY_SKIN_NAME, name).apply();
    }

    public static String getSkinFileName(SharedPreferences prefs) {
        // With no saved skin file, this returns an empty string.
        return prefs.getString(KEY_SKIN_FILE_NAME, "");
    }

    public static void setSkinFileName(SharedPreferences prefs, String fileName) {
        prefs.edit().putString(KEY_SKIN_FILE_NAME, fileName).apply();
    }

    public static void setSkinEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_SKIN_ENABLED, enabled).apply();
    }

    public static void setUseDefaultSkin(SharedPreferences prefs, boolean useDefault) {
        // The inverse of setSkinEnabled: passing true for the default skin stores skin_enabled as
        // false.
        setSkinEnabled(prefs, !useDefault);
    }

    public static void setSkinApplied(SharedPreferences prefs, boolean applied) {
        prefs.edit().putBoolean(KEY_SKIN_APPLIED, applied).apply();
    }

    /** The cached settings of a skin, as JSON, or null. */
    public static String getSkinJson(SharedPreferences prefs, String skinId) {
        // The key is the prefix followed by the id, so skin id 7 is read from skin_json_7.
        return prefs.getString(KEY_SKIN_JSON + skinId, null);
    }

    public static void saveSkinJson(SharedPreferences prefs, String json, String skinId) {
        prefs.edit().putString(KEY_SKIN_JSON + skinId, json).apply();
    }

    /** Forgets the cached settings of a skin that was deleted. */
    public static void removeSkinId(SharedPreferences prefs, String skinId) {
        // Removes only that skin's JSON entry; the selected skin id, name and file name are left
        // as they are.
        prefs.edit().remove(KEY_SKIN_JSON + skinId).apply();
    }

    // ---- keyboard

    public static boolean isNightMode(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_NIGHT_MODE, false);
    }

    public static void setNightMode(SharedPreferences prefs, boolean night) {
        prefs.edit().putBoolean(KEY_NIGHT_MODE, night).apply();
    }

    /** The menu's pinyin item: Chinese candidates in the pinyin typeface. */
    public static boolean isPinyinFontEnabled(SharedPreferences prefs) {
        // Shares the pinyin_enabled key with isPinyinEnabled, so the font item and the pinyin
        // toggle always report the same value.
        return isPinyinEnabled(prefs);
    }

    public static boolean isPinyinEnabled(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_PINYIN, false);
    }

    public static boolean isHamzaEnabled(SharedPreferences prefs) {
        // Hamza defaults to on, while pinyin defaults to off.
        return prefs.getBoolean(KEY_HAMZA, true);
    }

    public static void setPinyinEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_PINYIN, enabled).apply();
    }

    public static void setHamzaEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_HAMZA, enabled).apply();
    }

    public static void setSuggestionEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_SUGGESTION, enabled).apply();
    }

    public static boolean isSuggestionEnabled(SharedPreferences prefs) {
        // Suggestions are on until they are turned off.
        return prefs.getBoolean(KEY_SUGGESTION, true);
    }

    /** Emoji suggestions: the doutu strip, its check box, the menu's item and the close-confirm panel. */
    public static boolean isDoutuSuggestEnabled(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_DOUTU_SUGGEST, true);
    }

    public static void setDoutuSuggestEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_DOUTU_SUGGEST, enabled).apply();
    }

    public static boolean isWechatMode(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_WECHAT_MODE, false);
    }

    public static void setWechatMode(SharedPreferences prefs, boolean on) {
        prefs.edit().putBoolean(KEY_WECHAT_MODE, on).apply();
    }

    /** The Uyghur keyboard's layout code: 1 the 26-key, 2 the 32-key keyboard. */
    public static int getUyghurKeyboardType(SharedPreferences prefs, Resources resources) {
        // Returns 1 when nothing was saved; putFirstPref writes this key.
        return prefs.getInt(KEY_UYGHUR_KEYBOARD, 1);
    }

    /** The Chinese keyboard's layout code: 1 the full, 3 the 9-key keyboard. */
    public static int getChineseKeyboardType(SharedPreferences prefs, Resources resources) {
        // Returns 1 when nothing was saved; putSecondPref writes this key.
        return prefs.getInt(KEY_CHINESE_KEYBOARD, 1);
    }

    public static void putFirstPref(SharedPreferences prefs, int value) {
        prefs.edit().putInt(KEY_UYGHUR_KEYBOARD, value).apply();
    }

    public static void putSecondPref(SharedPreferences prefs, int value) {
        prefs.edit().putInt(KEY_CHINESE_KEYBOARD, value).apply();
    }

    public static void setDefaultLayoutIndex(SharedPreferences prefs, int index) {
        prefs.edit().putInt(KEY_DEFAULT_LAYOUT, index).apply();
    }

    public static void setDefaultModeIndex(SharedPreferences prefs, int index) {
        prefs.edit().putInt(KEY_DEFAULT_MODE, index).apply();
    }

    public static String getFontFileName(SharedPreferences prefs, Resources resources) {
        // With no font chosen, this returns an empty string.
        return prefs.getString(KEY_FONT_FILE, "");
    }

    public static void setRecentEmoji(SharedPreferences prefs, String name) {
        prefs.edit().putString(KEY_RECENT_EMOJI, name).apply();
    }

    // ---- chat bubbles: the recent ones, newest first, and the selected one

    public static List<ChatBubbleDataBean> getBubbleList(SharedPreferences prefs) {
        // A missing key hands null to Gson, which returns null for null input; that case is turned
        // into an empty list below.
        List<ChatBubbleDataBean> list = GSON.fromJson(prefs.getString(KEY_BUBBLE_LIST, null),
                new TypeToken<List<ChatBubbleDataBean>>() {
                }.getType());
        // The caller gets a mutable list, which setSelectedBubble edits in place.
        return list == null ? new ArrayList<>() : list;
    }

    public static void setSelectedBubble(SharedPreferences prefs, ChatBubbleDataBean bubble) {
        // Moves the bubble to the front of the recent list and makes it the selected one.
        List<ChatBubbleDataBean> recent = getBubbleList(prefs);
        String json = GSON.toJson(bubble);
        // Duplicates are matched by their JSON text, so an earlier copy with identical fields is
        // dropped and the bubble appears only once.
        recent.removeIf(b -> GSON.toJson(b).equals(json));
        recent.add(0, bubble);
        // Removes the oldest entries from the end down to MAX_RECENT_BUBBLES. For example, 20
        // stored plus a new one gives 21, and the last is removed.
        while (recent.size() > MAX_RECENT_BUBBLES) {
            recent.remove(recent.size() - 1);
        }
        // Both keys go through one editor, so the selection and the recent list are applied
        // together.
        prefs.edit().putString(KEY_SELECTED_BUBBLE, json).putString(KEY_BUBBLE_LIST, GSON.toJson(recent)).apply();
    }

    /** The selected chat bubble, whose picture is the compose bar's background, or null. */
    public static ChatBubbleDataBean getBackgroundBean(SharedPreferences prefs) {
        // Returns null when no bubble was ever selected, because Gson returns null for a null
        // string.
        return GSON.fromJson(prefs.getString(KEY_SELECTED_BUBBLE, null), ChatBubbleDataBean.class);
    }

    // ---- replace text: code -> text pairs in their own preferences file

    public static boolean isReplaceTextEnabled(SharedPreferences prefs) {
        return prefs.getBoolean(KEY_REPLACE_TEXT, false);
    }

    public static void setReplaceTextEnabled(SharedPreferences prefs, boolean enabled) {
        prefs.edit().putBoolean(KEY_REPLACE_TEXT, enabled).apply();
    }

    public static void saveReplacePair(SharedPreferences replacePrefs, String code, String text) {
        // The code is the key in the file passed in, so saving a code that already exists
        // overwrites its text.
        replacePrefs.edit().putString(code, text).apply();
    }

    public static HashMap<String, String> loadReplacePairs(Context context) {
        HashMap<String, String> pairs = new HashMap<>();
        // Reads every entry of the replace-text file; String.valueOf turns any value that is not a
        // string into text.
        for (Map.Entry<String, ?> e : context.getSharedPreferences(REPLACE_TEXT_PREFS, Context.MODE_PRIVATE).getAll().entrySet()) {
            pairs.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return pairs;
    }

    /** The user's own code -> phrase entries: the replace-text pairs. */
    public static HashMap<String, ?> getUserCodeMap(Context context) {
        // Returns the same map that loadReplacePairs builds.
        return loadReplacePairs(context);
    }

    public static boolean isEnabled(Boolean setting) {
        // A null Boolean counts as off.
        return setting != null && setting;
    }

    // ---- summaries of the key feedback settings

    public static String vibrationDurationSummary(SharedPreferences prefs, Resources resources) {
        // -1 marks an unset duration and is shown as "Default"; otherwise a value of 30 is shown
        // as "30 ms".
        int ms = prefs.getInt(KEY_VIBRATION_DURATION, -1);
        return ms < 0 ? "Default" : ms + " ms";
    }

    public static String keypressVolumeSummary(SharedPreferences prefs, Resources resources) {
        float volume = prefs.getFloat(KEY_KEYPRESS_VOLUME, -1f);
        // The volume is stored as a fraction. For example, 0.25 rounds to "25%", and any negative
        // value is shown as "Default".
        return volume < 0 ? "Default" : Math.round(volume * 100) + "%";
    }

    public static String previewDismissDelaySummary(SharedPreferences prefs, Resources resources) {
        // The delay is stored as a string; when unset, the summary reads "100 ms".
        return prefs.getString(KEY_PREVIEW_DISMISS_DELAY, "100") + " ms";
    }

    public static boolean isPopupSupported(Resources resources) {
        return true;
    }
}
