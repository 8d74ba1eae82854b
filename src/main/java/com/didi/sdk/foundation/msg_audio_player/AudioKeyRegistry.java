/*
 * Keeps one shared pair of maps from string keys to integer audio ids, a primary map and a
 * secondary map, where a secondary value may equal a primary id. Callers fill both maps with the
 * put methods and should check with the has methods before calling the get methods.
 * removeUnusedPrimary cancels and drops the primary ids that no secondary value matches. Each
 * removal pass first collects the matching keys into a scratch list and deletes them after the
 * scan.
 */
package com.didi.sdk.foundation.msg_audio_player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AudioKeyRegistry {

    /**
     * Created on the first getInstance call and never reset; clear empties the maps but keeps this
     * object.
     */
    private static AudioKeyRegistry instance;

    private final HashMap<String, Integer> primaryIds = new HashMap<>();
    /**
     * Scratch list shared by both primary removal passes, cleared at the start of each pass so
     * keys left over from an earlier pass are not removed again.
     */
    private final ArrayList<String> pendingPrimaryRemovals = new ArrayList<>();

    private final HashMap<String, Integer> secondaryIdsByKey = new HashMap<>();
    private final ArrayList<String> pendingSecondaryRemovals = new ArrayList<>();

    private AudioKeyRegistry() {}

    public static AudioKeyRegistry getInstance() {
        if (instance == null) {
            instance = new AudioKeyRegistry();
        }
        return instance;
    }

    public void clear() {
        primaryIds.clear();
        secondaryIdsByKey.clear();
        pendingSecondaryRemovals.clear();
        pendingPrimaryRemovals.clear();
    }

    // Releases and drops every primary id that no secondary key still refers to.
    public void removeUnusedPrimary() {
        Iterator<Map.Entry<String, Integer>> iterator = primaryIds.entrySet().iterator();
        pendingPrimaryRemovals.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int primaryId = entry.getValue();
            // containsValue scans every secondary entry, so this pass costs the primary count
            // times the secondary count. Example: primary {a=5, b=7} and secondary {x=5} cancel 7
            // and remove b, while a stays.
            if (!secondaryIdsByKey.containsValue(primaryId)) {
                AudioFileManager.cancelTask(primaryId);
                pendingPrimaryRemovals.add(entry.getKey());
            }
        }
        // Deleting after the scan, not during it, keeps the entry-set iterator from throwing
        // ConcurrentModificationException.
        for (String key : pendingPrimaryRemovals) {
            primaryIds.remove(key);
        }
    }

    public void removePrimaryId(String key) {
        primaryIds.remove(key);
    }

    public void removePrimaryByValue(int audioId) {
        Iterator<Map.Entry<String, Integer>> iterator = primaryIds.entrySet().iterator();
        pendingPrimaryRemovals.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            if (entry.getValue().intValue() == audioId) {
                String key = entry.getKey();
                pendingPrimaryRemovals.add(key);
            }
        }
        for (String key : pendingPrimaryRemovals) {
            primaryIds.remove(key);
        }
    }

    public int getPrimaryId(String key) {
        // A missing key gives null, and unboxing it throws NullPointerException, so check
        // hasPrimaryId first.
        return primaryIds.get(key);
    }

    public boolean hasPrimaryId(String key) {
        return primaryIds.get(key) != null;
    }

    public void putPrimaryId(String key, int id) {
        primaryIds.put(key, id);
    }

    public String concat(String a, String b) {
        return a + b;
    }

    public void removeSecondaryId(String key) {
        secondaryIdsByKey.remove(key);
    }

    public void removeSecondaryByValue(int audioId) {
        Iterator<Map.Entry<String, Integer>> iterator = secondaryIdsByKey.entrySet().iterator();
        pendingSecondaryRemovals.clear();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            // Every key holding this id is collected, so duplicate values are all removed in one
            // call.
            if (entry.getValue().intValue() == audioId) {
                String key = entry.getKey();
                pendingSecondaryRemovals.add(key);
            }
        }
        for (String key : pendingSecondaryRemovals) {
            secondaryIdsByKey.remove(key);
        }
    }

    public int getSecondaryId(String key) {
        // Throws NullPointerException on a missing key, like getPrimaryId.
        return secondaryIdsByKey.get(key);
    }

    public boolean hasSecondaryId(String key) {
        return secondaryIdsByKey.get(key) != null;
    }

    public void putSecondaryId(String key, int id) {
        secondaryIdsByKey.put(key, id);
    }

    public String identity(String key) {
        return key;
    }
}
