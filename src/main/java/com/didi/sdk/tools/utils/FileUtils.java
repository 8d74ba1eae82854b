/*
 * Measures, deletes and formats the size of files and whole directory trees. getFileSize and
 * deleteFile(File) walk a tree with an explicit Stack instead of recursion. formatFileSize turns a
 * byte count into a two-decimal string in the largest unit from these constants that fits.
 */
package com.didi.sdk.tools.utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

public abstract class FileUtils {

    /**
     * Binary multiples. The int product for GB is 2^30, which still fits in an int before it is
     * widened to long.
     */
    public static final int    KB = 1024;
    public static final int    MB = KB * 1024;
    public static final long   GB = MB * 1024;
    public static final long   TB = GB * 1024;

    public static final long getFileSize(String pathName) {
        return getFileSize(new File(pathName));
    }

    /**
     * Sums length() of every entry reached, directories included. A null or missing file gives 0,
     * and a null result from listFiles() counts as no children.
     */
    public static final long getFileSize(File file) {
        long length = 0;
        if (file != null && file.exists()) {
            Stack<File> files = new Stack<File>();
            files.push(file);

            while (!files.isEmpty()) {
                file = files.pop();
                length += file.length();
                if (file.isDirectory()) {
                    System.out.println(file.length());
                    File[] fs = file.listFiles();
                    if (fs != null && fs.length > 0) {
                        for (File f : fs) {
                            files.push(f);
                        }
                    }
                }
            }
        }

        return length;
    }

    /**!
     * delete file by path.
     *
     * note:Contains non-empty folder
     *
     * @param path
     *            : file path
     */
    public static boolean deleteFile(String path) {
        // Returns false for a null or missing path; otherwise returns the result of
        // deleteFile(File).
        if (path == null) {
            return false;
        }

        File file = new File(path);
        if (file.exists() && deleteFile(file)) {
            return true;
        }
       return false;
    }

    /**
     * Children are deleted before their parent. The expanded set marks directories whose children
     * were already pushed, so the next time such a directory is on top it is popped and deleted.
     * For a directory D holding file f: D is expanded and f pushed, f is deleted, then D is
     * deleted. Returns true once the walk ends, without checking the individual delete() results.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }

        Stack<File> stack = new Stack<File>();
        Set<File> expanded = new HashSet<File>();
        stack.push(file);

        File fileTmp;
        File[] files;
        // Each pass either deletes an entry or pushes its children. Any other entry is popped and
        // deleted.
        while (!stack.isEmpty()) {
            fileTmp = stack.peek();
            if (fileTmp.isDirectory() && expanded.add(fileTmp)) {
                files = fileTmp.listFiles();
                if (files != null && files.length > 0) {
                    for (File tmp : files) {
                        stack.push(tmp);
                    }
                } else {
                    // An empty directory is removed at once; one with children is removed on
                    // its second visit, after them.
                    stack.pop().delete();
                }
            } else {
                stack.pop().delete();
            }
        }
        return true;
    }

    /**
     * Zero or negative gives "0B". Otherwise the value is divided by the largest unit not above
     * it: 1536 gives 1.5 and "1.50KB", and 500 gives "500.00B". From TB upward the unit stays TB.
     */
    public static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }

        DecimalFormat df = new DecimalFormat("#.00");
        if (size < KB) {
            return df.format(size) + "B";
        }

        if (size < MB) {
            return df.format((double) size / KB).toString() + "KB";
        } else if (size < GB) {
            return df.format((double) size / MB).toString() + "MB";
        } else if (size < TB) {
            return df.format((double) size / GB).toString() + "GB";
        }

        return df.format((double) size / TB).toString() + "TB";
    }

    private FileUtils() {
    }
}
