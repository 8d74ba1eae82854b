package com.sdk.poibase.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A point of interest as the POI services return it: its base info, display extras, child POIs
 * (such as gates of a station) and bookkeeping of the local records.
 */
public class RpcPoi implements Serializable {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public ArrayList<RpcPoi> sub_poi_list;
    public String lang;
    public String searchId;
    /** Names of the special places (such as airports) this POI belongs to. */
    public String specialPoiList;
    public int[] geofence;
    public int status;
    /** Seconds since the epoch when the local record was saved. */
    public int saveTime;
    public long curTimeMills;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    public boolean hasBaseInfo() {
        return base_info != null;
    }

    /** Base info with coordinates in range and not the empty 0,0 point. */
    public boolean isBaseInfoValid() {
        return base_info != null
                && base_info.lat >= -90 && base_info.lat <= 90
                && base_info.lng >= -180 && base_info.lng <= 180
                && !(base_info.lat == 0 && base_info.lng == 0);
    }

    public boolean hasValidBaseInfo() {
        return isBaseInfoValid();
    }

    /** Valid coordinates and a name to show. */
    public boolean isValid() {
        return isBaseInfoValid() && !TextUtils.isEmpty(base_info.displayname);
    }

    /** A destination also needs the POI id that the order is placed with. */
    public boolean isValidDestination() {
        return isValid() && !TextUtils.isEmpty(base_info.poi_id);
    }

    public boolean isAirport() {
        return !TextUtils.isEmpty(specialPoiList);
    }

    public ArrayList<RpcPoi> getSubPois() {
        return sub_poi_list;
    }

    public ArrayList<RpcPoi> getSubPoiList() {
        return sub_poi_list;
    }
}
