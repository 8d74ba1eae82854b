package com.sdk.address.address.bottom;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * The POI page's listener of its address list, under the page's names: a refresh of the list loads
 * the common addresses again, a cleared list hands over the new param, the list's map entrance
 * searches with its text. The page keeps no list of its own to remove from.
 */
public interface AddressSelectListener extends AddressSelectedListener {

    void onLoadCommonAddress();

    void onAddressChosen(RpcPoi address);

    void onSearchAddress(String editText);

    void onParamChanged(PoiSelectParam<?, ?> param);

    @Override
    default void onAddressListRefresh() {
        onLoadCommonAddress();
    }

    @Override
    default void onAddressListClear(PoiSelectParam param) {
        onParamChanged(param);
    }

    @Override
    default void onAddressRemove(RpcPoi info) {
    }

    @Override
    default void onEntranceClick(String curPage) {
        onSearchAddress(curPage);
    }
}
