/*
 * File reading helpers that return a file's contents as a UTF-8 string, line-joined text, raw
 * bytes or URL-safe Base64, each catching its own I/O errors instead of throwing. The failure
 * values differ: readFile gives null, readText gives "", and readBytes gives an empty array, which
 * readBase64 then reports as null. closeQuietly is the shared way to release streams.
 */
package com.didi.payment.base.hundredthirtysixskgzs;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    /**
     * Read buffer of 10240 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 10;
    private static final int EOF = -1;

    /**
     * 关闭流，捕获异常
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件全部数据，UTF-8
     */
    public static String readFile(File f) {
        // Missing or unreadable files return null before any stream is opened; an existing empty
        // file returns "".
        if (f == null || !f.exists() || !f.canRead()) {
            return null;
        }

        InputStream is = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            is = new FileInputStream(f);
            byte[] buffer = new byte[BUFFER_SIZE];
            int n;
            while (EOF != (n = is.read(buffer))) {
                bos.write(buffer, 0, n);
            }
            // Decoding once after all bytes are collected keeps multi-byte UTF-8 characters that
            // span buffer boundaries intact.
            return bos.toString("UTF-8");
        } catch (Exception ignored) {
            ignored.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 逐行读取文件，每行末尾追加换行
     */
    public static String readText(File file) {
        BufferedReader reader = null;
        StringBuilder builder = null;
        try {
            // FileReader decodes with the platform default charset, unlike readFile's explicit
            // UTF-8, and a missing file surfaces as an IOException that leads to "".
            reader = new BufferedReader(new FileReader(file));
            String tempString;
            builder = new StringBuilder();
            while ((tempString = reader.readLine()) != null) {
                builder.append(tempString).append("\n");
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }
        return "";
    }

    /**
     * 读取文件数据
     */
    public static byte[] readBytes(File f) {
        // Any IOException, including a missing file, is swallowed and ends in an empty array, so
        // callers cannot tell an empty file from a failed read.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            byte[] buff = new byte[BUFFER_SIZE];
            int n;
            while (EOF != (n = fis.read(buff))) {
                baos.write(buff, 0, n);
            }

            return baos.toByteArray();
        } catch (IOException ignored) {
        } finally {
            closeQuietly(fis);
            closeQuietly(baos);
        }

        return new byte[0];
    }

    /**
     * 读取文件数据后以URL安全的base64编码返回
     */
    public static String readBase64(File f) {
        byte[] buff = readBytes(f);
        // An empty file and a failed read both end here as null.
        if (buff != null && buff.length > 0) {
            // Without NO_WRAP the Android encoder inserts line breaks into long output, and
            // URL_SAFE swaps '+' and '/' for '-' and '_'.
            return Base64.encodeToString(buff, Base64.URL_SAFE);
        }
        return null;
    }
}
