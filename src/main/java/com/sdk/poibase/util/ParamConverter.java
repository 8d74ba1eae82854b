/*
 * Builds request parameter objects from others by copying fields. It converts PoiSelectParam to
 * GuessDestSwitchParam, AddressParam to PoiSelectParam, and AddressParam, PoiSelectParam or
 * SceneInfoParam to BatchUpdateParam. Each method returns a new default object for null input
 * rather than null. User id, token and phone number are filled differently per method: from the
 * user-info callback with fallback to the source's own fields, from the callback alone, or from
 * the source fields alone.
 */
package com.sdk.poibase.util;

import android.text.TextUtils;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.PoiSelectPointPair;
import com.sdk.poibase.homecompany.param.BatchUpdateParam;
import com.sdk.poibase.homecompany.param.GuessDestSwitchParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.scene.SceneInfoParam;

public class ParamConverter {

    public static GuessDestSwitchParam toGuessDestSwitchParam(PoiSelectParam param) {
        GuessDestSwitchParam dest = new GuessDestSwitchParam();
        if (null == param) {
            return dest;
        }
        dest.productid = param.productid;
        dest.accKey = param.accKey;
        dest.mapType = param.mapType;
        dest.coordinateType = param.coordinateType;
        dest.requesterType = param.requesterType;
        dest.searchTargetAddress = param.searchTargetAddress;
        dest.currentAddress = param.currentAddress;
        // Token and phone number are first taken from the param and may be replaced below by the
        // callback's values.
        dest.phoneNum = param.phoneNum;
        dest.token = param.token;
        dest.callerId = param.callerId;
        dest.passengerType = param.passengerType;
        dest.extendParam = param.extendParam;
        dest.isGlobalRequest = param.isGlobalRequest;
        dest.lang = param.lang;
        // When a callback is set its values win, and userId is set only here or in the fallback
        // below.
        if (null != param.getUserInfoCallback) {
            dest.userId = param.getUserInfoCallback.getUserId();
            dest.token = param.getUserInfoCallback.getToken();
            dest.phoneNum = param.getUserInfoCallback.getPhoneNum();
        }

        // Each field falls back to the param's own value while still empty. So a callback
        // returning "" for the token restores param.token, and without a callback userId comes
        // from param.userId.
        if (TextUtils.isEmpty(dest.userId)) {
            dest.userId = param.userId;
        }
        if (TextUtils.isEmpty(dest.phoneNum)) {
            dest.phoneNum = param.phoneNum;
        }
        if (TextUtils.isEmpty(dest.token)) {
            dest.token = param.token;
        }
        dest.accessKeyId = param.accessKeyId;
        // The source's city_id feeds cityId; none of the BatchUpdateParam conversions set a city.
        dest.cityId = param.city_id;
        return dest;
    }

    public static PoiSelectParam toPoiSelectParam(AddressParam param) {
        if (null == param) {
            // Null input yields an empty PoiSelectParam with nothing copied.
            return new PoiSelectParam();
        }
        PoiSelectParam addressResult = new PoiSelectParam();
        addressResult.city_id = param.city_id;
        addressResult.departure_time = param.departure_time;
        addressResult.query = param.query;
        addressResult.order_type = param.order_type;
        addressResult.assist = param.assist;
        addressResult.mansearch = param.mansearch;
        addressResult.is_no_cache = param.is_no_cache;
        addressResult.is_test = param.is_test;
        addressResult.productid = param.productid;
        addressResult.accKey = param.accKey;
        addressResult.mapType = param.mapType;
        addressResult.coordinateType = param.coordinate_type;
        addressResult.requesterType = param.requester_type;
        addressResult.currentAddress = param.currentAddress;
        // The target address is wrapped in an RpcPoi and stored as the start point pair.
        RpcPoi rpcPoi = new RpcPoi(param.targetAddress); //targetAddress
        addressResult.startPoiAddressPair = new PoiSelectPointPair(rpcPoi);
        addressResult.addressType = param.addressType;
        addressResult.showSelectCity = param.showSelectCity;
        addressResult.canSelectCity = param.canSelectCity;
        addressResult.isCrossCity = param.isCrossCity;
        addressResult.showAllCity = param.showAllCity;
        addressResult.fontScale = param.fontScale;
        addressResult.hideHomeCompany = param.hideHomeCompany;
        addressResult.isGlobalRequest = param.isGlobalRequest;
        addressResult.searchHint = param.searchHint;
        addressResult.passengerType = param.passengerType;

        addressResult.managerCallback = param.managerCallback;
        addressResult.getUserInfoCallback = param.getUserInfoCallback;
        addressResult.setScene(addressResult.getScene());
        addressResult.isDisplayTrafficReport = param.isDisplayTrafficReport;
        addressResult.lang = param.lang;
        addressResult.accessKeyId = param.accessKeyId;
        return addressResult;
    }

    /**
     * Identity fields come only from the callback. Without one, phoneNum, token and userId stay at
     * their defaults, with no fallback to the address param.
     */
    public static BatchUpdateParam toBatchUpdateParam(AddressParam param) {
        BatchUpdateParam dest = new BatchUpdateParam();
        if (null == param) {
            return dest;
        }
        dest.productid = param.productid;
        dest.accKey = param.accKey;
        dest.mapType = param.mapType;
        dest.coordinateType = param.coordinate_type;
        dest.requesterType = param.requester_type;
        dest.searchTargetAddress = param.targetAddress;
        dest.currentAddress = param.currentAddress;
        dest.callerId = param.callerId;
        dest.passengerType = param.passengerType;
        // The source field is extendParams, plural.
        dest.extendParam = param.extendParams;
        dest.isGlobalRequest = param.isGlobalRequest;
        dest.lang = param.lang;
        dest.accessKeyId = param.accessKeyId;
        if (null != param.getUserInfoCallback) {
            dest.phoneNum = param.getUserInfoCallback.getPhoneNum();
            dest.token = param.getUserInfoCallback.getToken();
            dest.userId = param.getUserInfoCallback.getUserId();
        }
        dest.addressType = param.addressType;
        return dest;
    }

    /**
     * Uses the same identity resolution as toGuessDestSwitchParam, callback first and then the
     * param's fields, but copies addressType instead of cityId.
     */
    public static BatchUpdateParam toBatchUpdateParam(PoiSelectParam param) {
        BatchUpdateParam dest = new BatchUpdateParam();
        if (null == param) {
            return dest;
        }
        dest.productid = param.productid;
        dest.accKey = param.accKey;
        dest.mapType = param.mapType;
        dest.coordinateType = param.coordinateType;
        dest.requesterType = param.requesterType;
        dest.searchTargetAddress = param.searchTargetAddress;
        dest.currentAddress = param.currentAddress;
        dest.phoneNum = param.phoneNum;
        dest.token = param.token;
        dest.callerId = param.callerId;
        dest.passengerType = param.passengerType;
        dest.extendParam = param.extendParam;
        dest.isGlobalRequest = param.isGlobalRequest;
        dest.lang = param.lang;
        if (null != param.getUserInfoCallback) {
            dest.userId = param.getUserInfoCallback.getUserId();
            dest.token = param.getUserInfoCallback.getToken();
            dest.phoneNum = param.getUserInfoCallback.getPhoneNum();
        }

        if (TextUtils.isEmpty(dest.userId)) {
            dest.userId = param.userId;
        }
        if (TextUtils.isEmpty(dest.phoneNum)) {
            dest.phoneNum = param.phoneNum;
        }
        if (TextUtils.isEmpty(dest.token)) {
            dest.token = param.token;
        }
        dest.accessKeyId = param.accessKeyId;
        dest.addressType = param.addressType;
        return dest;
    }

    /**
     * Identity comes straight from the scene param with no callback lookup, and neither
     * addressType nor cityId is set.
     */
    public static BatchUpdateParam toBatchUpdateParam(SceneInfoParam param) {
        BatchUpdateParam dest = new BatchUpdateParam();
        if (null == param) {
            return dest;
        }
        dest.productid = param.productid;
        dest.accKey = param.accKey;
        dest.mapType = param.mapType;
        dest.coordinateType = param.coordinateType;
        dest.requesterType = param.requesterType;
        dest.searchTargetAddress = param.searchTargetAddress;
        dest.currentAddress = param.currentAddress;
        dest.phoneNum = param.phoneNum;
        dest.token = param.token;
        dest.callerId = param.callerId;
        dest.passengerType = param.passengerType;
        dest.extendParam = param.extendParam;
        dest.isGlobalRequest = param.isGlobalRequest;
        dest.lang = param.lang;

        dest.userId = param.userId;
        dest.token = param.token;
        dest.phoneNum = param.phoneNum;
        dest.accessKeyId = param.accessKeyId;

        return dest;
    }

}
