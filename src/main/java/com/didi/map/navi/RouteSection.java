/*
 * Unvalidated mutable holder of start/end indices, start/end LatLng points and a section index.
 */
package com.didi.map.navi;

import com.didi.map.outer.model.LatLng;

public class RouteSection {
    public int startIndex;
    public int endIndex;
    public int sectionIndex;
    public LatLng startPoint;
    public LatLng endPoint;
}
