/*
 * Declares the remote address operations: recommendation and suggestion requests, poi selection,
 * record deletion, and reading, updating and defaulting common addresses. Results arrive through a
 * ResultCallback, with two exceptions. getCommonAddress returns its value directly, and
 * queryCallback takes the lower-level RpcCallback. Every other method takes a PoiSelectParam that
 * carries the request context, and AddressRemoteApiImpl below is its implementation.
 */
package com.sdk.address.address.model;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcCallback;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface AddressRemoteApi {
    RpcCommon getCommonAddress(String type);
    void updateCommonAddressForPoi(final PoiSelectParam param, final RpcPoi rpcPoi, final ResultCallback<HttpResultBase> listener);
    void updateCommonAddress(final PoiSelectParam<?,?> param, final ResultCallback<HttpResultBase> listener);
    void loadSuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> listener);
    void querySuggestions(final PoiSelectParam param, final ResultCallback<RpcRecSug> listener);

    void loadCommonAddressForPoi(final PoiSelectParam param, RpcPoi info, ResultCallback<RpcCommon> listener);
    void setDefault(PoiSelectParam param, boolean needDelete, ResultCallback<HttpResultBase> listener);
    void loadCommonAddress(final PoiSelectParam param, ResultCallback<RpcCommon> listener);

    void savePoi(PoiSelectParam param, RpcPoi poi, ResultCallback<String> listener);
    void selectPoi(PoiSelectParam param, RpcPoi rpcPoi, ResultCallback<RpcRecSug> listener);
    void queryCallback(PoiSelectParam param, RpcCallback<RpcRecSug> listener);

    /** Deletes a place from the user's records (the recommendations' history). */
    void deleteRecordItem(PoiSelectParam param, RpcPoi poi, ResultCallback<HttpResultBase> listener);
}
