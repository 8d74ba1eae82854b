package com.didi.map.hawaii.slidingdowngrade.model;

import java.util.ArrayList;

/** A car's track points, oldest first. */
public class VectorCoordinateList extends ArrayList<LocationPoint> {
}
