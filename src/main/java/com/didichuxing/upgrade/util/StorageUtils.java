/*
 * Part of the app upgrade kit: free space of the
 * app's storage.
 */
package com.didichuxing.upgrade.util;

import android.os.Environment;
import android.os.StatFs;

/** Whether the app's storage has room for a download. */
public class StorageUtils {

    public static boolean hasEnoughSpace(long size) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() >= size;
    }
}
