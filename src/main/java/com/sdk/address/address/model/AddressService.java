/*
 * Declares an asynchronous address-service contract covering suggestions, POI selection and
 * saving, and common addresses. Most methods take an AddressParam, and two take a PoiSelectParam.
 * Results arrive through ResultCallback, except for savePoi, which uses a ResponseListener.
 */
package com.sdk.address.address.model;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ResponseListener;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface AddressService {
    void fetchSuggestions(AddressParam params, final ResultCallback<RpcRecSug> addressSugCallback);

    void selectPoi(AddressParam params, final RpcPoi rpcPoi,
            final ResultCallback<String> addLabelCallback);

    void savePoi(AddressParam params, final RpcPoi rpcPoi,
            final ResponseListener<HttpResultBase> addressSugCallback);

    void sendPoiRequest(AddressParam params, final RpcPoi rpcPoi,
            final ResultCallback<HttpResultBase> callback);

    void fetchCommon(AddressParam params, final String typeList,
            final ResultCallback<RpcCommon> callback);

    void fetchCommonByQuery(PoiSelectParam params, String typeList,
            final ResultCallback<RpcCommon> callback);

    void fetchCachedSuggestions(AddressParam params, final ResultCallback<RpcRecSug> callback);

    void setAddressSelected(PoiSelectParam params, boolean selected,
            final ResultCallback<HttpResultBase> callback);

    void loadCommon(AddressParam params, final ResultCallback<RpcCommon> callback);

    void fetchPoiSuggestions(AddressParam params, final RpcPoi rpcPoi,
            final ResultCallback<RpcRecSug> callback);

    /**
     * The only method that returns a value directly instead of through a callback.
     */
    RpcCommon getCachedCommon(String params);

    void loadCommonForPoi(AddressParam params, final RpcPoi rpcPoi,
            final ResultCallback<RpcCommon> callback);

}
