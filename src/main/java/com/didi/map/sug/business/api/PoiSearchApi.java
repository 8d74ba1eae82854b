package com.didi.map.sug.business.api;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.map.sug.business.data.QueryAddress;
import com.didi.map.sug.business.data.QueryAddressRec;
import com.didi.map.sug.business.data.ReverseAddress;
import com.didi.map.sug.business.data.SugDriverInfo;
import com.didi.map.sug.net.ResultCallback;
import com.sdk.poibase.GetUserInfoCallback;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

/** The POI server's place search: the point's address, places around the driver, places named. */
public interface PoiSearchApi {
    ReverseGeoParam getReverseGeoParam(Context context, GetUserInfoCallback callback, LatLng latLng);

    void requestReverseGeo(Context context, SugDriverInfo driverInfo, LatLng latLng, ResultCallback<ReverseAddress> callback);

    void requestRecommend(Context context, SugDriverInfo driverInfo, int urbo, ResultCallback<QueryAddressRec> callback);

    void requestTextSearch(Context context, SugDriverInfo driverInfo, String query, int reqUrboType,
                           ResultCallback<QueryAddress> callback);
}
