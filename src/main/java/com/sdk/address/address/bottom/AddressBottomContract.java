package com.sdk.address.address.bottom;

import com.sdk.address.address.confirm.search.widget.SearchRecordSwitchView;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * A confirm page's presenter: the bottom list's presenter, started for the page it serves (keyed
 * like the page's other registrations) and told of the place the page picked.
 */
public interface AddressBottomContract extends IBottomAddressPresenter {

    void init(int pageKey);

    void recordPoi(PoiSelectParam<?, ?> param, RpcPoi poi);

    // The waypoint page presenter's names: the list's calls under other names, handed on to them,
    // and the rest of what such a presenter does.

    default void loadRecommendations(PoiSelectParam param) {
        onLoadData(param);
    }

    default void loadSuggestions(PoiSelectParam param, String query, boolean isManSearch) {
        onSearch(param, query, isManSearch);
    }

    default void setRecordSwitch(PoiSelectParam param, boolean enabled, SearchRecordSwitchView switchView) {
        onSwitchChanged(param, enabled, switchView);
    }

    /** A common address (3 home, 4 company) deleted. */
    default void changeAddressType(PoiSelectParam<?, ?> param, int addressType) {
        onCommonAddressTypeClick(param, addressType);
    }

    default void onPoiSelected(PoiSelectParam param, RpcPoi poi) {
        recordPoi(param, poi);
    }

    void clearCommonAddresses(PoiSelectParam param);

    void onStatusChanged(int status);

    /** The place's full answer asked for (a tapped result). */
    void resolvePoi(PoiSelectParam param, RpcPoi target);

    /** The place made the param's home or company (address type 3 or 4). */
    void saveCommonAddressPoi(PoiSelectParam param, RpcPoi poi);

    void removeItem(PoiSelectParam param, RpcPoi rpcPoi, RemoveItemCallback callback);

    void onSwitchChanged(PoiSelectParam<?, ?> param, boolean checked);

    void onPoiDismissed(PoiSelectParam<?, ?> param, RpcPoi rpcPoi);
}
