package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;
import java.util.List;

/** The stations offered around a start point, with the trace id of the answer that gave them. */
public class StationV2Info implements Serializable {
    public List<RpcPoi> stationList;
    public String station_trace_id;
}
