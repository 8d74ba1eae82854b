package com.didi.map.sdk.assistant.action.bean;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/** The places the server offers as the new destination, best first. */
public class CandidatePoi {
    public List<RpcPoiBaseInfo> poiDataList;
}
