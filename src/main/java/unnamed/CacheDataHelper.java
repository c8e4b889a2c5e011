package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The video pages' last answers, by address, shown while a new request of the same address runs. */
public final class CacheDataHelper {
    private static final Map<String, String> cache = new HashMap<>();
    private static String loading;

    private CacheDataHelper() {
    }

    static void loading(String url) {
        loading = url;
    }

    static void save(String url, String content) {
        cache.put(url, content);
    }

    /** The cached answer of the request being made, if there is one. */
    public static void loadCache(RequestCallback callback) {
        String content = loading == null ? null : cache.get(loading);
        if (content != null) {
            callback.onSuccess(content);
        }
    }
}
