package com.sdk.poibase.model.reversegeotop;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.HttpResultBase;

import java.util.ArrayList;

/** The answer that names the point: the places found there, the first the best. */
public class ReverseGeoTopResult extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
