package cn.vellavio.ime.personalization;

import android.content.Context;

import java.io.File;

/** The dictionaries learnt from what the user typed. */
public final class PersonalizationHelper {
    /** Files of learnt words start with this name. */
    public static final String USER_HISTORY_PREFIX = "UserHistoryDictionary";

    private PersonalizationHelper() {
    }

    /** Forgets all learnt words, when the user turns personalized suggestions off. */
    public static void removeAllUserHistoryDictionaries(Context context) {
        File[] files = context.getFilesDir().listFiles((dir, name) -> name.startsWith(USER_HISTORY_PREFIX));
        for (File file : files == null ? new File[0] : files) {
            file.delete();
        }
    }
}
