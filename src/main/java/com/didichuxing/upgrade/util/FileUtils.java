/*
 * Manages the files of an upgrade: reading and writing text and streams, hashing files, and
 * launching the package installer. Downloads go to an "upgrade" folder under the app's files
 * directory, which getUpgradeDir and getUpgradeFile create on demand. checkFileMd5 compares the
 * MD5 of a whole file with an expected value. installApk opens a file with the installer through a
 * content URI from Android 7.0 on and a file URI before that. getApkHash samples three 50 KiB
 * blocks of the installed package and hashes them with NameHasher.
 */
package com.didichuxing.upgrade.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.didichuxing.upgrade.track.TrackConstants;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    public static final String TAG = "UpgradeSDK_FileUtils";

    /**
     * Name of the folder under Context.getFilesDir that getUpgradeDir creates to hold downloaded
     * packages.
     */
    public static final String UPGRADE_DIR = "upgrade";

    public static final String APK_NAME = "upgrade.apk";
    /**
     * 获取应用hash
     */
    public static String getApkHash(Context appContext) {
        // The result stays empty when the package is not found, has no sourceDir, or any step
        // throws, because the catch below takes every exception.
        String strApkHash = "";
        try {
            PackageManager manager = appContext.getPackageManager();
            // The package looked up is the value of DeviceUtils.getSafeDeviceId, so DeviceUtils
            // must be able to supply it.
            ApplicationInfo appInfo = manager.getApplicationInfo(DeviceUtils.getSafeDeviceId(), 0);
            String strSourceDir = appInfo.sourceDir;
            if (TextUtils.isEmpty(strSourceDir)) {
                return "";
            }
            /* 计算appId.apk的hash */
            int iIndex = strSourceDir.lastIndexOf("/");
            // The file name after the last '/' is kept in strName; the full sourceDir path is what
            // readSampleBytes opens.
            String strName = strSourceDir.substring(iIndex + 1);

            // Only a fixed 150 KiB sample is hashed, not the whole file, so the cost does not grow
            // with package size.
            strApkHash = NameHasher.hash(readSampleBytes(strSourceDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strApkHash;
    }

    /**
     * 读取首部、1/2、末尾的采样数据
     * @param filePath 文件路径
     */
    public static byte[] readSampleBytes(String filePath) {
        Logger.e(TAG, "readRandomByte");
        // Each block is 51200 bytes and the result is always 153600 bytes: start block, then
        // middle, then end. If the file cannot be opened or read, or is shorter than a block,
        // unread positions stay zero and the length does not change.
        final int iReadDataLen = 50 * 1024;
        byte[] bStart = new byte[iReadDataLen];
        byte[] bMiddle = new byte[iReadDataLen];
        byte[] bEnd = new byte[iReadDataLen];
        int iAvailableDataLen = 0;
        try {
            FileInputStream fis = new FileInputStream(filePath);
            // available() on a freshly opened file stream is used as the file length; the middle
            // and end skips are computed from it.
            iAvailableDataLen = fis.available();
            /*首部*/
            BufferedInputStream startData = new BufferedInputStream(fis);
            startData.skip(-1);
            startData.read(bStart, 0, bStart.length);
            /*中部*/
            startData.skip(iAvailableDataLen / 2 - iReadDataLen);
            startData.read(bMiddle, 0, bMiddle.length);
            /*末尾*/
            startData.skip(iAvailableDataLen - iReadDataLen - (iAvailableDataLen / 2 + iReadDataLen));
            startData.read(bEnd, 0, bEnd.length);

            startData.close();
            fis.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /* 将bStart、bMiddle、bEnd的内容拼接到bSample */
        byte[] bSample = new byte[iReadDataLen * 3];
        for (int j = 0; j < iReadDataLen; j++) {
            bSample[j] = bStart[j];
        }
        for (int j = 0; j < iReadDataLen; j++) {
            bSample[j + iReadDataLen] = bMiddle[j];
        }
        for (int j = 0; j < iReadDataLen; j++) {
            bSample[j + iReadDataLen + iReadDataLen] = bEnd[j];
        }

        return bSample;
    }
    /**
     * 读取文件内容
     */
    public static String readFileToString(String path) {
        // Returns null for an empty path or any read failure. The whole file is buffered in memory
        // and then decoded as UTF-8.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        try {
            InputStream is = new FileInputStream(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            is.close();
            baos.flush();
            baos.close();
            return baos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用stream写文件
     */
    public static void writeStream(String path, InputStream stream, boolean append) {
        // Does nothing for an empty path or a null stream. With append true the data is added to
        // an existing file; with false the file is replaced. The input stream is closed here as
        // well, and errors are only printed, never passed to the caller.
        if (TextUtils.isEmpty(path) || null == stream) {
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(path, append);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = stream.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(stream);
            closeQuietly(os);
        }
    }

    /**
     * Close failures are caught, so a failure closing the input stream cannot stop the output
     * stream from being closed after it.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用string写文件
     */
    public static void writeString(String path, String string, boolean append) {
        // An empty string writes nothing, so it never creates or truncates a file. The bytes use
        // the platform default charset.
        if (TextUtils.isEmpty(string)) {
            return;
        }
        InputStream stream = new ByteArrayInputStream(string.getBytes());
        writeStream(path, stream, append);
    }

    /**
     * 获取指定包名的 apk sourceDir 路径
     *
     * @param context     context
     * @param packageName String
     */
    public static String getSourceDir(Context context, String packageName) {
        // Returns null for an empty name or a package that is not installed.
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null when MD5 is unavailable or the file cannot be opened, but an empty string when
     * reading fails; either way, checkFileMd5 then reports no match.
     */
    public static String getFileMd5(File file) {
        // this reads the file 8K at a time
        final int BUFFER_SIZE = 8192;
        InputStream inputStream;
        int numRead;
        MessageDigest complete;
        try {
            complete = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "Exception while getting digest");
            return null;
        }

        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "Exception while getting FileInputStream");
            return null;
        }
        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            while ((numRead = inputStream.read(buffer)) > 0) {
                complete.update(buffer, 0, numRead);
            }
            byte[] digestBytes = complete.digest();

            // BigInteger drops leading zeros, so the lower-case hex is left-padded with spaces to
            // 32 characters and the spaces are turned into zeros; for example, hex "abc" becomes
            // 29 zeros followed by "abc".
            String calculatedDigest = String.format("%32s", new BigInteger(1, digestBytes).toString(16)).replace(' ', '0');
            return calculatedDigest;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.e(TAG, "Exception on closing MD5Utils input stream");
            }
        }
    }

    /**
     * Returns false for an empty expected value, a null file or a null digest. The comparison
     * ignores case, so an upper-case expected value still matches the lower-case digest.
     */
    public static boolean checkFileMd5(String md5, File updateFile) {
        if (TextUtils.isEmpty(md5)
                || updateFile == null) {
            Logger.e(TAG, "MD5Utils string empty or updateFile null");
            return false;
        }
        String calculatedDigest = getFileMd5(updateFile);
        if (calculatedDigest == null) {
            Logger.e(TAG, "calculatedDigest null");
            return false;
        }
        Logger.d(TAG, "Calculated digest: " + calculatedDigest);
        Logger.d(TAG, "Provided digest: " + md5);
        return calculatedDigest.equalsIgnoreCase(md5);
    }

    /**
     * Keeps the path of the verified package, which the next start removes once the update is
     * installed.
     */
    public static void saveApkPath(Context context, String path) {
        com.didichuxing.upgrade.common.PrefsHelper.getInstance(context)
                .putString("key_update_apk_old_path", path);
    }

    /**
     * Returns false both when there is nothing to delete and when deletion fails.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        return file.delete();
    }

    public static File getUpgradeDir(Context context) {
        File dir = new File(context.getFilesDir(), UPGRADE_DIR);
        // The directory and any missing parent folders are created on first use.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getUpgradeFile(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File upgradeDir = getUpgradeDir(context);
        File upgradeFile = new File(upgradeDir, fileName);
        try {
            // Creates an empty file if none exists, so a returned file may be zero bytes. Null
            // means a null context, an empty name, or a failure to create the file.
            if (!upgradeFile.exists()) {
                upgradeFile.createNewFile();
            }
            return upgradeFile;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installApk(Context context, String filePath) {
        if (null == context || TextUtils.isEmpty(filePath)) {
            Logger.d(TAG, " file path is invalid.");
            return;
        }
        File apkFile = new File(filePath);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any existing flags first; the addFlags calls then add the new-task
            // flag and the read and write URI grants the installer needs to open the content URI.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                uri = FileProvider.getUriForFile(context,
                        DeviceUtils.getSafeDeviceId() + TrackConstants.FILE_PROVIDER_SUFFIX,
                        apkFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri == null) {
                return;
            }
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // Both branches set the new-task flag, which starting an activity from a non-Activity
            // context requires. A failure to start is only logged.
            context.startActivity(install);
            Logger.d(TAG, "start to install.");
        } catch (Exception e) {
            Logger.d(TAG, "start installed aty failed. e : " + e.getMessage());
        }
    }
}
