package com.didi.hawaii.utils;

import android.os.Environment;

import java.io.File;

/** Small working replacement for the map kit's storage helper: its folders on the shared storage. */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The shared storage's root, or "" when there is none. */
    public static String getRootPath() {
        File root = Environment.getExternalStorageDirectory();
        return root == null ? "" : root.getAbsolutePath();
    }

    /** The map kit's own folder under the root, or "" when there is no root. */
    public static String getRootDir() {
        String root = getRootPath();
        return root.isEmpty() ? "" : root + File.separator + "hawaii";
    }
}
