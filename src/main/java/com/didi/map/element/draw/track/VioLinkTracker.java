/*
 * Builds parameter maps for tracking events and sends them through OmegaSDK.trackEvent. Both track
 * methods record the search id and a scene code from pageType. When an ElementInfo is given, they
 * also add the park-line POI id and the user's location. trackVioLink then adds line type and
 * order id, and trackSixFiveVioLink adds a map-kind flag.
 */
package com.didi.map.element.draw.track;

import com.didi.common.map.model.LatLng;
import com.didi.map.element.draw.model.ElementInfo;
import com.didi.map.element.draw.model.PageType;
import com.didi.map.element.draw.util.LocationUtil;
import com.didichuxing.omega.sdk.init.OmegaSDK;
import com.sdk.poibase.model.parkline.ParkLineParam;

import java.util.HashMap;
import java.util.Map;

public class VioLinkTracker {
    //当前页面描述
    public static int pageType(String pageType) {
        // Scene codes run 1 to 4 and any other string gives -1; a null argument throws
        // NullPointerException because a String switch calls hashCode.
        switch (pageType) {
            case PageType.mainPage:
                //主页
                return 1;
            case PageType.waitRspPage:
                //等待接单页
                return 2;
            case PageType.passengerShareTrackPage:
                //行程中
                return 3;
            case PageType.departureConfirmPage:
                //行程确认页
                return 4;

        }
        return -1;
    }

    /**
     * 违规跳转
     */
    public static void trackVioLink(String pageType, String searchId, ElementInfo mElementInfo, String lineType) {
        // HashMap accepts null values, so a null searchId or lineType is still sent under its key.
        Map<String, Object> param = new HashMap<>();
        param.put("search_id", searchId);
        param.put("line_type", lineType);
        param.put("sence", pageType(pageType));
        if (mElementInfo != null) {
            param.put("order_id", mElementInfo.orderId);
            ParkLineParam parkLineParam = mElementInfo.parkLineParam;
            // poi_id is added only when both the park-line param and its address exist.
            if (parkLineParam != null) {
                if (parkLineParam != null
                        && parkLineParam.address != null) {
                    param.put("poi_id", parkLineParam.address.poi_id);
                }
            }
            if (mElementInfo.context != null) {
                // User coordinates go in only when a context exists and LocationUtil returns a
                // position; otherwise both keys are left out.
                LatLng latLng = LocationUtil.
                        getUserLatLng(mElementInfo.context);
                if (latLng != null) {
                    param.put("user_lat", latLng.latitude);
                    param.put("user_lng", latLng.longitude);
                }
            }
            param.put("order_id", mElementInfo.orderId);
        }
        send("map_vio_link_sw", param);
    }

    /**
     * 65 违规跳转
     */
    public static void trackSixFiveVioLink(String pageType, String searchId, ElementInfo mElementInfo) {
        // Unlike trackVioLink there is no line_type or order_id; map_kind is "1" when isMapKindOne
        // is set and "2" otherwise, and is added only with an ElementInfo.
        Map<String, Object> param = new HashMap<>();
        param.put("search_id", searchId);
        param.put("sence", pageType(pageType));
        if (mElementInfo != null) {
            ParkLineParam parkLineParam = mElementInfo.parkLineParam;
            if (parkLineParam != null) {
                if (parkLineParam != null
                        && parkLineParam.address != null) {
                    param.put("poi_id", parkLineParam.address.poi_id);
                }
            }
            if (mElementInfo.context != null) {
                LatLng latLng = LocationUtil.
                        getUserLatLng(mElementInfo.context);
                if (latLng != null) {
                    param.put("user_lat", latLng.latitude);
                    param.put("user_lng", latLng.longitude);
                }
            }
            param.put("map_kind", mElementInfo.isMapKindOne ? "1" : "2");
        }
        send("map_six_five_vio_link_sw", param);
    }

    /**
     * Both events pass through here, so the SDK call lives in one place.
     */
    private static void send(String id, Map<String, Object> param) {
        OmegaSDK.trackEvent(id, param);
    }
}
