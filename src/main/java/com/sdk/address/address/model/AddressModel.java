package com.sdk.address.address.model;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * The address pages' data: suggestions, the home and company addresses and their cache, the
 * backup-server switch and the POI records sent to the server.
 */
public interface AddressModel {
    void getSuggestions(AddressParam param, ResultCallback<RpcRecSug> callback);

    void getRecSuggestions(AddressParam param, ResultCallback<RpcRecSug> callback);

    void getSuggestionsForPoi(AddressParam param, RpcPoi poi, ResultCallback<RpcRecSug> callback);

    void getCommonAddresses(AddressParam param, ResultCallback<RpcCommon> callback);

    void updateAddressForPoi(AddressParam param, RpcPoi poi, ResultCallback<RpcCommon> callback);

    void updateAddress(AddressParam param, String json, ResultCallback<RpcCommon> callback);

    void updateCommonAddress(PoiSelectParam param, String json, ResultCallback<RpcCommon> callback);

    void setHomeCompanySwitch(PoiSelectParam param, boolean homeCompanySwitch, ResultCallback<HttpResultBase> callback);

    RpcCommon getCachedAddresses(String appId);

    void sendPoiRequest(AddressParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void updatePoi(AddressParam param, RpcPoi poi, ResultCallback<String> callback);

    void sendPoi(AddressParam param, RpcPoi poi, ModelCallback<HttpResultBase> callback);
}
