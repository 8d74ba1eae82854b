/*
 * The address page's callback: the city a page's
 * user picked or switched to.
 */
package com.sdk.address;

import com.sdk.poibase.model.city.RpcCity;

public interface AddressCallback {

    void onCitySelected(RpcCity city);

    void onCityChanged(RpcCity city);
}
