/*
 * Keeps a local cache of startup splash images and the data that describes them. A successful
 * start-off triggers refresh, which fetches splash data at most once per three hours. The response
 * is stored as JSON in preferences, missing images are downloaded into a cache directory, and
 * files no longer referenced are deleted. attach reads the stored JSON, picks the entity active at
 * the current time, decodes its cached image and reports success or failure to the listener on the
 * main thread. The preference store, lastRefreshTime, imageCacheDir and listener are shared by
 * these paths.
 */
package com.peltelin.driver.splash;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppContext;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceStore;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.imageloader.ImageLoader;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.ScaleUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.foundation.util.IoUtils;
import com.didichuxing.foundation.util.RecordResult2;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.peltelin.driver.R;
import com.peltelin.driver.splash.api.SplashApi;
import com.peltelin.driver.splash.model.SplashResponse;
import com.peltelin.driver.util.DriverTracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

/**
 * 启动页素材管理
 * 1、依赖于在线状态变更的离线下载
 * 2、对于接口相应的文件、数据进行离线缓存
 */
@SuppressWarnings({"unchecked"})
public final class SplashManager implements OnlineStateBusinessServiceProvider.OnlineStateListener {
    private static final String TAG = "SplashManager";

    //启动图的刷新和缓存
    private static final String PREF_NAME = "HH_SplashSetting";

    // Holds the JSON of the last stored SplashResponse; saveSplashData removes it when a response
    // carries no entities.
    private static final String DATA_KEY = "splash_data";
    private static final String PIC_DIR_NAME = "Pic";
    // Subfolder under the internal files directory, used only when the external files directory
    // cannot be obtained.
    private static final String PIC_PATH = "/splash/pic/";
    // Stores the wall-clock time in milliseconds of the last successful fetch, loaded into
    // lastRefreshTime at construction.
    private static final String REFRESH_INTERVAL_KEY = "splash_refresh_interval";
    //每10800秒最多拉取一次启动图接口
    private static final int REFRESH_INTERVAL_MS = 10800 * 1000;
    // Appended to the final image path so a download is written to a side file first and renamed
    // only after a successful write.
    private static final String TMP_SUFFIX = ".tmp";
    private static final int IMAGE_QUALITY = 100;

    private final PreferenceStore.Preference preference;

    // Set by attach and cleared by detach; checked both before posting and again when the posted
    // callback runs.
    private SplashListener listener;

    // A value of 0 means no fetch has been recorded, which makes the next refresh request
    // immediately.
    private long lastRefreshTime;
    private File imageCacheDir;

    // Listener callbacks are posted here so they always run on the main looper, whichever thread
    // computed the result.
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // For each attach, at most one of these is called: onAdLoaded with a decoded image, or
    // onAdLoadFailed; neither is called if the listener is null when posting or when running.
    public interface SplashListener {
        void onAdLoaded(SplashResponse.Entity entity, Bitmap bitmap);

        void onAdLoadFailed();
    }

    /**
     * 出车成功之后触发启动图拉取
     */
    @Override
    public void onStartOff(boolean success, Bundle data) {
        // Only a successful start-off triggers a refresh; the bundle is ignored.
        if (success) {
            refresh();
        }
    }

    @Override
    public void onEndOff(boolean success, Bundle data) {

    }

    // Runs once through SingletonHolder and registers the instance as an online-state listener, so
    // start-off events reach refresh from then on.
    private SplashManager() {
        //lastRefreshTime表示最后一次拉取启动图接口
        preference = PreferenceFactory.getInstance().getPreference(PREF_NAME);
        lastRefreshTime = preference.getLong(REFRESH_INTERVAL_KEY, 0);
        initCacheDir();
        OnlineStateManager.getInstance().addListener(this);
    }

    private void initCacheDir() {
        Context context = AppContext.getInstance().getContext();
        // getExternalFilesDir returns null when external storage is unavailable, hence the
        // internal fallback.
        imageCacheDir = context.getExternalFilesDir(PIC_DIR_NAME);
        if (imageCacheDir == null) {
            imageCacheDir = new File(context.getFilesDir(), PIC_PATH);
        }
        // A failed mkdirs is only logged; later reads and writes into the directory then fail and
        // are caught where they happen.
        if (!imageCacheDir.exists()) {
            boolean ok = imageCacheDir.mkdirs();
            log(TAG, "setup splashImgCacheDir " + (ok ? "succeed." : "failed."));
        }
    }

    // The instance is created on the first getInstance call, and JVM class initialisation makes
    // that creation thread-safe.
    private static class SingletonHolder {
        static final SplashManager instance = new SplashManager();
    }

    /**
     * 单例模式，开发者仅可以通过该方式获取{@link SplashManager}实例。
     */
    public static SplashManager getInstance() {
        return SplashManager.SingletonHolder.instance;
    }

    // Replaces any earlier listener; the lookup and decoding are handed to Schedulers, and only
    // the result is posted to the main thread.
    public void attach(SplashListener listener) {
        this.listener = listener;
        //先获取SP中保存的数据，由此数据判断启动图素材的有效性，如果符合要求则直接展示启动图，如果不符合，则刷新数据
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                SplashResponse.Entity entity = getCurrentEntity();
                // An entity without a file name falls straight through to failure without being
                // tracked.
                if (entity != null && !StringUtils.isEmpty(entity.getFileName())) {
                    Bitmap bitmap = loadBitmap(entity.getFileName());
                    if (bitmap != null) {
                        notifyReady(entity, bitmap);
                        return;
                    } else {
                        // An active entity whose cached image cannot be decoded is tracked with
                        // code 1 before the failure is reported.
                        DriverTracker.trackStartPage("d_swan_startpage", 1, entity.logData);
                    }
                }
                //SP里面获取的数据不符合时间要求，或者本地启动图文件异常，都要显示失败
                dispatchSplashUnavailable();
            }
        });
    }

    // Returns null when nothing is stored, the JSON cannot be parsed, or no entity is active now.
    private SplashResponse.Entity getCurrentEntity() {
        SplashResponse response = loadSplashData();
        return response != null ? pickActiveEntity(response) : null;
    }

    /**
     * 从SP中读取缓存的启动图数据，没有数据或解析失败时返回null
     */
    private SplashResponse loadSplashData() {
        String data = this.preference.getString(DATA_KEY, "");
        if (StringUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new Gson().fromJson(data, SplashResponse.class);
        } catch (JsonParseException e) {
            // On a parse failure the stored string is left in place until the next saveSplashData
            // overwrites or removes it.
            log(TAG, "Failed to loadSplashData.", e);
        }
        return null;
    }

    private SplashResponse.Entity pickActiveEntity(SplashResponse response) {
        // Epoch seconds, because isActive is given the current time in seconds.
        long currentTimeSec = System.currentTimeMillis() / 1000L;
        // 这里做一个数据清洗的优化
        boolean isDirty = false;
        List<SplashResponse.Entity> entities = response.entities;
        if (entities == null) {
            return null;
        }
        SplashResponse.Entity active = null;
        // The loop stops at the first entity with an active segment, so only entities before it
        // can be pruned; e.g. [A(no segments), B(active), C(no segments)] removes A, returns B and
        // keeps C.
        for (ListIterator<SplashResponse.Entity> it = entities.listIterator(); active == null && it.hasNext(); ) {
            SplashResponse.Entity entity = it.next();
            List<SplashResponse.Entity.TimeSegment> timeSegments = entity.timeSegments;
            if (timeSegments == null) {
                it.remove();
                isDirty = true;
                continue;
            }
            for (int i = 0; i < timeSegments.size(); i++) {
                if (timeSegments.get(i).isActive(currentTimeSec)) {
                    active = entity;
                    break;
                }
            }
        }
        // Persists the pruned list so removed entries are not parsed again; saveSplashData removes
        // the key instead when hasEntities reports none left.
        if (isDirty) {
            saveSplashData(response);
        }
        return active;
    }

    private void notifyReady(final SplashResponse.Entity entity, final Bitmap bitmap) {
        // Skips posting when nobody is attached; the second check at run time covers a detach that
        // happens between post and run.
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(entity, bitmap);
                }
            }
        });
    }

    private void dispatchSplashUnavailable() {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed();
                }
            }
        });
    }

    /**
     * 根据文件名加载本地图片，内存压缩至屏幕宽高的bitmap
     *
     * @param fileName 本地图片文件名
     * @return 本地图片文件加载成功，则返回bitmap，否则返回null
     */
    private Bitmap loadBitmap(String fileName) {
        try {
            // Decodes the cached file scaled to the screen size; any exception, including an
            // unreadable or missing file, is logged and becomes null.
            return ImageLoader.loadBitmap(
                AppContext.getInstance().getContext(),
                getCacheFile(fileName),
                ScaleUtils.getScreenWidth(),
                ScaleUtils.getScreenHeight()
            );
        } catch (Exception e) {
            log(TAG, "Failed to loadFileAsBitmap.", e);
        }
        return null;
    }

    /**
     * 获取启动图图片的缓存路径
     *
     * @param fileName 启动图文件名
     * @return 返回对应图片的缓存路径
     */
    private File getCacheFile(String fileName) {
        // Returns null only if the cache directory was never set.
        return imageCacheDir != null ? new File(imageCacheDir.getAbsolutePath(), fileName) : null;
    }

    /**
     * 出车成功时调用，接口调用最多3小时一次
     */
    public void refresh() {
        // The timestamp is updated only after a successful response, so until then each start-off
        // call still finds a refresh due.
        if (isRefreshDue()) {
            requestSplash();

            log(TAG, "start refresh splash cache.");
        } else {
            log(TAG, "skip refresh splash cache.");
        }
    }

    // E.g. a fetch recorded at T is skipped at T+2h, since 7,200,000 is less than 10,800,000 ms,
    // and requested again at T+3h.
    private boolean isRefreshDue() {
        //第一次进入此流程，立即刷新拉取接口
        return lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS;
    }

    /**
     * 拉取启动图接口，并在获取到正确的数据包之后，进行缓存操作
     */
    private void requestSplash() {
        SplashApi api = new SplashApi();
        api.fetchSplash(new NetCallback() {
            @Override
            public void onReceiveResponse(String requestTag, Object response) {
                // The cast relies on fetchSplash delivering a SplashResponse.
                handleResponse(requestTag, (SplashResponse) response);
            }

            @Override
            public void onReceiveError(String requestTag, BaseNetResponse response) {
                if (response != null) {
                    log(TAG, "Splash pic: update picture err. msg is " + response.errno +
                        ", msg = " + (TextUtils.isEmpty(response.errmsg) ? "empty" : response.errmsg));
                    String errMsg = response.errmsg;
                    Context context = AppContext.getInstance().getContext();
                    // The error message is compared with the localized local-network-error string;
                    // any other error is tracked with code 2.
                    if (!context.getString(R.string.hh_main_driver_sdk_local_err_network).equals(errMsg)) {
                        DriverTracker.trackStartPage("d_swan_startpage", 2, null);
                    }
                }
            }

            public void handleResponse(String requestTag, SplashResponse response) {
                // A null response caches nothing and leaves the refresh time unchanged, so the
                // next start-off tries again.
                if (response == null) {
                    log(TAG, "Splash pic: update picture exception.");
                    return;
                }
                log(TAG, "requestSplash resp: " + response);
                //拉取接口成功，则更新缓存
                updateCache(response);
            }
        });
    }

    private void updateCache(final SplashResponse response) {
        // Order matters: the timestamp and JSON are saved before any download, so attach can read
        // the new data even while its images are still missing.
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                //1、更新请求时间戳
                updateRefreshTime();
                //2、保存response保存本地
                saveSplashData(response);
                //3、清空本地缓存的无效图片
                List<SplashResponse.Entity> uncachedEntities = findUncachedEntities(response);
                //4、对于此次返回的数据，进行正确的缓存，以便ui层可以及时展示
                preDownloadImages(uncachedEntities);
            }
        });
    }

    private void updateRefreshTime() {
        lastRefreshTime = System.currentTimeMillis();
        preference.putLong(REFRESH_INTERVAL_KEY, lastRefreshTime);
    }

    // Expects a non-null response; both callers pass one that is already known to be non-null.
    private void saveSplashData(SplashResponse response) {
        log(TAG, "saveSplashData");
        if (!response.hasEntities()) {
            //后端没有下发有效启动页时，清除本地缓存的数据
            preference.remove(DATA_KEY);
            return;
        }
        //response接口的数据，直接缓存sp
        preference.putString(DATA_KEY, new Gson().toJson(response));
    }

    private List<SplashResponse.Entity> findUncachedEntities(SplashResponse response) {
        log(TAG, "clearSplashImgCache");
        // With no entities, everything in the cache directory is deleted and nothing is
        // downloaded.
        if (!response.hasEntities()) {
            //没有有效启动页时，清空本地图片缓存，且不做预下载
            RecordResult2.deleteFiles(imageCacheDir);
            return null;
        }
        // list() returns null if the directory is missing or unreadable; then every entity is
        // treated as uncached.
        String[] names = imageCacheDir.list();
        if (names == null || names.length == 0) {
            return response.entities;
        }
        // Arrays.asList gives a fixed-size view, so set works and remove would throw. Matched
        // names are nulled, leaving only stale names; e.g. files [a, b] and entities a, c give
        // list [null, b], uncached [c], and b is deleted.
        final List<String> list = Arrays.asList(names);
        List<SplashResponse.Entity> uncached = null;
        for (SplashResponse.Entity entity : response.entities) {
            String fileName = entity.getFileName();
            int index = list.indexOf(fileName);
            if (index != -1) {
                //对于已经缓存文件，不需要重复下载，并且将其从清空列表删除
                list.set(index, null);
                continue;
            }
            if (uncached == null) {
                uncached = new ArrayList<>();
            }
            uncached.add(entity);
        }
        // Deleting stale files is queued as its own task rather than done inline before the
        // downloads.
        Schedulers.executeSequencely(new Runnable() {
            @Override
            public void run() {
                clearImageCache(list);
            }
        });
        // Null when every entity's file is already cached, which preDownloadImages treats as
        // nothing to do.
        return uncached;
    }

    // Null entries mark files still in use and are skipped.
    private void clearImageCache(List<String> exclude) {
        log(TAG, "start clear splash image cache.");
        String name;
        File dest;
        for (int i = 0; i < exclude.size(); i++) {
            name = exclude.get(i);
            if (name != null) {
                dest = getCacheFile(name);
                deleteFile(dest);
            }
        }
    }

    private void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    // Entities are handled one by one; an exception for one is logged and the loop moves on to the
    // next.
    private void preDownloadImages(List<SplashResponse.Entity> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        Context context = AppContext.getInstance().getContext();
        // Uses the system display metrics, so the download is sized to the full screen in pixels.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        StringBuilder pathBuilder = new StringBuilder();
        File tmpFile;
        String imageUrl;
        Bitmap downloadLargeBitmap;
        for (int i = 0; i < entities.size(); i++) {
            SplashResponse.Entity entity = entities.get(i);
            try {

                imageUrl = entity.imageUrl;
                log(TAG, "preDownloadSplashImage: " + imageUrl);
                // 保存原图
                downloadLargeBitmap = ImageLoader.loadBitmap(context, imageUrl, metrics.widthPixels, metrics.heightPixels);
                // A failed download is tracked with code 1; saveBitmap then returns false for the
                // null bitmap, so no file is written.
                if (downloadLargeBitmap == null) {
                    DriverTracker.trackStartPage("d_swan_startpage", 1, entity.logData);
                }
                //指定目标文件
                File tmp = getCacheFile(entity.getFileName());

                // The builder is reused across iterations and cleared after each path is built,
                // e.g. ".../Pic/x.png" becomes ".../Pic/x.png.tmp".
                pathBuilder.append(tmp.getAbsolutePath());
                pathBuilder.append(TMP_SUFFIX);
                String dest2 = pathBuilder.toString();
                tmpFile = new File(dest2);
                pathBuilder.setLength(0);

                //生成数据成功，重命名缓存目录。
                if (saveBitmap(downloadLargeBitmap, tmpFile.getAbsolutePath(), Bitmap.CompressFormat.PNG)) {
                    tmpFile.renameTo(tmp);
                }

            } catch (Exception ex) {
                log(TAG, "Failed to preDownloadSplashImage " + entity.imageUrl, ex);
            }
        }
    }

    // Returns false for a null or recycled bitmap, an empty path, an IOException or a failed
    // compress; the stream is always closed.
    private static boolean saveBitmap(Bitmap bitmap, String destPath, Bitmap.CompressFormat format) {
        boolean succeed = false;
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(destPath)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(destPath);
            // Quality 100 is the highest setting; PNG is lossless and ignores it anyway.
            // Success is what compress itself returns, provided no IOException is thrown.
            succeed = bitmap.compress(format, IMAGE_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(out);
        }
        return succeed;
    }

    // Callbacks already posted still run, but they find the listener null and deliver nothing.
    public void detach() {
        this.listener = null;
    }

    private void log(String tag, String message) {
        this.log(tag, message, null);
    }

    // Messages are logged only in non-release builds.
    private void log(String tag, String message, Throwable throwable) {
        if (!AccessKeyProvider.getInstance().isReleaseBuild()) {
            Logger.getInstance().log(tag, message, throwable);
        }
    }
    

}
