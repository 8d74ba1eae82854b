package com.sdk.address.util;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * What the address launcher last handed on: the param of the address page it opened, of the commute
 * settings it opened, of the common addresses it asked for, and the place or text it sent with a
 * param. Kept in memory for the process.
 */
public final class AddressParamStore {

    private static AddressParam addressParam;
    private static AddressParam commuteParam;
    private static AddressParam commonParam;
    private static AddressParam sentParam;
    private static RpcPoi sentPoi;
    private static String sentText;

    private AddressParamStore() {
    }

    public static synchronized void saveAddressParam(AddressParam param) {
        addressParam = param;
    }

    public static synchronized void saveCommuteParam(AddressParam param) {
        commuteParam = param;
    }

    public static synchronized void saveCommonParam(AddressParam param) {
        commonParam = param;
    }

    public static synchronized void savePoi(AddressParam param, RpcPoi poi) {
        sentParam = param;
        sentPoi = poi;
        sentText = null;
    }

    public static synchronized void saveString(AddressParam param, String text) {
        sentParam = param;
        sentText = text;
        sentPoi = null;
    }
}
