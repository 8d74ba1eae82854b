/*
 * Builds the parameters for a pickup request in two independent maps. One is the common map plus
 * the device's location fix. The other holds the chosen pickup POI as a JSON string and carries no
 * common keys, so a caller needing both merges them itself. toString prints the pickup fields but
 * none of the inherited ones.
 */
package com.sdk.poibase;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.poibase.hundredthirtysixfpxze.PoiCommonUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.startpoint.StartBubbleInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PickupAdditionParam extends CommonParam {
    public static final String BUBBLE_PICKUP_TEXT = "bubble_pickup_text";

    public float userLocLat;
    public float userLocLng;
    public float locAccuracy;
    public String locProvider;
    public double userLocTimestamp;
    public String reqType;
    public RpcPoi poiInfo;

    public Map<String,Object> buildParams(Context context) {
        Map<String, Object> params = buildCommonParams(context);
        params.put("api_version", SdkConfig.apiVersion);
        // These float coordinates overwrite the user_loc_lat and user_loc_lng the common map took
        // from currentAddress, so the fix in userLocLat/userLocLng wins even when currentAddress
        // is set. select_lat and select_lng still come from currentAddress or the search target.
        params.put("user_loc_lat", userLocLat);
        params.put("user_loc_lng", userLocLng);
        params.put("loc_accuracy", locAccuracy);
        params.put("loc_provider", locProvider);
        params.put("user_loc_timestamp", userLocTimestamp);
        params.put("req_type", reqType);
        return params;
    }

    public HashMap<String, Object> buildPoiParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // poi_info is always present. It holds the JSON text, the string "NULL" when there is no
        // valid POI, or an empty string when building the JSON failed.
        params.put("poi_info", poiInfoToJson(poiInfo));
        String user_lbs = PoiCommonUtil.getLocationHistoryJson();
        // The location-session list is sent only when the feature switch is on and the history
        // JSON is non-empty. Both are checked again on every call.
        if(FeatureSwitches.isPickUpSessionFront() && !TextUtils.isEmpty(user_lbs)){
            params.put("user_loc_session_list", user_lbs);
        }
        return params;
    }

    /**
     * Serializes the POI's base info, and its start bubble when there is one, into one JSON
     * object. With org.json, a put with a null value removes the key, so null fields are simply
     * absent from the text.
     */
    private String poiInfoToJson(RpcPoi poiInfo) {
        String localPoiInfo;
        JSONObject obj = new JSONObject();
        try {
            // isBaseInfoValid decides whether the POI is sent. An invalid base info is treated
            // like a missing POI.
            if(null!=poiInfo && poiInfo.isBaseInfoValid()){
                RpcPoiBaseInfo base_info = poiInfo.base_info;
                obj.put("poi_id", base_info.poi_id);
                obj.put("displayname", base_info.displayname);
                obj.put("address", base_info.address);
                obj.put("addressAll", base_info.addressAll);
                obj.put("lat", base_info.lat);
                obj.put("lng", base_info.lng);
                obj.put("city_id", base_info.city_id);
                obj.put("city_name", base_info.city_name);
                obj.put("srctag", base_info.srctag);
                obj.put("coordinate_type", base_info.coordinate_type);
                obj.put("req_search_id", base_info.searchId);
                obj.put("walk_distance", base_info.walkDistance);
                obj.put("walk_time", base_info.walkTime);
                obj.put("confirm_pop_reason", base_info.confirmPopReason);
                obj.put("confirm_pop", base_info.confirmPop);
                obj.put("text_type", base_info.textType);
                obj.put("count_down_time",base_info.countDownTime);

                // The bubble block is nested under start_bubble_info. Its top and bottom parts are
                // added only when present, each with content and two colors.
                if(null!=poiInfo.extend_info && null != poiInfo.extend_info.startBubbleInfo){
                    JSONObject jsonObject = new JSONObject();
                    StartBubbleInfo startBubbleInfo = poiInfo.extend_info.startBubbleInfo;
                    jsonObject.put("bubble_icon",startBubbleInfo.bubbleIcon);
                    if (null!=startBubbleInfo.bubbleTop) {
                        JSONObject jsonObjectTop = new JSONObject();
                        jsonObjectTop.put("content",startBubbleInfo.bubbleTop.content);
                        jsonObjectTop.put("content_color",startBubbleInfo.bubbleTop.contentColor);
                        jsonObjectTop.put("background_color",startBubbleInfo.bubbleTop.backgroundColor);
                        jsonObject.put("bubble_top",jsonObjectTop);
                    }
                    if (null!=startBubbleInfo.bubbleBottom) {
                        JSONObject jsonObjectBottom = new JSONObject();
                        jsonObjectBottom.put("content",startBubbleInfo.bubbleBottom.content);
                        jsonObjectBottom.put("content_color",startBubbleInfo.bubbleBottom.contentColor);
                        jsonObjectBottom.put("background_color",startBubbleInfo.bubbleBottom.backgroundColor);
                        jsonObject.put("bubble_bottom",jsonObjectBottom);
                    }

                    obj.put("start_bubble_info", jsonObject);
                }
                localPoiInfo= obj.toString();
            } else {
                localPoiInfo= "NULL";
            }
        } catch (JSONException e) {
            localPoiInfo = "";
        }
        return localPoiInfo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PickupAdditionParam{");
        sb.append("userLocLat=").append(userLocLat);
        sb.append(", userLocLng=").append(userLocLng);
        sb.append(", locAccuracy=").append(locAccuracy);
        sb.append(", locProvider='").append(locProvider).append('\'');
        sb.append(", userLocTimestamp=").append(userLocTimestamp);
        sb.append(", poiInfo='").append(poiInfo).append('\'');
        sb.append(", reqType='").append(reqType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
