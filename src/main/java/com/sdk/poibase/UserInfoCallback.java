package com.sdk.poibase;

/**
 * Hands the signed-in user's identity to the POI requests; the host app implements it and sets it
 * on AddressParam and PoiSelectParam.
 */
public interface UserInfoCallback {
    String getUserId();

    String getPassengerId();

    String getToken();

    String getPhoneNum();
}
