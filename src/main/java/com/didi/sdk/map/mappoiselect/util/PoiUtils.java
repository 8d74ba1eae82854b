/*
 * Static helpers for the POI selection flow. Two POIs count as the same only when their latitude
 * and longitude are exactly equal, and the list lookups build on that test. Other helpers read app
 * and device state (package name, screen density, connected Wi-Fi, location permission) and render
 * a view into a bitmap. Camera op strings are mapped to canonical values and checked for whether
 * they allow an Rgeo POI update.
 */
package com.didi.sdk.map.mappoiselect.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.PoiSelectContext;
import com.didi.sdk.map.mappoiselect.marker.collision.DepartureMarkerHolder;
import com.didi.sdk.map.mappoiselect.model.LocationInfo;
import com.didi.sdk.map.state.MapStateManager;
import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.LocSdk;
import com.didichuxing.security.safecollector.AppInfoCollector;
import com.sdk.poibase.MapLogger;
import com.sdk.poibase.PoiLogger2;
import com.sdk.poibase.model.RpcPoi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiUtils {
    /**
     * Nothing in this class sets this to true, so logDebug writes nothing unless this value is
     * changed here.
     */
    private static boolean debugEnabled = false;

    public static boolean isSamePoi(RpcPoi a, RpcPoi b) {
        // Compares exact double values only and ignores names and other fields. Both POIs must
        // have a non-null base_info, or this throws NullPointerException.
        return a != null && b != null && a.base_info.lat == b.base_info.lat && a.base_info.lng == b.base_info.lng;
    }

    public static boolean containsPoi(List<RpcPoi> rpcPois, RpcPoi rpcPoi) {
        // This is a linear scan; an empty or null list, or a null POI, gives false.
        if (CollectionUtil.isEmpty(rpcPois) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi poi : rpcPois) {
            if (isSamePoi(poi, rpcPoi)) return true;
        }
        return false;
    }

    public static boolean containsPoiWithSameName(List<RpcPoi> rpcPois, RpcPoi rpcPoi) {
        if (CollectionUtil.isEmpty(rpcPois) || rpcPoi == null) {
            return false;
        }
        for (RpcPoi poi : rpcPois) {
            // A match needs equal coordinates and the same non-empty display name, so two nameless
            // POIs at one spot never match.
            if (isSamePoi(poi, rpcPoi) && hasSameName(poi, rpcPoi)) return true;
        }
        return false;
    }

    private static boolean hasSameName(RpcPoi poi1, RpcPoi poi2) {
        return poi1 != null && poi1.base_info != null &&
                poi2 != null && poi2.base_info != null &&
                !TextUtils.isEmpty(poi1.base_info.displayname) &&
                !TextUtils.isEmpty(poi2.base_info.displayname) &&
                poi1.base_info.displayname.equals(poi2.base_info.displayname);
    }

    public static boolean containsDeparturePoi(List<DepartureMarkerHolder> markerHolders, RpcPoi departure) {
        if (CollectionUtil.isEmpty(markerHolders) || departure == null) {
            return false;
        }
        for (DepartureMarkerHolder markerHolder : markerHolders) {
            if (markerHolder != null && isSamePoi(markerHolder.getPoi(), departure)) return true;
        }
        return false;
    }

    public static LatLng toLatLng(LocationInfo location) {
        if (location == null) {
            return null;
        }
        // Altitude is carried over as well; a null location gives null.
        return new LatLng(location.latitude,
                location.longitude, location.altitude);
    }

    public static String getChannelCode(Context applicationContext) {
        if (applicationContext == null) {
            return "";
        }
        // The package name is read through the application context. Two specific names map to "3"
        // and "2", and any other non-null name maps to "1". A null context gives "".
        String packageName = AppInfoCollector.getPackageName(applicationContext.getApplicationContext());
        switch (packageName) {
            case "com.didi.es.psngr":
                return "3";
            case "com.sdu.didi.gsui":
                return "2";
        }
        return "1";
    }

    public static boolean isMarkerTagEqual() {
        if (MapStateManager.getInstance().getCurrentTag()
                .equals(PoiSelectContext.getInstance().getMarkerTag())) {
            return true;
        }
        return false;
    }
    
    public static float getDensity(Context context) {
	    // This is the display scale factor; at 2.0 a 10 dp size becomes 20 px.
	    return context.getResources().getDisplayMetrics().density;
    }
    
    public static float getCurrentDensity() {
	    return getDensity(PoiSelectContext.getInstance().getContext());
    }

    public static void logDebug(String tag, String msg){
        if (debugEnabled){
            Log.d(tag, "---dev2019---" + msg);
        }
    }



    public static String getConnectedWifiJson(){
        // Returns the first non-null entry marked as connected, or "" when none is connected.
        for (LocDataDef.LocWifiInfo wifiInfo : LocSdk.getInstance().getWifiInfoList()){
            if (wifiInfo != null && wifiInfo.connect){
                return wifiInfoToJson(wifiInfo);
            }
        }
        return "";
    }

    private static String wifiInfoToJson(LocDataDef.LocWifiInfo wifiInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("bssid", wifiInfo.mac);
            object.put("ssid", wifiInfo.ssid);
            object.put("level", wifiInfo.level);
            object.put("time_diff", wifiInfo.time_diff);
        } catch (JSONException e) {

        }

        return object.toString();
    }


    /**
	   * 将一个View转换为Bitmap
	   *
	   * @param v 要转换的View
	   * @return 转换的Bitmap对象
	   */
	  public static Bitmap captureView(View v) {
	    if (v == null){
	      return null;
      }
		  v.setDrawingCacheEnabled(true);
		  // Wrap-content params replace whatever layout params the view had, so the view is sized
		  // by its content.
		  RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				  RelativeLayout.LayoutParams.WRAP_CONTENT,
				  RelativeLayout.LayoutParams.WRAP_CONTENT);
		  v.setLayoutParams(layoutParams);
		  // An UNSPECIFIED spec with size 0 sets no limit, so measure yields the view's natural
		  // size. Layout then applies that size at the origin before the cache is built.
		  int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
				  View.MeasureSpec.UNSPECIFIED);
		  v.measure(measureSpec, measureSpec);
		  v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

		  v.buildDrawingCache();
		
		  return v.getDrawingCache();
	  }
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context.getApplicationContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isAllowDisplayInVisitorMode(Context context, boolean isVisitMode, boolean isHasAddDepartureMarker) {
        // The permission result is only logged; the return value depends only on the two flags.
        // For example, visitor mode with no departure marker added gives true.
        MapLogger.info("departure", "isAllowDisplayInVisitorMode isVisitMode = " + isVisitMode + " ，isHasLocationPermission=" + hasLocationPermission(context) + "， isHasAddDepartureMarker= )" + isHasAddDepartureMarker);
        return isVisitMode && !isHasAddDepartureMarker;
    }

    /**
     * 归一化 op
     *
     * @param originalOp 无法映射时返回的原始 op
     * @param cameraOp   待映射的 op
     */
    public static String normalizeOp(String originalOp, String cameraOp) {
        // Unrecognized ops pass through as originalOp; for example, "bubble_to_firstpage" becomes
        // "drag_map". A null cameraOp throws NullPointerException, as any switch on a null String
        // does.
        switch (cameraOp) {
            case "back_to_loc":
            case "follow_location":
                return "follow_location";
            case "tab_to_firstpage":
            case "bubble_to_firstpage":
            case "drag_map":
            case "change_city":
                return "drag_map";
            case "rec_poi":
            case "sug_poi":
                return "rec_poi";
            default:
                return originalOp;
        }
    }

    public static boolean canUpdateRgeoPoi(String op, RpcPoi start, RpcPoi departure) {
        PoiLogger2.logInfo("departurestore", "updateRgeoPoi op:" + op);
        // "default" qualifies only when there is neither a start POI nor a departure POI yet.
        if(start == null && departure == null && TextUtils.equals(op, "default")) return true;
        // Only these six raw ops allow an update. For example, "rec_poi" and "sug_poi" give false,
        // as does "default" once a start or departure exists.
        return TextUtils.equals(op, "follow_location") || TextUtils.equals(op, "back_to_loc") ||
                TextUtils.equals(op, "drag_map") || TextUtils.equals(op, "change_city") ||
                TextUtils.equals(op, "bubble_to_firstpage") || TextUtils.equals(op, "tab_to_firstpage");
    }
}
