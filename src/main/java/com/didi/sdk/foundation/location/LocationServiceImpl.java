/*
 * Serves the app's location API by wrapping the shared LocationService and registering itself as
 * that service's listener. Each SDK fix is wrapped, cached in latestLocation and passed to the
 * registered locate listeners. Status listeners hear start and stop through the dispatcher. Every
 * start request is gated by isLocationAllowed. A user update subscribes to audit changes and
 * schedules a periodic check that retries startLocate; a fix arriving while locating is refused
 * stops locating and reschedules that check one interval later. City and county lookups are
 * delegated to CityIdResolver.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityStack;
import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.AuditCallbacks;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.LocationApi;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ProcessState;
import com.didi.sdk.business.api.UserInfo;
import com.didi.sdk.business.api.UserManager;
import com.didi.sdk.foundation.protobuf.CoordinateType;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption.IntervalMode;
import com.didichuxing.bigdata.dp.locsdk.LocationListener;
import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;
import com.didichuxing.foundation.spi.annotation.AutoService;

import java.util.concurrent.ScheduledFuture;

/**
 * 负责统一管理用户的定位信息。
 */
@AutoService(value = LocationApi.class)
public class LocationServiceImpl implements BusinessApi.Lifecycle.Listener, LocationApi, LocationListener {
    private static final String TAG = "LocationService -> ";

    /**
     * Period of the loop check passed to Schedulers; onLocationChanged also uses it as the delay
     * before the next check after it stops locating.
     */
    public static final long loopCheckInterval = 36000L;

    /**
     * Tells status listeners when locating starts or stops.
     */
    private final LocateStatusDispatcher requester = new LocateStatusDispatcher();

    /**
     * Its emptiness decides whether this object is subscribed to LocationService.
     */
    private final LocationListenerRegistry listenerRegistry = new LocationListenerRegistry();
    /**
     * Newest wrapped fix: replayed to new locate listeners, and consulted by isLocationAllowed.
     */
    private final CachedLocation latestLocation = new CachedLocation();

    /**
     * Handle of the periodic check; null when none is scheduled.
     */
    private ScheduledFuture<?> loopCheckFuture;

    /**
     * Last user given to onUserUpdated; null before the first call.
     */
    private UserInfo userInfo;

    /**
     * A zero initial delay makes the loop call startLocate at once and then once per interval.
     */
    @Override
    public void onUserUpdated(UserInfo userInfo) {
        this.userInfo = userInfo;

        AppInfo.getInstance().getAuditState().addListener(this);
        startLoopCheck(0);
    }

    @Override
    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    /**
     * The emptiness check runs before adding, so only the first listener subscribes this object to
     * LocationService. A valid cached fix is replayed through the registry's notifyLocation rather
     * than to the new listener alone.
     */
    @Override
    public void addLocateListener(LocateListener listener) {
        boolean hadListeners = listenerRegistry.hasListeners();

        listenerRegistry.addListener(listener);

        if (!hadListeners) {
            LocationService.getInstance().addListener(this);
        }

        if (latestLocation.isValid()) {
            listenerRegistry.notifyLocation(latestLocation.getLocation());
        }
    }

    /**
     * When the registry is empty after removal, this object unsubscribes from LocationService.
     */
    @Override
    public void removeLocateListener(LocateListener listener) {
        listenerRegistry.removeListener(listener);
        if (!listenerRegistry.hasListeners()) {
            LocationService.getInstance().removeListener(this);
        }
    }

    /**
     * If locating is already under way, notifyStarted is sent through the dispatcher so the new
     * listener learns the current state.
     */
    @Override
    public void addStatusListener(StatusListener listener) {
        requester.addDynamicListener(listener);

        if (isLocating()) {
            requester.notifyStarted();
        }
    }

    @Override
    public void removeStatusListener(StatusListener listener) {
        requester.removeDynamicListener(listener);
    }

    /**
     * When refused, stopLocate still runs, so any running session ends and status listeners hear a
     * stop even if nothing was running.
     */
    @Override
    public void startLocate() {
        if (!isLocationAllowed()) {
            log("Cancel to startLocate.");
            stopLocate();
            return;
        }

        LocationService.getInstance().startLocate();
        requester.notifyStarted();
    }

    @Override
    public void stopLocate() {
        LocationService.getInstance().stopLocate();
        // A valid cached fix makes isLocationAllowed refuse; the cache keeps a fix valid for 35 s,
        // so the next loop check (36 s on) can start again.
        latestLocation.reset();
        requester.notifyStopped();
    }

    /**
     * Uses the same gate as startLocate; a refused one-shot request also stops continuous
     * locating. No start is reported to status listeners here.
     */
    @Override
    public void requestLocateOnce() {
        if (!isLocationAllowed()) {
            log("Cancel to requestLocateOnce.");
            stopLocate();
            return;
        }

        LocationService.getInstance().requestLocateOnce();
    }

    @Override
    public boolean isLocating() {
        return LocationService.getInstance().isLocating();
    }

    /**
     * Picks the first mode whose interval is at least ms: zero, negative or anything up to the
     * HIGH_FREQUENCY interval gives HIGH_FREQUENCY, a value just above it up to NORMAL's interval
     * gives NORMAL. Beyond LOW_FREQUENCY, audited drivers get BATTERY_SAVE and others
     * MORE_BATTERY_SAVE.
     */
    @Override
    public void setLocationInterval(long ms) {
        IntervalMode intervalMode;
        if (ms <= IntervalMode.HIGH_FREQUENCY.getIntervalMs()) {
            intervalMode = IntervalMode.HIGH_FREQUENCY;
        } else if (ms <= IntervalMode.NORMAL.getIntervalMs()) {
            intervalMode = IntervalMode.NORMAL;
        } else if (ms <= IntervalMode.LOW_FREQUENCY.getIntervalMs()) {
            intervalMode = IntervalMode.LOW_FREQUENCY;
        } else if (AppInfo.getInstance().getAuditState().isAudited()) {
            intervalMode = IntervalMode.BATTERY_SAVE;
        } else {
            intervalMode = IntervalMode.MORE_BATTERY_SAVE;
        }

        LocationService.getInstance().updateLocateFrequency(intervalMode);
    }

    @Override
    public LocationInfo getLastLocation() {
        DIDILocation didiLoc = LocationService.getInstance().getLastLocation();
        // Null when the service holds no fix yet.
        return didiLoc != null ? new LocationDataAdapter(didiLoc) : null;
    }

    @Override
    public LatLngPoint getLatLng() {
        return LocationService.getInstance().getCoordinate();
    }

    @Override
    public double getLatitude() {
        LatLngPoint latLng = getLatLng();
        // Gives 0 when no coordinate is known.
        return latLng != null ? latLng.lat : 0D;
    }

    @Override
    public double getLongitude() {
        LatLngPoint latLng = getLatLng();
        return latLng != null ? latLng.lng : 0D;
    }

    /**
     * 获取用户角色
     */
    @Override
    public int getUserRole() {
        UserInfo user = UserManager.getInstance().getUser();
        // Falls back to role 2 when no user is present.
        return user != null ? user.getRole() : 2;
    }

    /**
     * 获取城市信息
     */
    @Override
    public String getCityId() {
        return CityIdResolver.getInstance().getCityId();
    }

    @Override
    public void setReverseGeocodeCallback(ReverseGeocodeCallback callback) {
        // Uses the same addListener as city listeners; an earlier callback is not removed.
        CityIdResolver.getInstance().addListener(callback);
    }

    @Override
    public void addCityListener(CityListener l) {
        CityIdResolver.getInstance().addListener(l);
    }

    @Override
    public void removeCityListener(CityListener l) {
        CityIdResolver.getInstance().removeListener(l);
    }

    /**
     * 获取城市信息
     */
    @Override
    public int getCityIdAsInt() {
        // Any parse failure gives 0: for example null, "abc" or a number outside int range.
        int cityId;
        try {
            cityId = Integer.parseInt(getCityId());
        } catch (Exception e) {
            cityId = 0;
        }
        return cityId;
    }

    @Override
    public String getCityName() {
        return CityIdResolver.getInstance().getCityName();
    }

    @Override
    public String getCountyId() {
        return CityIdResolver.getInstance().getCountyId();
    }

    @Override
    public int getCountyIdAsInt() {
        // Same fallback as getCityIdAsInt: unparsable county ids give 0.
        int countyId;
        try {
            countyId = Integer.parseInt(getCountyId());
        } catch (Exception e) {
            countyId = 0;
        }
        return countyId;
    }

    @Override
    public String getCountyName() {
        return CityIdResolver.getInstance().getCountyName();
    }

    @Override
    public String getDefaultCityId() {
        return AppInfo.getInstance().getDefaultCityId();
    }

    @Override
    public boolean isCoordinateOverridden() {
        return LocationService.getInstance().isCoordinateOverridden();
    }

    @Override
    public void setCoordinateOverride(CoordinateOverride listener) {
        LocationService.getInstance().setCoordinateOverride(listener);
    }

    @Override
    public int getLocationSwitchStatus() {
        // Maps the SDK switch states to 0 through 4; any other state gives -1.
        switch (PermissionSwitchUtils.getLocationSwitch(ActivityStack.getInstance().getContext())) {
            case LOCATION_SWITCH_CLOSE:
                return 0;
            case LOCATION_SWITCH_GPS_ONLY:
                return 1;
            case LOCATION_SWITCH_NETWORK_ONLY:
                return 2;
            case WIFI_SCAN_DISABLED:
                return 3;
            case NORMAL_LOC_SWITCH:
                return 4;
            default:
                return -1;
        }
    }

    /**
     * Returned with the result to the launching activity's onActivityResult.
     */
    final public static int LOCATE_SETTINGS_REQUEST_CODE = 100;

    @Override
    public void gotoLocateTogglePage(Context context, Runnable failedTask) {
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = ActivityStack.getInstance().getTopActivity();
        }

        if (activity == null) {
            return;
        }

        Intent gpsOptionsIntent = new Intent();
        // No NEW_TASK flag: the request code comes back to the activity's onActivityResult when
        // the page closes, where a new-task launch would answer it at once as cancelled.
        gpsOptionsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            activity.startActivityForResult(gpsOptionsIntent, LOCATE_SETTINGS_REQUEST_CODE);
        } catch (Exception e) {
            // The same intent is reused with the general settings page as a fallback.
            gpsOptionsIntent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivityForResult(gpsOptionsIntent, LOCATE_SETTINGS_REQUEST_CODE);
            } catch (Exception e1) {
                // Only when both launches throw: failedTask runs if given, otherwise the error is
                // logged.
                if (failedTask != null) {
                    failedTask.run();
                } else {
                    Logger.getInstance().error("Failed to gotoLocateTogglePage. ", e1);
                }
            }
        }
    }

    /**
     * LocationService的回調实现
     */
    @Override
    public void onLocationChanged(DIDILocation location) {
        // Caching and notifying come before the gate, so listeners always get the fix. For a user
        // who is neither verified nor a tester, the fix just cached is valid, which makes
        // isLocationAllowed refuse; each such fix therefore stops locating and reschedules the
        // loop.
        LocationDataAdapter info = new LocationDataAdapter(location);

        latestLocation.update(info);
        listenerRegistry.notifyLocation(info);

        if (!isLocationAllowed()) {
            log("onLocationChanged -> loc disable -> stop!!");
            stopLocate();
            startLoopCheck(loopCheckInterval);
        }
    }

    @Override
    public void onLocationError(int errno, com.didichuxing.bigdata.dp.locsdk.LocationError error) {
        // A null SDK error is passed on with a null message.
        listenerRegistry.notifyError(null, errno, error != null ? error.getMessage() : null);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String desc) {
        // Provider and description are bundled into one StatusInfo.
        listenerRegistry.notifyStatus(status, new StatusInfo(provider, desc));
    }

    /**
     * AuditState的回調实现
     */
    @Override
    public void onDriverAudited(boolean isStart) {
        if (isStart) {
            log("start locate.(driver audited)");
            startLocate();
        }
    }

    /**
     * 1 maps to BD_09, 2 to GCJ_02; any other value, including 0 or negative, maps to WGS_84.
     */
    public static CoordinateType toCoordinateType(int coordinateType) {
        if (coordinateType == 1) {
            return CoordinateType.BD_09;
        } else if (coordinateType == 2) {
            return CoordinateType.GCJ_02;
        } else {
            return CoordinateType.WGS_84;
        }
    }

    /**
     * 先停止已有的循环检查，再按固定间隔周期性调用startLocate
     */
    private void startLoopCheck(long initialDelay) {
        // Cancelling first keeps at most one periodic check scheduled.
        stopLoopCheck();
        log("startLoopCheckLoc");
        loopCheckFuture = Schedulers.scheduleAtFixedRate(this::startLocate, initialDelay, loopCheckInterval);
    }

    private void stopLoopCheck() {
        if (loopCheckFuture != null) {
            try {
                // cancel(true) may interrupt a startLocate that is running; the finally block
                // clears the handle even if logging throws.
                log("stopLoopCheckLoc " + loopCheckFuture.cancel(true));
            } finally {
                loopCheckFuture = null;
            }
        }
    }

    /**
     * 用来检测用户状态是否可以丢点
     */
    private boolean isLocationAllowed() {
        // Checks run in order. A verified or tester user skips the audit, foreground, cache and
        // activity checks, but never the main-process check.
        if (!ProcessState.getInstance().isMainProcess()) {
            log("loc disable. (illegal process)");
            return false;
        }

        final UserInfo user = UserManager.getInstance().getUser();
        if (user != null && user.getPermission() != null
                && (user.getPermission().isVerified() || user.getPermission().isTester())) {
            return true;
        }

        final boolean hasStarted = AppInfo.getInstance().getAuditState().isAudited();
        if (!hasStarted) {
            log("loc disable. (not audited)");
            return false;
        }

        final boolean onForeground = ProcessState.getInstance().isForeground();
        if (!onForeground) {
            log("loc disable. (run on background)");
            return false;
        }

        if (latestLocation.isValid()) {
            log("loc disable. (mLatestLoc is valid: " + latestLocation + ") ");
            return false;
        }

        final FragmentActivity top = ActivityStack.getInstance().getTopActivity();
        final Class<? extends Activity> clz = top != null ? top.getClass() : null;
        // A top activity marked with LocationDisabled blocks locating while it is shown.
        if (clz != null && clz.isAnnotationPresent(LocationDisabled.class)) {
            log("loc disable. (current top activity don't allow location)");
            return false;
        }

        return true;
    }

    static void log(String msg) {
        // Writes every message at both info and debug level under TAG.
        log(msg, null);
    }

    static void log(String msg, Throwable th) {
        Logger.getInstance().info(TAG, msg, th);
        Logger.getInstance().debug(TAG, msg, th);
    }

    /**
     * Registered as an audit listener through AutoService. On any audit event, whether or not it
     * succeeded, a login is requested if no user is logged in.
     */
    @AutoService(value = AuditCallbacks.Listener.class)
    public static class DriverAuditReceiver implements AuditCallbacks.Listener {
        @Override
        public void onDriverAudited(boolean isSuccess) {
            if (!UserManager.getInstance().isLoggedIn()) {
                UserManager.getInstance().requestLogin();
            }
        }
    }
}
