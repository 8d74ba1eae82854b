/*
 * Part of the foundation kit's utilities (outside kit, not served): a small working replacement
 * of its file-name and directory-removal helpers.
 */
package com.didichuxing.foundation.util;

public final class FileUtils {

    private FileUtils() {
    }

    /** The extension of the last name in a path or URL ("png" for "a/b.png?x=1"), "" if none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        for (char c : new char[]{'?', '#'}) {
            int i = path.indexOf(c);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Removes the directory (or file) at the path with all it holds: the app's own tools' recursive delete. */
    public static boolean deleteDir(String path) {
        return com.didi.sdk.tools.utils.FileUtils.deleteFile(path);
    }
}
