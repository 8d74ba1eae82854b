package com.sdk.poibase;

/** The POI requests as PoiBaseFactory hands them out. */
public interface PoiService extends PoiBaseApi {
}
