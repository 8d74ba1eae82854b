package com.sdk.address.address.presenter;

import com.sdk.poibase.AddressParam;
import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.ModelCallback;
import com.sdk.poibase.model.RpcPoi;

/**
 * The address search page's presenter (AddressRecommendPresenter): recommendations and search,
 * choosing a place, home and company, and the backup-server switch. Scene type is the page's key
 * under which AddressManager keeps its POI service and extend params.
 */
public interface AddressApi {
    void setSceneType(int type);

    void loadCommonAddresses(AddressParam param);

    void loadRecommend(AddressParam param);

    void searchSuggestion(AddressParam param, String query, boolean isManSearch);

    void selectPoi(AddressParam param, RpcPoi poi);

    void saveCommonAddress(AddressParam param, RpcPoi poi);

    void updateAddress(AddressParam param, RpcPoi poi);

    void requestPoi(AddressParam param, RpcPoi poi, ModelCallback<HttpResultBase> modelCallback);

    void removePoi(AddressParam param, RpcPoi oldPoi);

    void switchAddressType(AddressParam param, int addressType);

    void updateHomeCompany(AddressParam param, boolean isShow);
}
