package com.sdk.poibase.model.reversegeo;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/** The answer to a reverse geocode request: the places at the point, nearest first. */
public class ReverseGeoResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
