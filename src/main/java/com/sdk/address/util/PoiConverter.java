package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.common.RpcCommonPoi;

/**
 * Converts between a POI of the search results and a saved common address (home, company).
 */
public final class PoiConverter {

    private PoiConverter() {
    }

    /**
     * A null POI, or one without base info, gives null: the address is left out.
     */
    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || poi.base_info == null) {
            return null;
        }
        RpcPoiBaseInfo info = poi.base_info;
        RpcCommonPoi common = new RpcCommonPoi();
        common.poi_id = info.poi_id;
        common.displayName = info.displayname;
        common.address = info.address;
        common.addressDetail = info.addressAll;
        common.latitude = info.lat;
        common.longitude = info.lng;
        common.cityId = info.city_id;
        common.cityName = info.city_name;
        common.countryID = info.countryId;
        common.countryCode = info.countryCode;
        common.searchId = poi.searchId;
        common.srcTag = info.srctag;
        common.specialPoiTag = info.specialPoiTag;
        return common;
    }

    public static RpcPoi toRpcPoi(RpcCommonPoi common) {
        if (common == null) {
            return null;
        }
        RpcPoiBaseInfo info = new RpcPoiBaseInfo();
        info.poi_id = common.poi_id;
        info.displayname = common.displayName;
        info.address = common.address;
        info.addressAll = common.addressDetail;
        info.lat = common.latitude;
        info.lng = common.longitude;
        info.city_id = common.cityId;
        info.city_name = common.cityName;
        info.countryId = common.countryID;
        info.countryCode = common.countryCode;
        info.searchId = common.searchId;
        info.srctag = common.srcTag;
        info.specialPoiTag = common.specialPoiTag;
        RpcPoi poi = new RpcPoi();
        poi.base_info = info;
        poi.searchId = common.searchId;
        return poi;
    }
}
