package com.sdk.poibase.model.station;

import com.sdk.poibase.model.HttpResultBase;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/** The answer with the airports of a city. */
public class AirportList extends HttpResultBase {
    public ArrayList<RpcPoi> result;
}
