package com.sdk.poibase;

/**
 * Supplies a primary and a secondary code.
 */
public interface PoiCountProvider {
    /**
     *
     * @return 一级code
     */
    int getPrimaryCode();

    /**
     *
     * @return 二级code
     */
    int getSecondaryCode();

}
