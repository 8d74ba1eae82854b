/*
 * Downloads a zip resource pack for a traffic light id on a background task and unpacks it into a
 * per-key folder. It then copies the contents into one shared resource folder and records a
 * "<id>_res" flag and the folder path in SharedPreferences. init must run first, because without a
 * context or prefs every cache check is false and every download returns false. Only one pack is
 * kept on disk: a successful download clears every "_res" flag and replaces the shared folder. The
 * downloading set keeps a queued task from fetching an id while another task for that id is
 * running.
 */
package com.didi.hawiinav.light.res;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.hawaii.log.AsyncRunner;
import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.net.NetUtil;
import com.didi.hawaii.utils.ByteFileWriter;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.ZipUtil;

import java.io.File;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Description: 信号灯资源包下载
 */
public class TrafficLightResManager {
    private static final String TAG = "TrafficLightResManager";
    private static final String PREF_NAME = "didi-map-trafficlight";
    private static final String KEY_RES_PATH = "res_path";
    private static final String RES_DIR = "/hwcf/trafficlight_res/"; // 资源文件路径
    private static final String UNZIP_DIR = "/hwcf/trafficlight_unzip/";
    private static final String ZIP_DIR = "/hwcf/trafficlight_zip/";
    private static final String ZIP_SUFFIX = ".zip";
    private static TrafficLightResManager instance;
    private final String resType = "res"; // 资源文件类型
    /**
     * Holds the ids whose download is running in a posted task, and each id is removed once
     * downloadRes returns.
     */
    private final ConcurrentSet<Long> downloading = new ConcurrentSet<>();
    private Context context;
    /**
     * Holds the URL from the latest preload call, and is read only by the overloads that take no
     * URL.
     */
    private String resUrl;
    private SharedPreferences prefs;
    private ResInfo resInfo;

    private TrafficLightResManager() {
    }

    /**
     * getResPath later uses resInfo1.id to pick which cache flag to check.
     */
    public void init(Context context1, ResInfo resInfo1) {
        this.context = context1;
        this.prefs = context1.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.resInfo = resInfo1;
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static TrafficLightResManager getInstance() {
        if (null == instance) {
            instance = new TrafficLightResManager();
        }
        return instance;
    }

    public boolean isResReady(long id) {
        // Id 42 checks the flag under the key "42_res".
        return isCached(buildKey(id, resType));
    }

    /**
     * 预加载资源
     *
     * @param id  资源ID
     * @param url 下载地址
     */
    public void preload(final long id, final String url) {
        // Only one URL is stored; each queued task downloads the URL passed with its own id.
        this.resUrl = url;
        AsyncRunner.post(new Runnable() {
            @Override
            public void run() {
                // If a task for the same id is running, this one only logs. After removal, a later
                // preload reaches downloadRes, which returns early when the flag is set.
                if (downloading.contains(id)) {
                    HWLog.log(TAG, "id=" + id + " is downloading");
                } else {
                    downloading.add(id);
                    // Passes the url captured for this task rather than the field, which a later
                    // preload call may overwrite.
                    boolean isSuccess = downloadRes(buildKey(id, resType), url);
                    downloading.remove(id);
                    HWLog.log(TAG, "id=" + id + "_" + resType + " has downloaded in TrafficLightManager:" + isSuccess);
                }
            }
        });
    }

    /**
     * Builds the "<id>_res" key and falls back to the URL stored by the latest preload.
     */
    private boolean downloadRes(long id) {
        return downloadRes(buildKey(id, resType));
    }

    private boolean downloadRes(String key) {
        return downloadRes(key, this.resUrl);
    }

    private boolean downloadRes(String key, String url) {
        if (null == context) {
            HWLog.log(TAG, "traffic res context empty");
            return false;
        }
        // A cached key reports success without any network request.
        if (isCached(key)) {
            HWLog.log(TAG, key + " has cached return");
            return true;
        }

        // Uses the URL passed in so this run uses one URL throughout.
        String resUrl = url;
        // This zip folder is shared by every key, unlike the unzip folder, which is per key.
        String zipRoot = context.getFilesDir().getAbsolutePath() + ZIP_DIR;
        String unzipRoot = unzipDir(key);
        File zipDir = new File(zipRoot);
        try {
            NetUtil.NetResponse response = NetUtil.doGet(resUrl);
            if (response == null) {
                return false;
            } else {
                byte[] mbytResponse = response.bytResponse;
                if (mbytResponse == null) {
                    return false;
                } else {
                    // Removes the whole zip folder and this key's unzip folder, so files from
                    // earlier runs cannot mix into this one.
                    FileUtil.delete(zipDir);
                    FileUtil.delete(new File(unzipRoot)); // 删除解压文件夹

                    if (!zipDir.exists()) {
                        boolean success = zipDir.mkdirs();
                        if (!success) {
                            return false;
                        }
                    }

                    boolean unzipSuccess = false;
                    String path = zipRoot + key + ZIP_SUFFIX;
                    File fileDir = new File(zipRoot);
                    if (!fileDir.exists()) {
                        boolean success = fileDir.mkdir();
                        if (!success) {
                            return false;
                        }
                    }

                    // A zero length skips unzipping, and the method then returns false.
                    int len = ByteFileWriter.write(mbytResponse, path, false);
                    HWLog.log(TAG, "download " + path + ", length=" + len);

                    if (0 != len) {
                        unzipSuccess = ZipUtil.unzip(path, unzipRoot);
                        if (unzipSuccess) {
                            // 解压成功则cp文件到目标路径下
                            String resRoot = resDir();
                            File resDir = new File(resRoot);

                            // Clears every "_res" flag before deleting the shared folder, so no
                            // flag claims files that are about to be replaced.
                            clearCachedFlags();
                            FileUtil.delete(resDir);//删除原始文件
                            if (!resDir.exists()) {
                                boolean success = resDir.mkdirs();
                                if (!success) {
                                    return false;
                                }
                            }

                            File file = new File(unzipRoot); // key_unzip

                            HWLog.log(TAG, "copy file to res native path:" + resRoot);
                            // 把解压目录拷贝到资源目录
                            FileUtil.copy(unzipRoot, resRoot, resRoot);
                            FileUtil.delete(file); // 删除key_unzip
                            // fileDir is the zip root, so this removes the downloaded archive.
                            FileUtil.delete(fileDir); // 删除zip

                            // Sets the flag and path only after the copy, so isResReady turns true
                            // only once the files are in place.
                            markCached(key, resRoot);
                            HWLog.log(TAG, "unzip res suc");
                        }
                    }
                    // Returns false when the written length was 0 or unzipping failed.
                    return unzipSuccess;
                }
            }
        } catch (Exception e) {
            // Any exception from the request or file work ends in false after this log.
            HWLog.log(TAG, "download error = " + e);
        }
        return false;
    }

    private boolean isCached(String key) {
        if (null == prefs) {
            return false;
        }
        return prefs.getBoolean(key, false);
    }

    /**
     * For example "42_res" is removed, while "res_path" is kept because it does not end with
     * "_res".
     */
    private void clearCachedFlags() {
        if (null == prefs) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String k : prefs.getAll().keySet()) {
            if (k.endsWith("_" + resType)) {
                editor.remove(k);
            }
        }
        editor.apply();
    }

    private void markCached(String key, String path) {
        if (null == prefs) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.putString(KEY_RES_PATH, path);
        editor.apply();
    }

    /**
     * 获取本地保存的资源路径
     *
     * @return path
     */
    public String getResPath() {
        // Without resInfo, returns the last stored path, or "" when nothing is stored or prefs is
        // missing.
        if (null == resInfo) {
            return null != prefs ? prefs.getString(KEY_RES_PATH, "") : "";
        }
        String key = buildKey(resInfo.id, resType);
        if (isCached(key)) {
            // When the configured id is cached, the path is rebuilt from the context rather than
            // read from prefs.
            return resDir();
        }
        return null != prefs ? prefs.getString(KEY_RES_PATH, "") : "";
    }

    private String unzipDir(String key) {
        if (null == context) {
            return "";
        }
        // Key "42_res" gives the files folder plus "/hwcf/trafficlight_unzip/42_res/".
        return context.getFilesDir().getAbsolutePath() + UNZIP_DIR + key + File.separator;
    }

    private String resDir() {
        if (null == context) {
            return "";
        }
        return context.getFilesDir().getAbsolutePath() + RES_DIR;
    }

    private String buildKey(long resId, String resType) {
        return resId + "_" + resType;
    }

    /**
     * A set backed by the keys of a ConcurrentHashMap, so tasks on different threads can add and
     * remove ids.
     */
    private static class ConcurrentSet<T> extends AbstractSet<T> {
        private final ConcurrentMap<T, Boolean> map;

        ConcurrentSet() {
            map = new ConcurrentHashMap<>();
        }

        @Override
        public boolean add(T t) {
            // put returns the previous value, so null means the element was new and add reports
            // true.
            return null == map.put(t, Boolean.TRUE);
        }

        @Override
        public boolean remove(Object o) {
            return null != map.remove(o);
        }

        @Override
        public Iterator<T> iterator() {
            return map.keySet().iterator();
        }

        @Override
        public int size() {
            return map.size();
        }
    }
}
