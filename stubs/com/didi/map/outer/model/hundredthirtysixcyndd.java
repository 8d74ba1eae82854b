package com.didi.map.outer.model;

/** Stand-in for the map engine's filled area settings under their hidden name: {@link PolygonOptions}. */
public class hundredthirtysixcyndd extends PolygonOptions {
}
