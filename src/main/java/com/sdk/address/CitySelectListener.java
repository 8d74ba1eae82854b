/*
 * The address pages' city listener: the city picked on
 * the departure confirm page.
 */
package com.sdk.address;

import com.sdk.poibase.model.city.RpcCity;

public interface CitySelectListener {

    void onCitySelected(RpcCity city);
}
