/*
 * Declares the address data layer. It has a synchronous get and put of common addresses, keyed by
 * a type string. It also has asynchronous loads of update times, suggestions and text-query
 * results, and changes to common addresses and saved pois. Each asynchronous call reports through
 * a ResultCallback typed to its result. selectPoi takes no callback, while selectPoiWithCallback
 * delivers an RpcRecSug for the selection.
 */
package com.sdk.address.address.model;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.ResultCallback;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommon;
import com.sdk.poibase.model.recsug.RpcRecSug;

public interface AddressDataSource {
    public RpcCommon getCommonAddress(String typeFrom);
    public void putCommonAddress(String typeFrom, RpcCommon common);
    public void loadUpdateTime(final PoiSelectParam param, final ResultCallback<String> listener);
    public void loadSuggestions(PoiSelectParam param, ResultCallback<RpcRecSug> listener);

    public void queryWithText(final PoiSelectParam param, String queryText, ResultCallback<RpcCommon> listener);
    public void querySuggestions(final PoiSelectParam param, ResultCallback<RpcRecSug> listener);
    public void updateCommonAddress(final PoiSelectParam param, final ResultCallback<RpcCommon> listener);
    public void savePoi(PoiSelectParam param, RpcPoi poi, final ResultCallback<RpcCommon> listener);

    public void deletePoi(PoiSelectParam param, RpcPoi poi, final ResultCallback<HttpResultBase> listener);
    public void selectPoi(PoiSelectParam param, RpcPoi rpcPoi);
    public void selectPoiWithCallback(PoiSelectParam param, RpcPoi rpcPoi, final ResultCallback<RpcRecSug> listener);
}
