package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** A planned route as a page draws it: its points, its nodes (way points) and its traffic colours by point index. */
public class NavigationRoute extends NavRoute {
    private final List<NavigationNodeDescriptor> nodeDescriptors;
    private final int[] trafficColors;
    private final int[] trafficIndexes;

    public NavigationRoute(String routeId, List<LatLng> routePoints, List<NavigationNodeDescriptor> nodeDescriptors,
                           int[] trafficColors, int[] trafficIndexes) {
        this.routeId = routeId;
        setRoutePoints(routePoints);
        this.nodeDescriptors = nodeDescriptors;
        this.trafficColors = trafficColors;
        this.trafficIndexes = trafficIndexes;
    }

    public List<NavigationNodeDescriptor> getNodeDescriptors() {
        return nodeDescriptors;
    }

    /** The colour of each traffic stretch, starting at the point of the same place in getTrafficIndexes. */
    public int[] getTrafficColors() {
        return trafficColors;
    }

    public int[] getTrafficIndexes() {
        return trafficIndexes;
    }
}
