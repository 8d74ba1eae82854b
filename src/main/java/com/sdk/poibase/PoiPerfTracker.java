/*
 * Gathers launch and map performance figures (timestamps, coordinates, vendor and result codes)
 * into one shared map and sends them as a single Omega event. Callers reach the one instance
 * through getInstance, and every method that touches the map is synchronized on it. Each record
 * method writes only while its guard key is absent, so the first value wins until reset clears the
 * map. reportEvent fills still-missing time keys with -1 and sends at most once between resets;
 * recordAnnotationUpdate calls it after storing its own values.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class PoiPerfTracker {
    /**
     * Created lazily by getInstance and never replaced, so reset empties this one instance instead
     * of creating a new one.
     */
    private static PoiPerfTracker instance;
    /**
     * Values are of mixed types: Long timestamps, Double coordinates, Integer codes and String
     * launch types, all sent together as event attributes.
     */
    private Map<String, Object> timings;

    private PoiPerfTracker() {
        timings = new HashMap<String, Object>();
    }

    public static synchronized PoiPerfTracker getInstance() {
        if (instance == null) {
            instance = new PoiPerfTracker();
        }
        return instance;
    }

    /**
     * Set by reportEvent and cleared only by reset, so repeated reportEvent calls send nothing
     * until reset runs.
     */
    private boolean reported = false;//上报过就不再上报

    public static final String appLaunchType = "app_launch_type";
    public static final String appLaunchTime = "app_launch_time";

    //mainActivity相关
    public static final String mainactivityOnstartTime = "mainactivity_onstart_time";
    public static final String mainactivityCreateTime = "mainactivity_create_time";
    //mapFragment相关
    public static final String mapfragmentCreateTime = "mapfragment_create_time";

    public static final String mapCreateTime = "map_create_time";
    public static final String mapInitializeTime = "map_initialize_time";
    public static final String mapShowTime = "map_show_time";
    public static final String mapVendor = "map_vendor";
    public static final String internalMapInitializedTime = "internal_map_initialized_time";
    /**
     * Values meant for recordAppLaunch's launchType argument; the tracker stores whatever string
     * it is given.
     */
    public static final String hotLaunchType = "hot";
    public static final String coldLaunchType = "cold";
    public static final String locStartTime = "loc_start_time";
    public static final String locFirstCallbackTime = "loc_first_callback_time";
    public static final String locFirstShowLng = "loc_first_show_lng";
    public static final String locFirstShowLat = "loc_first_show_lat";
    public static final String locFirstShowTime = "loc_first_show_time";
    public static final String locFirstErrCode = "loc_first_err_code";
    public static final String locFirstErrTime = "loc_first_err_time";
    public static final String productId = "productid";
    public static final String addProductidTime = "add_productid_time";

    public static final String pinRequestLng = "pin_request_lng";
    public static final String pinRequestLat = "pin_request_lat";
    public static final String pinRequestTime = "pin_request_time";

    public static final String pinResponseLng = "pin_response_lng";
    public static final String pinResponseLat = "pin_response_lat";
    public static final String pinResponseState = "pin_response_state";
    public static final String pinResponseTime = "pin_response_time";

    public static final String pinResultLng1 = "pin_result_lng1";
    public static final String pinResultLat1 = "pin_result_lat1";
    public static final String pinResultLng2 = "pin_result_lng2";
    public static final String pinResultLat2 = "pin_result_lat2";
    public static final String pinResultLng3 = "pin_result_lng3";
    public static final String pinResultLat3 = "pin_result_lat3";

    public static final String annotationUpdateLng = "annotation_update_lng";
    public static final String annotationUpdateLat = "annotation_update_lat";
    public static final String annotationUpdateTime = "annotation_update_time";

    public static final String bubbleShowTime = "bubble_show_time";
    public static final String splashStartTime = "splash_start_time";
    public static final String bubbleEtaShowContent = "bubble_eta_show_content";
    public static final String bubbleEtaShowTime = "bubble_eta_show_time";
    public static final String mapviewAdjustCount = "mapview_adjust_count";
    public static final String mapviewAdjustEndTime = "mapview_adjust_end_time";

    public static final String locationPoiRequestTime = "locationpoi_request_time";
    public static final String locationPoiResponseCode = "locationpoi_response_code";
    public static final String locationPoiResponseTime = "locationpoi_response_time";

    /**
     * 记录一个时间点
     *
     * @param key 时间点名称
     */
    public synchronized void markTime(String key) {
        // The time is read and passed to MapLogger.info before the duplicate check, so a repeated
        // mark still reaches the logger even though the map keeps only the first time.
        long currentTime = System.currentTimeMillis();
        MapLogger.info("Track", "%s=%s", key, currentTime);
        // containsKey, unlike the null checks elsewhere, also treats a -1 placeholder from
        // reportEvent as present, so a mark made after reporting is not stored.
        if (!timings.containsKey(key)) {
            timings.put(key, currentTime);
        }
    }

    public synchronized void checkTimings() {
        if (timings == null) {
            return;
        }
    }

    public synchronized void recordAppLaunch(String launchType) {
        // The launch type is the guard, so the type and its time are stored together once; a later
        // "hot" call after "cold" leaves both untouched.
        if (timings.get(appLaunchType) == null) {
            timings.put(appLaunchType, launchType);
            timings.put(appLaunchTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapCreate() {
        if (timings.get(mapCreateTime) == null) {
            timings.put(mapCreateTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapInitialize() {
        if (timings.get(mapInitializeTime) == null) {
            timings.put(mapInitializeTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordMapShow() {
        if (timings.get(mapShowTime) == null) {
            timings.put(mapShowTime, System.currentTimeMillis());
        }
    }

    /**
     * The vendor is stored as the raw int given; no mapping to a name happens here.
     */
    public synchronized void recordMapVendor(int map) {
        if (timings.get(mapVendor) == null) {
            timings.put(mapVendor, map);
        }
    }

    /**
     * The guard is the longitude key, not the time key, so a -1 placeholder written to
     * locFirstShowTime by reportEvent is replaced by the real time on the first call made after
     * reporting.
     */
    public synchronized void recordLocFirstShow(double lng, double lat) {
        if (timings.get(locFirstShowLng) == null) {
            timings.put(locFirstShowLng, lng);
            timings.put(locFirstShowLat, lat);
            timings.put(locFirstShowTime, System.currentTimeMillis());
        }
    }

    /**
     * The time comes from the caller instead of the clock. Example: recordPinRequest(116.3, 39.9,
     * 1000) followed by recordPinRequest(116.4, 40.0, 2000) leaves lng 116.3, lat 39.9 and time
     * 1000.
     */
    public synchronized void recordPinRequest(double lng, double lat, long time) {
        if (timings.get(pinRequestLng) == null) {
            timings.put(pinRequestLng, lng);
            timings.put(pinRequestLat, lat);
            timings.put(pinRequestTime, time);
        }
    }

    public synchronized void recordPinResponse(double lng, double lat, int state, long time) {
        if (timings.get(pinResponseLng) == null) {
            timings.put(pinResponseLng, lng);
            timings.put(pinResponseLat, lat);
            timings.put(pinResponseState, state);
            timings.put(pinResponseTime, time);
        }
    }

    public synchronized void recordPinResult1(double lng, double lat) {
        // The three pin-result methods use the latitude key as their guard and store no time.
        if (timings.get(pinResultLat1) == null) {
            timings.put(pinResultLat1, lat);
            timings.put(pinResultLng1, lng);
        }
    }

    public synchronized void recordPinResult2(double lng, double lat) {
        if (timings.get(pinResultLat2) == null) {
            timings.put(pinResultLat2, lat);
            timings.put(pinResultLng2, lng);
        }
    }

    public synchronized void recordPinResult3(double lng, double lat) {
        if (timings.get(pinResultLat3) == null) {
            timings.put(pinResultLat3, lat);
            timings.put(pinResultLng3, lng);
        }
    }

    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (timings.get(annotationUpdateLng) == null) {
            timings.put(annotationUpdateLng, lng);
            timings.put(annotationUpdateLat, lat);
            timings.put(annotationUpdateTime, time);
        }
        // Runs on every call, not only the first, but the reported flag limits sending to the
        // first call after construction or reset.
        reportEvent();
    }

    public synchronized void recordProductId(int productid) {
        if (timings.get(productId) == null) {
            timings.put(productId, productid);
            timings.put(addProductidTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocFirstErr(int code) {
        if (timings.get(locFirstErrCode) == null) {
            timings.put(locFirstErrCode, code);
            timings.put(locFirstErrTime, System.currentTimeMillis());
        }
    }

    public synchronized void recordLocationPoiResponse(int code) {
        if (timings.get(locationPoiResponseCode) == null) {
            timings.put(locationPoiResponseCode, code);
            timings.put(locationPoiResponseTime, System.currentTimeMillis());
        }
    }

    //清空记录并允许再次上报
    public synchronized void reset() {
        // Also removes the -1 placeholders, so every record method accepts a new first value
        // afterwards.
        timings.clear();
        reported = false;
    }

    /**
     * 上报地图加载等性能信息
     */
    public synchronized void reportEvent() {
        // For map create, initialize and show the time key is also the guard key, so once -1 is
        // written here the matching record method ignores later calls until reset.
        if (timings.get(mapCreateTime) == null) {
            // The literal -1 is boxed as an Integer while real times are Long, so the event can
            // carry either type under the same key.
            timings.put(mapCreateTime, -1);
        }
        if (timings.get(mapInitializeTime) == null) {
            timings.put(mapInitializeTime, -1);
        }
        if (timings.get(locFirstShowTime) == null) {
            timings.put(locFirstShowTime, -1);
        }
        if (timings.get(mapShowTime) == null) {
            timings.put(mapShowTime, -1);
        }

        // The pin request, pin response, annotation, product id and first error keys are guarded
        // by other keys, so their placeholders are overwritten if the matching record method runs
        // later.
        if (timings.get(pinRequestTime) == null) {
            timings.put(pinRequestTime, -1);
        }

        if (timings.get(pinResponseTime) == null) {
            timings.put(pinResponseTime, -1);
        }

        if (timings.get(annotationUpdateTime) == null) {
            timings.put(annotationUpdateTime, -1);
        }

        if (timings.get(addProductidTime) == null) {
            timings.put(addProductidTime, -1);
        }

        if (timings.get(locFirstErrTime) == null) {
            timings.put(locFirstErrTime, -1);
        }

        // No shown record method sets this key; only markTime can, and only before this
        // placeholder exists.
        if (timings.get(internalMapInitializedTime) == null) {
            timings.put(internalMapInitializedTime, -1);
        }

        // Placeholders are filled even when already reported, so a second call still changes the
        // map while sending nothing.
        if (!reported) {
            Event event = Omega.newEvent("map_element_show_time");
            // The whole map goes out as attributes, including coordinates, codes, launch type and
            // -1 placeholders, not only time keys.
            event.putAllAttrs(timings);
            event.putNetType();
            Omega.trackEvent(event);
            reported = true;
        }
    }
}
