package com.sdk.poibase.model.poi;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** The area a departure pin may be dragged in: its centre point. */
public class DragBorderInfo implements Serializable {
    public RpcPoi centerPos;
}
