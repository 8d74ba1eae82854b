/*
 * Stores typed values in one named SharedPreferences file: primitives and strings directly,
 * Parcelables as Base64 of a marshalled Parcel, and other objects as Base64 of Java serialization.
 * Immediate puts, removes and clear each build a fresh editor and pass it to commitEditor.
 * Deferred puts gather edits in one shared pending editor, guarded by lock, until commit hands
 * that editor to commitEditor and drops it. commitEditor either applies in place or, when a config
 * toggle is on, commits on a static single-thread executor shared by all instances.
 */
package com.peltelin.driver.util.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.didi.sdk.business.api.ConfigCenter;
import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.DriverApp;
import com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

class SharedPreferencesRepository extends AbstractStorage {
    /**
     * One worker thread runs commits in submission order, and the deque is unbounded, so tasks
     * wait in the queue rather than being discarded while the pool is running.
     */
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingDeque(),
            new ThreadFactory() {
                // Numbers each thread the pool creates, so the first one is named
                // SharedPreferencesRepository#1.
                private final AtomicLong threadCounter = new AtomicLong(1L);

                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "SharedPreferencesRepository#" + this.threadCounter.getAndIncrement());
                }
            }, new ThreadPoolExecutor.DiscardPolicy());
    private final Context context = DriverApp.getContext();
    /**
     * Shared by every putDeferred call until commit hands it off and sets it back to null; it is
     * read and written only while holding lock.
     */
    private SharedPreferences.Editor pendingEditor;
    private final SharedPreferences prefs;
    private final String prefsName;
    private final Object lock = new Object();

    protected SharedPreferencesRepository(String prefsName) {
        this.prefsName = prefsName;
        this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public void clear() {
        // Goes through its own editor, so pending deferred edits are neither cleared nor discarded
        // and can still be written by a later commit.
        commitEditor(this.prefs.edit().clear());
    }

    @Override
    public boolean contains(String key) {
        return this.prefs.contains(key);
    }

    @Override
    public void remove(String key) {
        commitEditor(this.prefs.edit().remove(key));
    }

    @Override
    public boolean get(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    @Override
    public void put(String key, boolean val) {
        commitEditor(this.prefs.edit().putBoolean(key, val));
    }

    @Override
    public Storage putDeferred(String key, boolean val) {
        synchronized (this.lock) {
            // The outer lock keeps the editor from being handed off by commit between fetching it
            // and writing to it.
            getPendingEditor().putBoolean(key, val);
        }
        return this;
    }

    @Override
    public int get(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    @Override
    public void put(String key, int val) {
        commitEditor(this.prefs.edit().putInt(key, val));
    }

    @Override
    public Storage putDeferred(String key, int val) {
        synchronized (this.lock) {
            getPendingEditor().putInt(key, val);
        }
        return this;
    }

    @Override
    public float get(String key, float defaultValue) {
        return this.prefs.getFloat(key, defaultValue);
    }

    @Override
    public void put(String key, float val) {
        commitEditor(this.prefs.edit().putFloat(key, val));
    }

    @Override
    public Storage putDeferred(String key, float val) {
        synchronized (this.lock) {
            getPendingEditor().putFloat(key, val);
        }
        return this;
    }

    @Override
    public long get(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    @Override
    public void put(String key, long val) {
        commitEditor(this.prefs.edit().putLong(key, val));
    }

    @Override
    public Storage putDeferred(String key, long val) {
        synchronized (this.lock) {
            getPendingEditor().putLong(key, val);
        }
        return this;
    }

    @Override
    public String get(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    @Override
    public void put(String key, String val) {
        commitEditor(this.prefs.edit().putString(key, val));
    }

    @Override
    public Storage putDeferred(String key, String val) {
        synchronized (this.lock) {
            getPendingEditor().putString(key, val);
        }
        return this;
    }

    @Override
    public <T extends Parcelable> T get(String key, T defaultValue) {
        String parcelStr = this.prefs.getString(key, null);
        if (TextUtils.isEmpty(parcelStr)) {
            return null;
        }
        // The pooled Parcel is recycled in finally, so it goes back to the pool even if
        // unmarshalling or reading throws.
        Parcel parcel = Parcel.obtain();
        // Flag 0 is Base64.DEFAULT, matching the encoding in put(String, T), so every marshalled
        // byte survives the round trip.
        byte[] bytes = Base64.decode(parcelStr, 0);
        try {
            // unmarshall leaves the position at the end of the data, so it is reset to 0 before
            // readValue, which uses the app's class loader to resolve the class name that
            // writeValue recorded.
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            // The cast is unchecked, so a value stored under another type fails with
            // ClassCastException where the caller uses it.
            T t = (T) parcel.readValue(this.context.getClassLoader());
            return t;
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public <T extends Parcelable> void put(String key, T val) {
        // A null value removes the key instead of storing anything.
        if (val == null) {
            remove(key);
            return;
        }
        Parcel parcel = Parcel.obtain();
        try {
            // writeValue records the value's type and class name ahead of its fields, which lets
            // get read it back with readValue.
            parcel.writeValue(val);
            commitEditor(this.prefs.edit().putString(key, Base64.encodeToString(parcel.marshall(), 0)));
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public <T extends Parcelable> Storage putDeferred(String key, T val) {
        if (val == null) {
            synchronized (this.lock) {
                getPendingEditor().remove(key);
            }
        } else {
            // Marshalling happens outside the lock, so only the write to the shared editor is
            // serialized.
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeValue(val);
                String parcelStr = Base64.encodeToString(parcel.marshall(), 0);
                synchronized (this.lock) {
                    getPendingEditor().putString(key, parcelStr);
                }
            } finally {
                parcel.recycle();
            }
        }
        return this;
    }

    @Override
    public Object get(String key, Object defaultValue) {
        ObjectInputStream objectInputStream = null;
        try {
            // A missing or empty entry returns defaultValue, and so does any exception from
            // decoding or deserializing, after its stack trace is printed.
            String dataStr = get(key, (String) null);
            if (TextUtils.isEmpty(dataStr)) {
                return defaultValue;
            }
            byte[] data = Base64.decode(dataStr, 0);
            if (data == null) {
                return defaultValue;
            }
            objectInputStream = new ObjectInputStream(new ByteArrayInputStream(data));
            return objectInputStream.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        } finally {
            IoUtils.closeQuietly((Closeable) objectInputStream);
        }
    }

    @Override
    public void put(String key, Object val) {
        if (val == null) {
            // A null String makes SharedPreferences remove the key.
            put(key, (String) null);
            return;
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(val);
            // Flushing pushes buffered block data into the byte stream before its bytes are read.
            objectOutputStream.flush();
            put(key, Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        } catch (Exception e) {
            // A serialization failure is printed and nothing is written.
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(objectOutputStream);
        }
    }

    @Override
    public Storage putDeferred(String key, Object val) {
        if (val == null) {
            // Going through the String overload means a null deferred value removes the key when
            // committed.
            return putDeferred(key, (String) null);
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(val);
            objectOutputStream.flush();
            return putDeferred(key, Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0));
        } catch (Exception e) {
            // On failure, nothing is queued, but this is still returned so a chain of calls
            // carries on.
            Logger.getInstance().print(Log.getStackTraceString(e));
            return this;
        } finally {
            IoUtils.closeQuietly(byteArrayOutputStream);
            IoUtils.closeQuietly(objectOutputStream);
        }
    }

    @Override
    public void commit(Callback callback) {
        synchronized (this.lock) {
            // With nothing pending, the callback gets false at once, on the calling thread.
            if (this.pendingEditor == null) {
                if (callback != null) {
                    callback.onComplete(false);
                }
                return;
            }
            try {
                // Clearing the editor in finally makes the next putDeferred start a fresh editor
                // even if commitEditor throws; the handed-off editor may still be committed later
                // on the executor.
                commitEditor(this.pendingEditor, callback);
            } finally {
                this.pendingEditor = null;
            }
        }
    }

    /**
     * Lazily creates the shared editor under lock; callers write to it while holding the lock.
     */
    private SharedPreferences.Editor getPendingEditor() {
        SharedPreferences.Editor sharedPreferences;
        synchronized (this.lock) {
            if (this.pendingEditor == null) {
                this.pendingEditor = this.prefs.edit();
            }
            sharedPreferences = this.pendingEditor;
        }
        return sharedPreferences;
    }

    private static void commitEditor(SharedPreferences.Editor editor) {
        // Without a callback, the result of the write is not reported.
        commitEditor(editor, null);
    }

    // With the toggle on, commits on the background executor and reports on the main thread;
    // otherwise applies directly and reports success.
    private static void commitEditor(final SharedPreferences.Editor editor, final Callback callback) {
        // The toggle is read on every write, so it can change between calls. When it is on, the
        // caller returns before editor.commit runs, so a get made right after a put can still see
        // the old value. The callback is then posted to the main thread with the commit's result.
        if (ConfigCenter.getInstance().getToggle("driver_preferences_optimization").isEnabled()) {
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final boolean result = editor.commit();
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onComplete(result);
                            }
                        });
                    }
                }
            });
            return;
        }
        // apply updates memory at once and disk later, so true is reported on the caller's thread
        // before the disk write finishes; finally also runs the callback if apply throws.
        try {
            editor.apply();
        } finally {
            if (callback != null) {
                callback.onComplete(true);
            }
        }
    }
}
