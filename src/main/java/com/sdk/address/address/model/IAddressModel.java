package com.sdk.address.address.model;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * The address selection's data, as AddressRepository serves it: recommendations and suggestions,
 * home and company, the cached common addresses and the POI reports sent to the server.
 */
public interface IAddressModel {
    void requestRecommendations(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void requestSuggestions(PoiSelectParam param, ResultCallback<RpcRecSug> callback);

    void requestPoiRecommendations(PoiSelectParam param, RpcPoi poi, ResultCallback<RpcRecSug> callback);

    void updateCommonAddress(PoiSelectParam param, ResultCallback<RpcCommon> callback);

    void saveHomeCompany(PoiSelectParam param, RpcPoi poi, ResultCallback<RpcCommon> callback);

    void requestCommonAddresses(PoiSelectParam param, String typeList, ResultCallback<RpcCommon> callback);

    RpcCommon readCachedCommon(String key);

    void saveCachedCommon(String key, RpcCommon common);

    void reportPoiSelected(PoiSelectParam param, RpcPoi poi);

    void submitPoi(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> callback);

    void requestCityList(PoiSelectParam param, ResultCallback<String> callback);
}
