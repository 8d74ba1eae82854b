package com.didi.map.sug.business.data;

import com.sdk.poibase.model.HttpResultBase;

/** The city list's answer, as the POI kit reads it. */
public class SugCityResult extends HttpResultBase {
}
