package com.didi.common.map.model;

/** Stand-in for the map kit's polyline options (renderer side): a line's options under the kit's polyline name. */
public class PolylineOptions extends LineOptions {
}
