/*
 * Serializable wrapper carrying one RpcCity as the result, plus a constant string key naming it.
 */
package com.sdk.address.city;

import com.sdk.poibase.model.city.RpcCity;

import java.io.Serializable;

public class CityResult implements Serializable {
    public static final String EXTRA_CITY_RESULT = "ExtraCityResult";

    public RpcCity city;

    @Override public String toString() {
        return "CityResult{" + "city=" + city + '}';
    }
}
