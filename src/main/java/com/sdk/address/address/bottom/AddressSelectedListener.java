package com.sdk.address.address.bottom;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * Told what happens in the bottom address list: a place picked (by voice or from the list),
 * the list refreshed, cleared or an entry removed, and an entrance tapped on a page.
 */
public interface AddressSelectedListener {

    void onAddressSelected(RpcPoi address, boolean voice);

    void onAddressListRefresh();

    void onAddressListClear(PoiSelectParam param);

    void onAddressRemove(RpcPoi info);

    void onEntranceClick(String curPage);
}
