/*
 * Base kit of the verification SDKs: its app-private folder helper (the kit's root folder, a named
 * folder in it), deleting a folder with what it holds, copying a file, closing quietly.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class FileUtils {
    private FileUtils() {
    }

    /** The folder of that relative name in the app's files folder (not made here). */
    public static File getDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }

    /** The kit's root folder: the app's files folder. */
    public static File getRootDir(Context context) {
        return context.getFilesDir();
    }

    /** Deletes the file, or the folder with all it holds. */
    public static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void copyFile(String from, String to) throws IOException {
        File target = new File(to);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        Files.copy(new File(from).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // closing is best effort
        }
    }
}
