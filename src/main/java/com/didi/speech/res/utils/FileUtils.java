/*
 * Resolves an app-specific storage directory path, falling back to internal storage when external
 * storage is unavailable, and deletes single files or whole directory trees, children before their
 * parent.
 */
package com.didi.speech.res.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 获取app目录下的某个目录(如果不为空)，否则返回主目录
     */
    public static String getExternalDirPath(Context context, String type) {
        File dir;
        try {
            // A throw here is treated like a null result, so both cases reach the internal-storage
            // fallback below.
            dir = context.getExternalFilesDir(type);
        } catch (Throwable t) {
            t.printStackTrace();
            dir = null;
        }

        if (dir == null) {
            if (TextUtils.isEmpty(type)) {
                dir = context.getFilesDir();
            } else {
                // A non-empty type becomes a subdirectory of internal storage, e.g. type "models"
                // gives filesDir/models, created if absent.
                dir = new File(context.getFilesDir().getAbsolutePath() + File.separator + type);
                dir.mkdirs();
            }
        }

        return dir != null ? dir.getAbsolutePath() : "";
    }

    /**
     * 根据文件路径删除文件
     */
    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        deleteFile(file);
    }

    /**
     * 递归删除文件或文件夹及其下所有文件
     */
    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }

        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                // Children go first because File.delete fails on a non-empty directory; if
                // listFiles returns null, deleting the directory itself is still attempted.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File file2 : files) {
                        deleteFile(file2);
                    }
                }
                file.delete();
            }
        }
    }
}
