/*
 * Static helpers for the POI library. Two switches, for sending search history and for POI sync,
 * are persisted in the shared PoiPreferences. The rest are a millisecond timestamp formatter, a
 * mapping of exceptions to negative error codes, and reads from the location SDK. Search history
 * support combines an in-memory flag with the stored value, and the flag set through
 * setSupportSendHistoryEnabled can only turn it off.
 */
package com.sdk.poibase.hundredthirtysixfpxze;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.util.collection.CollectionUtil;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.LocSdk;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sdk.poibase.PoiLogger;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

public class PoiCommonUtil {

    public final static String SUPPORT_SEND_HISTORY_KEY = "map_support_send_history_key";

    /**
     * Held in memory only and true on each process start; when false, isSupportSendHistory returns
     * false whatever is stored.
     */
    private static boolean supportSendHistory = true;

    public static void setSupportSendHistoryEnabled(boolean enabled) {
        supportSendHistory = enabled;
    }

    /**
     * 是否支持发送搜索历史
     */
    public static boolean isSupportSendHistory(Context context) {
        // True only with a non-null context, the in-memory flag on and the stored value true; a
        // value never saved reads as false.
        boolean isSupportHistory = false;
        //如果检索入参的支持发送历史被设置成了 false，则以检索入参为准
        if (null != context && supportSendHistory) {
            isSupportHistory = PoiSdkProvider.getPreferences(context).getBoolean(SUPPORT_SEND_HISTORY_KEY, false);
        }
        PoiLogger.info("PoiBaseLibCommonUtil", "isSupportHistory=" + isSupportHistory);
        return isSupportHistory;
    }

    /**
     * 保存是否支持发送历史
     */
    public static void setSupportSendHistory(Context context, boolean supportSendHistory) {
        if (null != context) {
            PoiLogger.info("PoiBaseLibCommonUtil", " setSupportSendHistory =" + supportSendHistory);
            // Writes only the stored value and leaves the in-memory flag alone; a null context is
            // ignored.
            PoiSdkProvider.getPreferences(context).putBoolean(SUPPORT_SEND_HISTORY_KEY, supportSendHistory);
        }
    }

    public final static String SYNC_ENABLED_KEY = "map_poi_sync_enabled_key";

    /** Whether the user's own POI records are synced with the server; off until the server turns it on. */
    public static boolean isSyncEnabled(Context context) {
        // A null context or a value never saved both read as false.
        return null != context && PoiSdkProvider.getPreferences(context).getBoolean(SYNC_ENABLED_KEY, false);
    }

    public static void setSyncEnabled(Context context, boolean enabled) {
        if (null != context) {
            PoiSdkProvider.getPreferences(context).putBoolean(SYNC_ENABLED_KEY, enabled);
        }
    }

    public static String formatTimestamp(long time) {
        String timeStr;
        // For non-negative input, splits milliseconds into seconds and a three-digit fraction:
        // 1234567 gives "1234.567", 1050 gives "1.050", 5 gives "0.005".
        long second = time / 1000;
        long mescond = time % 1000;
        StringBuilder builder = new StringBuilder();
        builder.append(second).append(".");
        if (mescond < 10) {
            builder.append("00");
        } else if (mescond < 100) {
            builder.append("0");
        }
        timeStr = builder.append(mescond).toString();
        return timeStr;
    }

    public static int getNetworkErrorCode(Throwable e) {
        if (e == null) {
            return -1;
        }
        // Checks run in order on the exception's own toString (class name plus message), not on
        // its cause, and the first substring match wins. So a wrapper whose message names
        // ConnectException gets -4. SocketException is tried last, and -1 means a null exception
        // or no match.
        String log = e.toString();
        if (!TextUtils.isEmpty(log)) {
            if (log.contains("ConnectException")) {
                return -4;
            }
            if (log.contains("SocketTimeoutException")) {
                return -5;
            }
            if (log.contains("UnknownHostException")) {
                return -6;
            }
            if (log.contains("UnknownServiceException")) {
                return -7;
            }
            if (log.contains("NoRouteToHostException")) {
                return -8;
            }
            if (log.contains("HttpRetryException")) {
                return -9;
            }
            if (log.contains("PortUnreachableException")) {
                return -10;
            }
            if (log.contains("SocketException")) {
                return -11;
            }
        }
        return -1;
    }

    public static RpcPoiBaseInfo getLastLocationInfo(Context context) {
        RpcPoiBaseInfo anchorPoiInfo = null;
        // Null when the location SDK has no last known fix; only latitude and longitude are
        // copied.
        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (null != location) {
            anchorPoiInfo = new RpcPoiBaseInfo();
            anchorPoiInfo.lat = location.getLatitude();
            anchorPoiInfo.lng = location.getLongitude();
        }
        return anchorPoiInfo;
    }

    public static String getLocationHistoryJson() {
        // Asks the location SDK for recent locations with a count of 10; a null or empty list
        // gives an empty string rather than "[]".
        List<DIDILocation> mHistoryList = LocSdk.getInstance().getRecentLocations(10);
        String mlocationHistory = "";
        if (!CollectionUtil.isEmpty(mHistoryList)) {
            JsonArray locationArr = new JsonArray();
            for (int i = 0; i < mHistoryList.size(); i++) {
                DIDILocation location = mHistoryList.get(i);
                JsonObject locationObj = new JsonObject();
                // Each location becomes one JSON object with accuracy, provider, timestamp, dlng
                // and dlat, kept in list order.
                locationObj.addProperty("loc_accuracy", location.getAccuracy());
                locationObj.addProperty("loc_provider", location.getProvider());
                locationObj.addProperty("loc_timestamp", location.getTime());
                locationObj.addProperty("dlng", location.getLongitude());
                locationObj.addProperty("dlat", location.getLatitude());
                locationArr.add(locationObj);
            }
            mlocationHistory = locationArr.toString();
        }
        return mlocationHistory;
    }
}
