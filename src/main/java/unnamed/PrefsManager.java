/*
 * A singleton that opens SharedPreferences files through a Context, which init() takes from
 * AppState. Each file is wrapped in a Store that exposes the preferences and a new editor. Before
 * init() runs, the context is fetched from AppState on each use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Opens the app's preference files: the default one, or one named by {@link AppConfig.AppConfigKeys}. */
public class PrefsManager {

    private static final PrefsManager INSTANCE = new PrefsManager();
    private Context context;

    public static PrefsManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        context = AppState.getContext();
    }

    public Store getStore() {
        return new Store(PreferenceManager.getDefaultSharedPreferences(context()));
    }

    public Store getStore(AppConfig.AppConfigKeys file) {
        // The enum constant's name becomes the file name, opened in private mode, so renaming a
        // constant points to a different file.
        return new Store(context().getSharedPreferences(file.name(), Context.MODE_PRIVATE));
    }

    private Context context() {
        return context != null ? context : AppState.getContext();
    }

    /** One preference file. */
    public static class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public SharedPreferences getPreferences() {
            return preferences;
        }

        public SharedPreferences.Editor getEditor() {
            // Each call returns a new Editor, and its changes persist only once the caller applies
            // or commits them.
            return preferences.edit();
        }
    }
}
