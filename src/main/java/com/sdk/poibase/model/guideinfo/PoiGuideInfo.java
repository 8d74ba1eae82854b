package com.sdk.poibase.model.guideinfo;

import com.sdk.poibase.model.HttpResultBase;

/** The answer to the POI guide request. */
public class PoiGuideInfo extends HttpResultBase {
}
