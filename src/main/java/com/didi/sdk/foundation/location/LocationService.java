package com.didi.sdk.foundation.location;

import android.os.Build;
import android.util.Log;

import com.didi.sdk.business.api.AccessKeyProvider;
import com.didi.sdk.business.api.AppEnvironment;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.LocationTypes.LatLngPoint;
import com.didi.sdk.business.api.LocationTypes.OverrideProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.OrderInfo;
import com.didi.sdk.business.api.OrderManager;
import com.didi.sdk.business.api.TimeProvider;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.foundation.protobuf.SourceType;
import com.didi.sdk.tools.utils.CoordinateUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.LocationClient;
import com.didichuxing.bigdata.dp.locsdk.LocationError;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.peltelin.driver.util.SystemHookUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton wrapper over the location client: it fans each client callback out to registered
 * listeners, applies an optional coordinate override and throttles writes to the
 * last-known-location store.
 */
final class LocationService {
    private static final String TAG = "LocationService -> ";

    /**
     * The client is fetched once with the application context, and every start, stop and update
     * call below goes to this same instance.
     */
    private final LocationClient client =
            LocationClient.getInstance(AppEnvironment.getInstance().getContext());

    /**
     * The initial mode depends on the battery-save setting; updateLocateFrequency replaces it, and
     * later starts reuse the replaced value.
     */
    private DIDILocationUpdateOption.IntervalMode intervalMode =
            AppInfo.getInstance().getSettings().isBatterySave()
                    ? DIDILocationUpdateOption.IntervalMode.BATTERY_SAVE
                    : DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE;

    private boolean locating = false;
    private OverrideProvider coordinateOverride;

    /**
     * This is a concurrent set, so listeners can be added or removed while a callback is iterating
     * over it without throwing ConcurrentModificationException.
     */
    private final Set<LocationListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<LocationListener, Boolean>());

    private final LocationListener locationListener = new LocationListener() {

        // Saves to DriverPositionStore happen at most once per 300 ms of elapsed realtime. Listeners
        // are still notified on every fix.
        private static final long MIN_UPDATE_INTERVAL_MS = 300;
        private long lastUpdateTime = 0;

        @Override public void onLocationChanged(DIDILocation location) {
            // The override is applied before saving and before fan-out, so the cache and every
            // listener see the same overridden coordinates.
            location = applyOverride(location);
            if (location != null) {
                logDebug("onLocationChanged lat = " + location.getLatitude()
                        + ", lng = " + location.getLongitude());
                saveLocation(location);
                for (Iterator<LocationListener> iterator = listeners.iterator();
                     iterator.hasNext();) {
                    LocationListener listener = iterator.next();
                    // Null entries are pruned while iterating. The concurrent set's iterator
                    // supports remove().
                    if(listener == null) {
                        iterator.remove();
                        continue;
                    }
                    listener.onLocationChanged(location);
                }
            } else {
                logDebug("onLocationChanged loc err: location is null");
                // A null fix is reported to listeners as an error with code -1 and error type 0,
                // so they are not left waiting.
                onLocationError(0, new LocationError(-1));
            }
        }

        @Override public void onLocationError(int i, LocationError locationError) {
            String errorMsg = i + ", ";
            if (locationError != null) {
                errorMsg += locationError.getCode() + ", " + locationError.getMessage();
            }
            logDebug("onLocationError loc err:" + i + " reason:" + errorMsg);
            for (Iterator<LocationListener> iterator = listeners.iterator();
                 iterator.hasNext();) {
                LocationListener listener = iterator.next();
                if(listener == null) {
                    iterator.remove();
                    continue;
                }
                listener.onLocationError(i, locationError);
            }
        }

        @Override public void onStatusUpdate(String s, int i, String s1) {
            logDebug("onStatusUpdate: " + "name=" + s + ", status=" + i + ", desc=" + s1);
            for (Iterator<LocationListener> iterator = listeners.iterator();
                 iterator.hasNext();) {
                LocationListener listener = iterator.next();
                if(listener == null) {
                    iterator.remove();
                    continue;
                }
                listener.onStatusUpdate(s, i, s1);
            }
        }

        private void saveLocation(DIDILocation location) {
            if (shouldSave(location)) {
                DriverPositionStore.getInstance().saveDriverPosition(location.getLatitude(), location.getLongitude());
            }
			
        }

        private boolean shouldSave(DIDILocation location) {
            if (location == null) {
                return false;
            }

            long elapsed = TimeProvider.getInstance().getClock().elapsedRealtime();
            // Example: with saves at 1000 ms and 1200 ms, the second save is skipped because 200 <
            // 300. A save at 1300 ms passes.
            if (elapsed - lastUpdateTime < MIN_UPDATE_INTERVAL_MS) {
               return false;
            }

            lastUpdateTime = elapsed;
            return true;
        }
    };

    private LocationService() {
        Logger.getInstance().info(TAG,"定位模块创建 -> sdk版本："
                + client.getSdkVersion() + ", 构建分支："
                + client.getBuildBranch() + ", 构建版本："
                + client.getBuildVersion());
    }

    public static LocationService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starting does nothing unless there is a current order. The client is configured from that
     * order before updates are requested.
     */
    public synchronized void startLocate() {
        logDebug("startLocate method stack" + Log.getStackTraceString(new Throwable()));
        OrderInfo orderInfo = OrderManager.getInstance().getCurrentOrder();
        if (orderInfo == null) {
            return;
        }
        // This also counts as locating when the client reports it has started on its own, so a
        // second request is not registered.
        if (isLocating()) {
            return;
        }
        locating = true;
        // The user-flower flag is turned on only for the SourceTypeHxz order source.
        boolean needUserFlower = orderInfo.getSourceType() == SourceType.SourceTypeHxz;
        logDebug("startLocate " + intervalMode + ", user_flower: " + needUserFlower);
        client.setUserFlower(needUserFlower, AppEnvironment.getInstance().getContext());
        client.setAppId(AppInfo.getInstance().getAppId());
        client.setAccessKey(AccessKeyProvider.getInstance().getAccessKey());
        client.setBusinessTag(orderInfo.getBusinessTag());
        client.setProductId(orderInfo.getProductId());
        client.setLocatePermissionStrategy(Config.LocatePermissonStrategy.LOCATE_IF_ALL_PERMISSION_ALLOWED);
        client.setToken(AppInfo.getInstance().getToken());
        if (AccessKeyProvider.getInstance().isEnabled()) {
            client.setUseGps(true);
        }
        client.requestLocationUpdates(locationListener, buildOption(intervalMode));
    }

    public synchronized void stopLocate() {
        if (isLocating()) {
            logDebug("stopLocate");
            locating = false;
            client.removeLocationUpdates(locationListener);
            // The client's private removeAllListeners is called through reflection. If it fails,
            // the failure is only logged and stopping still completes.
            clearClientListeners();
        }
    }

    private void clearClientListeners() {
        Class<?> clientClass = client.getClass();
        try {
            Method removeAllListListeners = clientClass.getDeclaredMethod("removeAllListeners");
            removeAllListListeners.setAccessible(true);
            removeAllListListeners.invoke(client);
        } catch (Exception e) {
            logError("Failed to removeAllListenersByHook. ", e);
        }
    }

    /**
     * A single fix is requested only while locating and while an order exists. The order is read
     * twice, so it could become null between the two reads.
     */
    public void requestLocateOnce() {
        if (isLocating() && OrderManager.getInstance().getCurrentOrder() != null) {
            logDebug("requestLocateOnce");
            String orderId = OrderManager.getInstance().getCurrentOrder().getOrderId();
            client.requestSingleLocation(locationListener, orderId);
        }
    }

    /**
     * 更新定位频率：未在定位时直接开始定位，否则用新的定位频率重新请求定位更新
     */
    public synchronized void updateLocateFrequency(DIDILocationUpdateOption.IntervalMode frequency) {
        logDebug("updateLocateFrequency: " + frequency);
        intervalMode = frequency;
        if (!isLocating()) {
            // When not locating, this goes through startLocate. With no current order nothing
            // starts, but the new mode is kept for the next start.
            startLocate();
        } else {
            client.setAppId(AppInfo.getInstance().getAppId());
            // Requesting again with the same listener and a new option changes the interval
            // without stopping first.
            client.requestLocationUpdates(locationListener, buildOption(intervalMode));
        }
    }

    /**
     * 定位服务是否已经开始定位（注意不是"是否有定位数据"）
     */
    public boolean isLocating() {
        return locating || client.isStarted();
    }

    /**
     * 获取坐标：优先返回指定的坐标，其次是最新定位，没有定位数据时返回缓存的坐标
     */
    public LatLngPoint getCoordinate() {
        LatLngPoint overrideCoordinate = getOverrideCoordinate();
        if (overrideCoordinate != null) {
            return overrideCoordinate;
        }
        // Zero is only a placeholder here. With no fix and no cache, the coordinates stay 0,0 and
        // are returned only if isValidCoordinate accepts them.
        double lat = 0, lng = 0;
        DIDILocation location = getLastLocation();
        if (location == null) {
            DriverPositionStore.DriverPosition latLng = DriverPositionStore.getInstance().getDriverPosition();
            if (latLng != null) {
                lng = latLng.lng;
                lat = latLng.lat;
            }
        } else {
            lng = location.getLongitude();
            lat = location.getLatitude();
        }
        if (CoordinateUtils.isValidCoordinate(lat, lng)) {
            return new LatLngPoint(lat, lng);
        }
        return null;
    }

    /**
     * 获取最新的定位数据（已应用指定的经纬度）
     */
    public DIDILocation getLastLocation() {
        return applyOverride(getRawLocation());
    }

    /**
     * 获取定位服务直接产生的最新定位数据
     */
    public DIDILocation getRawLocation() {
        return client.getLastLocation();
    }

    /**
     * 定位数据是否来自于mock
     */
    public final boolean isMockLocation() {
        // Mock detection runs only when the access-key provider is enabled. On Android M and above
        // it always reports false.
        if (!AccessKeyProvider.getInstance().isEnabled()) {
            return false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return false;
            }

            String value = SystemHookUtil.getAndroidId(null,
                    AppEnvironment.getInstance().getContext().getContentResolver(),
                    "mock_location");

            // Any setting value other than "0", including null, is treated as mock enabled.
            return !"0".equals(value);
        } catch (Exception e) {
            logError("Failed to mock loc. ", e);
        }
        return false;
    }

    public final void addListener(LocationListener locationListener) {
        listeners.add(locationListener);
    }

    public final void removeListener(LocationListener locationListener) {
        listeners.remove(locationListener);
    }

    /**
     * 定位sdk返回的坐标的类型。
     */
    public CoordinateType getCoordinateType() {
        // With no current order the default is 2, which means GCJ_02.
        int coordinateType = 2;
        final OrderInfo order = OrderManager.getInstance().getCurrentOrder();
        if (order != null) {
            coordinateType = order.getCoordinateTypeValue();
        }

        return toCoordinateType(coordinateType);
    }

    public static CoordinateType toCoordinateType(int coordinateType) {
        // 1 maps to BD_09 and 2 to GCJ_02. Any other value, including 0 and negatives, falls back
        // to WGS_84.
        if (coordinateType == 1) {
            return CoordinateType.BD_09;
        } else if (coordinateType == 2) {
            return CoordinateType.GCJ_02;
        } else {
            return CoordinateType.WGS_84;
        }
    }

    private DIDILocationUpdateOption buildOption(DIDILocationUpdateOption.IntervalMode mode) {
        DIDILocationUpdateOption option = new DIDILocationUpdateOption();
        option.setIntervalMode(mode);
        OrderInfo orderInfo = OrderManager.getInstance().getCurrentOrder();
        // The order id is attached only when it is non-empty, so an option without an order id is
        // still valid.
        if (orderInfo != null && !StringUtils.isEmpty(orderInfo.getOrderId())) {
            option.setOrderId(orderInfo.getOrderId());
        }
        return option;
    }

    /**
     * 为定位修改经纬度，使定位拿到的经纬度一直是指定的经纬度信息。
     * 定位数据clone修改后返回，原有的定位数据不变。
     */
    public void setCoordinateOverride(final OverrideProvider provider) {
        coordinateOverride = provider;
    }

    public boolean isCoordinateOverridden() {
        return getOverrideCoordinate() != null;
    }

    private LatLngPoint getOverrideCoordinate() {
        if (coordinateOverride != null) {
            return coordinateOverride.getOverride();
        }
        return null;
    }

    /**
     * 修改经纬度。
     */
    private DIDILocation applyOverride(DIDILocation aLocation) {
        if (aLocation == null || coordinateOverride == null) {
            return aLocation;
        }
        final LatLngPoint point = coordinateOverride.getOverride();
        // An override that is null or invalid is ignored, and the real fix passes through
        // unchanged.
        if (point == null || !CoordinateUtils.isValidCoordinate(point.lat, point.lng)) {
            return aLocation;
        }

        // A copy is modified, so the client's stored location keeps its real coordinates.
        final DIDILocation location = DIDILocation.copy(aLocation);
        try {
            // The field name is "longtitude", spelled exactly as the location class declares it.
            // Reflection fails if the spelling changes.
            final Field lngField = DIDILocation.class.getDeclaredField("longtitude");
            lngField.setAccessible(true);
            lngField.set(location, point.lng);

            final Field latField = DIDILocation.class.getDeclaredField("latitude");
            latField.setAccessible(true);
            latField.set(location, point.lat);

            return location;
        } catch (Exception e) {
            logError("Failed to modify location.", e);
        }

        // If reflection fails, the original location is returned rather than null.
        return aLocation;
    }

    private static void logDebug(String msg) {
        // Debug and error messages both go through the same path, which writes each message at
        // both debug and info level.
        logError(msg, null);
    }

    private static void logError(String msg, Throwable e) {
        Logger.getInstance().debug(TAG, msg, e);
        Logger.getInstance().info(TAG, msg, e);
    }

    /**
     * The holder class gives lazy, thread-safe creation on first getInstance() call.
     */
    private static final class SingletonHolder {
        static final LocationService INSTANCE = new LocationService();
    }
}
