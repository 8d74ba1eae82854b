package com.didi.navi.core.model;

/** A toll station or service area ahead on a highway. */
public class NavHighwayFacility {
}
