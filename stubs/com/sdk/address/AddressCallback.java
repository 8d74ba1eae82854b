/*
 * Small working stand-in for the address kit's page callback (outside code): the city a page's
 * user picked or switched to.
 */
package com.sdk.address;

import com.sdk.poibase.model.city.RpcCity;

public interface AddressCallback {

    void onCitySelected(RpcCity city);

    void onCityChanged(RpcCity city);
}
