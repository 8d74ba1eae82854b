package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** The circle the server draws round a departure: its centre point and radius in meters. */
public class CircleInfo implements Serializable {
    public RpcPoi centerPos;
    public float radius;
}
