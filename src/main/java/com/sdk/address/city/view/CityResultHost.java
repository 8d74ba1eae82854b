package com.sdk.address.city.view;

import com.sdk.poibase.model.city.RpcCity;

/**
 * The page that a picked city is handed back through.
 */
public interface CityResultHost {

    void finishWithCity(RpcCity city);
}
