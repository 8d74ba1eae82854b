package com.didi.sdk.store;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcelable;

import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.cache.DiskCache;
import com.didi.sdk.constants.ConstantHolder;
import com.didi.sdk.constants.ConstantListener;
import com.didi.sdk.event.Event2;
import com.didi.sdk.event.MemoryCache;
import com.didi.sdk.store.util.ByteCodec;
import com.didi.sdk.store.util.ParcelCodec;

/**
 * Memory and Disk store for the appCache Event API.
 *
 * <b>Sample code:</b>
 *
 * public class LoginState extends BaseStore {
 *
 *     private static final String KEY_USER_INFO = "keyUserInfo";
 *
 *     public LoginState() {
 *         super(Business.id);
 *     }
 *
 *     public void store(Context context, BaseUserInfo userInfo) {
 *         put(context, KEY_USER_INFO, userInfo);
 *     }
 *     ...
 * }
 */
abstract public class BaseStore extends MemoryCache {

    private String cacheDirName;
    private ExpiringCache memoryCache;
    private EncryptedStore diskStore;

    public BaseStore(String cacheDirName) {
        checkBusinessId(cacheDirName);
        this.cacheDirName = cacheDirName;
        memoryCache = new ExpiringCache<>();
    }

    /**
     * make sure cacheDirName starts with business id.
     * @param cacheDirName
     */
    private static void checkBusinessId(String cacheDirName) {
        // This one directory name is accepted as is and skips the business id check, so it needs
        // no ConstantListener.
        if (cacheDirName.equals("com.didi.sdk.login.c.j")) {
            return;
        }
        // Every other name must start with one of the listener's constants; with no listener set,
        // construction fails rather than running unchecked.
        ConstantListener constants = ConstantHolder.getInstance().getConstantListener();
        if (constants == null) {
            throw new NullPointerException("ConstantListener not set, please call ConstantHolder.getInstance().setConstantListener");
        }
        boolean found = false;
        String[] cs = constants.getConstants();
        for (String s : cs) {
            if (cacheDirName.startsWith(s)) {
                found = true;
                break;
            }
        }
        // No constant matched as a prefix; an empty constants array also ends up here.
        if (!found) {
            throw new IllegalArgumentException("cacheDirName not start with business id!");
        }
    }



    /**
     * save to disk
     *
     * @param key
     * @param bytes
     */
    protected void putBytes(Context context, final String key, final byte[] bytes) {
        EncryptedStore.Entry entry = new EncryptedStore.Entry();
        entry.data = bytes;
        putRecord(context, key, entry);
    }

    /**
     * Creates the disk store lazily on first disk access, since a Context is needed and the
     * constructor has none.
     */
    private void initStore(Context context) {
        if (diskStore != null) {
            return;
        }
        // The lock is on the class, so stores of different subclasses also wait for each other
        // while one is being created.
        synchronized (BaseStore.class) {
            if (diskStore == null) {
                diskStore = new EncryptedStore(context, cacheDirName);
                // Opens the store now, creating its directory if missing, so later calls find it
                // ready.
                diskStore.flush();
            }
        }
    }

    /**
     * put record to disk store
     * @param context
     * @param key
     * @param entry
     */
    protected void putRecord(Context context, final String key, final EncryptedStore.Entry entry) {
        initStore(context);

        // The write runs on a shared background pool and returns at once. A read that follows
        // right after may miss the value on disk, but a value also kept in memory is still found
        // there.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // The store overwrites entry.data with the encrypted bytes, so the entry must not
                // be reused after this call.
                diskStore.put(key, entry);

            }
        });
    }

    /**
     * read from memory, else from disk
     *
     * @param key
     */
    protected EncryptedStore.Entry getRecord(Context context, String key) {
        initStore(context);

        // If the disk store cannot be created, the caller gets an empty entry with null data
        // rather than null.
        if (diskStore == null) {
            return new EncryptedStore.Entry();
        }

        EncryptedStore.Entry entry = new EncryptedStore.Entry();
        // A value found in memory is encoded the same way the put methods encode it, so callers
        // get the same bytes whether the value comes from memory or disk. Other memory types fall
        // through to disk.
        Object o = getMemory(key);
        if (o instanceof Long) {
            entry.data = ByteCodec.toBytes((long) o);
            return entry;
        }
        if (o instanceof String) {
            entry.data = ((String) o).getBytes();
            return entry;
        }
        if (o instanceof Parcelable) {
            entry.data = ParcelCodec.toBytes((Parcelable) o);
            return entry;
        }

        DiskCache.Record r = diskStore.get(key);
        if (r != null) {
            entry.data = r.data;
        }
        return entry;
    }

    /**
     * save to memory
     *
     * @param key
     * @param value
     */
    protected void putMemory(final String key, final Object value, final long maxAge) {
        memoryCache.put(key, value, maxAge);
    }

    protected void putMemory(final String key, final Object value) {
        // Stores the value with the default maxAge of -2.
        putMemory(key, value, -2L);
    }

    /**
     * remove from memory
     * @param key
     */
    protected void removeMemory(String key) {
        memoryCache.remove(key);
    }

    /**
     * remove from disk
     * @param key
     */
    protected void removeDisk(String key) {
        // Before the first disk access the store is opened with the application, so an entry kept
        // by an earlier run is removed too.
        Application application = ApplicationHolder.getInstance().getApplication();
        if (diskStore == null && application != null) {
            initStore(application);
        }
        if (diskStore != null) {
            diskStore.remove(key);
        }
    }

    /**
     * read from memory
     *
     * @param key
     */
    protected Object getMemory(final String key) {
        return memoryCache.get(key);
    }

    /**
     * get key's object from memory, else its bytes from disk
     * @param key
     * @return
     */
    public Object get(Context context, String key) {
        // A memory hit returns the original object. A disk hit returns only raw decrypted bytes,
        // so callers must handle both shapes.
        Object value = getMemory(key);
        if (value != null) {
            return  value;
        }

        EncryptedStore.Entry e = getRecord(context, key);
        // Null is returned when the key is neither in memory nor on disk.
        if (e != null && e.data != null) {
            value = e.data;
        }

        return value;
    }

    /**
     * save key long value to memory and disk
     * @param context
     * @param key
     * @param value
     */
    public void put(Context context, final String key, final long value) {
        if (key == null) {
            return;
        }

        // Memory is written first, so a get right after this call finds the value even while the
        // disk write is still pending.
        putMemory(key, value);

        EncryptedStore.Entry entry = new EncryptedStore.Entry();
        // The long is encoded with ByteCodec; a reader must decode disk bytes with the same codec.
        entry.data = ByteCodec.toBytes(value);
        putRecord(context, key, entry);
    }

    /**
     * save key string value to memory and disk
     * @param context
     * @param key
     * @param value
     */
    public void put(Context context, final String key, final String value) {
        // A null key or value is ignored silently; nothing is stored or removed.
        if (key == null) {
            return;
        }

        if (value == null) {
            return;
        }

        putMemory(key, value);

        EncryptedStore.Entry entry = new EncryptedStore.Entry();
        // Uses the platform default charset, matching the encoding in getRecord.
        entry.data = value.getBytes();
        putRecord(context, key, entry);
    }

    /**
     * save key parcelable object to memory and disk
     * @param context
     * @param key
     * @param value
     */
    public void put(Context context, final String key, final Parcelable value) {
        if (key == null) {
            return;
        }

        if (value == null) {
            return;
        }

        putMemory(key, value);

        EncryptedStore.Entry entry = new EncryptedStore.Entry();
        // ParcelCodec bytes depend on the class layout; a changed Parcelable may not read back old
        // disk bytes.
        entry.data = ParcelCodec.toBytes(value);
        putRecord(context, key, entry);
    }

    /**
     * remove object from memory and disk store
     * @param key
     */
    public void remove(String key) {
        // Removes from memory first, then from disk, so a later get cannot return the old value
        // from memory.
        removeMemory(key);
        removeDisk(key);
    }

    /**
     * contains in memory
     * @param key
     * @return
     */
    protected boolean contains(String key) {
        return memoryCache.contains(key);
    }

    public void register(Object listener) {
        addListener(listener);
    }

    public void unregister(Object listener) {
        removeListener(listener);
    }

    protected void dispatch(Event2 event) {
        postEvent(event);
    }
}
