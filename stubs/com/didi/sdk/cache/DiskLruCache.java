/*
 * Small working replacement for the maker's disk LRU cache: records in files under one folder, the least
 * recently used dropped once the folder passes its size limit. Hands the work on to Glide's DiskLruCache.
 */
package com.didi.sdk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DiskLruCache implements DiskCache {

    private static final int DATA = 0;
    private static final int FLAG = 1;

    private final File directory;
    private final long maxSize;
    private com.bumptech.glide.disklrucache.DiskLruCache cache;

    public DiskLruCache(File directory, int maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    private synchronized com.bumptech.glide.disklrucache.DiskLruCache cache() throws IOException {
        if (cache == null || cache.isClosed()) {
            cache = com.bumptech.glide.disklrucache.DiskLruCache.open(directory, 1, 2, maxSize);
        }
        return cache;
    }

    /** The file names that the cache allows ([a-z0-9_-]): a digest of the key. */
    private static String name(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public synchronized Record get(String key) {
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache().get(name(key));
            if (value == null) {
                return null;
            }
            Record record = new Record();
            record.data = readAll(value.getFile(DATA));
            record.flag = "1".equals(value.getString(FLAG));
            return record;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public synchronized void put(String key, Record record) {
        try {
            com.bumptech.glide.disklrucache.DiskLruCache.Editor editor = cache().edit(name(key));
            if (editor == null) {
                return;
            }
            try (OutputStream out = new FileOutputStream(editor.getFile(DATA))) {
                out.write(record.data == null ? new byte[0] : record.data);
            }
            editor.set(FLAG, record.flag ? "1" : "0");
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void flush() {
        try {
            cache().flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void setFlag(String key, boolean flag) {
        Record record = get(key);
        if (record != null) {
            record.flag = flag;
            put(key, record);
        }
    }

    @Override
    public synchronized void remove(String key) {
        try {
            cache().remove(name(key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void clear() {
        try {
            cache().delete();
            cache = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return bytes;
        }
    }
}
