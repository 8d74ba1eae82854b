/*
 * Buffers typed preference writes in the map shared with PrefsCache and saves them in batches on
 * one background HandlerThread. Each put stores the value in that map and the key's type in
 * typeMap; flushIfNeeded schedules a flush once five or more keys are pending, and post queues a
 * Task behind such a flush. A flush drains typeMap, writes each key's current cached value through
 * the editor by type, then calls apply. setEditor and setCache must run before any put or flush,
 * as PrefsCache's constructor does.
 */
package com.didi.sdk.util.prefs;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

public class PrefsEditor {

    private static final int TYPE_INT = 0;
    private static final int TYPE_LONG = 1;
    private static final int TYPE_FLOAT = 2;
    private static final int TYPE_STRING = 3;
    private static final int TYPE_BOOLEAN = 4;
    private static final int FLUSH_THRESHOLD = 5;
    /**
     * Holds the keys waiting to be flushed, each with its TYPE_ code; a key put several times
     * appears once, with its last type.
     */
    private ConcurrentHashMap<String, Integer> typeMap = new ConcurrentHashMap<>();
    private Handler noticeLayout;
    private SharedPreferences.Editor editor;
    private ConcurrentHashMap<String, Object> cache;
    private static volatile PrefsEditor inst;

    private PrefsEditor() {
        HandlerThread ht = new HandlerThread(PrefsEditor.class.getSimpleName());
        ht.start();
        // Every message first drains pending writes, so a posted Task runs after all puts made
        // before post reach the editor; a flush message with no Task stops there.
        noticeLayout = new Handler(ht.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                RecordResult2();
                if(null==msg.obj)return;
                ((Task)msg.obj).run();
            }
        };
    }

    /**
     * Double-checked locking on the volatile field yields one instance, and so one background
     * thread, per process.
     */
    public static PrefsEditor getInstance() {
        if (inst != null) {
            return inst;
        }
        synchronized (PrefsEditor.class) {
            if (inst == null) {
                inst = new PrefsEditor();
            }
        }
        return inst;
    }

    void setEditor(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    void setCache(ConcurrentHashMap<String, Object> cache) {
        this.cache = cache;
    }

    /**
     * Clears the preferences file only; the shared map and the pending typeMap entries are left in
     * place.
     */
    public void clear() {
        editor.clear();
        editor.apply();
    }

    public void putString(String key, String value) {
        if (value == null) {
            // ConcurrentHashMap rejects null values, so null is stored as the empty string.
            value = "";
        }
        cache.put(key, value);
        typeMap.put(key, TYPE_STRING);
    }

    public void putLong(String key, long value) {
        cache.put(key, value);
        typeMap.put(key, TYPE_LONG);
    }

    public void putInt(String key, int value) {
        cache.put(key, value);
        typeMap.put(key, TYPE_INT);
    }

    public void putBoolean(String key, boolean value) {
        cache.put(key, value);
        typeMap.put(key, TYPE_BOOLEAN);
    }

    public void putFloat(String key, float value) {
        cache.put(key, value);
        typeMap.put(key, TYPE_FLOAT);
    }

    /**
     * 判断是否满足TYPEMAP
     */
    public void flushIfNeeded() {
        // Counts distinct pending keys: with four keys put this returns, and the fifth distinct
        // key sends the flush.
        if(typeMap.size() < FLUSH_THRESHOLD) {
            return;
        }
        noticeLayout.sendEmptyMessage(0);
    }

    public void commit() {
        // Writes synchronously on the calling thread, unlike the background apply.
        editor.commit();
    }

    /**
     * Goes straight to the editor, skipping the map and typeMap; the value is saved by the next
     * commit, apply or flush.
     */
    public void writeString(String key, String value) {
        if (editor == null) {
            return;
        }
        editor.putString(key, value);
    }

    public void writeInt(String key, int value) {
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
    }

    public void post(Task t){
        noticeLayout.sendMessage(Message.obtain(noticeLayout,0,t));
    }

    public interface Task{
        void run();
    }

    private void RecordResult2() {
        for (String key : ((AbstractMap<String, Integer>) typeMap).keySet()) {
            // The type is removed before the value is read, so a key put again during the flush is
            // re-added and written on the next one, and the value written is the latest one put.
            int type = typeMap.remove(key);
            Object val = cache.get(key);
            applyTyped(key, val, type);
        }
        editor.apply();
    }

    private void applyTyped(String key, Object val, int type) {
        switch (type) {
            case TYPE_INT:
                // Values pass through their text form, so a boxed Integer 7 becomes "7" and parses
                // back to 7.
                editor.putInt(key, Integer.parseInt(String.valueOf(val)));
                break;
            case TYPE_LONG:
                editor.putLong(key, Long.parseLong(String.valueOf(val)));
                break;
            case TYPE_FLOAT:
                editor.putFloat(key, Float.parseFloat(String.valueOf(val)));
                break;
            case TYPE_STRING:
                editor.putString(key, String.valueOf(val));
                break;
            case TYPE_BOOLEAN:
                editor.putBoolean(key,Boolean.parseBoolean(String.valueOf(val)));
                break;
            default:
                break;
        }
    }
}
