/*
 * Turns a departure-address response into a DepartureResult for the departure UI. build first
 * checks that the response carries a POI with base info. It then converts that POI into the main
 * Address and each recommended POI into a secondary Address, and copies over remarks, boarding
 * guidance, extend-info texts, station, fence and pick-up data. It reads the last known device
 * location to decide on a low-accuracy hint. All methods are static and keep no state of their
 * own.
 */
package com.sdk.address.address.model.old;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.util.CollectionUtil;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.omega.sdk.Omega;
import com.sdk.address.R;
import com.sdk.address.address.confirm.departure.DepartureInfo;
import com.sdk.address.util.CoordinateUtil;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiExtendInfo;
import com.sdk.poibase.model.poi.StationInfo;
import com.sdk.poibase.model.poi.StationV2Info;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DepartureConverter {
    /**
     * A location whose accuracy value is above this triggers the low-accuracy hint; exactly 200
     * does not.
     */
    private static final float LOW_ACCURACY_THRESHOLD = 200;

    /**
     * Returns null when the response, its POI or the POI's base info is missing, since toAddress
     * dereferences all three. Otherwise the result always has mode 1, and both its recommended and
     * fromDeparture flags equal the response's recommend flag.
     */
    public static DepartureResult build(Context context, DepartureAddress rpc) {
        if (rpc == null || rpc.getPoi() == null || rpc.getPoi().base_info == null) {
            return null;
        }
        Address address = toAddress(rpc);
        boolean recommended = rpc.isRecommendPoi();

        ArrayList<Address> poiList = new ArrayList<>();
        List<RpcPoi> rpcPoiList = rpc.getRecommendPois();
        if (!CollectionUtil.isEmpty(rpcPoiList)) {
            for (RpcPoi rpcPoi : rpcPoiList) {
                // Recommended POIs take the main POI's search id and the response language rather
                // than values of their own.
                poiList.add(toAddress(rpcPoi, rpc.getPoi().searchId,
                        rpc.getLanguage()));
            }
        }

        ArrayList<String> remarkList = new ArrayList<>();
        ArrayList<String> list = rpc.getRemarkList();
        if (!CollectionUtil.isEmpty(list)) {
            remarkList.addAll(list);
        }

        DepartureResult ret;
        ret = new DepartureResult(address, recommended, recommended, address.displayName, 1);
        ret.recommended = recommended;
        // poiList and remarkList are assigned only when non-empty, so callers see null rather than
        // an empty list when there is nothing to show.
        if (!CollectionUtil.isEmpty(poiList)) {
            ret.poiList = poiList;
        }
        if (!CollectionUtil.isEmpty(remarkList)) {
            ret.remarkList = remarkList;
        }

        if (rpc.getAboardInfo() != null) {
            ret.aboardInfo = buildAboardInfo(rpc);
        }

        DIDILocation location = DIDILocationManager.getInstance(context).getLastKnownLocation();
        if (location != null && location.isValid()) {
            // The hint is added only when the user has not already picked a departure and the fix
            // is coarse. For example, accuracy 350 adds it, while 150 or an invalid location
            // leaves lowAccuracyHint null.
            if (!DepartureInfo.getInstance().isSelected()
                    && location.getAccuracy() > LOW_ACCURACY_THRESHOLD) {
                ret.lowAccuracyHint = context.getResources().getString(R.string.mfv_departure_lowaccuracy);
            }
        }
        // Each extend-info text is copied only if non-empty; otherwise the matching result field
        // stays null.
        if (rpc.getPoi().extend_info != null) {
            RpcPoiExtendInfo extendInfo = rpc.getPoi().extend_info;
            if (!TextUtils.isEmpty(extendInfo.start_parking_property)) {
                ret.parkingProperty = extendInfo.start_parking_property;
            }
            if (!TextUtils.isEmpty(extendInfo.bubble_desc)) {
                ret.bubbleDesc = extendInfo.bubble_desc;
            }
            if (!TextUtils.isEmpty(extendInfo.start_right_side_desc)) {
                ret.rightSideDesc = extendInfo.start_right_side_desc;
            }
            if (!TextUtils.isEmpty(extendInfo.start_bottom_side_desc)) {
                ret.bottomSideDesc = extendInfo.start_bottom_side_desc;
                // Showing a bottom-side description is also reported as a parking_violation event,
                // keyed by the main address search id.
                Map<String, Object> params = new HashMap<>();
                params.put("from_searchid", ret.mainAddress.searchId);
                params.put("show_msg", extendInfo.start_bottom_side_desc);
                Omega.trackEvent("parking_violation", params);
            }
        }
        ret.showStationInfo = rpc.getShowStationInfo();
        ret.fenceInfo = rpc.getFenceInfo();
        StationInfo stationInfo = rpc.getStationInfo();
        // Station data is kept only when it has function areas. The kept object is the response's
        // own instance and gets the result's showStationInfo written into it.
        if (stationInfo != null && !CollectionUtil.isEmpty(stationInfo.functionAreas)) {
            ret.stationInfo = rpc.getStationInfo();
            ret.stationInfo.showStationInfo = ret.showStationInfo;
        } else {
            ret.stationInfo = null;
        }
        StationV2Info stationV2Info = rpc.getStationV2Info();
        // The newer station data follows the same rule: it is set to null unless its station list
        // has entries.
        if (stationV2Info != null && !CollectionUtil.isEmpty(stationV2Info.stationList)) {
            ret.stationV2Info = rpc.getStationV2Info();
        } else {
            ret.stationV2Info = null;
        }

        if (rpc.getPoi() != null && rpc.getPoi().base_info != null) {
            ret.countryId = rpc.getPoi().base_info.countryId;
            ret.countryCode = rpc.getPoi().base_info.countryCode;
        }
        ret.pickUpShiftBoxInfo = rpc.getPickUpShiftBoxInfo();
        // Only an explicit value of 1 turns the departure card on; a missing box info or any other
        // value leaves it off.
        ret.showDepartureCard = ret.pickUpShiftBoxInfo != null && ret.pickUpShiftBoxInfo.isShowDeparureCard == 1;
        ret.remarks = rpc.getRemarks();
        ret.rpcPoi = rpc.getPoi();
        return ret;
    }

    /**
     * Assumes getAboardInfo is non-null; build calls this only after checking that.
     */
    public static AboardInfo buildAboardInfo(DepartureAddress rpc) {
        AboardInfo aboardInfo = new AboardInfo();
        aboardInfo.type = rpc.getAboardInfo().type;
        aboardInfo.title = rpc.getAboardInfo().title;
        aboardInfo.icon = rpc.getAboardInfo().icon;
        aboardInfo.description = rpc.getAboardInfo().description;
        aboardInfo.guidance = rpc.getAboardInfo().guidance;
        return aboardInfo;
    }

    /**
     * Builds a recommended-candidate Address. isRecommendTag is always 1 here, and the geofence
     * array is assigned as-is rather than copied.
     */
    public static Address toAddress(RpcPoi rpc, String searchId, String language) {
        Address address = new Address();
        address.uid = rpc.base_info.poi_id;
        address.displayName = rpc.base_info.displayname;
        address.address = rpc.base_info.address;
        address.fullName = rpc.base_info.addressAll;
        address.latitude = rpc.base_info.lat;
        address.longitude = rpc.base_info.lng;
        address.srcTag = rpc.base_info.srctag;
        address.cotype = CoordinateUtil.toCoType(rpc.base_info.coordinate_type);
        address.weight = rpc.base_info.weight;
        address.cityId = rpc.base_info.city_id;
        address.cityName = rpc.base_info.city_name;
        address.language = language;
        address.isRecommendTag = 1;
        address.geofence = rpc.geofence;
        address.searchId = searchId;
        return address;
    }

    /**
     * The caller must ensure the POI and its base info are non-null. The recommend tag follows the
     * response flag as 1 or 0.
     */
    public static Address toAddress(DepartureAddress rpc) {
        Address address = new Address();
        address.uid = rpc.getPoi().base_info.poi_id;
        address.displayName = rpc.getPoi().base_info.displayname;
        address.address = rpc.getPoi().base_info.address;
        address.fullName = rpc.getPoi().base_info.addressAll;
        address.latitude = rpc.getPoi().base_info.lat;
        address.longitude = rpc.getPoi().base_info.lng;
        address.srcTag = rpc.getPoi().base_info.srctag;
        address.isRecommendTag = rpc.isRecommendPoi() ? 1 : 0;
        address.cotype = CoordinateUtil.toCoType(rpc.getPoi().base_info.coordinate_type);
        address.weight = rpc.getPoi().base_info.weight;
        address.cityId = rpc.getPoi().base_info.city_id;
        address.cityName = rpc.getPoi().base_info.city_name;
        address.language = rpc.getLanguage();
        address.airportStr = rpc.getPoi().specialPoiList;
        address.searchId = rpc.getPoi().searchId;
        address.category = rpc.getPoi().base_info.category;
        address.categoryCode = rpc.getPoi().base_info.categoryCode;
        if (rpc.getPoi().extend_info != null) {
            address.rawtag = rpc.getPoi().extend_info.rawtag;
        }

        int[] geofence = rpc.getPoi().geofence;
        // The geofence is copied element by element, so changes to the result's array leave the
        // response's array untouched. A null or empty fence leaves address.geofence unset.
        if (geofence != null && !CollectionUtil.isEmpty(geofence)) {
            int len = geofence.length;
            int[] fenceCopy = new int[len];
            for (int i = 0; i < len; i++) {
                fenceCopy[i] = geofence[i];
            }
            address.geofence = fenceCopy;
        }
        return address;
    }
}
