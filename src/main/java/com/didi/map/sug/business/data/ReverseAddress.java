package com.didi.map.sug.business.data;

import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

/** The reverse geocoding's answer: the point's address, as the POI kit reads it. */
public class ReverseAddress extends ReverseGeoResult {
}
