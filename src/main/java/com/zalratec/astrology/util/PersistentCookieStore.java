/*
 * Wraps the in-memory store of a java.net CookieManager and mirrors each add and remove into
 * SharedPreferences under the key "uri|name", with the save time kept in a second file under the
 * same key. The constructor replays the saved cookies into memory, cutting each Max-Age by the
 * time passed since it was saved. All reads are served from memory.
 */
package com.zalratec.astrology.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * A cookie store that keeps the server's session cookies across app starts, in the preferences
 * file "cookies" (one entry per URI and cookie name).
 */
public final class PersistentCookieStore implements CookieStore {
    private final CookieStore store = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;
    private final SharedPreferences savedAt;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        savedAt = context.getSharedPreferences("cookies_saved", Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            // The URI is the key up to the first '|'; the name part is not needed here because the
            // saved text holds it.
            String uri = key.substring(0, key.indexOf('|'));
            long saved = savedAt.getLong(key, -1);
            // The "set-cookie2:" prefix makes HttpCookie.parse read the saved text as an RFC 2965
            // header, which keeps the Max-Age attribute.
            for (HttpCookie cookie : HttpCookie.parse("set-cookie2:" + prefs.getString(key, ""))) {
                if (saved >= 0 && cookie.getMaxAge() >= 0) {
                    // Example: a Max-Age of 3600 saved 1000 seconds ago leaves 2600; at 3600
                    // seconds or more the cookie is skipped. A negative Max-Age (a session cookie)
                    // or a missing save time keeps the cookie as stored.
                    long left = cookie.getMaxAge() - (System.currentTimeMillis() - saved) / 1000;
                    if (left <= 0) {
                        continue;
                    }
                    cookie.setMaxAge(left);
                }
                store.add(URI.create(uri), cookie);
            }
        }
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        store.add(uri, cookie);
        String key = uri + "|" + cookie.getName();
        // An expired cookie, such as one with Max-Age 0, deletes its saved entry instead of
        // writing one.
        if (cookie.hasExpired()) {
            prefs.edit().remove(key).apply();
        } else {
            // Written in the same attribute form that the constructor parses back; a null path is
            // saved as "/".
            prefs.edit().putString(key, cookie.getName() + "=\"" + cookie.getValue() + "\";Path=\""
                    + (cookie.getPath() == null ? "/" : cookie.getPath()) + "\";Max-Age=" + cookie.getMaxAge()).apply();
            savedAt.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return store.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return store.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return store.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(uri + "|" + cookie.getName()).apply();
        return store.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        return store.removeAll();
    }
}
