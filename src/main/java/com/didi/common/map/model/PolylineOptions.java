package com.didi.common.map.model;

/** The map kit's polyline options: a line's options under the kit's polyline name. */
public class PolylineOptions extends LineOptions {
}
