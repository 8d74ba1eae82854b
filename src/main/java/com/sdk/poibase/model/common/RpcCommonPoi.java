package com.sdk.poibase.model.common;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A common address (type 3 home, 4 company): its POI, names, city and coordinates.
 */
public class RpcCommonPoi implements Serializable {
    public String poi_id;
    public int type;
    public String name;
    public String displayName;
    public String address;
    public String addressDetail;
    public int cityId;
    public String cityName;
    public int countryID;
    public String countryCode;
    public double latitude;
    public double longitude;
    public String searchId;
    public String srcTag;
    public String specialPoiTag;

    /** The display name, else the name, else the address. */
    public String getDisplayText() {
        if (!TextUtils.isEmpty(displayName)) {
            return displayName;
        }
        return !TextUtils.isEmpty(name) ? name : address;
    }
}
