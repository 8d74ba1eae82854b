/*
 * Returns the RouteSection list for a given string id.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.navi.RouteSection;

import java.util.List;

public interface RouteSectionQuery {
    public List<RouteSection> query(String id);

}
