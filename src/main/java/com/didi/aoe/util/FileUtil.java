/*
 * Static helpers for the app's private storage: reading whole files or streams into memory,
 * building paths under the files and cache directories, appending lines to a file, and unpacking
 * or removing model packages and directories whose names start with a given key. The reading,
 * unpacking, appending and deleting methods catch exceptions and only log or print them. Callers
 * therefore learn of a failure only from a null return or from what is left on disk. The unpack
 * and delete helpers scan only the direct children of a directory. When they remove a matched
 * directory, they delete only its immediate entries and then the directory itself.
 */
package com.didi.aoe.util;

import android.content.Context;

import com.didi.aoe.core.AIUtils;
import com.didi.sdk.logging.hundredthirtysixrcjuxafgi;
import com.didi.sdk.logging.hundredthirtysixrivjbwit;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * 文件操作相关的工具类
 */
public class FileUtil {

    private static final hundredthirtysixrcjuxafgi logger = hundredthirtysixrivjbwit.hundredthirtysixqveafzck("FileUtil");

    /**
     * 判断文件是否存在
     *
     * @param path 完整文件路径
     * @return true:文件存在，false文件不存在
     */
    public static boolean exists(String path) {
        // Returns true for directories as well as regular files.
        return new File(path).exists();
    }

    /**
     * 读取InputStream中的byte数组
     *
     * @param inputStream InputStream对象
     * @return InputStream中的byte数组
     */
    public static byte[] readBytes(InputStream inputStream) {
        // Copies the stream in 1024-byte chunks until read returns -1, so an empty stream yields a
        // zero-length array, not null. Closing the BufferedInputStream in finally also closes the
        // caller's stream, so that stream cannot be reused after this call.
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;
        try {
            bis = new BufferedInputStream(inputStream);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            while ((length = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            logger.hundredthirtysixskgzs(e.toString());
        } finally {
            // 关闭流
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // 吃掉异常
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    // 吃掉异常
                }
            }
        }
        // Reached only when the copy threw; by then the finally block has closed both streams.
        return null;
    }

    /**
     * 从文件中读取byte数组
     *
     * @param path 文件完整路径
     */
    public static byte[] readBytes(String path) {
        // A missing or unreadable path makes the FileInputStream constructor throw, which is
        // logged here and becomes null. Once the stream is opened, readBytes(InputStream) closes
        // it.
        try {
            return FileUtil.readBytes(new FileInputStream(path));
        } catch (Exception e) {
            logger.hundredthirtysixskgzs(e.toString());
        }
        return null;
    }

    /**
     * 读取文件内容
     *
     * @param path 文件完整路径
     */
    public static String readString(String path) {
        byte[] bytes = FileUtil.readBytes(path);
        if (bytes == null) {
            return null;
        }
        // Bytes are decoded with the platform default charset, since no encoding is given;
        // readString(InputStream) does the same.
        return new String(bytes);
    }

    /**
     * 读取InputStream内容
     *
     * @param inputStream InputStream实现
     */
    public static String readString(InputStream inputStream) {
        byte[] bytes = FileUtil.readBytes(inputStream);
        if (bytes == null) {
            return null;
        }
        return new String(bytes);
    }

    /**
     * 获取model.config文件的路径
     * .../files/{subPath}/model.config
     */
    public static String getModelConfigPath(Context context, String subPath) {
        // Example: subPath "ocr" gives <filesDir>/ocr/model.config. subPath is inserted as given,
        // so a leading separator in it produces a doubled one.
        return getFilesSubPath(context, subPath) + File.separator + "model.config";
    }

    /**
     * 获取对应context下的{subPath}路径
     * .../files/{subPath}
     */
    public static String getFilesSubPath(Context context, String subPath) {
        return context.getFilesDir().getAbsolutePath() + File.separator + subPath;
    }

    /**
     * 获取对应context下的{subPath}路径 .../cache/{subPath}
     */
    public static String getCacheSubPath(Context context, String subPath) {
        return context.getCacheDir().getAbsolutePath() + File.separator + subPath;
    }

    /**
     * 获取files目录的路径
     */
    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 解析zip文件
     *
     * @param context 上下文对象
     * @param key     zip文件名前缀
     */
    public static void unpackZip(Context context, String key) {
        try {
            logger.hundredthirtysixseqtrsa("handleUnpack enter unpack ...");
            final String filesDirPath = getFilesDirPath(context);
            final File filesDir = new File(filesDirPath);
            if (filesDir.isDirectory()) {
                // listFiles can return null on an I/O error; the resulting exception is caught by
                // the outer handler and ends the scan.
                final File[] files = filesDir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        final String fileName = file.getName();
                        if (!fileName.startsWith(key)) {
                            continue;
                        }

                        //zip文件名规则：{key}_{目标大小}.zip，只有大小一致才解压
                        logger.hundredthirtysixseqtrsa("handleUnpack begin to unpack : " + fileName);
                        //获得目标文件大小
                        long expectFileSize;
                        try {
                            // The size is the text between the last '_' and the last '.', so
                            // "ocr_2048.zip" gives 2048. "ocr.zip" parses "ocr" and throws
                            // NumberFormatException, and a name with no '.' makes substring throw.
                            // Either way the file is skipped and left on disk.
                            expectFileSize = Long.parseLong(fileName.substring(fileName.lastIndexOf("_") + 1, fileName.lastIndexOf(".")));
                        } catch (RuntimeException e) {
                            logger.hundredthirtysixskgzs(e.toString());
                            continue;
                        }
                        //当前文件大小进行比较
                        if (expectFileSize == file.length()) {
                            //开始解压
                            ZipUtils.unzip(filesDirPath, fileName, filesDirPath);
                        }
                        //删除zip包
                        boolean isSuccess = file.delete();
                        // The delete just above runs whether or not the size matched, so a
                        // mismatched package is discarded without being unpacked. If unzip throws,
                        // the outer catch ends the loop before this delete.
                        logger.hundredthirtysixseqtrsa("handleUnpack delete zip file : " + fileName + " result: " + isSuccess);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception escaping the loop stops processing of the remaining files.
            logger.hundredthirtysixskgzs(e.toString());
        }
    }

    /**
     * 向文件中添加行
     *
     * @param content  文件内容
     * @param filepath 文件路径
     * @param fileName 文件名称
     */
    public static void appendLine(String content, String filepath, String fileName) {
        // Paths are joined by plain concatenation, so filepath must end with a separator:
        // ("/data/logs/", "a.txt") gives /data/logs/a.txt, while "/data/logs" gives
        // /data/logsa.txt. createFile makes the directory with a single-level mkdir, so the exists
        // check below retries with mkdirs to create missing parents.
        FileUtil.createFile(filepath, fileName);
        // CRLF is appended to every line regardless of platform.
        content += "\r\n";
        String path = filepath + fileName;
        try {
            File f = new File(path);
            if (!f.exists()) {
                logger.hundredthirtysixseqtrsa("Create the file:" + path);
                f.getParentFile().mkdirs();
                f.createNewFile();
            }
            // Mode "rwd" writes each update of the file's content synchronously to the storage
            // device. Seeking to the current length turns the write into an append. The bytes use
            // the platform default charset.
            RandomAccessFile raf = new RandomAccessFile(f, "rwd");
            try {
                raf.seek(f.length());
                raf.write(content.getBytes());
            } finally {
                raf.close();
            }
        } catch (Exception e) {
            logger.hundredthirtysixseqtrsa("Error on write File:" + e);
        }
    }

    /**
     * Returns the File even when creation failed, and failures are only printed to stderr. makeDir
     * creates just the last path segment, so a file under a missing grandparent is not created
     * here.
     */
    private static File createFile(String filePath, String fileName) {
        FileUtil.makeDir(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * File.mkdir creates only the final directory and returns false if a parent is missing; that
     * result is ignored here.
     */
    private static void makeDir(String dirPath) {
        try {
            File file = new File(dirPath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            logger.hundredthirtysixgazjqjmf("error:", "" + e);
        }
    }

    /**
     * 删除本地文件
     */
    public static void deleteFile(String filePath) {
        // File.delete returns false for a non-empty directory; the result is ignored, so a
        // directory with contents stays.
        try {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            logger.hundredthirtysixgazjqjmf("error:", "" + e);
        }
    }

    /**
     * 删除files目录下以key开头的zip文件和模型目录
     */
    public static void deleteZipFiles(Context context, String key) {
        // Deletes every regular file in the files directory whose name starts with key, whatever
        // its extension, and every directory with that prefix. Because matching is by prefix, key
        // "ocr" also removes "ocr2_100.zip".
        try {
            final String filesDirPath = getFilesDirPath(context);
            final File filesDir = new File(filesDirPath);
            if (filesDir.isDirectory()) {
                final File[] files = filesDir.listFiles();
                for (File file : files) {
                    if (file.isFile()) {
                        String fileName = file.getName();
                        if (!fileName.startsWith(key)) {
                            continue;
                        }
                        //删除zip包
                        boolean isSuccess = file.delete();
                        logger.hundredthirtysixseqtrsa("delete zip file : " + fileName + " result: " + isSuccess);
                    } else if (file.isDirectory()) {
                        String fileName = file.getName();
                        if (!fileName.startsWith(key)) {
                            continue;
                        }
                        // Only direct children are deleted. A nested subdirectory that still has
                        // entries fails to delete, and then the directory delete below fails too.
                        // If listFiles returns null, the loop throws; the outer catch logs it and
                        // stops the scan.
                        for (File content : file.listFiles()) {
                            boolean isSuccess = content.delete();
                            logger.hundredthirtysixseqtrsa("delete model file and config file: " + content.getName() + " result: " + isSuccess);
                        }
                        boolean isSuccess = file.delete();
                        logger.hundredthirtysixseqtrsa("delete model dir: " + fileName + " result: " + isSuccess);
                    }
                }
            }
        } catch (Exception e) {
            logger.hundredthirtysixskgzs(e.toString());
        }
    }

    /**
     * A trailing separator is added first, so "/x" with key "m" resolves to /x/m. If that path is
     * a regular file, listFiles returns null and the loop throws, which is logged. Otherwise the
     * directory's direct entries are removed, then the directory itself, which fails if any entry
     * was a non-empty subdirectory.
     */
    public static void deleteDirs(String dirPath, String key) {
        try {
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            File file = new File(dirPath + key);
            //文件夹存在时才删除
            if (file.exists()) {
                for (File content : file.listFiles()) {
                    boolean isSuccess = content.delete();
                    logger.hundredthirtysixseqtrsa("deleteDirs delete model file and config file: " + content.getName() + " result: " + isSuccess);
                }
                //删除当前空目录(key指定的目录)
                boolean isSuccess = file.delete();
                logger.hundredthirtysixseqtrsa("deleteDirs delete model dir: " + file.getName() + " result: " + isSuccess);
            }
        } catch (Exception e) {
            logger.hundredthirtysixgazjqjmf("deleteDirs deleteDirs failed:", e);
        }
    }

    /**
     * Scans the direct subdirectories of dirPath whose names start with key. It removes each one
     * for which AIUtils.compareVersion(name, version) is negative and keeps those where it is zero
     * or positive. Regular files are never touched, and removal goes one level deep, as in
     * deleteDirs.
     */
    public static void deleteDirsExcept(String dirPath, String key, String version) {
        try {
            File file = new File(dirPath);
            //如果文件夹不存在或着不是文件夹，则返回
            if (!file.exists() || !file.isDirectory()) {
                return;
            }
            for (File tempFile : file.listFiles()) {
                if (tempFile.isDirectory()) {
                    final String fileName = tempFile.getName();
                    if (!fileName.startsWith(key)) {
                        continue;
                    }
                    //比较确定是否删除该文件
                    int compare = AIUtils.getInstance().compareVersion(fileName, version);
                    if (compare < 0) {
                        //删除该文件
                        for (File content : tempFile.listFiles()) {
                            boolean isSuccess = content.delete();
                            logger.hundredthirtysixseqtrsa("deleteDirsExcept delete model file and config file: " + content.getName() + " result: " + isSuccess);
                        }
                        boolean isSuccess = tempFile.delete();
                        logger.hundredthirtysixseqtrsa("deleteDirsExcept delete model dir: " + fileName + " result: " + isSuccess);
                    }
                }
            }
        } catch (Exception e) {
            logger.hundredthirtysixgazjqjmf("deleteDirsExcept deleteDirs failed:", e);
        }
    }
}
