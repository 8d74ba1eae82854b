/*
 * Part of the foundation kit's utilities (outside kit, not served; the name is the one its callers
 * give): a small working replacement of its file deletion helper.
 */
package com.didichuxing.foundation.util;

import java.io.File;

public final class RecordResult2 {

    private RecordResult2() {
    }

    /** Deletes what the directory holds, sub-directories included; the directory itself stays. */
    public static void deleteFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteFiles(file);
            }
            file.delete();
        }
    }
}
