/*
 * Reads and writes Properties files in a given charset, with utf-8 used when none is passed. Reads
 * go through load, which turns a missing file or a read error into empty Properties. set reads the
 * file through loadOrThrow, changes one key and rewrites the whole file. Any exception there,
 * including a failed read, stops the write and is only printed, so an unreadable file is not
 * replaced.
 */
package com.peltelin.driver.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;

public final class PropertiesUtils {
    private PropertiesUtils() {
    }
    public static Properties load(String path) {
        return load(path, "utf-8");
    }
    /**
     * Missing file or parent directory yields empty properties, not an error; the reader is
     * closed even if load throws.
     */
    public static Properties load(String path, String charset) {
        Properties props = new Properties();
        InputStreamReader inputStreamReader = null;
        try {
            File file = new File(path);
            // The absolute form always has a parent, so a bare file name resolves against the
            // working directory.
            File parentDir = file.getAbsoluteFile().getParentFile();
            if (!parentDir.exists())
                return props;
            if (!file.exists())
                return props;
            inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            props.load(inputStreamReader);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return props;
    }
    /**
     * Unlike load, lets I/O errors through, so set writes nothing when it could not read the
     * current contents. A missing file gives empty Properties, so set then creates the file.
     */
    private static Properties loadOrThrow(String path, String charset) throws IOException {
        Properties props = new Properties();
        File file = new File(path);
        if (!file.exists())
            return props;
        InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
        try {
            props.load(reader);
        } finally {
            reader.close();
        }
        return props;
    }
    public static String get(String configFilePath, String key) {
        return get(configFilePath, "utf-8", key);
    }
    /**
     * Returns null when the file is missing, cannot be read, or lacks the key.
     */
    public static String get(String configFilePath, String charset, String key) {
        Properties props = load(configFilePath, charset);
        return props.getProperty(key);
    }
    public static void set(String configFilePath, String key, String val) {
        set(configFilePath, "utf-8", key, val);
    }
    /**
     * Rewrites every entry with an empty comment; since Properties is a Hashtable, the key order
     * of the original file is not kept. A null key or value makes setProperty throw, which is
     * caught and printed.
     */
    public static void set(String configFilePath, String charset, String key, String val) {
        try {
            Properties props = loadOrThrow(configFilePath, charset);
            props.setProperty(key, val);
            // The output stream is opened only after loading finishes, because opening a
            // FileOutputStream truncates the file.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(configFilePath), charset);
            try {
                props.store(outputStreamWriter, "");
            } finally {
                outputStreamWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static HashMap<String, String> loadMap(String path) {
        return loadMap(path, "utf-8");
    }
    /**
     * Copies every key into a plain HashMap; a missing or unreadable file gives an empty map. The
     * String cast holds because load only stores strings.
     */
    public static HashMap<String, String> loadMap(String path, String charset) {
        HashMap<String, String> map = new HashMap<String, String>();
        Properties props = load(path, charset);
        Enumeration<?> enmu = props.propertyNames();
        while (enmu.hasMoreElements()) {
            String key = (String) enmu.nextElement();
            String subValue = props.getProperty(key);
            map.put(key, subValue);
        }
        return map;
    }
}
