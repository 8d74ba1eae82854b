/*
 * Keeps one shared location subscription alive while any Listener is registered and passes its
 * callbacks on to those listeners. The first addListener starts low-frequency updates through
 * hundredthirtysixdospqim and schedules a refresh runnable, and removing the last listener stops
 * both. Each location fix reschedules that refresh, so onRefresh fires only after
 * REFRESH_INTERVAL_MS pass without a new fix, and it carries the config last reported by
 * onLocationError. Fixes also drive a lazily built PoiLocator whenever station callbacks are
 * registered and the device has moved past the distance threshold. Results passed to onPoiResult
 * reach the station callbacks on the main thread.
 */
package com.didi.loc.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.loc.business.locatepoi.PoiCallback;
import com.didi.loc.business.locatepoi.PoiLocator;
import com.didi.loc.business.locatepoi.PoiResult;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixbdqcy;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixdospqim;
import com.didichuxing.bigdata.dp.locsdk.hundredthirtysixskgzs;
import com.sdk.poibase.model.poi.ReverseStationsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationHelper {

    private final String mTag = "LocationHelper";
    private static volatile boolean sEnabled = true;
    private static final int RESULT_SUCCESS = 0;
    private static volatile LocationHelper sInstance;

    /**
     * Built on first use by getPoiLocator; it is volatile so that the double-checked creation
     * publishes a fully constructed object.
     */
    private volatile PoiLocator mPoiLocator;

    /**
     * Lazily creates the single instance. Only the first caller's context is used, and only its
     * application context is kept, so contexts passed in later calls are ignored.
     */
    public static LocationHelper getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LocationHelper.class) {
                if (sInstance == null) {
                    sInstance = new LocationHelper(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Shares the class lock with getInstance; the first call creates the locator from the stored
     * application context.
     */
    private PoiLocator getPoiLocator() {
        if (mPoiLocator == null) {
            synchronized (LocationHelper.class) {
                if (mPoiLocator == null) {
                    mPoiLocator = new PoiLocator(mContext);
                }
            }
        }
        return mPoiLocator;
    }

    /**
     * Every registered listener receives these calls. onRegistered runs synchronously inside
     * addListener, before location updates are requested for a first listener.
     */
    public interface Listener {
        void onRegistered();

        void onRefresh(int what, hundredthirtysixbdqcy config);

        void onLocationChanged(DIDILocation location);

        void onStatusUpdate(String provider, int status, String extras);
    }

    /**
     * 默认兜底的sourcetype
     */
    private static final int SOURCE_TYPE_DEFAULT = 1;

    /**
     * 不可用的sourcetype
     */
    private static final int INVALID_RESULT = -1;

    // 按定位来源和状态码换算结果，未知组合返回-1
    public static int toSourceType(String provider, int status) {
        // Each provider maps its own status values to 1, 0 or 2. For example, gps with 768 gives 1
        // and cell with 1 gives 0, while an unknown provider or status gives -1. A null provider
        // throws NullPointerException, as any switch on a null String does.
        switch (provider) {
            case "gps":
                switch (status) {
                    case 0:
                    case 768:
                        return SOURCE_TYPE_DEFAULT;
                    case 256:
                        return RESULT_SUCCESS;
                    case 1024:
                        return 2;
                    default:
                        return INVALID_RESULT;
                }
            case "cell":
                switch (status) {
                    case 0:
                        return SOURCE_TYPE_DEFAULT;
                    case 1:
                        return RESULT_SUCCESS;
                    case 2:
                        return 2;
                    default:
                        return INVALID_RESULT;
                }
            case "wifi":
                switch (status) {
                    case 0:
                        return SOURCE_TYPE_DEFAULT;
                    case 16:
                        return RESULT_SUCCESS;
                    case 32:
                        return 2;
                    default:
                        return INVALID_RESULT;
                }
            default:
                return INVALID_RESULT;
        }
    }

    /**
     * 刷新间隔时长
     */
    private static final long REFRESH_INTERVAL_MS = 31000;

    /**
     * 位移距离阀值
     */
    private static final double DISTANCE_THRESHOLD_M = 30;

    /**
     * Holds the application context, so the singleton does not keep a caller's shorter-lived
     * context.
     */
    private Context mContext;

    /**
     * Replaced on every onLocationError and read by the refresh runnable; it starts as a new
     * instance so the refresh never reads null.
     */
    private hundredthirtysixbdqcy mLocationConfig;

    /**
     * Bound to the main looper, so refreshes and station notifications run on the main thread
     * whichever thread the location callbacks come from.
     */
    private Handler mHandler;

    /**
     * 监听器列表
     */
    private List<Listener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * Station callbacks, kept in a copy-on-write list so the posted notify loops can iterate while
     * callbacks are added or removed.
     */
    private List<PoiCallback> mPoiListeners = new CopyOnWriteArrayList<>();

    private LocationHelper(Context context) {
        mContext = context.getApplicationContext();
        mHandler = new Handler(Looper.getMainLooper());
        mLocationConfig = new hundredthirtysixbdqcy();
    }

    private Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // A config code of 0 is reported as 1000, and any other code passes through unchanged;
            // for example, code 0 gives what=1000 and code 5 gives 5.
            int what = mLocationConfig.getCode() == 0 ? 1000 : mLocationConfig
                    .getCode();
            for (Listener listener : mListeners) {
                listener.onRefresh(what, mLocationConfig);
            }
        }
    };

    private hundredthirtysixskgzs mLocationListener = new hundredthirtysixskgzs() {
        @Override
        public void onStatusUpdate(String provider, int status, String description) {
            for (Listener listener : mListeners) {
                listener.onStatusUpdate(provider, status, description);
            }
        }

        @Override
        public void onLocationChanged(final DIDILocation location) {
            // Cancelling before reposting turns the refresh into a watchdog that only runs after
            // 31 seconds with no fix.
            mHandler.removeCallbacks(mRefreshRunnable);
            mHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL_MS);
            for (Listener listener : mListeners) {
                listener.onLocationChanged(location);
            }
            // The stations are looked up again once the driver has moved beyond the threshold.
            DIDILocation located = getPoiLocator().getLastLocation();
            // No lookup happens without station callbacks. With no previous locator location the
            // lookup runs at once; otherwise it runs only after a move of more than 30 m, so a fix
            // 25 m away skips it and one 40 m away triggers it.
            if (!mPoiListeners.isEmpty() && (located == null || isMovedBeyondThreshold(location, located))) {
                getPoiLocator().locate(location);
            }
        }

        @Override
        public void onLocationError(int errCode, hundredthirtysixbdqcy ex) {
            // Only stored here; the next refresh hands it to the listeners.
            mLocationConfig = ex;
        }
    };

    /**
     * Returns -1 for null, 0 for a duplicate or any listener after the first, and the result of
     * requestLocationUpdates only for the first listener.
     */
    public synchronized int addListener(Listener listener) {
        if (listener == null) {
            return -1;
        }
        if (mListeners.contains(listener)) {
            BizLogger.debug("listener: " + listener.hashCode() + "  has register");
            return 0;
        }

        mListeners.add(listener);
        listener.onRegistered();
        if (mListeners.size() == 1) {
            hundredthirtysixdospqim locationManager = hundredthirtysixdospqim.getInstance(mContext);
            DIDILocationUpdateOption option = locationManager.getDefaultLocationUpdateOption();
            option.setInterval(DIDILocationUpdateOption.IntervalMode.LOW_FREQUENCY);
            option.setModuleKey("home_page");
            int result = locationManager.requestLocationUpdates(mLocationListener, option);
            // Starts the watchdog so listeners still get onRefresh even if no fix ever arrives.
            mHandler.postDelayed(mRefreshRunnable, REFRESH_INTERVAL_MS);
            return result;
        }
        return 0;
    }

    public synchronized void removeListener(Listener listener) {
        if (listener == null) {
            return;
        }

        if (!mListeners.contains(listener)) {
            BizLogger.debug("listener: " + listener.hashCode() + " not register");
            return;
        }

        mListeners.remove(listener);
        // Updates and the watchdog stop only when the last listener leaves.
        if (mListeners.size() == 0) {
            hundredthirtysixdospqim.getInstance(
                    mContext).removeLocationUpdates(mLocationListener);
            mHandler.removeCallbacks(mRefreshRunnable);
        }
    }

    /**
     * Unlike removeListener, this stops updates unconditionally, even when no listener was
     * registered.
     */
    public synchronized void removeAllListeners() {
        mListeners.clear();
        hundredthirtysixdospqim.getInstance(
                mContext).removeLocationUpdates(mLocationListener);
        mHandler.removeCallbacks(mRefreshRunnable);
    }

    /**
     * The comparison is strict, so a move of exactly 30 m counts as not moved.
     */
    public boolean isMovedBeyondThreshold(DIDILocation newLoc, DIDILocation oldLoc) {
        double distance = DIDILocation.distanceBetween(newLoc, oldLoc);
        return distance > DISTANCE_THRESHOLD_M;
    }

    /**
     * Reads the location manager directly, not the PoiLocator's last location.
     */
    public DIDILocation getLastLocation() {
        return hundredthirtysixdospqim.getInstance(mContext).getLastKnownLocation();
    }

    /**
     * A new callback first gets the cached stations, or the locator's nonzero error code if no
     * stations are cached; with neither, it hears nothing until the next result. The call happens
     * synchronously under the lock, before the callback is added, and a duplicate gets no call at
     * all.
     */
    public synchronized void addPoiListener(PoiCallback callback) {
        if (!mPoiListeners.contains(callback)) {
            ReverseStationsInfo stations = getReverseStationsInfo();
            if (stations != null) {
                callback.onPoiSuccess(stations);
            } else {
                int err = getPoiLocator().getErrorCode();
                if (err != RESULT_SUCCESS) {
                    callback.onPoiError(err);
                }
            }
            mPoiListeners.add(callback);
        }
    }

    public synchronized void removePoiListener(PoiCallback callback) {
        if (mPoiListeners.contains(callback)) {
            mPoiListeners.remove(callback);
        }
    }

    public ReverseStationsInfo getReverseStationsInfo() {
        return getPoiLocator().getLastStations();
    }

    /**
     * Routes a result by its error code: 0 delivers the stations and any other value delivers the
     * code. Both paths post to the main thread, so callbacks run after this method returns.
     */
    public void onPoiResult(final PoiResult result) {
        if (result.errorCode == RESULT_SUCCESS) {
            notifyPoiSuccess(result.stations);
        } else {
            notifyPoiError(result.errorCode);
        }
    }

    private void notifyPoiError(final int errorCode) {
        BizLogger.info("err: " + errorCode);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListeners != null) {
                    for (PoiCallback callback : mPoiListeners) {
                        callback.onPoiError(errorCode);
                    }
                }
            }
        });
    }

    /**
     * Every station callback registered when the post runs receives the same stations instance.
     */
    private void notifyPoiSuccess(final ReverseStationsInfo info) {
        BizLogger.info("success: " + info);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPoiListeners != null) {
                    for (PoiCallback callback : mPoiListeners) {
                        callback.onPoiSuccess(info);
                    }
                }
            }
        });
    }

}
