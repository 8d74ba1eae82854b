package com.sdk.address.util;

import com.google.gson.Gson;
import com.sdk.address.address.storage.PoiDataBaseEntity;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's recommended places into rows of the local POI store and back. The whole place
 * is kept as JSON in the row's extra data, so a cached place comes back as the server gave it.
 */
public final class PoiEntityConverter {

    private static final Gson GSON = new Gson();

    private PoiEntityConverter() {
    }

    public static List<PoiDataBaseEntity> buildPoiEntities(List<RpcPoi> pois, Long cityId, String searchId,
            int addressType, String phoneNum) {
        List<PoiDataBaseEntity> entities = new ArrayList<>();
        if (pois == null) {
            return entities;
        }
        long now = System.currentTimeMillis() / 1000;
        for (RpcPoi poi : pois) {
            if (poi == null || poi.base_info == null) {
                continue;
            }
            RpcPoiBaseInfo info = poi.base_info;
            if (poi.searchId == null) {
                poi.searchId = searchId;
            }
            entities.add(new PoiDataBaseEntity(null, info.lat, info.lng, info.poi_id, info.displayname,
                    info.address, null, info.city_name, info.category, addressType, phoneNum, now,
                    cityId == null ? 0 : cityId.intValue(), searchId, GSON.toJson(poi)));
        }
        return entities;
    }

    public static List<RpcPoi> toRpcPoiList(List<PoiDataBaseEntity> entities) {
        ArrayList<RpcPoi> pois = new ArrayList<>();
        if (entities == null) {
            return pois;
        }
        for (PoiDataBaseEntity entity : entities) {
            RpcPoi poi = entity.getExtraData() == null ? null : GSON.fromJson(entity.getExtraData(), RpcPoi.class);
            if (poi == null) {
                poi = new RpcPoi();
                poi.base_info = new RpcPoiBaseInfo();
                poi.base_info.poi_id = entity.getPoiId();
                poi.base_info.displayname = entity.getDisplayName();
                poi.base_info.address = entity.getAddress();
                poi.base_info.city_name = entity.getCity();
                poi.base_info.category = entity.getCategory();
                poi.base_info.lat = entity.getLatitude() == null ? 0 : entity.getLatitude();
                poi.base_info.lng = entity.getLongitude() == null ? 0 : entity.getLongitude();
            }
            pois.add(poi);
        }
        return pois;
    }
}
