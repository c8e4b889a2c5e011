// Stand-in for PersistentCookieJar (com.franmontiel, not served): the cookies in memory, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

public class SetCookieCache {
    final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> added) {
        for (Cookie cookie : added) {
            cookies.put(key(cookie), cookie);
        }
    }

    public Collection<Cookie> all() {
        return cookies.values();
    }
}
