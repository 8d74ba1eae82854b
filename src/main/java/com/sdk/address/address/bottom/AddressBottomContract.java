package com.sdk.address.address.bottom;

import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

/**
 * A confirm page's presenter: the bottom list's presenter, started for the page it serves (keyed
 * like the page's other registrations) and told of the place the page picked.
 */
public interface AddressBottomContract extends IBottomAddressPresenter {

    void init(int pageKey);

    void recordPoi(PoiSelectParam<?, ?> param, RpcPoi poi);
}
