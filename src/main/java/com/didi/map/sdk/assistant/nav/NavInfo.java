package com.didi.map.sdk.assistant.nav;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/** The page and route the assistant's requests describe. */
public interface NavInfo {
    String getPageName();

    RpcPoiBaseInfo getStartPoi();

    RpcPoiBaseInfo getEndPoi();

    List<RpcPoiBaseInfo> getWayPoints();
}
