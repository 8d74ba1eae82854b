/*
 * Keeps key/value records in a DiskLruCache under a directory of the app's files dir, encrypting
 * each value with Facebook Crypto on write and decrypting it on read. The constructor opens the
 * cache at once only when that directory already exists. Otherwise every public method calls
 * ensureOpen first, which creates the directory and cache on first use. All public methods are
 * synchronized on the instance, so reads, writes and the lazy open never interleave.
 */
package com.didi.sdk.store;

import android.content.Context;

import com.didi.sdk.cache.DiskCache;
import com.didi.sdk.cache.DiskLruCache;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.File;
import java.io.IOException;

/**
 * Key/Value Store
 * Encrypt data with facebook crypt
 */
public class EncryptedStore implements DiskCache {

    /**
     * 2 * 1024 * 1024 = 2,097,152, passed as the size to each DiskLruCache this store opens.
     */
    private static final int CACHE_SIZE = 2 * 1024 * 1024;


    /**
     * Record type that callers fill before put; both overrides below return false unconditionally.
     */
    public static class Entry extends DiskCache.Record {

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean isPresent() {
            return false;
        }
    }

    private Crypto crypto;
    private File cacheDir;
    /**
     * Set together with lruCache; ensureOpen checks it so lruCache is non-null before any use.
     */
    private boolean initialized;

    private DiskLruCache lruCache;

    /**
     * Creates or opens an existing store.
     * @param context the context use to store preference. (should be application context)
     * @param cacheDirName cache dir name
     */
    public EncryptedStore(Context context, String cacheDirName) {
        crypto = new Crypto (new SharedPrefsBackedKeyChain(context), new SystemNativeCryptoLibrary());
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), cacheDirName);
        // An existing directory is opened now; a missing one is created only when a method first
        // calls ensureOpen.
        if (cacheDir.exists()) {
            initialized = true;
            lruCache = new DiskLruCache(cacheDir, CACHE_SIZE);
            flush();
        }
    }

    private void open() {
        initialized = true;
        // Creates the directory so it exists before the DiskLruCache is built on it.
        cacheDir.mkdirs();
        lruCache = new DiskLruCache(cacheDir, CACHE_SIZE);
        flush();
    }

    private void ensureOpen() {
        if (!initialized) {
            open();
        }
    }

    /**
     * Read a record from the store.
     */
    @Override
    synchronized public DiskCache.Record get(String key) {
        // Runs before the null-key check, so even a null key opens the store.
        ensureOpen();

        if (key == null) {
            return null;
        }

        // When the crypto library is unavailable nothing is read, and callers get null.
        if (!crypto.isAvailable()) {
            return null;
        }

        DiskCache.Record record = lruCache.get(key);
        // Records with no data or only a single byte are treated as missing and never decrypted.
        if (null == record || null == record.data || record.data.length <= 1) {
            return null;
        }

        Entity entity = new Entity("");
        try {
            byte[] decryptedBytes = crypto.decrypt(record.data, entity);
            // The decrypted bytes replace the ciphertext in the record returned by lruCache, and
            // that same record is handed back.
            record.data = decryptedBytes;

        } catch (KeyChainException e) {
            e.printStackTrace();
            return null;
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            // Any other exception, like the native link error below, also yields null, so callers
            // see only a decrypted record or null.
            e.printStackTrace();
            return null;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }

        return record;
    }

    /**
     * Write a record to the store.
     */
    @Override
    synchronized public void put(String key, DiskCache.Record record) {
        ensureOpen();
        if (key == null) {
            return;
        }
        if (record == null) {
            return;
        }

        if (!crypto.isAvailable()) {
            return;
        }

        // Same entity id as get, so values written here decrypt there.
        String entityId = "";
        Entity entity = new Entity(entityId);

        try {
            byte[] cipherBytes = crypto.encrypt(record.data, entity);
            // The caller's record object now holds the ciphertext, not the plain bytes it was
            // passed with.
            record.data = cipherBytes;
            lruCache.put(key, record);

        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * Flush the underlying cache.
     */
    @Override
    synchronized public void flush() {
        ensureOpen();
        lruCache.flush();
    }

    /**
     * Update the flag of an existing record.
     */
    @Override
    synchronized public void setFlag(String key, boolean flag) {
        ensureOpen();
        lruCache.setFlag(key, flag);
    }

    /**
     * Delete the record from the store.
     */
    @Override
    synchronized public void remove(String key) {
        // Remove also opens the store first, so removing from a never-used store creates its
        // directory.
        ensureOpen();
        lruCache.remove(key);
    }

    /**
     * Clear all records.
     */
    @Override
    synchronized public void clear() {
        ensureOpen();
        lruCache.clear();
    }

}
