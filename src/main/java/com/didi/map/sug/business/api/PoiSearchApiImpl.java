/*
 * Builds parameter maps for the POI reverse-geocoding, recommendation and text-search endpoints
 * and sends them through PoiRpcApi at the shared HostConfig POI host, with results delivered to
 * the caller's callback. Every request repeats a fixed block of product id, access key, app
 * version, platform, map type and coordinate type. Reverse geocoding uses the given point; the
 * other two use the location manager's last known fix, falling back to the driver's stored
 * coordinates. Driver info, when present, adds token, user id and caller id. getReverseGeoParam
 * separately keeps one cached ReverseGeoParam per instance and rewrites only its coordinates on
 * each call.
 */
package com.didi.map.sug.business.api;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.HostConfig;
import com.didi.map.sug.PoiConstants;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.BaseRpcModel;
import com.didi.map.sug.net.ResultCallback;
import com.didi.map.sug.utils.AppInfoUtil;
import com.didi.map.sug.utils.noticeLayout;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.didichuxing.security.safecollector.SystemInfoCollector;
import com.sdk.poibase.GetUserInfoCallback;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiSearchApiImpl extends BaseRpcModel implements PoiSearchApi {

    public PoiSearchApiImpl(Context context) {
        super(context);
    }

    /**
     * Created on the first getReverseGeoParam call and reused afterwards; the context and callback
     * passed on later calls are ignored, and only the coordinates change.
     */
    private ReverseGeoParam reverseGeoParam;

    /**
     * Returns the same object every time, so a caller still holding an earlier result sees its
     * coordinates overwritten by the next call.
     */
    @Override
    public ReverseGeoParam getReverseGeoParam(Context context, GetUserInfoCallback callback, LatLng tmpLat) {

        if(reverseGeoParam == null) {
            reverseGeoParam = new ReverseGeoParam();
            reverseGeoParam.getUserInfoCallback = callback;
            reverseGeoParam.productid = PoiConstants.PRODUCT_ID;
            reverseGeoParam.accKey = "YOUR_ACC_KEY";
            reverseGeoParam.appVersion = SystemInfoCollector.getVersionName(context);
            reverseGeoParam.platform = "2";
            reverseGeoParam.mapType = "dmap";
            reverseGeoParam.coordinate_type = "gcj02";
            reverseGeoParam.requester_type = "2";
            reverseGeoParam.callerId = "map_default";
            reverseGeoParam.lang = "zh-CN";
            reverseGeoParam.currentAddress = new RpcPoiBaseInfo();
            reverseGeoParam.targetAddress = new RpcPoiBaseInfo();
        }

        // Current and target points both receive the given coordinates; tmpLat must be non-null,
        // otherwise reading its latitude throws NullPointerException.
        reverseGeoParam.currentAddress.lat = tmpLat.latitude;
        reverseGeoParam.currentAddress.lng = tmpLat.longitude;
        reverseGeoParam.targetAddress.lat = tmpLat.latitude;
        reverseGeoParam.targetAddress.lng = tmpLat.longitude;
        return reverseGeoParam;
    }

    @Override
    public void requestReverseGeo(Context context, SugDriverInfo driverInfo, LatLng latLng, ResultCallback<ReverseAddress> callback) {

        // A null point returns without invoking the callback, so a caller waiting on it gets no
        // response at all.
        if(latLng == null) {
            return;
        }

        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("api_version", "1.0.1");
        if (driverInfo != null) {
            requestMap.put("token", driverInfo.token);
            // String concatenation turns any driverId, even null or 0, into non-empty text such as
            // "null" or "0", so this check always passes and user_id is put whenever driverInfo is
            // non-null.
            String driverId = driverInfo.driverId + "";
            if (!TextUtils.isEmpty(driverId)) {
                requestMap.put("user_id", driverId);
            }
        }

        requestMap.put("product_id", PoiConstants.PRODUCT_ID);
        requestMap.put("acc_key", "YOUR_ACC_KEY");
        requestMap.put("app_version", SystemInfoCollector.getVersionName(context));
        requestMap.put("app_id", SystemInfoCollector.getAppId(context));
        requestMap.put("platform", "2");
        requestMap.put("map_type", "dmap");
        requestMap.put("coordinate_type", "gcj02");
        requestMap.put("requester_type", "2");
        requestMap.put("lang", "zh-CN");
        // The user location and the selected location are both set to the requested point.
        requestMap.put("user_loc_lat", latLng.latitude);
        requestMap.put("user_loc_lng", latLng.longitude);
        requestMap.put("select_lat", latLng.latitude);
        requestMap.put("select_lng", latLng.longitude);
        // These keys carry the literal text "null", not Java null values.
        requestMap.put("openid", "null");
        requestMap.put("user_loc_accuracy", "null");
        requestMap.put("user_loc_provider", "null");
        requestMap.put("networky_type", "null");
        requestMap.put("channel", "null");
        requestMap.put("caller_id", "map_default");
        // The call returns at once; the ReverseAddress result arrives later on the main thread
        // through the callback.
        getService(PoiRpcApi.class, HostConfig.getInstance().getPoiHost()).reverseGeo(requestMap, callback);
        // The analytics event is recorded as soon as the request is sent, whatever its outcome.
        OmegaSDK.trackEvent("send_checkcarpoolorderstatus_request", "", null);
    }

    /**
     * urbo is passed through unchanged, and departure_time is the current time in epoch
     * milliseconds.
     */
    @Override
    public void requestRecommend(Context context, SugDriverInfo driverInfo, int urbo, ResultCallback<QueryAddressRec> callback) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("api_version", "1.0.1");
        requestMap.put("product_id", PoiConstants.PRODUCT_ID);
        requestMap.put("acc_key", "YOUR_ACC_KEY");
        // App version comes from AppInfoUtil here, while the other two requests read it from
        // SystemInfoCollector.
        requestMap.put("app_version", AppInfoUtil.getVersionName(context));
        requestMap.put("platform", "2");
        requestMap.put("app_id", SystemInfoCollector.getAppId(context));
        requestMap.put("map_type", "dmap");
        requestMap.put("coordinate_type", "gcj02");
        requestMap.put("requester_type", "2");
        requestMap.put("departure_time", System.currentTimeMillis());

        // The last known fix wins; when it exists both select and user coordinates come from it
        // and the driver fallback below is skipped.
        DIDILocation location = DIDILocationManager.getInstance(context.getApplicationContext())
                .getLastKnownLocation();

        if(location != null) {
            requestMap.put("select_lat", location.getLatitude());
            requestMap.put("select_lng", location.getLongitude());
            requestMap.put("user_loc_lat", location.getLatitude());
            requestMap.put("user_loc_lng", location.getLongitude());
        }

        if (driverInfo != null) {
            // Fallback applies only when no fix exists and both driver coordinates are non-zero;
            // with lat 39.9 and lng 0 no coordinate keys are sent at all.
            if(location == null && driverInfo.lat != 0 && driverInfo.lng != 0) {
                requestMap.put("select_lat", driverInfo.lat);
                requestMap.put("select_lng", driverInfo.lng);
                requestMap.put("user_loc_lat", driverInfo.lat);
                requestMap.put("user_loc_lng", driverInfo.lng);
            }
            requestMap.put("token", driverInfo.token);
            String driverId = driverInfo.driverId + "";
            if (!TextUtils.isEmpty(driverId)) {
                requestMap.put("user_id", driverId);
            }
            // A null or empty callerId falls back to didi_driver.
            String callerId = TextUtils.isEmpty(driverInfo.callerId) ? "didi_driver" : driverInfo.callerId;
            requestMap.put("caller_id", callerId);

            // is_need_common and extend_params are set only when an oldManSignKey is present;
            // extend_params then holds a JSON string with a single old_man_sign_key entry, and an
            // empty object is never sent.
            JSONObject extendJson = new JSONObject();
            if(!TextUtils.isEmpty(driverInfo.oldManSignKey)) {
                requestMap.put("is_need_common", 1);
                try {
                    extendJson.put("old_man_sign_key", driverInfo.oldManSignKey);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if(extendJson.length() > 0) {
                requestMap.put("extend_params", extendJson.toString());
            }
        }


        requestMap.put("lang", "zh-CN");
        requestMap.put("passenger_type", "null");
        requestMap.put("urbo", urbo);
        // Unlike passenger_type's literal "null" text, assist and is_test hold real Java null
        // values.
        requestMap.put("assist", null);
        requestMap.put("mansearch", 0);
        requestMap.put("is_test", null);
        requestMap.put("place_type", 1);
        requestMap.put("order_type", 0);
        requestMap.put("channel", noticeLayout.getChannel());
        getService(PoiRpcApi.class, HostConfig.getInstance().getPoiHost()).recommend(requestMap,
                callback);
    }


    /**
     * Same parameter scheme as requestRecommend, but adds the query text, sends reqUrboType as
     * urbo, omits departure_time and extend parameters, and POSTs through textSearch.
     */
    @Override
    public void requestTextSearch(Context context, SugDriverInfo driverInfo, String query, int reqUrboType, ResultCallback<QueryAddress> callback) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("api_version", "1.0.1");

        requestMap.put("product_id", PoiConstants.PRODUCT_ID);
        requestMap.put("acc_key", "YOUR_ACC_KEY");
        requestMap.put("app_version", SystemInfoCollector.getVersionName(context));
        requestMap.put("platform", "2");
        requestMap.put("app_id", SystemInfoCollector.getAppId(context));
        requestMap.put("map_type", "dmap");
        requestMap.put("coordinate_type", "gcj02");
        requestMap.put("requester_type", "2");

        DIDILocation location = DIDILocationManager.getInstance(context.getApplicationContext())
                .getLastKnownLocation();

        if(location != null) {
            requestMap.put("select_lat", location.getLatitude());
            requestMap.put("select_lng", location.getLongitude());
            requestMap.put("user_loc_lat", location.getLatitude());
            requestMap.put("user_loc_lng", location.getLongitude());
        }

        if (driverInfo != null) {
            requestMap.put("token", driverInfo.token);
            String driverId = driverInfo.driverId + "";
            if (!TextUtils.isEmpty(driverId)) {
                requestMap.put("user_id", driverId);
            }
            String callerId = TextUtils.isEmpty(driverInfo.callerId) ? "didi_driver" : driverInfo.callerId;
            requestMap.put("caller_id", callerId);

            // Driver coordinates fill in only when the last known fix is null and both stored
            // values are non-zero, as in requestRecommend.
            if(location == null && driverInfo.lat != 0 && driverInfo.lng != 0) {
                requestMap.put("select_lat", driverInfo.lat);
                requestMap.put("select_lng", driverInfo.lng);
                requestMap.put("user_loc_lat", driverInfo.lat);
                requestMap.put("user_loc_lng", driverInfo.lng);
            }
        }


        requestMap.put("lang", "zh-CN");
        requestMap.put("passenger_type", "null");
        requestMap.put("urbo", reqUrboType);
        // The query is put as given; a null or empty query is sent without any check here.
        requestMap.put("query", query);
        requestMap.put("assist", null);
        requestMap.put("mansearch", 0);
        requestMap.put("is_test", null);
        requestMap.put("place_type", 1);
        requestMap.put("order_type", 0);
        requestMap.put("channel", noticeLayout.getChannel());
        getService(PoiRpcApi.class, HostConfig.getInstance().getPoiHost()).textSearch(requestMap,
                callback);
    }
}
