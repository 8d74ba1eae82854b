/*
 * Converts between the two address-request parameter types, AddressParam and PoiSelectParam, by
 * copying fields one by one, and sets a country id and code on lists of RpcPoi results. The two
 * conversion methods mirror each other, so a field added to both types must be copied in both
 * directions to survive a round trip. Objects such as currentAddress and the callbacks are
 * assigned, not rebuilt, so the result shares them with the source.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

public class PoiParamConverter {

    public static int getAddressTypeCode(AddressParam param) {
        // Maps addressType 3 to 1 and 4 to 2; every other value, including 0, gives -1. The field
        // is read directly, so a null param throws NullPointerException.
        return param.addressType == 3 ? 1 :
                param.addressType == 4 ?
                2 : -1;
    }

    /**
     * Same mapping as the AddressParam overload, applied to the PoiSelectParam field.
     */
    public static int getAddressTypeCode(PoiSelectParam param) {
        return param.addressType == 3 ? 1 :
                param.addressType == 4 ?
                2 : -1;
    }

    public static AddressParam toAddressParam(PoiSelectParam param) {
        if (param == null) {
            return null;
        }
        AddressParam addressParam = new AddressParam();
        addressParam.city_id = param.city_id;
        addressParam.departure_time = param.departure_time;
        addressParam.query = param.query;
        addressParam.order_type = param.order_type;
        addressParam.assist = param.assist;
        addressParam.mansearch = param.mansearch;
        addressParam.is_no_cache = param.is_no_cache;
        addressParam.is_test = param.is_test;
        addressParam.productid = param.productid;
        addressParam.accKey = param.accKey;
        addressParam.mapType = param.mapType;
        // The two types name these fields differently: coordinateType and requesterType become
        // coordinate_type and requester_type.
        addressParam.coordinate_type = param.coordinateType;
        addressParam.requester_type = param.requesterType;
        addressParam.currentAddress = param.currentAddress;
        // Only a start poi's base_info is carried into targetAddress; otherwise targetAddress
        // keeps the value a new AddressParam starts with.
        if (param.hasStartPoi()) {
            addressParam.targetAddress = param.startPoiAddressPair.rpcPoi.base_info;
        }
        addressParam.addressType = param.addressType;
        addressParam.showSelectCity = param.showSelectCity;
        addressParam.canSelectCity = param.canSelectCity;
        addressParam.isCrossCity = param.isCrossCity;
        addressParam.showAllCity = param.showAllCity;
        addressParam.fontScale = param.fontScale;
        addressParam.hideHomeCompany = param.hideHomeCompany;
        addressParam.isGlobalRequest = param.isGlobalRequest;
        addressParam.searchHint = param.searchHint;
        addressParam.passengerType = param.passengerType;
        addressParam.managerCallback = param.managerCallback;
        addressParam.getUserInfoCallback = param.getUserInfoCallback;
        addressParam.setAddressCode(param.getAddressCode());
        addressParam.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return addressParam;
    }

    public static PoiSelectParam toPoiSelectParam(AddressParam param) {
        if (param == null) {
            return null;
        }
        PoiSelectParam poiSelectParam = new PoiSelectParam();
        poiSelectParam.city_id = param.city_id;
        poiSelectParam.departure_time = param.departure_time;
        poiSelectParam.query = param.query;
        poiSelectParam.order_type = param.order_type;
        poiSelectParam.assist = param.assist;
        poiSelectParam.mansearch = param.mansearch;
        poiSelectParam.is_no_cache = param.is_no_cache;
        poiSelectParam.is_test = param.is_test;
        poiSelectParam.productid = param.productid;
        poiSelectParam.accKey = param.accKey;
        poiSelectParam.mapType = param.mapType;
        poiSelectParam.coordinateType = param.coordinate_type;
        poiSelectParam.requesterType = param.requester_type;
        poiSelectParam.currentAddress = param.currentAddress;
        // A start pair is built in every case, wrapping a new RpcPoi around targetAddress even
        // when that is null.
        RpcPoi poi = new RpcPoi(param.targetAddress);
        poiSelectParam.startPoiAddressPair = new PoiSelectPointPair(poi);
        poiSelectParam.addressType = param.addressType;
        poiSelectParam.showSelectCity = param.showSelectCity;
        poiSelectParam.canSelectCity = param.canSelectCity;
        poiSelectParam.isCrossCity = param.isCrossCity;
        poiSelectParam.showAllCity = param.showAllCity;
        poiSelectParam.fontScale = param.fontScale;
        poiSelectParam.hideHomeCompany = param.hideHomeCompany;
        poiSelectParam.isGlobalRequest = param.isGlobalRequest;
        poiSelectParam.searchHint = param.searchHint;
        poiSelectParam.passengerType = param.passengerType;
        poiSelectParam.managerCallback = param.managerCallback;
        poiSelectParam.getUserInfoCallback = param.getUserInfoCallback;
        // The address code is carried over from param.
        poiSelectParam.setAddressCode(param.getAddressCode());
        poiSelectParam.isDisplayTrafficReport = param.isDisplayTrafficReport;
        return poiSelectParam;
    }

    public static void setCountry(int countryId, String countryCode, ArrayList<RpcPoi>... pois) {
        // Only delegates to applyCountry with the same arguments.
        applyCountry(countryId, countryCode, pois);
    }

    public static void applyCountry(int countryId, String countryCode, ArrayList<RpcPoi>... pois) {
        // A null varargs array or a null list is skipped, and a poi without base_info is left as
        // it is, but a null element inside a list throws NullPointerException. For example,
        // applyCountry(5, "XX", listA, null) updates every poi in listA that has base_info and
        // ignores the null list.
        if (pois == null) {
            return;
        }
        for (ArrayList<RpcPoi> poi : pois) {
            if (poi != null) {
                for (RpcPoi rpcPoi : poi) {
                    if (rpcPoi.base_info != null) {
                        rpcPoi.base_info.countryId = countryId;
                        rpcPoi.base_info.countryCode = countryCode;
                    }
                }
            }
        }
    }
}
