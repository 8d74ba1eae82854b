/*
 * Base kit of the verification SDKs: its app-private folder helper.
 */
package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The folder of that relative name in the app's files folder (not made here). */
    public static File getDir(Context context, String name) {
        return new File(context.getFilesDir(), name);
    }
}
