package com.didi.map.sug.business.data;

import com.sdk.poibase.model.recsug.RpcRecSug;

/** The text search's answer: the places named after the query, as the POI kit reads it. */
public class QueryAddress extends RpcRecSug {
}
