package com.didi.nav.sdk.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The pick-up point's live-view photos as the waiting page shows them, kept in the app's preferences:
 * the photos' day and night addresses, the marker icons for day and night, the photo set's key and
 * title, and how often the zoom hint has been shown.
 */
public final class PhotoUrlStore {
    private static final String PREFS = "nav_photo_url_store";
    private static volatile PhotoUrlStore instance;

    private final SharedPreferences prefs;

    private PhotoUrlStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PhotoUrlStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoUrlStore.class) {
                if (instance == null) {
                    instance = new PhotoUrlStore(context);
                }
            }
        }
        return instance;
    }

    public Set<String> getDayUrls() {
        return prefs.getStringSet("day_urls", null);
    }

    /** Null clears them. */
    public void setDayUrls(Set<String> urls) {
        prefs.edit().putStringSet("day_urls", urls == null ? null : new HashSet<>(urls)).apply();
    }

    public Set<String> getNightUrls() {
        return prefs.getStringSet("night_urls", null);
    }

    public void setNightUrls(Set<String> urls) {
        prefs.edit().putStringSet("night_urls", urls == null ? null : new HashSet<>(urls)).apply();
    }

    public String getDayIcon() {
        return prefs.getString("day_icon", "");
    }

    public void setDayIcon(String icon) {
        prefs.edit().putString("day_icon", icon).apply();
    }

    public String getNightIcon() {
        return prefs.getString("night_icon", "");
    }

    public void setNightIcon(String icon) {
        prefs.edit().putString("night_icon", icon).apply();
    }

    public String getPhotoKey() {
        return prefs.getString("photo_key", "");
    }

    public void setPhotoKey(String key) {
        prefs.edit().putString("photo_key", key).apply();
    }

    public String getPhotoTitle() {
        return prefs.getString("photo_title", "");
    }

    public void setPhotoTitle(String title) {
        prefs.edit().putString("photo_title", title).apply();
    }

    public int getRetryCount() {
        return prefs.getInt("retry_count", 0);
    }

    public void setRetryCount(int count) {
        prefs.edit().putInt("retry_count", count).apply();
    }
}
