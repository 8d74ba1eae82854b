package com.sdk.address.address.confirm;

import com.sdk.poibase.model.common.RpcCommonPoi;

/** A confirm page's list with the home (type 3) and company (type 4) slots its presenter fills. */
public interface CommonAddressSlots {

    void addCommonPoi(RpcCommonPoi poi);

    void removeCommonPoi(RpcCommonPoi poi);

    /** Type 3 home, 4 company; a null address empties that slot. */
    default void setCommonAddress(int type, RpcCommonPoi address) {
        if (address != null) {
            address.type = type;
            addCommonPoi(address);
        } else {
            RpcCommonPoi empty = new RpcCommonPoi();
            empty.type = type;
            removeCommonPoi(empty);
        }
    }
}
