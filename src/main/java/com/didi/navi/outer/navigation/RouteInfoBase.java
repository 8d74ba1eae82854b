package com.didi.navi.outer.navigation;

import java.util.List;

/** A route as the navigation controllers hand it: its id and its nodes (the points it passes, in order). */
public interface RouteInfoBase {
    String getRouteId();

    List<NavigationNodeDescriptor> getNodes();
}
