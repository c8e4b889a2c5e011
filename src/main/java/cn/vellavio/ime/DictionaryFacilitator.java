/*
 * Holds the suggestion words for one locale in two frequency maps and answers prefix lookups from
 * them. resetDictionaries is the entry point: it first saves the current user words, then reloads
 * the main map from the assets when the locale changes or a reload is forced, and then rereads the
 * user words from their file. Typed words enter the user map through addToUserHistory and are
 * written back in onFinishInput. getSuggestions ranks both maps together. Every load runs
 * synchronously on the calling thread.
 */
package cn.vellavio.ime;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import cn.vellavio.ime.personalization.PersonalizationHelper;

/**
 * The words suggestions come from, for one language: the main dictionary of the language (the
 * asset dicts/<language>.txt, one "word frequency" per line) and, when the user allows it, the
 * words the user typed (kept in a file of its own).
 */
public class DictionaryFacilitator {

    /** Told whether a main dictionary could be loaded for the language. */
    public interface DictionaryInitializationListener {
        void onUpdateMainDictionaryAvailability(boolean isMainDictionaryAvailable);
    }

    /**
     * Null until the first reset and again after closeDictionaries. The user-history file name is
     * built from it, so it must be set before that file is read or written.
     */
    private Locale locale;
    private String account;
    private boolean usePersonalizedDicts;
    private final Map<String, Integer> mainDictionary = new HashMap<>();
    private final Map<String, Integer> userHistory = new HashMap<>();

    public void resetDictionaries(Context context, Locale newLocale, boolean useContactsDict, boolean usePersonalizedDicts,
                                  boolean forceReloadMainDictionary, String account, String dictNamePrefix,
                                  DictionaryInitializationListener listener) {
        // Runs before the fields change, so the user words are saved under the old locale and the
        // old personalization choice, not the new ones.
        onFinishInput(context);
        boolean localeChanged = !newLocale.equals(locale);
        this.usePersonalizedDicts = usePersonalizedDicts;
        this.account = account;
        // The main map is kept across resets of the same locale unless a reload is forced.
        // useContactsDict and dictNamePrefix do not affect what is loaded.
        if (localeChanged || forceReloadMainDictionary) {
            locale = newLocale;
            mainDictionary.clear();
            load(context, newLocale);
        }
        // User words are rebuilt from the current locale's file, which holds what onFinishInput
        // saved just above when personalization was on.
        userHistory.clear();
        if (usePersonalizedDicts) {
            readUserHistory(context);
        }
        if (listener != null) {
            listener.onUpdateMainDictionaryAvailability(hasAtLeastOneInitializedMainDictionary());
        }
    }

    private void load(Context context, Locale newLocale) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("dicts/" + newLocale.getLanguage() + ".txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is split on runs of whitespace: "hello 120" stores 120, a lone "hello"
                // stores 1, and any extra columns are ignored.
                String[] parts = line.trim().split("\\s+");
                if (parts.length >= 1 && !parts[0].isEmpty()) {
                    mainDictionary.put(parts[0], parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
                }
            }
        } catch (IOException | NumberFormatException e) {
            // One malformed count or a missing asset empties the whole map, so the listener then
            // reports that no main dictionary is available.
            mainDictionary.clear();
        }
    }

    private File userHistoryFile(Context context) {
        // For language "en" this is the prefix followed by ".en.txt" in the app's files directory.
        // Only the language picks the file, not the country.
        return new File(context.getFilesDir(), PersonalizationHelper.USER_HISTORY_PREFIX + "." + locale.getLanguage() + ".txt");
    }

    private void readUserHistory(Context context) {
        File file = userHistoryFile(context);
        if (!file.exists()) {
            return;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String[] parts = line.split("\t");
                // Only lines made of a word, a tab and a count are taken, and a non-numeric count
                // clears every user word read so far.
                if (parts.length == 2) {
                    userHistory.put(parts[0], Integer.parseInt(parts[1]));
                }
            }
        } catch (IOException | NumberFormatException e) {
            userHistory.clear();
        }
    }

    /** Remembers a word the user typed, when personalized dictionaries are on. */
    public void addToUserHistory(String word) {
        if (usePersonalizedDicts && word != null && !word.isEmpty()) {
            userHistory.merge(word, 1, Integer::sum);
        }
    }

    /** The words starting with the typed letters, most used first; the user's words before the main dictionary's. */
    public List<String> getSuggestions(String typed, int max) {
        List<Map.Entry<String, Integer>> candidates = new ArrayList<>();
        // User words are scanned first and get 1,000,000 added to their count, so any user word
        // outranks main words of lower frequency.
        for (Map<String, Integer> dictionary : List.of(userHistory, mainDictionary)) {
            for (Map.Entry<String, Integer> entry : dictionary.entrySet()) {
                if (entry.getKey().startsWith(typed) && !entry.getKey().equals(typed)) {
                    // For typed "ca", a user "cat" counted 3 scores 1,000,003 and a main "car" at
                    // 500 scores 500, so "cat" comes first. The typed text itself is left out, and
                    // an empty prefix matches every word.
                    int score = entry.getValue() + (dictionary == userHistory ? 1_000_000 : 0);
                    candidates.add(Map.entry(entry.getKey(), score));
                }
            }
        }
        candidates.sort((a, b) -> b.getValue() - a.getValue());
        List<String> words = new ArrayList<>();
        for (Map.Entry<String, Integer> candidate : candidates) {
            if (words.size() == max) {
                break;
            }
            // A word found in both maps appears once, at the rank of its higher score. A max of 0
            // returns an empty list.
            if (!words.contains(candidate.getKey())) {
                words.add(candidate.getKey());
            }
        }
        return words;
    }

    public Locale getLocale() {
        return locale;
    }

    public boolean isForLocale(Locale other) {
        return Objects.equals(locale, other);
    }

    public boolean isForAccount(String other) {
        return Objects.equals(account, other);
    }

    public boolean isActive() {
        return locale != null;
    }

    public boolean hasAtLeastOneInitializedMainDictionary() {
        return !mainDictionary.isEmpty();
    }

    public void onStartInput() {
    }

    /** Writes the user's words down at the end of each input. */
    public void onFinishInput(Context context) {
        if (!usePersonalizedDicts || locale == null) {
            return;
        }
        // The file is truncated and rewritten with every entry each time, in word-tab-count lines
        // that readUserHistory reads back.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(userHistoryFile(context)), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, Integer> entry : userHistory.entrySet()) {
                writer.write(entry.getKey() + "\t" + entry.getValue() + "\n");
            }
        } catch (IOException e) {
            // the words stay in memory for this session
        }
    }

    public void clearUserHistoryDictionary(Context context) {
        userHistory.clear();
        if (locale != null) {
            userHistoryFile(context).delete();
        }
    }

    /** Loading is synchronous here, so there is nothing to wait for. */
    public void waitForLoadingDictionariesForTesting(long timeout, TimeUnit unit) {
    }

    public void closeDictionaries() {
        mainDictionary.clear();
        userHistory.clear();
        locale = null;
    }

    public void dumpDictionaryForDebug(String dictName) {
        android.util.Log.d("DictionaryFacilitator", dictName + ": " + ("user".equals(dictName) ? userHistory : mainDictionary.size() + " words"));
    }

    public String dump(Context context) {
        return "locale=" + locale + " main=" + mainDictionary.size() + " user=" + userHistory.size();
    }
}
