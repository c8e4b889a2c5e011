package unnamed;

/** Names of the app's own preference files. */
public class AppConfig {

    public enum AppConfigKeys {
        /** Counters, tokens and first-run flags of the app. */
        AppInfo
    }
}
