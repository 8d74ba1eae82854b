/*
 * Supplies a POI's id, name and source as strings to callers.
 */
package com.sdk.poibase;

public interface PoiInfoProvider {

    /**
     * 获得PoiId
     */
    String getPoiId();

    /**
     * 获得PoiName
     */
    String getPoiName();

    /**
     * 获得PoiSource
     */
    String getPoiSource();
}
