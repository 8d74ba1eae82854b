/*
 * Caches and resolves the current city id, and keeps the last saved id and its place details in a
 * preference store so they survive restarts. Callers read the cached id, or call requestCityId,
 * which parks one pending callback and starts a single resolve through LocationFlavor when no id
 * is known. The result comes back through onCityResolved or onResolveFailed, which clear the
 * pending callback and the resolving flag. When an activity starts or the app becomes visible and
 * a refresh is due, a location listener is armed, and location updates then trigger background
 * resolves, bounded by retryCount while active is set.
 */
package com.didi.sdk.foundation.location;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.didi.sdk.business.api.AppInfo;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.ClockApi;
import com.didi.sdk.business.api.LocationConfig;
import com.didi.sdk.business.api.LocationContract;
import com.didi.sdk.foundation.location.LocationService;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.SimpleActivityLifecycleCallbacks;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.didi.sdk.tools.utils.TimeUtil;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CityIdResolver
        implements BusinessApi.AppState.Listener, LocationContract.CityIdCallback {
    private static final String NEW_CITY_ID_KEY = "new_city_id";
    private static final String cityNameKey = "city_name";
    private static final String countryKey = "location_country";
    private static final String countyIdKey = "location_countyid";
    private static final String countyNameKey = "location_county_name";
    private static final String districtCodeKey = "district_code";
    private static final String defaultCityId = "0";
    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile CityIdResolver instance;
    private long lastUpdateTime = 0;
    /**
     * "0" means no id has been loaded yet; while it holds, getCityId keeps reading the preference
     * store.
     */
    private volatile String cityId = defaultCityId;
    private final ReverseGeocodeCallback reverseGeocodeCallback = new ReverseGeocodeCallback();
    /**
     * Remaining background retries: reset to the configured limit on each refresh and lowered by
     * one per resolve.
     */
    private volatile int retryCount = 0;
    /**
     * Lets the first location update after a refresh start a resolve even when active is false.
     */
    private boolean needsResolve = true;
    private boolean active = false;

    /**
     * Holds at most one caller; a second request made before a result arrives replaces the first.
     */
    private LocationContract.CityIdCallback pendingCallback = null;
    private boolean resolving = false;
    /**
     * A concurrent set, so listeners can be added or removed while notifyListeners iterates.
     */
    private final Set<LocationContract.CityIdListener> listeners = Collections
            .newSetFromMap(new ConcurrentHashMap<LocationContract.CityIdListener, Boolean>());
    private final PreferenceApi.Preferences preferences = PreferenceFactory.getInstance()
            .getPreferences("city_id_config");

    private CityIdResolver() {
        registerLifecycle(ApplicationHolder.getInstance().getApplication());
    }

    /**
     * The constructor registers lifecycle callbacks, so the first call needs ApplicationHolder to
     * already hold the Application.
     */
    public static CityIdResolver getInstance() {
        if (instance == null) {
            synchronized (CityIdResolver.class) {
                if (instance == null) {
                    instance = new CityIdResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Replays a known id at once, then keeps the listener for later changes; adding the same
     * listener twice is ignored by the set.
     */
    public void addListener(LocationContract.CityIdListener listener) {
        String currentCityId = getCityId();
        if (!TextUtil.isEmpty((CharSequence) currentCityId)) {
            listener.onCityIdChanged(currentCityId);
        }
        listeners.add(listener);
    }

    public void removeListener(LocationContract.CityIdListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(String newCityId) {
        for (LocationContract.CityIdListener listener : listeners) {
            listener.onCityIdChanged(newCityId);
        }
    }

    /**
     * Example: field "0" and stored "101" gives field "101", returning "101"; nothing stored
     * leaves "0", returning "". The result is never "0".
     */
    public String getCityId() {
        if (TextUtil.equals((CharSequence) cityId, (CharSequence) defaultCityId)) {
            cityId = preferences.getString(NEW_CITY_ID_KEY, defaultCityId);
        }
        return (TextUtil.isEmpty((CharSequence) cityId) || cityId.equals(defaultCityId)) ? "" : cityId;
    }

    /**
     * When an id is cached, the callback runs synchronously on the caller's thread.
     */
    public void requestCityId(LocationContract.CityIdCallback callback) {
        String cityId = getCityId();
        if (!TextUtil.isEmpty((CharSequence) cityId) && !cityId.equals(defaultCityId)) {
            callback.onCityResolved(cityId);
            return;
        }
        synchronized (this) {
            pendingCallback = callback;
        }
        resolve();
    }

    private void resolve() {
        int attempt;
        synchronized (this) {
            // A fetch already in flight delivers its result to whatever callback is pending, so
            // this call needs no second fetch.
            if (resolving) return;
            resolving = true;
            // Counted down for each fetch so that background retries stop once it drops below zero
            // in onLocationChanged.
            attempt = retryCount--;
        }
        // setActive is handed over so the resolving code can set the flag that gates retries in
        // onLocationChanged.
        LocationFlavor.updateCityId(this, this::setActive, attempt);
    }

    @Override
    public void onCityResolved(String cityId) {
        // Only success updates this time, so after a failure shouldRefresh still sees the old age.
        lastUpdateTime = ClockApi.getInstance().getClock().now();
        LocationContract.CityIdCallback callback;
        synchronized (this) {
            callback = pendingCallback;
            pendingCallback = null;
            resolving = false;
        }
        // Called outside the lock so the callback can call back into this class without holding
        // the monitor.
        if (callback != null) {
            callback.onCityResolved(cityId);
        }
    }

    @Override
    public void onResolveFailed() {
        LocationContract.CityIdCallback callback;
        synchronized (this) {
            callback = pendingCallback;
            pendingCallback = null;
            resolving = false;
        }
        if (callback != null) {
            callback.onResolveFailed();
        }
    }

    public String getCityName() {
        return preferences.getString(cityNameKey, "");
    }

    @Deprecated
    public String getCountry() {
        return preferences.getString(countryKey, "");
    }

    public String getCountyId() {
        return preferences.getString(countyIdKey, "");
    }

    public String getCountyName() {
        return preferences.getString(countyNameKey, "");
    }

    public String getDistrictCode() {
        return preferences.getString(districtCodeKey, "");
    }

    private void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(new SimpleActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Otherwise the app status service gets this instance, so a later
                // onVisibilityChanged can start the refresh.
                if (shouldRefresh()) {
                    active = false;
                    needsResolve = true;
                    retryCount = getRetryLimit();
                    LocationService.getInstance().addListener(reverseGeocodeCallback);
                } else {
                    AppInfo.getInstance().getStatusService().addListener(getInstance());
                }
            }
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible && shouldRefresh()) {
            active = false;
            needsResolve = true;
            retryCount = getRetryLimit();
            LocationService.getInstance().addListener(reverseGeocodeCallback);
        }
    }

    private boolean shouldRefresh() {
        // A disabled status service blocks refresh even when no id is known.
        if (!AppInfo.getInstance().getStatusService().isEnabled()) return false;
        long refreshIntervalMs = getRefreshIntervalMs();
        // The stored update time is in seconds, so the interval is converted before comparing.
        return TimeUtil.currentTimeSeconds() - lastUpdateTime >= refreshIntervalMs / 1000 || TextUtils.isEmpty(getCityId());
    }

    private long getRefreshIntervalMs() {
        LocationConfig config = LocationConfig.getInstance();
        if (config == null || config.getCityIdConfig() == null || config.getCityIdConfig().getRefreshConfig() == null) {
            // Twenty minutes; shouldRefresh turns this into 1200 seconds.
            return 20 * 60 * 1000;
        }
        return config.getCityIdConfig().getRefreshConfig().getRefreshIntervalMs();
    }

    private int getRetryLimit() {
        LocationConfig config = LocationConfig.getInstance();
        if (config == null || config.getCityIdConfig() == null || config.getCityIdConfig().getRefreshConfig() == null) {
            // With no limit configured, one resolve runs with attempt 0 and retries stop at -1.
            return 0;
        }
        return config.getCityIdConfig().getRefreshConfig().getRetryLimit();
    }

    void saveCityInfo(String country, String newCityId, String cityName, String countyId, String countyName,
                      String districtCode) {
        // Compared before cityId is overwritten, and listeners run before the preferences are
        // written, so a listener reading getCityName there still sees the old name.
        if (!TextUtil.equals((CharSequence) newCityId, (CharSequence) getCityId())) {
            notifyListeners(newCityId);
        }

        cityId = newCityId;
        preferences.putString(countryKey, country);
        preferences.putString(NEW_CITY_ID_KEY, newCityId);
        preferences.putString(cityNameKey, cityName);
        preferences.putString(countyIdKey, countyId);
        preferences.putString(countyNameKey, countyName);
        preferences.putString(districtCodeKey, districtCode);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public class ReverseGeocodeCallback extends LocationContract.LocationListenerAdapter {

        @Override
        public void onLocationChanged(LocationContract.LocationInfo location) {
            Logger.getInstance().log("获取到经纬度，开始反解城市id");
            // Example: after a refresh with limit 1, the first update resolves via needsResolve;
            // later updates resolve only while active and retryCount is 0 or more.
            if (needsResolve || (active && retryCount >= 0)) {
                needsResolve = false;
                // The resolve runs on a Schedulers thread, off the thread that delivers location
                // updates.
                Schedulers.execute(() -> resolveInBackground(CityIdResolver.this));
            }
        }

        private static void resolveInBackground(CityIdResolver resolver) {
            resolver.resolve();
        }
    }
}
