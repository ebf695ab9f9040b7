/*
 * Stand-in for OkGo's MemoryCookieStore (com.lzy.okgo.cookie.store): cookies kept per host in memory.
 */
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps cookies in memory per host; a saved cookie replaces any same-named one there, whatever its
 * path or domain.
 */
public class MemoryCookieStore implements CookieStore {

    private final Map<String, List<Cookie>> cookies = new LinkedHashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> kept = new ArrayList<>(loadCookie(url));
        for (Cookie cookie : newCookies) {
            for (int i = kept.size() - 1; i >= 0; i--) {
                if (kept.get(i).name().equals(cookie.name())) kept.remove(i);
            }
            kept.add(cookie);
        }
        cookies.put(url.host(), kept);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> list = cookies.get(url.host());
        return list == null ? new ArrayList<Cookie>() : list;
    }

    @Override
    public synchronized List<Cookie> getAllCookie() {
        List<Cookie> all = new ArrayList<>();
        for (List<Cookie> list : cookies.values()) all.addAll(list);
        return all;
    }
}
