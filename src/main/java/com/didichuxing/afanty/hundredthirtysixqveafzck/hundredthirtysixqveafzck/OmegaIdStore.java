package com.didichuxing.afanty.hundredthirtysixqveafzck.hundredthirtysixqveafzck;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Helper class for storing and retrieving Omega ID and counters using SharedPreferences.
 */
public class OmegaIdStore {
    
    /** SharedPreferences file name for user info */
    private static final String PREFS_NAME = "omega_user_info";
    /** Key for storing Omega ID */
    private static final String OMEGA_ID_KEY = "omega_id";
    /** Stored application context */
    private static Context context;

    /**
     * Initializes the OmegaIdStore with application context.
     * 
     * @param appContext Application context for accessing SharedPreferences
     */
    public static void init(Context appContext) {
        // Must be called before getOmegaId or incrementCounter; until then context is null, and
        // those methods return "" and 0.
        context = appContext;
    }

    /**
     * Gets the Omega ID from storage.
     * Generates and stores a new UUID if no ID exists.
     * 
     * @return Omega ID string, empty string on error
     */
    public static String getOmegaId() {
        try {
            String id;
            final String defaultValue = "";
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            id = prefs.getString(OMEGA_ID_KEY, defaultValue);
            // The ID is created once and persisted, so later calls return the same UUID until the
            // preferences are cleared.
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                // commit writes synchronously, so the new ID is on disk before it is returned.
                prefs.edit().putString(OMEGA_ID_KEY, id).commit();
            }
            return id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Increments a counter value stored in SharedPreferences.
     * 
     * @param key Counter key
     * @return New counter value, 0 on error
     */
    public static long incrementCounter(String key) {
        try {
            final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // A missing key starts from 0, so the first call returns 1. The read and write are not
            // atomic, so concurrent increments of one key can lose a count.
            long count = prefs.getLong(key, 0L) + 1;
            prefs.edit().putLong(key, count).commit();
            return count;
        } catch (Throwable e) {
            return 0;
        }
    }
}
