package com.didi.sdk.map.mappoiselect.model;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.address.address.model.old.AboardInfo;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;
import com.sdk.poibase.model.poi.PickUpShiftBoxInfo;
import com.sdk.poibase.model.poi.StationInfo;
import com.sdk.poibase.model.poi.StationV2Info;

import java.util.ArrayList;
import java.util.List;

/**
 * The start point the departure pin settled on: the pin's address result (place, display name, source, fence,
 * whether it is a recommended point) with what the start-point service tells of it: the recommended points around
 * it, the station it belongs to, the fences, boarding guidance and remarks, and how the pin got there.
 */
public class DepartureAddress extends CommonAddressResult {
    public List<RpcPoi> recommendPois;
    public ArrayList<String> remarkList;
    public String remarks;
    public AboardInfo aboardInfo;
    public int showStationInfo;
    public StationInfo stationInfo;
    public StationV2Info stationV2Info;
    public int stationType;
    public PickUpShiftBoxInfo pickUpShiftBoxInfo;
    public List<FenceInfo> fenceList;
    public String traceId;
    public String adsorbType;
    public String moveReason;

    public DepartureAddress(RpcPoi poi, boolean recommend, String displayName) {
        super(poi, recommend, displayName);
    }

    public boolean isRecommendPoi() {
        return isRecommend();
    }

    public RpcPoi toRpcPoi() {
        return getPoi();
    }

    public List<RpcPoi> getRecommendPois() {
        return recommendPois;
    }

    public ArrayList<String> getRemarkList() {
        return remarkList;
    }

    public String getRemarks() {
        return remarks;
    }

    public AboardInfo getAboardInfo() {
        return aboardInfo;
    }

    public int getShowStationInfo() {
        return showStationInfo;
    }

    public StationInfo getStationInfo() {
        return stationInfo;
    }

    public StationV2Info getStationV2Info() {
        return stationV2Info;
    }

    public int getStationType() {
        return stationType;
    }

    public PickUpShiftBoxInfo getPickUpShiftBoxInfo() {
        return pickUpShiftBoxInfo;
    }

    public List<FenceInfo> getFenceList() {
        return fenceList;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getAdsorbType() {
        return adsorbType;
    }

    public String getMoveReason() {
        return moveReason;
    }
}
