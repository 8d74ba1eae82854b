/*
 * Extracts each entry of a zip archive into a target directory, creating parent directories as
 * needed and copying file entries through a 4 KB buffer. Entries whose slash-normalized name
 * contains "../" are skipped. The result is true only if the whole pass ends without an exception;
 * a failure midway returns false and leaves already extracted files in place.
 */
package com.didi.speech.res.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压文件
 */
public class ZipUtils {

    /**
     * 将zip文件解压到指定的目录下
     */
    public static boolean unzip(String zlibPath, String outPath) {
        File zFileObj = new File(zlibPath);
        File outFileObj = new File(outPath);

        if (!outFileObj.exists()) {
            outFileObj.mkdirs();
        }

        boolean success = false;

        ZipFile zFile = null;
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            zFile = new ZipFile(zFileObj);
            Enumeration entries = zFile.entries();
            byte buffer[] = new byte[4096];
            int readSize = -1;
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String entryName = entry.getName();
                // filter ../ for security
                if (entryName.replace('\\', '/').contains("../")) {
                    continue;
                }
                inStream = zFile.getInputStream(entry);
                // Backslashes become slashes so the parent can be cut at the last '/', e.g.
                // outPath "/data/x" and entry "a\b.txt" give "/data/x/a/b.txt" with parent
                // "/data/x/a".
                final String filePath = (outPath + "/" + entryName).replace('\\', '/');

                File file = new File(filePath.substring(0, filePath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A directory entry such as "dir/" resolves to the folder just made by mkdirs
                // above, so only file entries are written.
                if (!new File(filePath).isDirectory()) {
                    outStream = new FileOutputStream(filePath);
                    // read returns -1 at the end of the entry, which ends the copy.
                    while ((readSize = inStream.read(buffer)) >= 0) {
                        outStream.write(buffer, 0, readSize);
                    }

                    inStream.close();
                    outStream.close();
                }
            }

            // Reached only after every entry was handled; any exception above leaves success
            // false.
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the ZipFile also closes the entry streams it opened, and closing an already
            // closed FileOutputStream has no effect.
            try {
                if (zFile != null) {
                    zFile.close();
                }

                if (inStream != null) {
                    inStream.close();
                }

                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return success;
    }

}
