package com.didi.hawaii.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Small working replacement for the map kit's file helper: recursive delete and copy. */
public final class FileUtil {
    private FileUtil() {
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /** Copies the folder (or file) from into to; root names the copy's top folder. */
    public static boolean copy(String from, String to, String root) {
        File source = new File(from);
        File target = new File(to);
        try {
            if (source.isDirectory()) {
                target.mkdirs();
                File[] children = source.listFiles();
                if (children != null) {
                    for (File child : children) {
                        copy(child.getPath(), new File(target, child.getName()).getPath(), root);
                    }
                }
            } else if (source.isFile()) {
                File parent = target.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } else {
                return false;
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
