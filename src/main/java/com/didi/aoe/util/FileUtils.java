package com.didi.aoe.util;

import android.content.Context;

import java.io.File;

/**
 * Where updated models and saved images live: directories under the app's files directory.
 */
public class FileUtils {

    public static String getDirPath(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + File.separator + name;
    }

    /** An updated model is unpacked into files/{dir}_{version}. */
    public static String getUpdatedModelPath(Context context, String dirAndVersion) {
        return getDirPath(context, dirAndVersion);
    }

    /** Removes every unpacked version of the model directory. */
    public static void deleteModelDir(Context context, String modelDir) {
        File[] dirs = context.getFilesDir().listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (dir.isDirectory() && dir.getName().startsWith(modelDir)) {
                delete(dir);
            }
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
