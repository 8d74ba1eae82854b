package com.sdk.poibase;

/** The POI kit's settings that a place search request is built with. */
public class PoiConfig {
}
