/*
 * Stores downloads in one cache directory, set by init(), as an "md5.temp" file while downloading
 * and an "md5.apk" file when done. The single shared instance is created lazily and holds
 * cacheDir. isAvailable() reports whether init() has run. Lookups by name return null when the
 * file is absent. getApkFile also hashes the file's content and deletes it on a mismatch.
 * finishTempFile renames the temp file to the apk name and marks it executable.
 */
package com.didichuxing.download.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.didichuxing.upgrade.util.FileUtils;
import com.didichuxing.upgrade.util.Logger;
import com.didichuxing.upgrade.util.StorageUtils;

import java.io.File;
import java.io.IOException;

/**
 * Description:只关心临时文件的创建、转换删除
 */

public class FileProvider implements DownloadStorage {
    private static final String LOG_TAG = "UpgradeSDK_FileProvider";

    private static FileProvider instance;
    /**
     * Null until init(); every file path is built under it.
     */
    private File cacheDir;

    private FileProvider(){
    }


    /**
     * Creates the instance on first call with no locking; every caller shares it.
     */
    public static FileProvider getInstance(){
        if(instance == null){
            instance = new FileProvider();
        }
        return instance;
    }

    /**
     * 初始化调用
     */
    public void init(Context context){
        cacheDir = FileUtils.getUpgradeDir(context);
    }


    /**
     * 获取临时文件
     *
     * @param md5 必须是md5,否则文件转换的时候就会得到错误的文件
     */
    @Override
    public File getTempFile(String md5) throws IOException {
        // Synchronized on the instance, so the exists-then-create steps of two callers don't
        // interleave.
        synchronized (this){
            File file = new File(cacheDir, md5 + ".temp");
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        }
    }


    /**
     * 根据MD5获取Apk文件
     */
    @Override
    public File findApkFile(String md5) {
        if(TextUtils.isEmpty(md5)){
            return null;
        }
        File file = new File(cacheDir, md5 + ".apk");
        if (!file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * 临时文件转换成apk文件
     */
    @Override
    public  File finishTempFile(String md5) throws IOException {
        // getTempFile creates an empty temp file if none exists, so a rename still happens even
        // then.
        File tempFile = getTempFile(md5);
        File apkFile = new File(cacheDir, md5 + ".apk");
        tempFile.renameTo(apkFile);
        try {
            // Runs chmod 755 as a separate process and waits for it. Any failure is only logged,
            // and the apk File is returned either way.
            String[] command = {"chmod", "755", apkFile.getAbsolutePath()};
            Process process = Runtime.getRuntime().exec(command);
            try {
                process.waitFor();
            } finally {
                // Closes all three process streams even if waitFor is interrupted.
                process.getOutputStream().close();
                process.getInputStream().close();
                process.getErrorStream().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(LOG_TAG,e.getMessage());
        }
        return apkFile;
    }

    @Override
    public File getApkFile(String md5) {
        if(TextUtils.isEmpty(md5)){
            return null;
        }
        if(cacheDir == null){
            return null;
        }
        File apkFile = new File(cacheDir, md5 + ".apk");
        if (!apkFile.exists()) {
            return null;
        }

        // Hashes the whole file. If the content doesn't hash back to the requested md5, the file
        // is deleted and null is returned, so a later download starts over.
        String fileMD5 = FileUtils.getFileMd5(apkFile);
        if (md5.equals(fileMD5)) {
            Logger.d(LOG_TAG,"provided md5 = " + md5 + "  old apk md5 = " + fileMD5);
            return apkFile;
        } else {
            apkFile.delete();
        }
        return null;
    }

    @Override
    public File getDownloadFile(String md5) {
        // Creates an empty apk file when missing. A creation failure is only printed, and the File
        // is still returned.
        File apkFile = new File(cacheDir, md5 + ".apk");
        if(!apkFile.exists()){
            try {
                apkFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return apkFile;
    }

    @Override
    public boolean hasEnoughSpace(long size) {
        // Any exception from the space check counts as not enough space.
        try{
            return StorageUtils.hasEnoughSpace(size);
        }catch (Exception e){
            return false;
        }
    }


    @Override
    public boolean isAvailable() {
        return cacheDir != null;
    }

    @Override
    public File createTempFile(String md5) throws IOException {
        return getTempFile(md5);
    }

    @Override
    public boolean isExternalStorageAvailable() {
        // True only when the external storage state is MEDIA_MOUNTED.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public File createFile(String md5) {
        return getDownloadFile(md5);
    }

}
