package com.didi.map.sdk.assistant.nav;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/** The page the assistant is on and the places it shows. */
public interface NavPage {
    String getPageName();

    RpcPoiBaseInfo getCurrentPoi();

    RpcPoiBaseInfo getDestinationPoi();

    List<RpcPoiBaseInfo> getPassPois();
}
