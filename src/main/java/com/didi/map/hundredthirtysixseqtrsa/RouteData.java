/*
 * Mutable holder for one route's sections, shape points, timings and index range, passed to
 * RouteMapController.addRoute.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.navi.RouteSection;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteData {
    /**
     * Default for index, meaning no position has been assigned.
     */
    public static final int NO_INDEX = -1;

    /**
     * Starts null, as points does, while the other lists start empty, so null checks are needed
     * before iterating.
     */
    public ArrayList<RouteSection> sections;

    public ArrayList<RouteSectionWithName> namedSections = new ArrayList<RouteSectionWithName>();

    public ArrayList<LatLng> shapePoints = new ArrayList<LatLng>();

    public ArrayList<LatLng> extraPoints = new ArrayList<LatLng>();

    public ArrayList<LatLng> points;

    public ArrayList<Long> times = new ArrayList<Long>();

    public String name;

    public int totalLength;
    /**
     * Stays false until set.
     */
    public boolean valid = false;

    public int index = NO_INDEX;

    public LatLng anchor = null;

    public int startIndex = 0;
    public int endIndex = 0;
}
