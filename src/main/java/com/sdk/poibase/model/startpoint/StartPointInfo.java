/*
 * Gson-mapped response for start point recommendation. It holds recommended start points,
 * reverse-geocode results, recommended destinations, station and fence info, and per car type
 * points. Its getters stamp the response searchId onto each POI they hand out, and onto its
 * base_info where present. The lists are changed in place, so every caller sees the stamped
 * values.
 */
package com.sdk.poibase.model.startpoint;

import com.didi.sdk.util.collection.CollectionUtil;
import com.google.gson.annotations.SerializedName;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.StationInfo;

import java.util.ArrayList;
import java.util.List;

public class StartPointInfo extends HttpResultBase {
    @SerializedName("search_id")
    public String searchId;

    @SerializedName("rec_start_points")
    public ArrayList<RpcPoi> recStartPoints;

    @SerializedName("lang")
    public String language;

    /**
     * Initialised to -1 rather than 0, so 0 can stay a real id.
     */
    @SerializedName("country_id")
    public int countryId = -1;

    @SerializedName("city_id")
    public int cityId = -1;

    @SerializedName("city")
    public String city;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("canonical_country_code")
    public String canonicalCountryCode;

    @SerializedName("carpool_require_trace_id")
    public String carpollTraceId; // 拼车trace_id

    @SerializedName("rgeo_result")
    public ArrayList<RpcPoi> result;

    @SerializedName("rec_destination")
    public ArrayList<RpcPoi> recDestination;

    @SerializedName("station_info")
    public StationInfo stationInfo;

    @SerializedName("rec_start_fence_info")
    public FenceInfo startFenceInfo;

    @SerializedName("main_scene_show_station_info")
    public int showStationInfo;

    /**
     * 分车型上车点信息
     */
    @SerializedName("poi_site")
    public List<CarTypeStartPointInfo> allTypePointInfo;

    /**
     * Null or empty lists come back unchanged. Otherwise each POI, and its base_info when present,
     * gets searchId, and the same list is returned.
     */
    public ArrayList<RpcPoi> getRecStartPoints() {
        if (CollectionUtil.isEmpty(recStartPoints)) {
            return recStartPoints;
        }
        for (RpcPoi poi : recStartPoints) {
            poi.searchId = searchId;
            if (poi.hasBaseInfo()) {
                poi.base_info.searchId = searchId;
            }
        }
        return recStartPoints;
    }

    /**
     * Picks the first recommended point whose base_info has is_recommend_absorb equal to 1, and
     * falls back to the first reverse-geocode result. Returns null when both lists are empty or no
     * recommended point matches and result is empty.
     */
    public RpcPoi getStartPoint() {
        RpcPoi poi = null;
        if (!CollectionUtil.isEmpty(recStartPoints)) {
            // The loop stops at the match, so only points up to it are stamped. For example, with
            // [A (0), B (1), C], B is returned, A and B get searchId, and C does not.
            for (RpcPoi temp : recStartPoints) {
                temp.searchId = searchId;
                if (temp.hasBaseInfo()) {
                    temp.base_info.searchId = searchId;
                }
                if (temp.hasBaseInfo() && temp.base_info.is_recommend_absorb == 1) {
                    poi = temp;
                    break;
                }
            }
        }
        if (poi == null && !CollectionUtil.isEmpty(result)) {
            poi = result.get(0);
        }
        // On the fallback path only the top-level searchId is set; the result's base_info is not
        // stamped here, unlike in getResult.
        if (poi != null) {
            poi.searchId = searchId;
        }
        return poi;
    }

    /**
     * Same in-place stamping as getRecStartPoints, applied to the reverse-geocode list.
     */
    public ArrayList<RpcPoi> getResult() {
        if (CollectionUtil.isEmpty(result)) {
            return result;
        }
        for (RpcPoi poi : result) {
            poi.searchId = searchId;
            if (poi.hasBaseInfo()) {
                poi.base_info.searchId = searchId;
            }
        }
        return result;
    }
}
