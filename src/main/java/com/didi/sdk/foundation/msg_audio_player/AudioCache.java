/*
 * Process-wide audio cache that keeps byte arrays either in memory or as files in the app cache
 * directory, with a separate map holding a mode per text. Both stores are located by the
 * upper-cased hash of the key. Reads and existence checks look in memory first and then fall back
 * to the file.
 */
package com.didi.sdk.foundation.msg_audio_player;

import com.didi.sdk.business.api.AppContextHolder;
import com.didichuxing.upgrade.util.FileUtils;
import com.didichuxing.foundation.io.IOUtils;
import com.peltelin.driver.util.HashUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 用于音频数据缓存的全局管理类
 */
public final class AudioCache {

    public static final String ANNOUNCE_TYPE = "announce";

    public static final int MODE_DEFAULT = 0;
    public static final int MODE_PERSISTENT = 1;

    /**
     * Volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AudioCache instance = null;

    public static AudioCache getInstance() {
        if (instance == null) {
            synchronized (AudioCache.class) {
                if (instance == null) {
                    instance = new AudioCache();
                }
            }
        }
        return instance;
    }

    /**
     * Keyed by the raw text, not the hash. A missing entry means no state has been set.
     */
    private final HashMap<String, Integer> states;
    /**
     * In-memory audio, kept for the process: its keys are built afresh on each call, so weak keys
     * would drop an entry at the next collection.
     */
    private final HashMap<String, byte[]> dataCache;

    private AudioCache() {
        states = new HashMap<>();
        dataCache = new HashMap<>();
    }

    public void clearStates() {
        states.clear();
    }

    /**
     * Resets a text only if it already has a state. An unknown text is not added.
     */
    public void markState(String text) {
        if (states.get(text) != null) {
            setState(text, MODE_DEFAULT);
        }
    }

    /**
     * True only for an existing MODE_DEFAULT entry, so a text set to MODE_PERSISTENT, or never
     * set, is not ready. The null check avoids unboxing a missing Integer.
     */
    public boolean isReady(String text) {
        return states.get(text) != null &&
                states.get(text) == MODE_DEFAULT;
    }

    public boolean hasState(String text) {
        return states.get(text) != null;
    }

    public void setState(String text, int mode) {
        states.put(text, mode);
    }

    public void removeState(String text) {
        states.remove(text);
    }

    public void putData(String key, byte[] data) {
        putData(key, data, true);
    }

    /**
     * Null or empty data is dropped. When persist is true the bytes go only to the memory map;
     * when it is false they go only to the cache file.
     */
    public void putData(String key, byte[] data, boolean persist) {
        if (data != null && data.length != 0) {
            if (persist) {
                dataCache.put(keyOf(key), data);
            } else {
                FileUtils.writeStream(getCachePath(key), new ByteArrayInputStream(data), false);
            }
        }
    }

    /**
     * On a memory miss the file is read. A missing or unreadable file returns null instead of
     * throwing.
     */
    public byte[] getData(String key) {
        final byte[] data = dataCache.get(keyOf(key));
        if (data == null) {
            try {
                return IOUtils.readBytes(new FileInputStream(getCachePath(key)));
            } catch (IOException e) {
                return null;
            }
        }
        return data;
    }

    /**
     * The file name is the same upper-cased hash that keyOf builds, so each key maps to one file.
     * mkdirs makes sure the directory exists first.
     */
    public String getCachePath(String key) {
        final File file = AppContextHolder.getInstance().getContext().getCacheDir();
        file.mkdirs();
        return new File(file, HashUtils.hash(key).toUpperCase()).getAbsolutePath();
    }

    /**
     * A failure during the file check is reported as false. When memory holds the data,
     * containsKey is true.
     */
    public boolean hasData(String key) {
        byte[] data = dataCache.get(keyOf(key));
        if (data == null) {
            final File file = AppContextHolder.getInstance().getContext().getCacheDir();
            file.mkdirs();
            try {
                return new File(file, HashUtils.hash(key).toUpperCase()).exists();
            } catch (Exception e) {
                return false;
            }
        }
        return dataCache.containsKey(keyOf(key));
    }

    private String keyOf(String text) {
        return HashUtils.hash(text).toUpperCase();
    }
}
