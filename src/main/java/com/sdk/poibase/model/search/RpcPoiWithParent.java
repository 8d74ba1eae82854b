/*
 * Pairs a POI with its parent POI and gives null-safe access to the base info of each.
 */
package com.sdk.poibase.model.search;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.io.Serializable;

public class RpcPoiWithParent implements Serializable {

    private static final long serialVersionUID = 1636134742927150084L;

    public RpcPoi currentPoi;
    public RpcPoi parentPoi;

    /**
     * Returns null when currentPoi is null or has no base_info, so callers need only one null
     * check.
     */
    public RpcPoiBaseInfo getCurrentBaseInfo() {
        if (currentPoi != null && currentPoi.base_info != null) {
            return currentPoi.base_info;
        }
        return null;
    }

    /**
     * Same rule as getCurrentBaseInfo, applied to parentPoi.
     */
    public RpcPoiBaseInfo getParentBaseInfo() {
        if (parentPoi != null && parentPoi.base_info != null) {
            return parentPoi.base_info;
        }
        return null;
    }
}
