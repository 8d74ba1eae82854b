/*
 * Android file helpers that copy a stream or byte array to a file, open or resolve a Uri through
 * the application's ContentResolver, and prune a log-style directory. cleanDirectory drives the
 * pruning: it first runs deleteOldFiles, which lists files older than the cutoff and, when there
 * are any, has recordFileSizes total each file's size in KB. It then walks the directory itself,
 * deleting expired files and renaming oversized ones to a "-1.txt" backup. Errors are mostly
 * swallowed and reported as false or null, or as a printed stack trace.
 */
package com.peltelin.driver.util;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.didichuxing.sdk.alphaface.hundredthirtysixqveafzck.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public abstract class FileUtils {

    /**
     * Save the InputStream to the specified path
     *
     * @param path     destPath
     * @param is       InputStream
     */
    public static boolean saveStreamToFile(String path, InputStream is) {
        // A null or empty path or a null stream returns false before anything is opened; any
        // exception from opening or copying also yields false.
        if (path == null || path.length() <= 0 || is == null) {
            return false;
        }
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                IoUtils.copy(is, out);
            } finally {
                // Closing in finally releases the file handle even when the copy throws.
                IoUtils.closeQuietly(out);
            }
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Write the bytesArray to the specified Uri
     */
    public static void writeBytes(Uri uri, byte[] byteArray) {
        // Only the Uri's path is used, so this writes to the local file at that path whatever the
        // scheme; IOExceptions are printed, not rethrown.
        String filePath = uri.getPath();
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(filePath));
            bos.write(byteArray);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Open an InputStream for the specified uri, or null if it cannot be found.
     */
    public static InputStream openInputStream(Uri uri) {
        try {
            ContentResolver cr = com.peltelin.driver.app.DriverApplication.getApplication().getContentResolver();
            // A missing target yields null instead of an exception, so callers must check for
            // null.
            return cr.openInputStream(uri);
        } catch (FileNotFoundException e) {
            // not care
        }
        return null;
    }

    /**
     * Get the file path from the specified uri.
     */
    public static String getFilePath(Uri uri) {
        String scheme = uri.getScheme();
        // file Uris map straight to their path without a query.
        if ("file".equals(scheme)) {
            return uri.getPath();
        }
        // content
        Cursor cursor = com.peltelin.driver.app.DriverApplication.getApplication().getContentResolver().query(uri, null, null, null, null);
        // Any other scheme is queried with a null projection, and column index 1 of the first row
        // is returned, so the result depends on the provider's default column order; no cursor or
        // no rows yields null.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(1);
                }
            } finally {
                // Closing in finally also covers the early return from inside the try.
                cursor.close();
            }
        }

        return null;
    }

    /**
     * maxTimeToKeep is in milliseconds, since it is compared with the gap between
     * TimeUtils.getCurrentTimeMillis() and File.lastModified(). A regular file passed as path is
     * deleted, and because listFiles then finds no directory, the method returns early.
     */
    public static void cleanDirectory(File path, final long maxTimeToKeep) {
        if (path == null || !path.exists()) {
            return;
        }

        if (path.isFile()) {
            path.delete();
        }

        deleteOldFiles(path, maxTimeToKeep);

        File[] files = path.listFiles();
        if (files == null || files.length == 0) {
            // 为空不需要处理
            return;
        }

        for (File f : files) {
            // Subdirectories are skipped, so pruning reaches only one level.
            if (f.isDirectory()) {
                // 目录不处理
                continue;
            }

            // 根据文件的最后一次修改时间，删除文件
            long lastModified = f.lastModified();
            // An expired file is deleted here, and the size check below still runs on the same
            // File object.
            if (TimeUtils.getCurrentTimeMillis() - lastModified > maxTimeToKeep) {
                f.delete();
            }

            // 文件超过 10M 后归档
            String currentFilePath = f.getAbsolutePath();
            long currentFileSize = f.length();
            long threshold = 10 * 1024; // 文件阈值 10M（单位 KB）
            // The threshold is 10240 KB and the size is truncated to whole KB, so archiving starts
            // at 10,486,784 bytes (10241 KB); names already ending in "-1.txt" are excluded so a
            // backup is not archived again.
            if (currentFileSize / 1024 > threshold && !currentFilePath.endsWith("-1.txt")) {
                // 大于 10M 的文件重命名备份
                String storeLogDir = currentFilePath + "-1.txt";
                File f1 = new File(storeLogDir);
                if (f1.exists() && f1.isFile()) {
                    f1.delete();
                }
                if (f.exists()) {
                    f.renameTo(f1);
                }
            }

        }
    }

    private static void deleteOldFiles(File path, final long maxTimeToKeep) {
        if (path == null || !path.isDirectory()) {
            return;
        }
        File[] oldFiles = path.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                // Null entries, directories and files modified within maxTimeToKeep are filtered
                // out.
                return pathname != null
                        && pathname.isFile()
                        && TimeUtils.getCurrentTimeMillis()
                        - pathname.lastModified() > maxTimeToKeep;
            }
        });
        // recordFileSizes runs only when at least one expired file exists.
        if (oldFiles == null || oldFiles.length == 0) {
            return;
        }
        recordFileSizes(path);
    }

    /**
     * 遍历文件，并统计文件大小
     */
    private static void recordFileSizes(File path) {
        File[] files = path.listFiles(new FileFilter() {

            @Override
            public boolean accept(File pathname) {
                return pathname != null && pathname.isFile();
            }
        });
        if (files == null) {
            return;
        }
		/* 统计各个文件的大小 */
        HashMap<String, Long> sizes = new HashMap<String, Long>();
        long tempSize = 0;
        for (File f : files) {
            if (f == null || f.isDirectory()) {
                // 跳过文件夹
                continue;
            }
            // Integer division truncates to whole KB, so a file under 1024 bytes records 0;
            // entries are keyed by file name alone.
            tempSize = f.length() / 1024;
            // KB
            sizes.put(f.getName(), tempSize);
        }
    }
}
