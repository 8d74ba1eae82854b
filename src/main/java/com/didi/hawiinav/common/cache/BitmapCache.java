/*
 * Keeps decoded bitmaps in a size-bounded LRU memory map in front of a disk store, with a Provider
 * supplying the memory size, the disk store, the memory-to-disk key mapping and the byte decoder.
 * Lookups check memory first, then fall back to reading and decoding disk bytes, and every
 * successful decode is put into memory. Public methods synchronize on the instance, so the
 * unsynchronized LruCache is only touched under that lock, while disk writes run later on a
 * background task.
 */
package com.didi.hawiinav.common.cache;

import android.graphics.Bitmap;

import com.didi.hawaii.task.MapTask;
import com.didi.hawaii.utils.StringUtils;
import com.didi.map.common.DiskCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 内存加磁盘的两级bitmap缓存，多线程安全
 */
public class BitmapCache {
    /** bitmap 缓存的提供者
     */
    public interface Provider {
        int maxSize();

        String toDiskKey(String key);

        DiskCache diskStore();

        Bitmap decode(byte[] data);
    }

    private LruCache<String, Bitmap> memoryCache;
    private DiskCache diskStore;
    private Provider provider;

    public BitmapCache(Provider provider) {
        this.provider = provider;
        // The limit counts entries, not bytes, because LruCache compares it with its map size.
        this.memoryCache = new LruCache<String, Bitmap>(provider.maxSize());
        this.diskStore = this.provider.diskStore();
    }

    public synchronized Bitmap getFromMemory(String key) {
        if (key == null) return null;
        return memoryCache.get(key);
    }

    public synchronized Bitmap get(String key) {
        Bitmap bitmap = getFromMemory(key);
        if (bitmap != null) return bitmap;

        // 内存中没有，从磁盘读取并解码
        byte[] data = readDiskBytes(key);
        // An empty disk key, a missing stream or a read error all leave data null, so null is
        // returned and memory is left unchanged.
        if (data != null) {
            bitmap = provider.decode(data);
        }

        if (bitmap != null) {
            memoryCache.put(key, bitmap);
        }

        return bitmap;
    }

    /**
     * Unlike get, this never consults disk; the given bytes are decoded only on a memory miss and
     * are not written to disk.
     */
    public synchronized Bitmap getOrDecode(String key, byte[] data) {
        Bitmap bitmap = getFromMemory(key);
        if (bitmap != null) return bitmap;

        bitmap = provider.decode(data);
        if (bitmap == null) {
            return null;
        }

        memoryCache.put(key, bitmap);

        return bitmap;
    }

    /**
     * With isLocal true the bytes are always decoded and replace any memory entry, and nothing
     * goes to disk; otherwise a memory hit wins, null data returns null without decoding, and
     * decoded bytes are also queued for disk.
     */
    public synchronized Bitmap decodeAndPut(String key, byte[] data, boolean isLocal) {
        if (!isLocal) {
            final Bitmap bitmap = getFromMemory(key);
            if (bitmap != null || data == null) return bitmap;
        }

        final Bitmap bitmap = provider.decode(data);
        if (bitmap == null) return null;

        memoryCache.put(key, bitmap);
        if (!isLocal) {
            // The disk key is computed here, under the lock, so the background task only uses the
            // captured key and bytes.
            final String diskKey = provider.toDiskKey(key);
            // The write completes after this method returns, so a get that misses memory shortly
            // afterwards may not find the entry on disk yet.
            new MapTask<Void, Void, Void>() {
                protected Void doInBackground(Void... params) {
                    diskStore.put(diskKey, data);
                    return null;
                }
            }.execute();
        }

        return bitmap;
    }

    public synchronized void clear() {
        memoryCache.clear();
    }

    public synchronized void remove(String key) {
        memoryCache.remove(key);
    }

    /**
     * Only get calls this, so it runs under the instance lock, and it buffers the whole entry in
     * memory by copying 1024-byte chunks.
     */
    private byte[] readDiskBytes(String key) {
        String diskKey = provider.toDiskKey(key);
        if (StringUtils.isEmpty(diskKey)) {
            return null;
        }
        InputStream stream = diskStore.openStream(diskKey);
        if (stream == null) return null;

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                output.write(buffer, 0, n);
            }

            byte[] bytes = output.toByteArray();

            return bytes;
        }

        catch (Exception e) {
            // Any read failure is logged and falls through to the final return null.
            e.printStackTrace();
        }
        finally {
            try {
                // The stream is closed whether reading succeeded or failed.
                stream.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

        }
        return null;

    }


}
