package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.vellavio.ime.bean.ExperienceMode;

/** The application context and facts about this run, set once from the Application. */
public final class AppState {
    /** Where the app server's relative file paths (covers, skin files) are served from. */
    public static final String FILE_HOST = "https://publicapi.example";

    private static Context context;

    private AppState() {
    }

    public static void init(Application application) {
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A build for the makers' own testing; release builds are not. */
    public static boolean isInternal() {
        return false;
    }

    /** Restricted (basic) mode: the user chose the basic experience in the privacy settings. */
    public static boolean isRestrictedMode() {
        return context != null && PrefUtils.getExperienceMode(PreferenceManager.getDefaultSharedPreferences(context)) == ExperienceMode.Basic;
    }

    public static boolean isAnalyticsDisabled() {
        return isRestrictedMode();
    }

    /** A server path made absolute; full URLs are returned as they are. */
    public static String getFullUrl(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return serverUrl(FILE_HOST + (path.startsWith("/") ? "" : "/") + path);
    }

    /**
     * The one setting that points every host of the app's server at another server: the system
     * property "vellavio.server" (such as "http://127.0.0.1:8080"). Unset, URLs stay as written.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("vellavio.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        return server + (path < 0 ? "" : url.substring(path));
    }

    /** A URL with each path segment percent-encoded (names may hold spaces or Chinese). */
    public static String encodePath(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(getFullUrl(url));
        Uri.Builder builder = uri.buildUpon().path(null);
        for (String segment : uri.getPathSegments()) {
            builder.appendPath(segment);
        }
        return builder.build().toString();
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
