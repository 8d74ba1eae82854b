package com.didi.map.sug.business.data;

import com.sdk.poibase.model.recsug.RpcRecSug;

/** The recommendation's answer: the places around the driver, as the POI kit reads it. */
public class QueryAddressRec extends RpcRecSug {
}
