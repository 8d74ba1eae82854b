package com.sdk.address.address.bottom;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * The search confirm page's listener of its destination list, under the page's names: a place
 * chosen (a recommendation or a search's), a cleared list handing over the new param, the list's
 * map entrance with the text it searches. The page keeps no list of its own to refresh or remove
 * from.
 */
public interface BottomPoiSelectListener extends AddressSelectedListener {

    void onTextChanged(String text);

    void onPoiClicked(RpcPoi poi);

    void onPoiSelected(RpcPoi poi, boolean isRecommend);

    void onParamChanged(PoiSelectParam selectParam);

    void onCancel();

    @Override
    default void onAddressSelected(RpcPoi address, boolean isRec) {
        onPoiSelected(address, isRec);
    }

    @Override
    default void onAddressListRefresh() {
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
        onTextChanged(curPage);
    }
}
