/*
 * Declares the driver-side suggestion operations: address recommendations and keyword address
 * queries selected by a type code, building reverse-geocode parameters from a PoiConfig and
 * LatLng, and reverse geocoding a LatLng. The three void methods deliver results through
 * SugCallback, which forwards success to onResult and IOException failures to onError.
 */
package com.didi.map.sug.business.api;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.base.SugCallback;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.sdk.poibase.PoiConfig;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

public interface SugDriverApi extends SugBaseApi.Base {

    void queryAddressRec(Context context, SugDriverInfo sugDriverInfo, int type, SugCallback<QueryAddressRec> sugCallback);

    ReverseGeoParam buildReverseGeoParam(Context context, PoiConfig poiConfig, LatLng latLng);

    void reverseGeo(Context context, SugDriverInfo sugDriverInfo, LatLng latLng, SugCallback<ReverseAddress> sugCallback);

    void queryAddress(Context context, SugDriverInfo sugDriverInfo, String keyword, int type, SugCallback<QueryAddress> sugCallback);
}
