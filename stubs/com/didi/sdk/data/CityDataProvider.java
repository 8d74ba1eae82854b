/*
 * Data kit: the host's current city, provided by the host.
 */
package com.didi.sdk.data;

public interface CityDataProvider {
    String getCityId();
}
